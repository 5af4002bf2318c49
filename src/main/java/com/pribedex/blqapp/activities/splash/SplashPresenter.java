/*
 * Drives the splash screen's startup work. It refreshes the locally stored device list and ad
 * settings from the network, and decides where to send the user when the app is opened from a push
 * notification. checkPushSchemeData pulls a payload string from the intent extras or from
 * MobPush-parsed arrays and parses it into an MqttEvent. PushType then filters the event, and it
 * is routed by event type and, for account messages, by inner message type to one of the view's
 * outcomes. Video messages take an extra network round trip for the call status before the view is
 * told.
 */
package com.pribedex.blqapp.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.PushType;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.mob.MobControlUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.pribedex.blqapp.base.HomeBasePresent;
import com.pribedex.blqapp.bean.DeviceResponse;
import com.pribedex.blqapp.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view, API and cache through its base class and adds the database manager and the
 * preference store that the startup requests write to.
 */
public class SplashPresenter extends HomeBasePresent<SplashContract.View, ActivityEvent> implements SplashContract.Presenter {
    private String TAG = "SplashPresenter";
    /**
     * Captured once in the constructor from DataCache, so getChatGroupMembers and getAdConfig use
     * the user present at construction time; the video path reads DataCache again instead.
     */
    private UserInfo userInfo;
    private GreenDaoManager greenDaoManager;
    /**
     * One Gson instance is shared by all payload parsing in this class.
     */
    private Gson gson = new Gson();
    private SpHelper mSpHelper;

    @Inject
    public SplashPresenter(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        this.userInfo = dataCache.getUser();
        this.greenDaoManager = greenDaoManager;
        this.mSpHelper = SpHelper.init(MyApplication.getContext());
    }

    /**
     * Called by the injector right after construction, so the view receives its reference to this
     * presenter.
     */
    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    @Override
    public void getChatGroupMembers() {
        // bindToLifecycle ties the request to the activity, so the subscription is disposed when
        // the activity's lifecycle ends it.
        api.getDevices(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken()).compose(lifecycleProvider.<DeviceResponse>bindToLifecycle())
                .compose(RxHelper.<DeviceResponse>io_main())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse value) {
                        // Code 0 is the only success path. The device table is wiped first so that
                        // devices missing from the response don't linger, then owned devices (when
                        // present) and chat-group devices are written back in transactions.
                        if (value != null && value.getCode() == 0) {
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                            if (value.getOwnedDevices() != null) {
                                greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(value.getOwnedDevices());
                            }
                            greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(value.getChatGroupDevices());

                            // Writes true only when adRate equals 2; for example, adRate 1 writes
                            // false and overwrites any earlier true.
                            mSpHelper.putBoolean("update_ad_config", value.getAdRate() == 2);
                            view.getSuccess();
                            Log.d("retrofit", "查询关联设备成功：=====>" + value.getMsg() + System.currentTimeMillis());
                        } else {
                            // A non-zero code reports failure without touching the stored devices.
                            view.getFail();
                            Log.d("retrofit", "查询关联设备失败：=====>" + value.getMsg() + System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onAbnormal(DeviceResponse value) {
                        super.onAbnormal(value);
                        Log.d("retrofit", "查询关联设备失败：=====>" + value.getMsg() + System.currentTimeMillis());
                        // Response code 2003 also wipes the stored user and devices before the
                        // view hears of the failure; other abnormal codes leave the database as it
                        // is.
                        if (value.getCode() == 2003) {
                            //清除用户和设备数据
                            greenDaoManager.getSession().getUserInfoDao().deleteAll();
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        }
                        view.getFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("retrofit", "查询关联设备错误：=====>" + e.getClass().getSimpleName() + System.currentTimeMillis());
                        super.onError(e);
                        // A transport error is reported to the view as success, so startup
                        // continues with whatever devices are already stored.
                        view.getSuccess();
                    }
                });
    }


