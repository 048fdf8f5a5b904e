/*
 * Delivery is resolved by reflection at each post. Every registered subscriber's public methods
 * are scanned, and every method starting with onEvent whose single parameter accepts the event is
 * invoked, so one event can reach several methods of one subscriber. The copy-on-write subscriber
 * list lets post iterate a stable snapshot while others register or unregister.
 */
package com.quanorel.service.sdk.other.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event bus. A subscriber's public one-argument methods named onEvent* receive the events
 * whose class is the argument's type (or a subclass): onEventMainThread on the main thread, the
 * others on the posting thread. Sticky events are kept per class for later readers.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> sticky = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper; used only to move onEventMainThread calls off other threads.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        // Registering the same object twice has no effect; list lookups go through equals.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method m : subscriber.getClass().getMethods()) {
                if (!m.getName().startsWith("onEvent") || m.getParameterTypes().length != 1
                        || !m.getParameterTypes()[0].isInstance(event)) continue;
                // Posted from the main thread, onEventMainThread runs inline; from any other
                // thread it is queued to the main looper.
                if (m.getName().equals("onEventMainThread") && Looper.myLooper() != Looper.getMainLooper()) {
                    main.post(() -> {
                        // Checked again at run time, so a subscriber unregistered before the
                        // queued call runs gets nothing.
                        if (subscribers.contains(subscriber)) invoke(m, subscriber, event);
                    });
                } else {
                    invoke(m, subscriber, event);
                }
            }
        }
    }

    public void postSticky(Object event) {
        // One event is kept per class, and a newer one replaces the older; it is still delivered
        // at once like any post.
        sticky.put(event.getClass(), event);
        post(event);
    }

    public <T> T getStickyEvent(Class<T> type) {
        // Looks up the exact class only, so a subclass event stored under its own class is not
        // found; null when none is kept.
        return type.cast(sticky.get(type));
    }

    private static void invoke(Method m, Object subscriber, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Unwrapped so a subscriber's RuntimeException reaches the poster, or the main looper
            // for queued calls.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }

}
