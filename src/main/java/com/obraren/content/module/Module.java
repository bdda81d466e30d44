package com.obraren.content.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content SDK's modules, each registered under its interface.
 */
public final class Module {
    private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    private Module() {
    }

    public static <T> void register(Class<T> type, T module) {
        MODULES.put(type, module);
    }

    /**
     * The module registered under that interface, or null before it is registered.
     */
    public static <T> T get(Class<T> type) {
        return type.cast(MODULES.get(type));
    }
}
