/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) channel member. With no server the only member a
 * channel ever has is this account itself (see JCMediaChannel).
 */
package com.juphoon.cloud;

public class JCMediaChannelParticipant {

    /** What changed in an onParticipantUpdate; the stand-in never reports one. */
    public static class ChangeParam {
    }

    private final JCMediaDevice mediaDevice;
    private final String userId;
    private final boolean self;
    private final boolean creator;
    private JCMediaDeviceVideoCanvas canvas;

    JCMediaChannelParticipant(JCMediaDevice mediaDevice, String userId, boolean self, boolean creator) {
        this.mediaDevice = mediaDevice;
        this.userId = userId;
        this.self = self;
        this.creator = creator;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isCreator() {
        return creator;
    }

    /** The stand-in network is local and never degrades. */
    public int getNetStatus() {
        return JCMediaChannel.NET_STATUS_VERY_GOOD;
    }

    public JCMediaDeviceVideoCanvas startVideo(int renderType, int pictureSize) {
        if (canvas == null) {
            canvas = mediaDevice.startVideo(userId, renderType);
        }
        return canvas;
    }

    public void stopVideo() {
        if (canvas != null) {
            mediaDevice.stopVideo(canvas);
            canvas = null;
        }
    }
}
