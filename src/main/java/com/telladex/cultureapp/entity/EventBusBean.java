package com.telladex.cultureapp.entity;

/**
 * An EventBus message: type picks the receiver, action what it does, t carries a value.
 */
public class EventBusBean<T> {
    public int type;
    public int action;
    public T t;

    public EventBusBean(int type, int action, T t) {
        this.type = type;
        this.action = action;
        this.t = t;
    }
}
