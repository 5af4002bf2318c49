/*
 * Stands in for the MobPush SDK wrapper (MobPush, a push service, is not rebuilt). No SDK runs: the
 * push data a MobPush click would deliver is read from the launching intent itself.
 * - A scheme link with no extras (e.g. blqapp://push?data=<MqttEvent JSON>) gives [{"data": ...}].
 * - Otherwise the extra "mobpush_scheme" (scheme plugin) or "mobpush_main" (main plugin) holds the
 *   JSON array text, e.g. [{"mobpush_link_v":"data=<MqttEvent JSON>"}].
 */
package com.lk.baselibrary.mqtt.mob;

import android.content.Intent;
import android.net.Uri;

import com.lk.baselibrary.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobControlUtil {

    private static final String TAG = "MobControlUtil";
    private static MobControlUtil instance;

    public static synchronized MobControlUtil getInstance() {
        if (instance == null) {
            instance = new MobControlUtil();
        }
        return instance;
    }

    /**
     * MobPush counts notification clicks on its server; there is none here, so this only logs.
     */
    public void notificationClickAck(Intent intent) {
        LogUtil.d(TAG, "notificationClickAck " + intent);
    }

    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        return arrayExtra(intent, "mobpush_main");
    }

    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        Uri uri = intent.getData();
        if (intent.getExtras() == null && uri != null && uri.isHierarchical() && uri.getQueryParameter("data") != null) {
            try {
                return new JSONArray().put(new JSONObject().put("data", uri.getQueryParameter("data")));
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
                return null;
            }
        }
        return arrayExtra(intent, "mobpush_scheme");
    }

    private static JSONArray arrayExtra(Intent intent, String key) {
        String text = intent.getStringExtra(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            LogUtil.e(TAG, key + ": " + e.getMessage());
            return null;
        }
    }
}
