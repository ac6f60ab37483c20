// Working replacement of manascore's @IntegerArg.
package io.github.jalrovia.manascore.command.api.parameter.primitive;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface IntegerArg {
    String value();
    int min() default Integer.MIN_VALUE;
}
