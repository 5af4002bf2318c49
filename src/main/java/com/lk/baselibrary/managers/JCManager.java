/*
 * Singleton bridge between the SDK's client, one-to-one call, media-device and multi-party channel
 * callbacks and the rest of the app, which learns about login, logout, incoming, answered and
 * ended calls and video start only through EventBus events posted here. initialize() must run
 * first: it builds the SDK objects in dependency order and stores the Context that call removal
 * later needs. Call and channel callbacks inspect direction, state, cause and network status, then
 * choose which event to post. The app's in-call flag suppresses duplicate incoming-call events.
 * Participant callbacks reuse the same answer, net and finish event types, so subscribers handle
 * one-to-one calls and channels the same way.
 */
package com.lk.baselibrary.managers;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaChannelCallback;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaChannelQueryInfo;
import com.juphoon.cloud.JCMediaDevice;
import com.juphoon.cloud.JCMediaDeviceCallback;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.juphoon.cloud.JCPush;
import com.justalk.cloud.zmf.ZmfVideo;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.jcevent.JCCallMessageEvent;
import com.lk.baselibrary.jcevent.JCEvent;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCRemoteOffLineEvent;
import com.lk.baselibrary.jcevent.JCVideoFirstDecodeEvent;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallNetEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.jcevent.OnReceiveInviteListener;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 菊风视频操作相关
 */
public class JCManager implements JCClientCallback, JCCallCallback, JCMediaDeviceCallback, JCMediaChannelCallback {
    private static final String TAG = "JCManager";

    /**
     * Created in initialize() and passed to every other SDK object; callbacks read its user id and
     * server address for logging, so they assume initialize() has run.
     */
    public JCClient client;
    /**
     * 视频通话操作类
     */
    public JCCall call;
    /**
     * Shared by call and mediaChannel, which are both created from it; getMediaDevice() recreates
     * it lazily when it is null.
     */
    public JCMediaDevice mediaDevice;
    public JCPush push;
    /**
     * Set only by initialize() and read in onCallItemRemove() to reach the NotificationManager.
     */
    private Context mContext;

    public static final String ASR_ADDRESS = null;
    /**
     * 多人聊天
     */
    public JCMediaChannel mediaChannel;

    //来电邀请
    public OnReceiveInviteListener onReceiveInviteListener;


    /**
     * Lazy holder idiom: INSTANCE is built when JCManagerHolder is first touched, and JVM class
     * initialisation guarantees a single instance without explicit locking.
     */
    public static JCManager getInstance() {
        return JCManagerHolder.INSTANCE;
    }

    private static final class JCManagerHolder {
        private static final JCManager INSTANCE = new JCManager();

    }


    /**
     * 菊风sdk初始化
     */
    public boolean initialize(Context context, String service) {
        // Each create below takes objects built before it (device needs client; call and channel
        // need client and device), so the order cannot change. Calling this again builds new
        // objects and replaces the fields. It always returns true.
        this.mContext = context;
        //客户端部分操作
        client = JCClient.create(context, service, this, null);
        //媒体设备部分操作
        mediaDevice = JCMediaDevice.create(client, this);
        //视频通讯部分操作
        call = JCCall.create(client, mediaDevice, this);
        //推送部分操作
        push = JCPush.create(client);

        // Device settings are applied right after creation so the first call already uses speaker
        // output and zero rotation.
        mediaDevice.setVideoAngle(0);
        mediaDevice.defaultSpeakerOn = true;
        mediaDevice.useInternalAudioDeviceLogic = true;
        ZmfVideo.screenOrientation(0);
        ZmfVideo.captureListenRotation(0, 0);
        ZmfVideo.renderListenRotation(0, 0);
        mediaDevice.enableSpeaker(true);
        LogUtil.d(TAG, "initialize()====>菊风初始化完成。。。");



        //多人语音会议的功能管理类
        mediaChannel = JCMediaChannel.create(client, mediaDevice, this);



        return true;
    }

    /**
     * 来电邀请
     */
    public void setOnReceiveInviteListener(OnReceiveInviteListener listener) {
        // Replaces any earlier listener; passing null stops onCallItemAdd() from notifying anyone.
        onReceiveInviteListener = listener;

        LogUtil.d(TAG, "来电邀请。。。");
    }



