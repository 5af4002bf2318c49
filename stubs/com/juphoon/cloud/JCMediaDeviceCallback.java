/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) media device callback: the methods JCManager
 * implements. JCMediaDevice delivers them on the main looper.
 */
package com.juphoon.cloud;

public interface JCMediaDeviceCallback {

    void onCameraUpdate();

    void onAudioOutputTypeChange(int outputType);

    void inputVolume(String deviceId, int volume, int a, int b, int c);

    void outputVolume(String deviceId, int volume, int a, int b, int c);

    void onRenderReceived(JCMediaDeviceVideoCanvas canvas);

    void onRenderStart(JCMediaDeviceVideoCanvas canvas);

    void onVideoError(JCMediaDeviceVideoCanvas canvas);

    void onNeedKeyFrame();
}
