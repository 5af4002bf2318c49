package com.lk.baselibrary.bean;

/**
 * Posted when the watch's bound phone changed, so screens showing it reload.
 */
public class ChangeBindDeviceEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
