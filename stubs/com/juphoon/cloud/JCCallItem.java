/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) call item: one one-to-one call as JCCall keeps it.
 * Direction, state and reason use JCCall's constants (the numbers JCManager compares). Only JCCall
 * changes an item.
 */
package com.juphoon.cloud;

public class JCCallItem {

    /** What changed in an onCallItemUpdate; the stand-in network never changes, so netStatus stays false. */
    public static class ChangeParam {
        public boolean netStatus;
    }

    private final String userId;
    private final int direction;
    /** Whether the call was placed as a video call; the caller then uploads video once talking. */
    final boolean video;
    int state;
    int reason = JCCall.REASON_NONE;
    boolean uploadVideoStreamOther;

    JCCallItem(String userId, int direction, int state, boolean video) {
        this.userId = userId;
        this.direction = direction;
        this.state = state;
        this.video = video;
    }

    public String getUserId() {
        return userId;
    }

    public int getDirection() {
        return direction;
    }

    public int getState() {
        return state;
    }

    public int getReason() {
        return reason;
    }

    /** The stand-in network is local and never degrades. */
    public int getVideoNetReceiveStatus() {
        return JCCall.NET_STATUS_VERY_GOOD;
    }

    public boolean getUploadVideoStreamOther() {
        return uploadVideoStreamOther;
    }

    /** Source id of the other side's video, for JCMediaDevice.startVideo. */
    public String getRenderId() {
        return userId;
    }
}
