/*
 * Stand-in for the JuPhoon/Justalk native call settings database (Mtc). There is no media engine
 * here, so every codec, framerate and resolution setting JuPhoonVideoActivity makes is accepted
 * (0, the engine's "ok") and ignored.
 */
package com.justalk.cloud.lemon;

public class MtcCallDb {

    private MtcCallDb() {
    }

    public static int Mtc_CallDbSetAnUsePresetVideoParams(boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetAudioCodecEnable(String name, boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetAudioCodecByPriority(String name, short priority) {
        return 0;
    }

    public static int Mtc_CallDbSetVideoCodecEnable(String name, boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetArsEnable(boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetRxAnrEnable(boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetSrtpCryptoType(int type) {
        return 0;
    }

    public static int Mtc_CallDbSetAecMode(short mode) {
        return 0;
    }

    public static int Mtc_CallDbSetResolutionControl(boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetVideoArs(boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetAnVideoSendFramerate(int framerate) {
        return 0;
    }

    public static int Mtc_CallDbSetVideoRedFec(boolean enable) {
        return 0;
    }

    public static int Mtc_CallDbSetVideoFramerate(int framerate) {
        return 0;
    }

    public static int Mtc_CallDbSetAnVideoRecvResolution(int width, int height) {
        return 0;
    }

    public static int Mtc_CallDbSetVideoArsParm(int bitrateHi, int bitrateLo, int framerateHi, int framerateLo) {
        return 0;
    }

    public static int Mtc_CallDbSetVideoArsFixBitrate(int bitrate) {
        return 0;
    }

    public static int Mtc_CallDbSetFullScreen(boolean enable) {
        return 0;
    }
}
