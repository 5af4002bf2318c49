/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) client. It never connects anywhere: login and logout
 * change the state and answer with the callbacks the real SDK gives (onClientStateChange, then
 * onLogin / onLogout), delivered later on the main looper like the SDK's, so code that runs right
 * after login() still sees the logging-in state. Any account and password are accepted.
 * One client exists at a time: create() returns the existing one until destroy().
 */
package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JCClient {

    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINING = 2;
    public static final int STATE_LOGINED = 3;
    public static final int STATE_LOGOUTING = 4;

    public static final int REASON_NONE = 0;

    public static class CreateParam {
    }

    public static class LoginParam {
    }

    private static JCClient sClient;

    final Context context;
    private final JCClientCallback callback;
    private int state = STATE_IDLE;
    private String userId;
    private boolean foreground;

    private JCClient(Context context, JCClientCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public static JCClient create(Context context, String appKey, JCClientCallback callback, CreateParam createParam) {
        if (sClient == null) {
            sClient = new JCClient(context, callback);
        }
        return sClient;
    }

    public static void destroy() {
        sClient = null;
    }

    /** Runs an SDK callback later on the main looper, as the SDK does. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public boolean login(String userId, String password, LoginParam loginParam) {
        if (state != STATE_IDLE || TextUtils.isEmpty(userId)) {
            return false;
        }
        this.userId = userId;
        state = STATE_LOGINING;
        post(() -> {
            if (sClient != this || state != STATE_LOGINING) {
                return;
            }
            state = STATE_LOGINED;
            callback.onClientStateChange(STATE_LOGINED, STATE_LOGINING);
            callback.onLogin(true, REASON_NONE);
        });
        return true;
    }

    public boolean logout() {
        if (state != STATE_LOGINED && state != STATE_LOGINING) {
            return false;
        }
        state = STATE_LOGOUTING;
        post(() -> {
            if (sClient != this) {
                return;
            }
            state = STATE_IDLE;
            callback.onClientStateChange(STATE_IDLE, STATE_LOGOUTING);
            callback.onLogout(REASON_NONE);
        });
        return true;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerAddress() {
        return "juphoon-stand-in";
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
