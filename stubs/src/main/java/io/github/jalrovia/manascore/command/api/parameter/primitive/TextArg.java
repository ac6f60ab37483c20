// Working replacement of manascore's @TextArg.
package io.github.jalrovia.manascore.command.api.parameter.primitive;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface TextArg {
    String name();
}
