/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) client callback: the methods JCManager implements.
 * JCClient delivers them on the main looper.
 */
package com.juphoon.cloud;

public interface JCClientCallback {

    void onLogin(boolean result, int reason);

    void onLogout(int reason);

    void onClientStateChange(int state, int oldState);

    void onOnlineMessageSendResult(int operationId, boolean result);

    void onOnlineMessageReceive(String userId, String content);
}
