/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) multi-party channel callback: the methods JCManager
 * implements. JCMediaChannel delivers them on the main looper.
 */
package com.juphoon.cloud;

public interface JCMediaChannelCallback {

    void onMediaChannelStateChange(int state, int oldState);

    void onMediaChannelPropertyChange(JCMediaChannel.PropChangeParam changeParam);

    void onJoin(boolean result, int reason, String channelId);

    void onLeave(int reason, String channelId);

    void onStop(boolean result, int reason);

    void onQuery(int operationId, boolean result, int reason, JCMediaChannelQueryInfo queryInfo);

    void onParticipantJoin(JCMediaChannelParticipant participant);

    void onParticipantLeft(JCMediaChannelParticipant participant);

    void onParticipantUpdate(JCMediaChannelParticipant participant, JCMediaChannelParticipant.ChangeParam changeParam);

    void onMessageReceive(String type, String content, String fromUserId);

    void onInviteSipUserResult(int operationId, boolean result, int reason);

    void onParticipantVolumeChange(JCMediaChannelParticipant participant);
}
