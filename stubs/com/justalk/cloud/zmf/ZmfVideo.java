/*
 * Stand-in for the JuPhoon/Justalk native video engine (Zmf). There is no capture or render
 * pipeline here, so the rotation settings JCManager makes are accepted and ignored.
 */
package com.justalk.cloud.zmf;

public class ZmfVideo {

    private ZmfVideo() {
    }

    public static void screenOrientation(int angle) {
    }

    public static void captureListenRotation(int playAngle, int screenAngle) {
    }

    public static void renderListenRotation(int playAngle, int screenAngle) {
    }
}
