package com.pribedex.blqapp.utils;

/** An app-wide EventBus message: its type and data (ChatNumber: the unread chat count, an Integer). */
public class Event {

    public enum Type {
        ChatNumber
    }

    public final Type eventType;
    public final Object data;

    public Event(Type eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
