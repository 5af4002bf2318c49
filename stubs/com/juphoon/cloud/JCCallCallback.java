/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) one-to-one call callback: the methods JCManager
 * implements. JCCall delivers them on the main looper.
 */
package com.juphoon.cloud;

public interface JCCallCallback {

    void onCallItemAdd(JCCallItem item);

    void onCallItemRemove(JCCallItem item, int reason, String description);

    void onCallItemUpdate(JCCallItem item, JCCallItem.ChangeParam changeParam);

    void onMessageReceive(String type, String content, JCCallItem item);

    void onMissedCallItem(JCCallItem item);

    void onDtmfReceived(JCCallItem item, int value);
}
