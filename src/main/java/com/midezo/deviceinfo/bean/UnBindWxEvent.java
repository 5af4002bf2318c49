package com.midezo.deviceinfo.bean;

/** Posted when WeChat was unbound; unbind true: it succeeded. */
public class UnBindWxEvent {

    private final boolean unbind;

    public UnBindWxEvent(boolean unbind) {
        this.unbind = unbind;
    }

    public boolean isUnbind() {
        return unbind;
    }
}
