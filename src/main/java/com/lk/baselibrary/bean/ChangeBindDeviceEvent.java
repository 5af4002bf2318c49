package com.lk.baselibrary.bean;

/** Posted when the user's bound watches changed (change true) and the device lists must reload. */
public class ChangeBindDeviceEvent {

    private final boolean change;

    public ChangeBindDeviceEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