    /**
     * 解除引用，销毁菊风SDK避免内存被占用
     */
    public void uninitialize() {
        // The client check makes a repeated call harmless: after the first call every field is
        // null and only the log line runs.
        if (client != null) {
            // Destroys in reverse order of creation, dependents before the client they were built
            // from.
            JCPush.destroy();
            JCCall.destroy();
            JCMediaChannel.destroy();
            JCMediaDevice.destroy();
            JCClient.destroy();

            push = null;
            call = null;
            mediaChannel = null;
            mediaDevice = null;
            client = null;
        }

        LogUtil.d(TAG, "uninitialize()======>解除引用菊风sdk");

    }



    /**
     * 登录结果回调
     */
    @Override
    public void onLogin(boolean success, int reason) {
        // Only success posts JCLoginEvent; a failed login is logged and no event reaches
        // subscribers.
        if (success) {
            LogUtil.d(TAG, client.getUserId() + "onLogin()======>已登录" + client.getServerAddress());
            if (DeviceUtils.isMIUI()) {

            } else {
                if (DeviceUtils.isEMUI()) {

                }
            }

            EventBus.getDefault().post(new JCLoginEvent(success, reason));

        } else {
            LogUtil.d(TAG, "onLogin()=====>" + client.getUserId() + "," + "service:" + client.getServerAddress() + "登录失败=============>原因" + reason);
        }

    }



    /**
     * 媒体设备管理
     */
    public JCMediaDevice getMediaDevice() {
        // Built from whatever client is current; setMediaDevice() or uninitialize() can leave this
        // field null.
        if (mediaDevice == null) {
            mediaDevice = JCMediaDevice.create(client, this);
        }
        return mediaDevice;
    }

    /**
     * 媒体设备的设置
     */
    public void setMediaDevice(JCMediaDevice mediaDevice) {
        // Replaces only this field; call and mediaChannel are not recreated and keep the device
        // they were created with.
        this.mediaDevice = mediaDevice;
    }

