/*
 * Static wrappers over EventBus.getDefault(), so every caller registers on and posts to the same
 * bus.
 */
package com.mitebex.ldd.user.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:EventBus 的注册、注销与发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // The isRegistered check turns a repeated register of the same subscriber into a no-op, so
        // EventBus does not throw.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
