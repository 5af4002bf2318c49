package com.lk.baselibrary.utils;

import com.juphoon.cloud.JCCallItem;
import com.lk.baselibrary.managers.JCManager;

/**
 * Helpers around the JuPhoon call of the moment.
 */
public class JCCallUtils {

    /** The call item in progress, or null when there is none (or no call client yet). */
    public static JCCallItem getActiveCall() {
        if (JCManager.getInstance().call == null) {
            return null;
        }
        return JCManager.getInstance().call.getActiveCallItem();
    }

    /** The quality of the video the other side sends, in words. */
    public static String genNetStatus(JCCallItem item) {
        return genNetStatusHint(item.getVideoNetReceiveStatus());
    }

    /**
     * Words for a JuPhoon network status: -3 disconnected, -2 very bad, -1 bad, 0 normal,
     * 1 good, 2 very good; null for any other value.
     */
    public static String genNetStatusHint(int status) {
        switch (status) {
            case -3:
                return "已断开";
            case -2:
                return "很差";
            case -1:
                return "差";
            case 0:
                return "一般";
            case 1:
                return "良好";
            case 2:
                return "很好";
            default:
                return null;
        }
    }
}