    /**
     * 登出回调
     */
    @Override
    public void onLogout(int reason) {
        // The null check guards only the log line; the LOGOUT event is posted even after
        // uninitialize().
        if (client != null) {
            LogUtil.d(TAG, "onLogout()=====>" + client.getUserId() + "已登出" + "  reason:" + reason);
        }
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGOUT));
    }


    /**
     * Posts a bare CLIENT_STATE_CHANGE event without state or cause, so subscribers read the
     * current state from client themselves.
     */
    @Override
    public void onClientStateChange(int state, int cause) {
        LogUtil.d("JCCLIENTLOG1", "登录菊风视频：=====>" + state);
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE));

    }

    /**
     * 来电通话
     */
    @Override
    public void onCallItemAdd(JCCallItem item) {
        LogUtil.d(TAG, " onCallItemAdd()======> 接到通话来电" + " 通话方向：" + item.getDirection() +
                (item.getDirection() == JCCall.DIRECTION_OUT ? "呼出" : "呼入") +
                "====>通话对象:" + item.getUserId() + "JCCallItem  state:" + item.getState() + "JCCallItem  reason:" + item.getReason());

        //呼出（方向1）且状态为0
        if (item.getDirection() == JCCall.DIRECTION_OUT && item.getState() == JCCall.STATE_INIT) {
            JCallOutEvent callEvent = new JCallOutEvent();
            callEvent.setNowCallOut(true);
            EventBus.getDefault().post(callEvent);
            LogUtil.d(TAG, "onCallItemAdd()======>" + client.getUserId() + "视频已拨出");

            //呼入（方向0）且状态为1
        } else if (item.getDirection() == JCCall.DIRECTION_IN && item.getState() == JCCall.STATE_PENDING) {
            // Skips the incoming-call event while the app already reports a call, so an update for
            // the same item cannot open a second call screen.
            if(!MyApplication.getInstance().isCallIng()) {
                JPHoonCallEvent jpHoonCallEvent = new JPHoonCallEvent();
                // 取用户ID中第一个"-"之后的部分作为账号
                String realAcccountId = item.getUserId().substring(item.getUserId().indexOf("-") + 1, item.getUserId().length());
                Log.d(TAG, "accountId:" + realAcccountId);
                jpHoonCallEvent.setVideoImei(realAcccountId);
                jpHoonCallEvent.setDeviceAccount(realAcccountId);
                EventBus.getDefault().post(jpHoonCallEvent);
            }

            LogUtil.d(TAG, "onCallItemAdd()======>" + client.getUserId() + "接收到视频邀请");
            // The listener is notified even when the in-call flag suppressed the event above.
            if (onReceiveInviteListener != null) {
                //来电邀请
                onReceiveInviteListener.receiveInvite();
                LogUtil.d(TAG, client.getUserId() + "接收到视频邀请");
            }
        }
    }


    /**
     * 通话结束和 未接通
     */
    @Override
    public void onCallItemRemove(JCCallItem item,int cause,String QualityID) {
        LogUtil.d(TAG, "onCallItemRemove()======>通话已移除" + " 通话方向：" + item.getDirection() +
                (item.getDirection() == JCCall.DIRECTION_OUT ? "呼出" : "呼入") +
                "====>通话对象:" + item.getUserId() + "JCCallItem  state:" + item.getState() + "JCCallItem  reason:" + item.getReason());

        // Notification id 10 is cancelled for every removed call, whatever its direction, state or
        // cause.
        NotificationManager cancelManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        cancelManager.cancel(10);




        JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
        LogUtil.d("item",item.getState()+" "+cause);
        // && binds tighter than ||, so this matches exactly three direction/state pairs: (1,6),
        // (0,5) and (0,7).
        if (item.getDirection() == JCCall.DIRECTION_OUT && item.getState() == JCCall.STATE_CANCELED ||
                item.getDirection() == JCCall.DIRECTION_IN && item.getState() == JCCall.STATE_CANCEL ||
                item.getDirection() == JCCall.DIRECTION_IN && item.getState() == JCCall.STATE_MISSED) {


            // Within those pairs, only causes 0, 10, 11, and 8 or 9 on an outgoing call post an
            // event; any other cause is only logged.
            if (cause == JCCall.REASON_NONE) {
                jRemoteFinishEvent.setCalling(false);
                jRemoteFinishEvent.setJcCallItem(item);
                LogUtil.d(TAG, "onCallItemRemove()======>" + client.getUserId() + "未接听，视频结束");
                EventBus.getDefault().post(jRemoteFinishEvent);
            } else if(cause == 10||cause == 11){//不在线
                JCRemoteOffLineEvent jcRemoteOffLineEvent = new JCRemoteOffLineEvent();
                jcRemoteOffLineEvent.setOffLine(true);
                jcRemoteOffLineEvent.setJcCallItem(item);
                EventBus.getDefault().post(jcRemoteOffLineEvent);
                LogUtil.d(TAG, "onCallItemRemove()======>" + item.getUserId()+"不在线或者用户不存在");
                return;
            }else if (item.getDirection() == JCCall.DIRECTION_OUT && (cause == 9 || cause == 8)){//忙线
                // A fresh event is used here, so only the busy flag is set and calling keeps its
                // default.
                JRemoteFinishEvent busyEvent = new JRemoteFinishEvent();
                busyEvent.setBusy(true);
                busyEvent.setJcCallItem(item);
                EventBus.getDefault().post(busyEvent);
            }
        } else if (item.getDirection() == JCCall.DIRECTION_OUT && item.getState() == JCCall.STATE_OK || item.getDirection() == JCCall.DIRECTION_IN && item.getState() == JCCall.STATE_OK) {
            jRemoteFinishEvent.setCalling(true);
            jRemoteFinishEvent.setJcCallItem(item);
            LogUtil.d(TAG, "onCallItemRemove()======>" + item.getUserId() + "视频结束");
            EventBus.getDefault().post(jRemoteFinishEvent);

        } else if (item.getDirection() == JCCall.DIRECTION_IN && item.getState() == 100) {
            // State 100 gives the same not-calling finish event for both directions, split into
            // two branches.
            jRemoteFinishEvent.setCalling(false);
            jRemoteFinishEvent.setJcCallItem(item);
            EventBus.getDefault().post(jRemoteFinishEvent);
        }else if (item.getDirection() == JCCall.DIRECTION_OUT && item.getState() == 100) {
            jRemoteFinishEvent.setCalling(false);
            jRemoteFinishEvent.setJcCallItem(item);
            EventBus.getDefault().post(jRemoteFinishEvent);
        }
    }

    /**
     * 接听视频回调
     */
    @Override
    public void onCallItemUpdate(JCCallItem item, JCCallItem.ChangeParam param) {
        LogUtil.d(TAG, "onCallItemUpdate()======>dIR:"+item.getDirection()+ "   " + client.getUserId() + "用户通话状态发生改变" + item.getUserId() + "JuPhoonState：" + item.getState());
        // Checked first, so an outgoing item in state 1 posts nothing, even when its network
        // status is -3.
        if (item.getDirection() == JCCall.DIRECTION_OUT && item.getState() == JCCall.STATE_PENDING) {//视频拨出
        } else if (item.getVideoNetReceiveStatus() == -3) {
            //网络异常 挂断视频
            JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
            // calling is true only when the item was in state 3, the same state that otherwise
            // posts the answer event.
            if (item.getState() == JCCall.STATE_TALKING) {
                jRemoteFinishEvent.setCalling(true);
            } else {
                jRemoteFinishEvent.setCalling(false);
            }
            jRemoteFinishEvent.setRemoteNoNet(true);
            jRemoteFinishEvent.setJcCallItem(item);

            EventBus.getDefault().post(jRemoteFinishEvent);
            LogUtil.d(TAG, client.getUserId() + "网络状态不行挂断");
        } else if (item.getState() == JCCall.STATE_TALKING) {//被对方接听
            JCallAnswterEvent jCallAnswterEvent = new JCallAnswterEvent();
            jCallAnswterEvent.setJcCallItem(item);
            EventBus.getDefault().post(jCallAnswterEvent);

            // A net event is posted only when the network status is among the changed parameters.
            if (param.netStatus) {
                JCallNetEvent event = new JCallNetEvent();
                event.setNetStatus(item.getVideoNetReceiveStatus());
                EventBus.getDefault().post(event);
                LogUtil.d(TAG, "onCallItemUpdate()======>网络状态改变" + param.netStatus + "    " + item.getVideoNetReceiveStatus());

            }

            LogUtil.d(TAG, "onCallItemUpdate()======>" + client.getUserId() + "呼出对方接听" + item.getUserId());
        }else if (item.getDirection() == JCCall.DIRECTION_IN && item.getState() == JCCall.STATE_PENDING) {
            if(!MyApplication.getInstance().isCallIng()) {
                JPHoonCallEvent jpHoonCallEvent = new JPHoonCallEvent();
                String realAcccountId = item.getUserId().substring(item.getUserId().indexOf("-") + 1, item.getUserId().length());
                Log.d(TAG, "onCallItemUpdate()======>accountId:" + realAcccountId);
                jpHoonCallEvent.setVideoImei(realAcccountId);
                jpHoonCallEvent.setDeviceAccount(realAcccountId);
                EventBus.getDefault().post(jpHoonCallEvent);
            }
        }

    }

    /**
     * Forwards the call message unchanged; the channel overload further down only logs.
     */
    @Override
    public void onMessageReceive(String type, String content, JCCallItem jcCallItem) {
        EventBus.getDefault().post(new JCCallMessageEvent(type,content,jcCallItem));
    }

    /**
     * The methods below only log; they exist because the implemented interfaces declare them.
     */
    @Override
    public void onMissedCallItem(JCCallItem jcCallItem) {
        Log.d("JCCallCallback->","onMissedCallItem===>");
    }

    @Override
    public void onDtmfReceived(JCCallItem jcCallItem, int value) {
        Log.d("onDtmfReceived->","onDtmfReceived===>");

    }


    @Override
    public void onCameraUpdate() {
        Log.d("item2", "onCameraUpdate");
    }

    /**
     * 系统音频切换监听
     */
    @Override
    public void onAudioOutputTypeChange(int outputType) {

        Log.d("ceshi", "音频输出发生改变"+outputType);
    }

    /**
     * No-op volume callbacks; the interface requires an implementation.
     */
    @Override
    public void inputVolume(String s, int i, int i1, int i2, int i3) {

    }

    @Override
    public void outputVolume(String s, int i, int i1, int i2, int i3) {

    }





    @Override
    public void onRenderReceived(JCMediaDeviceVideoCanvas canvas) {
        LogUtil.d(TAG, "onRenderReceived()======>接收到视频画面");
    }

    /**
     * 视频第一次渲染后开始
     */
    @Override
    public void onRenderStart(JCMediaDeviceVideoCanvas canvas) {
        // The canvas is passed on so the subscriber can tell which view produced its first frame.
        LogUtil.d(TAG, "开始渲染");
        JCVideoFirstDecodeEvent jcVideoFirstDecodeEvent = new JCVideoFirstDecodeEvent();
        jcVideoFirstDecodeEvent.setFirstCode(true);
        jcVideoFirstDecodeEvent.setJcMediaDeviceVideoCanvas(canvas);
        EventBus.getDefault().post(jcVideoFirstDecodeEvent);
    }

    @Override
    public void onVideoError(JCMediaDeviceVideoCanvas canvas) {
        LogUtil.d(TAG, "====================");
    }

    // 多人聊天部分回调
    @Override
    public void onMediaChannelStateChange(int state, int oldState) {
        LogUtil.d(TAG, "用于回调多方通话相关事件 state ==" + state + "  oldState==" + oldState);
    }


    /**
     * Upload of audio and video is enabled only after a successful join; a failed join is just
     * logged.
     */
    @Override
    public void onJoin(boolean result, int reason, String channelId) {
        LogUtil.d(TAG, "加入频道结果回调 onJoin result ==" + result + "  reason==" + reason + "  channelId==" + channelId);
        if (result) {
            mediaChannel.enableUploadAudioStream(true);
            mediaChannel.enableUploadVideoStream(true);
        }
    }



    @Override
    public void onLeave(int reason, String channelId) {

        LogUtil.d(TAG, "离开频道结果回调 onLeave reason ==" + reason + "  channelId==" + channelId);
        // Leaving stops the local video through the self participant.
        mediaChannel.getSelfParticipant().stopVideo();
    }

    @Override
    public void onStop(boolean result, int reason) {

        LogUtil.d(TAG, "解散频道结果回调 onStop result ==" + result + "  reason==" + reason);
    }


    /**
     * Reuses the one-to-one answer and net events so the same subscribers show a joining
     * participant.
     */
    @Override
    public void onParticipantJoin(JCMediaChannelParticipant participant) {
        LogUtil.d(TAG, "onParticipantJoin 新成员加入回调");

        JCallAnswterEvent jCallAnswterEvent = new JCallAnswterEvent();
        jCallAnswterEvent.setJcMediaChannelParticipant(participant);
        EventBus.getDefault().post(jCallAnswterEvent);

        JCallNetEvent event = new JCallNetEvent();
        event.setNetStatus(participant.getNetStatus());
        EventBus.getDefault().post(event);

        LogUtil.d(TAG, "onCallItemUpdate()======>" + client.getUserId() + "呼出对方接听" + participant.getUserId());

    }



    @Override
    public void onParticipantLeft(JCMediaChannelParticipant participant) {

        LogUtil.d(TAG, "onParticipantLeft 成员离开回调");

        JRemoteFinishEvent jRemoteFinishEvent = new JRemoteFinishEvent();
        // Exactly one remaining participant means the conversation is over and a not-calling
        // finish event is posted.
        if (mediaChannel.getParticipants().size() == 1) {
            jRemoteFinishEvent.setCalling(false);
            jRemoteFinishEvent.setJcMediaChannelParticipant(participant);
            LogUtil.d(TAG, "onCallItemRemove()======>" + client.getUserId() + "未接听，视频结束");
            EventBus.getDefault().post(jRemoteFinishEvent);

        } else {
            // Otherwise answer and net events are re-posted for every other participant so
            // subscribers refresh their views; for example, self plus two others gives two answer
            // events and two net events.
            for (JCMediaChannelParticipant p : mediaChannel.getParticipants()) {
                if (!p.isSelf()) {
                    LogUtil.d(TAG, "onParticipantJoin 新成员加入回调");

                    JCallAnswterEvent jCallAnswterEvent = new JCallAnswterEvent();
                    jCallAnswterEvent.setJcMediaChannelParticipant(p);
                    EventBus.getDefault().post(jCallAnswterEvent);

                    JCallNetEvent event = new JCallNetEvent();
                    event.setNetStatus(p.getNetStatus());
                    EventBus.getDefault().post(event);

                    LogUtil.d(TAG, "onParticipantLeft()======>" + client.getUserId() + "成员离开回调 更新视频" + p.getUserId());

                }
            }

        }

    }

    /**
     * 成员信息有改变回调
     */
    @Override
    public void onParticipantUpdate(JCMediaChannelParticipant participant, JCMediaChannelParticipant.ChangeParam changeParam) {

        LogUtil.d(TAG, "onParticipantUpdate 成员更新回调 " + participant.isSelf());
        LogUtil.d(TAG, "onParticipantUpdate 成员更新回调 " + participant.isCreator());
        LogUtil.d(TAG, "onParticipantUpdate 成员更新回调 " + mediaChannel.getParticipants().size());

        LogUtil.d(TAG, "onParticipantUpdate成员更新回调"+mediaChannel.getParticipants().size()+"           "+client.getUserId() + "成员离开回调 更新视频" + mediaChannel.getParticipants().get(0).getUserId());


        // Only updates about the local participant trigger work; updates about others are logged.
        if (participant.isSelf()) {
            // Runs on every self update, not only the first one.
            participant.startVideo(1, 3);
            // A joiner that did not create the channel gets answer and net events for everyone
            // already in it, so it can show members who joined before it.
            if (!participant.isCreator()) {
                for (JCMediaChannelParticipant p : mediaChannel.getParticipants()) {
                    if (!p.isSelf()) {
                        LogUtil.d(TAG, "onParticipantJoin 新成员加入回调");

                        JCallAnswterEvent jCallAnswterEvent = new JCallAnswterEvent();
                        jCallAnswterEvent.setJcMediaChannelParticipant(p);
                        EventBus.getDefault().post(jCallAnswterEvent);

                        JCallNetEvent event = new JCallNetEvent();
                        event.setNetStatus(p.getNetStatus());
                        EventBus.getDefault().post(event);

                        LogUtil.d(TAG, "onParticipantLeft()======>" + client.getUserId() + "成员离开回调 更新视频" + p.getUserId());

                    }
                }
            }
        }
    }





    /**
     * Channel text messages are only logged and never forwarded, unlike call messages.
     */
    @Override
    public void onMessageReceive(String deliverUserId, String messageType, String message) {
        LogUtil.d(TAG, "onMessageReceive 接收频道消息的回调");

    }

    /**
     * The remaining channel callbacks are empty or log-only and post no events.
     */
    @Override
    public void onMediaChannelPropertyChange(JCMediaChannel.PropChangeParam changeParam) {
    }


    @Override
    public void onOnlineMessageSendResult(int operationId, boolean result) {

    }

    @Override
    public void onOnlineMessageReceive(String userId, String content) {

    }

    @Override
    public void onInviteSipUserResult(int requestId, boolean result, int reason) {
        LogUtil.d(TAG, "onInviteSipUserResult 邀请Sip用户操作结果回调");

    }

    @Override
    public void onParticipantVolumeChange(JCMediaChannelParticipant participant) {
        LogUtil.d(TAG, "onParticipantVolumeChange 成员声音变化");

    }

    /**
     * 查询频道信息回调
     */
    @Override
    public void onQuery(int queryId, boolean result, int reason, JCMediaChannelQueryInfo info) {

    }



    @Override
    public void onNeedKeyFrame() {

    }
}
