// Working replacement of manascore's @Command.
package io.github.jalrovia.manascore.command.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface Command {
    String value();
}
