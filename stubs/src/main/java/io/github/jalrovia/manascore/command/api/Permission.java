// Working replacement of manascore's @Permission.
package io.github.jalrovia.manascore.command.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Permission {
    String value();
    PermissionLevel permissionLevel();

    enum PermissionLevel {
        ADMIN(3);
        public final int level;
        PermissionLevel(int level) { this.level = level; }
    }
}
