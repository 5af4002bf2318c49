package com.pribedex.blqapp.utils;

/** An app-wide EventBus message: ChatNumber carries the unread chat count (an Integer) in data. */
public class Event {

    public enum EventType {
        ChatNumber
    }

    public EventType eventType;
    public Object data;

    public Event(EventType eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
