// Working replacement of manascore's @SenderArg.
package io.github.jalrovia.manascore.command.api.parameter;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.PARAMETER)
public @interface SenderArg {}
