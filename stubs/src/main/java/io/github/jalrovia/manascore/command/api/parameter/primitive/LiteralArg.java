// Working replacement of manascore's @LiteralArg.
package io.github.jalrovia.manascore.command.api.parameter.primitive;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface LiteralArg {
    String value();
}
