// Stand-in for Architectury's Event.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.*;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : List.copyOf(listeners)) method.invoke(listener, args);
            // Always returns null, so no listener result reaches the caller, unlike Architectury's
            // result-returning events.
            return null;
        });
    }
    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
}
