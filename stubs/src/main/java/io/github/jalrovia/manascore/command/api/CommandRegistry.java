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
            throw new IllegalStateException("Cannot register command " + type.getName(), e);
        }
    }

    public static int dispatch(CommandSourceStack source, String line) {
        String[] words = line.strip().replaceFirst("^/", "").split("\\s+");
        for (Route route : ROUTES) {
            Parameter[] params = route.method.getParameters();
            Object[] args = new Object[params.length];
            int word = 1;
            boolean matches = words[0].equals(route.root);
            for (int i = 0; matches && i < params.length; i++) {
                if (params[i].isAnnotationPresent(SenderArg.class)) { args[i] = source; continue; }
                if (word >= words.length) { matches = false; break; }
                LiteralArg literal = params[i].getAnnotation(LiteralArg.class);
                matches = literal == null || literal.value().equals(words[word]);
                args[i] = words[word++];
            }
            if (!matches || word != words.length) continue;
            Permission permission = route.method.getAnnotation(Permission.class);
            if (permission != null && !source.hasPermission(permission.permissionLevel().level)) {
                source.sendFailure(Component.literal("You do not have permission to use this command"));
                return 0;
            }
            for (int i = 0; i < params.length; i++) {
                IntegerArg integer = params[i].getAnnotation(IntegerArg.class);
                if (integer == null) continue;
                try {
                    args[i] = Integer.parseInt((String) args[i]);
                } catch (NumberFormatException e) {
                    source.sendFailure(Component.literal("Expected integer for " + integer.value() + ", found " + args[i]));
                    return 0;
                }
                if ((int) args[i] < integer.min()) {
                    source.sendFailure(Component.literal("Integer must not be less than " + integer.min() + ", found " + args[i]));
                    return 0;
                }
            }
            try {
                return Boolean.TRUE.equals(route.method.invoke(route.handler, args)) ? 1 : 0;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Command failed: " + line, e);
            }
        }
        source.sendFailure(Component.literal("Unknown or incomplete command: " + line.strip()));
        return 0;
    }
}
