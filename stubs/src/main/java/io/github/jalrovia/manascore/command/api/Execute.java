// Working replacement of manascore's @Execute.
package io.github.jalrovia.manascore.command.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Execute {}
