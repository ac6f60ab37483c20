// Working replacement of manascore's @Execute: a method that is one route of its command.
package io.github.jalrovia.manascore.command.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Execute {}
