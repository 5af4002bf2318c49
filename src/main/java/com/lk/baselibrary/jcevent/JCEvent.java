/*
 * A bare SDK client event: logged out, or the client state changed (read the state from the client).
 */
package com.lk.baselibrary.jcevent;

public class JCEvent {

    public enum EventType {
        LOGOUT,
        CLIENT_STATE_CHANGE
    }

    private final EventType eventType;

    public JCEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
