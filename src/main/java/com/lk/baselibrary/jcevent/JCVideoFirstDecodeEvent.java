/*
 * The first video frame was rendered in this canvas.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCMediaDeviceVideoCanvas;

/**
 * A mutable holder that its poster fills through setters. firstCode starts as false and the canvas
 * as null, so subscribers see those values for anything the poster left unset.
 */
public class JCVideoFirstDecodeEvent {
    private boolean firstCode;
    private JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas;

    public boolean isFirstCode() {
        return firstCode;
    }

    public void setFirstCode(boolean firstCode) {
        this.firstCode = firstCode;
    }

    public void setJcMediaDeviceVideoCanvas(JCMediaDeviceVideoCanvas jcMediaDeviceVideoCanvas) {
        this.jcMediaDeviceVideoCanvas = jcMediaDeviceVideoCanvas;
    }
}
