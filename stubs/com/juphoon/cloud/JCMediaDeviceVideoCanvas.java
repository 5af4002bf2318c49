/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) video canvas: the rendering of one video source in a
 * plain SurfaceView the app adds to its layouts. No frames are drawn.
 */
package com.juphoon.cloud;

import android.content.Context;
import android.view.SurfaceView;

public class JCMediaDeviceVideoCanvas {

    private final SurfaceView videoView;

    JCMediaDeviceVideoCanvas(Context context) {
        this.videoView = new SurfaceView(context);
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
