/* EventBus event: the bound devices changed (isChange: the current device's record was updated). */
package com.lk.baselibrary.bean;

public class ChangeBindDeviceEvent {

    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
