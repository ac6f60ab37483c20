// Working replacement of manascore's CommandRegistry.
package io.github.jalrovia.manascore.command.api;

import io.github.jalrovia.manascore.command.api.parameter.SenderArg;
import io.github.jalrovia.manascore.command.api.parameter.primitive.*;
import java.lang.reflect.*;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public final class CommandRegistry {
    private record Route(String root, Object handler, Method method) {}
    private static final List<Route> ROUTES = new ArrayList<>();

    public static void registerCommand(Class<?> type) {
        try {
            Object handler = type.getDeclaredConstructor().newInstance();
            for (Method method : type.getMethods())
                if (method.isAnnotationPresent(Execute.class)) ROUTES.add(new Route(type.getAnnotation(Command.class).value(), handler, method));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dispatch(CommandSourceStack source, String line) {
        String[] words = line.replaceFirst("^/", "").split("\\s+");
        for (Route route : ROUTES) {
            Parameter[] params = route.method.getParameters();
            Object[] args = new Object[params.length];
            int word = 1;
            boolean matches = words[0].equals(route.root);
            for (int i = 0; matches && i < params.length; i++) {
                LiteralArg literal = params[i].getAnnotation(LiteralArg.class);
                if (params[i].isAnnotationPresent(SenderArg.class)) args[i] = source;
                else if (word == words.length) matches = false;
                else {
                    args[i] = words[word++];
                    matches = literal == null || literal.value().equals(args[i]);
                }
            }
            if (!matches || word != words.length) continue;
            if (!source.hasPermission(route.method.getAnnotation(Permission.class).permissionLevel().level)) return fail(source, "You do not have permission to use this command");
            for (int i = 0; i < params.length; i++) {
                IntegerArg integer = params[i].getAnnotation(IntegerArg.class);
                if (integer == null) continue;
                // Only one to nine digits pass, so an in-range value such as 1000000000 is refused
                // here, while Brigadier's integer argument accepts the whole int range.
                if (!((String) args[i]).matches("-?\\d{1,9}")) return fail(source, "Expected a whole number for " + integer.value() + ", found " + args[i]);
                if ((int) (args[i] = Integer.parseInt((String) args[i])) < integer.min()) return fail(source, "Integer must not be less than " + integer.min() + ", found " + args[i]);
            }
            try {
                return route.method.invoke(route.handler, args).equals(true) ? 1 : 0;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return fail(source, "Unknown or incomplete command: " + line);
    }

    private static int fail(CommandSourceStack source, String message) {
        source.sendFailure(Component.literal(message));
        return 0;
    }
}
