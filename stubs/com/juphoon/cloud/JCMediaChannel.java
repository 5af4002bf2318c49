/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) multi-party channel. There is no server and no other
 * member: join() enters the named channel as its creator and only member (onMediaChannelStateChange,
 * onJoin(true)); stop() ends it (onStop(true)) and, like leave(), takes this account out of it
 * (onLeave, onMediaChannelStateChange). Both do nothing outside a channel; before the join is
 * reported they make it fail (onJoin(false)) instead. Callbacks come later on
 * the main looper, as from the SDK. Stand-in only: remoteJoin() / remoteLeave() are the server
 * reporting that the watch joined or left the channel (onParticipantJoin / onParticipantLeft).
 */
package com.juphoon.cloud;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class JCMediaChannel {

    public static final int STATE_IDLE = 0;
    public static final int STATE_JOINING = 1;
    public static final int STATE_JOINED = 2;
    public static final int STATE_LEAVING = 3;

    public static final int REASON_NONE = 0;

    /** Net status of a member: 3 is the good state JuPhoonVideoActivity waits for. */
    public static final int NET_STATUS_VERY_GOOD = 3;

    public static class JoinParam {
    }

    /** What changed in an onMediaChannelPropertyChange; the stand-in never reports one. */
    public static class PropChangeParam {
    }

    private static JCMediaChannel sMediaChannel;

    private final JCClient client;
    private final JCMediaDevice mediaDevice;
    private final JCMediaChannelCallback callback;
    private final List<JCMediaChannelParticipant> participants = new ArrayList<>();
    private JCMediaChannelParticipant selfParticipant;
    private int state = STATE_IDLE;
    private String channelId;

    private JCMediaChannel(JCClient client, JCMediaDevice mediaDevice, JCMediaChannelCallback callback) {
        this.client = client;
        this.mediaDevice = mediaDevice;
        this.callback = callback;
    }

    public static JCMediaChannel create(JCClient client, JCMediaDevice mediaDevice, JCMediaChannelCallback callback) {
        if (sMediaChannel == null) {
            sMediaChannel = new JCMediaChannel(client, mediaDevice, callback);
        }
        return sMediaChannel;
    }

    public static void destroy() {
        sMediaChannel = null;
    }

    public boolean join(String channelId, JoinParam joinParam) {
        if (state != STATE_IDLE || client.getState() != JCClient.STATE_LOGINED || TextUtils.isEmpty(channelId)) {
            return false;
        }
        this.channelId = channelId;
        state = STATE_JOINING;
        JCClient.post(() -> {
            if (sMediaChannel != this || state != STATE_JOINING || !channelId.equals(this.channelId)) {
                return;
            }
            selfParticipant = new JCMediaChannelParticipant(mediaDevice, client.getUserId(), true, true);
            participants.add(selfParticipant);
            state = STATE_JOINED;
            callback.onMediaChannelStateChange(STATE_JOINED, STATE_JOINING);
            callback.onJoin(true, REASON_NONE, channelId);
        });
        return true;
    }

    public boolean leave() {
        return quit(false);
    }

    public boolean stop() {
        return quit(true);
    }

    private boolean quit(boolean stop) {
        String leftChannelId = channelId;
        if (state == STATE_JOINING) {
            // Called before the join was reported: the join fails instead.
            state = STATE_IDLE;
            channelId = null;
            JCClient.post(() -> {
                if (sMediaChannel == this) {
                    callback.onJoin(false, REASON_NONE, leftChannelId);
                    callback.onMediaChannelStateChange(STATE_IDLE, STATE_JOINING);
                }
            });
            return true;
        }
        if (state != STATE_JOINED) {
            return false;
        }
        state = STATE_LEAVING;
        JCClient.post(() -> {
            if (sMediaChannel != this) {
                return;
            }
            if (stop) {
                callback.onStop(true, REASON_NONE);
            }
            callback.onLeave(REASON_NONE, leftChannelId);
            participants.clear();
            selfParticipant = null;
            channelId = null;
            state = STATE_IDLE;
            callback.onMediaChannelStateChange(STATE_IDLE, STATE_LEAVING);
        });
        return true;
    }

    /** There is no stream to send; accepted while in a channel. */
    public boolean enableUploadAudioStream(boolean enable) {
        return state == STATE_JOINED;
    }

    public boolean enableUploadVideoStream(boolean enable) {
        return state == STATE_JOINED;
    }

    public JCMediaChannelParticipant getSelfParticipant() {
        return selfParticipant;
    }

    public List<JCMediaChannelParticipant> getParticipants() {
        return participants;
    }

    public JCMediaChannelParticipant remoteJoin(String userId) {
        if (state != STATE_JOINED) {
            return null;
        }
        JCMediaChannelParticipant participant = new JCMediaChannelParticipant(mediaDevice, userId, false, false);
        participants.add(participant);
        JCClient.post(() -> {
            if (sMediaChannel == this) {
                callback.onParticipantJoin(participant);
            }
        });
        return participant;
    }

    public boolean remoteLeave(JCMediaChannelParticipant participant) {
        if (participant.isSelf() || !participants.remove(participant)) {
            return false;
        }
        participant.stopVideo();
        JCClient.post(() -> {
            if (sMediaChannel == this) {
                callback.onParticipantLeft(participant);
            }
        });
        return true;
    }
}
