// Working replacement of manascore's ConfigRegistry.
package io.github.jalrovia.manascore.config;

import java.util.*;

public final class ConfigRegistry {
    private static final Map<Class<?>, Config> CONFIGS = new HashMap<>();

    public static void registerConfig(Config config) { config.load(); CONFIGS.put(config.getClass(), config); }
    public static <T extends Config> T getConfig(Class<T> type) { return type.cast(CONFIGS.get(type)); }
}
