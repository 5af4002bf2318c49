/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) media device: camera, speaker and video rendering.
 * There is no camera or media engine: the camera is an open/closed flag, the video settings are
 * accepted and ignored, and each started video is a JCMediaDeviceVideoCanvas holding a plain
 * SurfaceView. Starting the camera preview reports onRenderStart later on the main looper, as the
 * first camera frame would; another side's video (startVideo) never delivers a frame.
 */
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCMediaDevice {

    private static JCMediaDevice sMediaDevice;

    public boolean defaultSpeakerOn;
    public boolean useInternalAudioDeviceLogic;

    private final JCClient client;
    private final JCMediaDeviceCallback callback;
    private final List<JCMediaDeviceVideoCanvas> canvases = new ArrayList<>();
    private boolean cameraOpen;
    private boolean speakerOn;

    private JCMediaDevice(JCClient client, JCMediaDeviceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCMediaDevice create(JCClient client, JCMediaDeviceCallback callback) {
        if (sMediaDevice == null) {
            sMediaDevice = new JCMediaDevice(client, callback);
        }
        return sMediaDevice;
    }

    public static void destroy() {
        sMediaDevice = null;
    }

    public void setVideoAngle(int angle) {
    }

    public void setAudioAecMode(int mode) {
    }

    public void setCameraProperty(int width, int height, int framerate) {
    }

    public boolean enableSpeaker(boolean enable) {
        speakerOn = enable;
        return true;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean switchCamera() {
        return cameraOpen;
    }

    /** Opens the camera if needed and renders its preview. */
    public JCMediaDeviceVideoCanvas startCameraVideo(int renderType) {
        cameraOpen = true;
        JCMediaDeviceVideoCanvas canvas = startVideo("camera", renderType);
        JCClient.post(() -> {
            if (sMediaDevice == this && cameraOpen && canvases.contains(canvas)) {
                callback.onRenderStart(canvas);
            }
        });
        return canvas;
    }

    public JCMediaDeviceVideoCanvas startVideo(String videoSource, int renderType) {
        JCMediaDeviceVideoCanvas canvas = new JCMediaDeviceVideoCanvas(client.context);
        canvases.add(canvas);
        return canvas;
    }

    public void stopVideo(JCMediaDeviceVideoCanvas canvas) {
        canvases.remove(canvas);
    }

    public boolean stopCamera() {
        cameraOpen = false;
        return true;
    }
}
