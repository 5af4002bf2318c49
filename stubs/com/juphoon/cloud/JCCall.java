/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) one-to-one calls. There is no server and no peer:
 * call() adds an outgoing item (state INIT) and reports onCallItemAdd; answer() moves an incoming
 * item to TALKING and reports onCallItemUpdate; term() ends an item (OK after talking, CANCEL
 * before) and reports onCallItemRemove with reason TERM_BY_SELF. Nothing is answered, rejected or
 * ended by itself. Callbacks come later on the main looper, as from the SDK.
 * The stand-in-only entries are what the server reports of the watch: receiveCall() (the watch
 * calls this account: an incoming item in state PENDING, reported through onCallItemAdd) and
 * remoteTerm() (the watch ends, declines or cannot take a call) and receiveMessage() (the watch
 * sends a message in a call).
 * Numbers: direction 0 in / 1 out; states 0 init, 1 pending, 3 talking, 4 ok, 5 cancel, 6 canceled,
 * 7 missed (JCManager also knows 100); reasons 0 none, 6 term by self (JCManager also knows
 * 8 busy, 9 decline, 10 user offline, 11 not found); video net status -3 disconnected .. 2 very good.
 */
package com.juphoon.cloud;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JCCall {

    public static final int DIRECTION_IN = 0;
    public static final int DIRECTION_OUT = 1;

    public static final int STATE_INIT = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 3;
    public static final int STATE_OK = 4;
    public static final int STATE_CANCEL = 5;
    public static final int STATE_CANCELED = 6;
    public static final int STATE_MISSED = 7;

    public static final int REASON_NONE = 0;
    public static final int REASON_TERM_BY_SELF = 6;

    public static final int NET_STATUS_VERY_GOOD = 2;

    public static class CallParam {
        public String extraParam;
        public String ticket;

        public CallParam(String extraParam, String ticket) {
            this.extraParam = extraParam;
            this.ticket = ticket;
        }
    }

    public static class MediaConfig {
        public boolean audioRxAgc;
        public boolean videoResolutionControl;

        public static MediaConfig generateByMode(int mode) {
            return new MediaConfig();
        }
    }

    private static JCCall sCall;

    private final JCClient client;
    private final JCCallCallback callback;
    private final List<JCCallItem> callItems = new ArrayList<>();
    private JCCallItem activeItem;

    private JCCall(JCClient client, JCCallCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCCall create(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        if (sCall == null) {
            sCall = new JCCall(client, callback);
        }
        return sCall;
    }

    public static void destroy() {
        sCall = null;
    }

    public boolean call(String userId, boolean video, CallParam callParam) {
        if (client.getState() != JCClient.STATE_LOGINED || TextUtils.isEmpty(userId)) {
            return false;
        }
        add(new JCCallItem(userId, DIRECTION_OUT, STATE_INIT, video));
        return true;
    }

    /** Stand-in only: the server delivering a call from userId to the logged-in account. */
    public JCCallItem receiveCall(String userId, boolean video) {
        if (client.getState() != JCClient.STATE_LOGINED || TextUtils.isEmpty(userId)) {
            return null;
        }
        return add(new JCCallItem(userId, DIRECTION_IN, STATE_PENDING, video));
    }

    private JCCallItem add(JCCallItem item) {
        callItems.add(item);
        if (activeItem == null) {
            activeItem = item;
        }
        JCClient.post(() -> {
            if (sCall == this) {
                callback.onCallItemAdd(item);
            }
        });
        return item;
    }

    public boolean answer(JCCallItem item, boolean video) {
        if (item == null || !callItems.contains(item) || item.getDirection() != DIRECTION_IN
                || item.state != STATE_PENDING) {
            return false;
        }
        item.state = STATE_TALKING;
        item.uploadVideoStreamOther = item.video;
        activeItem = item;
        JCClient.post(() -> {
            if (sCall == this) {
                callback.onCallItemUpdate(item, new JCCallItem.ChangeParam());
            }
        });
        return true;
    }

    public boolean term(JCCallItem item, int reason, String description) {
        return end(item, item != null && item.state == STATE_TALKING ? STATE_OK : STATE_CANCEL, REASON_TERM_BY_SELF);
    }

    /**
     * Stand-in only: the server reporting that the other side ended the call with the given
     * reason (0 hung up or declined, 8 busy, 10 offline, ...).
     */
    public boolean remoteTerm(JCCallItem item, int reason) {
        return end(item, item != null && item.state == STATE_TALKING ? STATE_OK
                : item != null && item.getDirection() == DIRECTION_OUT ? STATE_CANCELED : STATE_MISSED, reason);
    }

    private boolean end(JCCallItem item, int state, int reason) {
        if (item == null || !callItems.remove(item)) {
            return false;
        }
        item.state = state;
        item.reason = reason;
        item.uploadVideoStreamOther = false;
        if (activeItem == item) {
            activeItem = callItems.isEmpty() ? null : callItems.get(0);
        }
        JCClient.post(() -> {
            if (sCall == this) {
                callback.onCallItemRemove(item, reason, "");
            }
        });
        return true;
    }

    /** Stand-in only: a message from the other side of a current call. */
    public boolean receiveMessage(JCCallItem item, String type, String content) {
        if (item == null || !callItems.contains(item)) {
            return false;
        }
        JCClient.post(() -> {
            if (sCall == this) {
                callback.onMessageReceive(type, content, item);
            }
        });
        return true;
    }

    /** There is no audio stream to mute; succeeds for a current item. */
    public boolean muteMicrophone(JCCallItem item, boolean mute) {
        return item != null && callItems.contains(item);
    }

    public JCCallItem getActiveCallItem() {
        return activeItem;
    }

    public List<JCCallItem> getCallItems() {
        return callItems;
    }

    /** No media engine runs here, so there is nothing to reconfigure. */
    public boolean updateMediaConfig(MediaConfig mediaConfig) {
        return true;
    }

    /** JSON with the "Audio", "Video" and "Mtp" sections the SDK reports, filled from the active item. */
    public String getStatistics() {
        if (activeItem == null) {
            return "{}";
        }
        return "{\"Audio\":" + JSONObject.quote("no audio stream (stand-in)")
                + ",\"Video\":" + JSONObject.quote("receiving " + activeItem.getUploadVideoStreamOther())
                + ",\"Mtp\":" + JSONObject.quote("peer " + activeItem.getUserId() + ", state " + activeItem.getState())
                + "}";
    }
}
