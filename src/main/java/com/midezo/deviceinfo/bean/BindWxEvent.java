package com.midezo.deviceinfo.bean;

/** Posted when a WeChat binding ended; bind true: it succeeded. */
public class BindWxEvent {

    private final boolean bind;

    public BindWxEvent(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