    @Override
    public void getAdConfig() {
        // Not bound to the lifecycle and never reported to the view; the results only update
        // preferences for later readers.
        api.getAdConfig(userInfo.getOpenid(),userInfo.getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse t) {
                        Log.i("checkDeviceCount", "onSuccess:"+t.toString());
                        if (t!=null){
                            // isOpen of 1 turns ads on; any other value, such as 0 or 2, turns
                            // them off.
                            if (t.getIsOpen()==1){
                                mSpHelper.putBoolean("open_ad",true);
                            }else {
                                mSpHelper.putBoolean("open_ad",false);
                            }
                            // The whole response is kept as JSON under ad_config, so it can be
                            // rebuilt later with Gson.
                            mSpHelper.putString("ad_config",new Gson().toJson(t));
                        }
                    }

                    @Override
                    public void onFailure(AdConfigResponse t) {
                        // Failures and errors only log, leaving the previous open_ad and ad_config
                        // values in place.
                        Log.i("checkDeviceCount", "onFailure:"+t.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("checkDeviceCount", "onError:"+e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Finds the payload string in one of three places. With no extras, it comes from the
     * scheme-plugin array. With extras, it comes from the data key of the schemeData extra or,
     * when that extra is empty, from a mobpush_link_v entry in the array. Every dead end calls
     * onNoPushData once and returns.
     */
    public void checkPushSchemeData(Intent intent) {
        LogUtil.d(TAG, "getSchemeData==============>");
        String jsonstr = null;
        String dataObject = null;
        String destinationData = null;
        Bundle bundle = intent.getExtras();
        // Only logged; this result plays no part in choosing the payload.
        JSONArray parseMainPluginPushIntent = MobControlUtil.parseMainPluginPushIntent(intent);
        LogUtil.d(TAG, "parseMainPluginPushIntent==============>" + parseMainPluginPushIntent);

        JSONArray jsonArray = MobControlUtil.parseSchemePluginPushIntent(intent);
        LogUtil.d(TAG, "jsonArray:" + jsonArray);
        LogUtil.d(TAG, "bundle:" + bundle);

        if (bundle == null) {
            if (jsonArray == null) {
                view.onNoPushData();
                return;
            } else {
                // In effect only the first element is read: getJSONObject or getString throws when
                // the element isn't an object or lacks data, and that aborts the whole check
                // rather than trying the next element.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject dataObject2 = jsonArray.getJSONObject(i);
                        String data = dataObject2.getString("data");
                        if (data != null) {
                            destinationData = dataObject2.getString("data");
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.onNoPushData();
                        return;
                    }

                }

            }

        } else {
            LogUtil.d(TAG, "bundle不为空");
            jsonstr = bundle.getString("schemeData");
            LogUtil.d(TAG, "jsonStr:" + jsonstr);
            // An absent or empty schemeData extra falls back to scanning the array for a MobPush
            // link.
            if (jsonstr == null || jsonstr.equals("")) {
                if (jsonArray == null) {
                    LogUtil.d(TAG, "dataObject2:" + dataObject);
                    view.onNoPushData();
                    return;
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            String dataObject1 = jsonArray.getString(i);

                            LogUtil.d(TAG, "dataObject1:" + dataObject1);
                            // A substring test comes before the full parse, and the first matching
                            // element ends the scan even when its link lacks the data= prefix.
                            if (dataObject1.contains("mobpush_link_v")) {
                                JSONObject customExt = new JSONObject(dataObject1);
                                String mobpush_link_v = customExt.getString("mobpush_link_v");
                                if (!TextUtils.isEmpty(mobpush_link_v) && mobpush_link_v.startsWith("data=")) {
                                    // For example, data={"type":"x"} becomes {"type":"x"}.
                                    destinationData = mobpush_link_v.substring("data=".length());
                                }
                                LogUtil.d(TAG, "dataObject:" + dataObject1);
                                break;
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "dataObject11:" + e.getMessage());
                            view.onNoPushData();
                            return;
                        }
                    }

                }

            }

            //解析schemeData中的data值
            LogUtil.d(TAG, "schemeDATA:" + jsonstr);
            try {
                // Gson returns null for a null or empty string, so after the array fallback
                // schemeMap may be null. It is read only when no payload has been found yet, and
                // any exception here ends in onNoPushData.
                HashMap<String, String> schemeMap = gson.fromJson(jsonstr, new TypeToken<HashMap<String, String>>() {
                }.getType());
                // A payload already found through the MobPush link takes precedence over the
                // schemeData map.
                if (destinationData == null || destinationData.equals("")) {
                    destinationData = schemeMap.get("data");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                view.onNoPushData();
                return;
            }

        }

        LogUtil.d(TAG, "payloadDataStr:" + destinationData);

        if (destinationData == null) {
            view.onNoPushData();
            return;
        }
        // The raw string is kept and passed on so that an accountMessage can be parsed again. An
        // empty payload "" makes Gson return null, which the next check catches.
        MqttEvent event = gson.fromJson(destinationData, MqttEvent.class);
        if (event == null) {
            //转换失败
            view.onNoPushData();
            return;
        }
        LogUtil.e(TAG, event.getType());
        dispatchTypeEvent(event, destinationData);
    }

    /**
     * Only payloads that PushType accepts are routed; everything else gets onNoPushData.
     */
    private void dispatchTypeEvent(MqttEvent event, String destinationData) {
        //只处理支持的推送类型
        if (PushType.isSupportType(event, destinationData)) {
            dealEvent(event, destinationData);
        } else {
            view.onNoPushData();
        }

    }

    /**
     * Fence, location, disband and group-message events open their screen through onHasPushData
     * with the event type. Group join/remove and unknown types go to the main screen.
     * accountMessage is parsed again and routed by its inner message.
     */
    private void dealEvent(MqttEvent event, String destinationData) {
        if (destinationData == null || event == null) {
            //没有消息或者解析错误数据
            view.onJumpMain();
        }
        switch (event.getType()) {

            // 设备离开围栏
            case "deviceLeaveRail": {
                view.onHasPushData(event.getType(), event);
                break;
            }
            // 设备进入围栏
            case "deviceEnterRail": {
                view.onHasPushData(event.getType(), event);
                break;
            }
            // 设备当前位置
            case "deviceNowLocation": {
                view.onHasPushData(event.getType(), event);
                break;
            }
            // 加入聊天组
            case "chatGroupEnter": {
                view.onJumpMain();
                break;
            }
            // 移出聊天组
            case "chatGroupRemove": {
                view.onJumpMain();
                break;
            }
            // 群组已解散
            case "chatGroupDisband": {
                view.onHasPushData(event.getType(), event);
                break;
            }
            // 群聊消息
            case "chatGroupMessage": {
                view.onHasPushData(event.getType(), event);
                break;
            }
            // 帐号消息
            case "accountMessage": {
                // The same payload carries a nested message object, so it is reparsed as
                // MsgBaseEvent to reach it.
                MsgBaseEvent msgBaseEvent = gson.fromJson(destinationData, MsgBaseEvent.class);
                MsgEvent message = msgBaseEvent.getMessage();
                dispatchMsgEvent(message, event, event.getType());
                break;
            }
            default:
                // 其他消息
                view.onJumpMain();
                break;
        }
    }

    /**
     * Switches on the inner message type, not mqttType. Every case in the fall-through list
     * reaches onHasPushData; reject and video go through the call-status check; anything else
     * opens the main screen.
     */
    private void dispatchMsgEvent(MsgEvent message, MqttEvent mqttEvent, String mqttType) {
        LogUtil.d(TAG, "MsgEvent:" + message.getType());
        switch (message.getType()) {
            // 远程拍照
            case "photograph":
                // 设置数据流量
            case "setDataFlow":
            case "restoreDataFlow":
                // SOS报警
            case "sos":
            case "rail":
                // 短信
            case "sms":
                // 电量不足
            case "lowBattery":
            case "powerModel":
            case "healthDataAlarm":
            case "updateDataFlow":
            case "CostFlow":
            case "excessDataFlow":
                // 解除绑定好友
            case "unfriend":
                // 解除绑定设备
            case "unbind":
                // 升级
            case "systemUpdate": {
                // Passes the inner type, e.g. sos, so the view sees that rather than
                // accountMessage.
                view.onHasPushData(message.getType(), mqttEvent, message);
                break;
            }
            case "reject":
            case "video": {
                LogUtil.d(TAG,"跳转video");
                // No view call happens here; the view hears back only when getVideoCallStatus
                // completes.
                dealVideoCall(message);

                break;
            }
            default:
                // 其他消息
                view.onJumpMain();
                break;
        }
    }

    private void dealVideoCall(MsgEvent message) {
        LogUtil.d(TAG, "message.getVideo_type():"+message.getVideo_type());
        // Needs a logged-in user in the application's DataCache; without one the video flow is
        // skipped and the main screen opens.
        if (MyApplication.getAppComponent().getDataCache().getUser() != null) {
            getVideoCallStatus(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken());
        } else {
            LogUtil.d("retrofit", "User is Null");
            view.onJumpMain();
        }
    }

    @Override
    public void getVideoCallStatus(String openid, String accesstoken) {
        LogUtil.d(TAG,"获取当前通话状态");
        api.getVideoConfig(accesstoken,openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                    @Override
                    public void onSuccess(VideoConfigResponse t) {

                        if (view != null) {
                            view.onVideoInCalling(t);
                        }
                    }

                    @Override
                    public void onFailure(VideoConfigResponse t) {
                        if (view != null) {
                            view.onVideoIdle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onVideoIdle();
                        }
                    }
                });
    }

}
