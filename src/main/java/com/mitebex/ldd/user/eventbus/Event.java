/*
 * Both fields are final, so an event's code and payload are fixed at construction;
 * EventBusUtil.sendEvent posts such events so subscribers can branch on getCode().
 */
package com.mitebex.ldd.user.eventbus;

/**
 * Description:EventBus 事件，code 区分事件，data 为携带的数据
 */
public class Event<T> {
    private final int code;
    private final T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
