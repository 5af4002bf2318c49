/*
 * Turns raw MQTT push payloads, which are JSON strings, into app reactions. Each payload is parsed
 * with Gson, dispatched on its type string, and then either posted on the default EventBus when
 * the app's package is the foreground task, or shown as a system notification that opens a chosen
 * activity when it is not. send is the entry point: "accountMessage" payloads are reparsed and
 * handed to msgEvent, and "chatGroupMessage" payloads go to chatGroupMessage. State shared across
 * calls is the injected DataCache (current user and selected device) and the local device table
 * reached through GreenDaoManager sessions. Several branches change that state, by deleting
 * devices, clearing saved credentials or switching the cached device, before they post or notify.
 */
package com.lk.baselibrary.mqtt;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no queue or thread of its own: every method runs synchronously on the caller's thread, and
 * results leave only through EventBus posts, database writes, DataCache updates and notifications.
 */
public class MqttEventbus {

    private String lastRejectAccount;
    private String lastRejectImei;
    /**
     * Supplies the current user's openid for "is this me" checks and the selected device for chat
     * group matching. It is rewritten when devices are unbound or disbanded.
     */
    private DataCache cache;
    /**
     * Fetched once from the shared session at construction and used by chatGroupEnter to upsert
     * group members.
     */
    private ChatGroupContactInfoDao chatGroupContactInfoDao;

    /**
     * GreenDaoManager must already have a session ready when this is constructed, because the
     * contact DAO is taken from it here.
     */
    public MqttEventbus(DataCache cache) {
        this.cache = cache;
        chatGroupContactInfoDao = GreenDaoManager.getInstance().getSession().getChatGroupContactInfoDao();
    }

    /**
     * eventStr must be a JSON object with a "type" field: switching on a null String throws a
     * NullPointerException, and unknown types fall through to default and are ignored. The
     * accountMessage and chatGroupMessage branches parse the same string a second time into
     * MsgBaseEvent or ChatBaseEvent to reach the nested message object.
     */
    public void send(String eventStr) {
        MqttEvent event = new Gson().fromJson(eventStr, MqttEvent.class);
        LogUtil.d("eventStr","推送：  "+event.toString());
        LogUtil.i("chatGroupMessage","badge:"+event.getBadge());
        LogUtil.i("chatGroupMessage","eventStr:"+eventStr);
        LogUtil.i("chatGroupMessage","event.getType():"+event.getType());
        switch (event.getType()) {

            // 查询指定腕表当前位置
            case "deviceNowLocation":
                // Location replies are always posted as they are, with no notification, whether or
                // not the app is in the foreground.
                EventBus.getDefault().post(event);
                break;

            // 群聊解散
            case "chatGroupDisband":
                // The disbanded device is deleted locally before the operator check, so the row is
                // removed even when the current user caused the disband; a row already gone is
                // left alone.
                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao()
                        .load(event.getImei());
                if (deviceInfo != null) {
                    GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().delete(deviceInfo);
                }
                //非本人操作时才提醒
                if(!event.getOperator().equals(cache.getUser().getOpenid())){
                    // The foreground test compares the top task with this app's package name. In
                    // the foreground the UI gets the raw event; otherwise a notification is built
                    // instead.
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){

                        EventBus.getDefault().post(event);
                    }else {
                        String  content = MyApplication.getContext().getResources().
                                getString(R.string.reset_watch_push);
                        // reset_watch_push takes one argument, filled with the event's name.
                        content = String.format(content,event.getName());

                        // The device list is re-read after the delete above, so an empty list
                        // means the disbanded device was the last one bound.
                        List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession()
                                .getDeviceInfoDao().queryBuilder().build().list();

                        // A null list is treated like a non-empty one and goes to the plain
                        // MainActivity notification in the else branch.
                        if (deviceInfos!=null&&deviceInfos.isEmpty()){

                            // When the stored LOGIN_TYPE is 3 (the default is -1 if unset), the
                            // saved account and password are removed and only the cached device is
                            // cleared, and the notification opens ChooseLoginActivity.
                            if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE",-1)==3){
                                SpHelper.init(MyApplication.getContext()).remove("account");
                                SpHelper.init(MyApplication.getContext()).remove("password");
                                cache.setDevice(null);
                                initNotification(1,0,"您有新的通知",
                                        content,"com.pribedex.blqapp.wxapi.ChooseLoginActivity");
                            }else {
                                // For any other login type the cached device and user are both
                                // cleared, but the saved credentials are kept. The target is
                                // MainActivity under the package name reported by ApkUtils.
                                cache.setDevice(null);
                                cache.setUser(null);
                                initNotification(1,0,"您有新的通知",
                                        content, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName()+".activities.main.MainActivity");
                            }

                        }else {
                            // Other devices remain bound, so nothing in the cache is cleared here;
                            // only the notification is shown.
                            initNotification(1,0,"您有新的通知",
                                    content, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName()+".activities.main.MainActivity");
                        }
                    }
                }
                    break;

            case "accountMessage"://消息推送

                LogUtil.d("JCCLIENTLOG", "event333 event.toString()==" + eventStr);

                // MqttEvent does not expose the nested message, so the payload is decoded again as
                // MsgBaseEvent and its message is dispatched by msgEvent.
                MsgBaseEvent msgEvent = new Gson().fromJson(eventStr, MsgBaseEvent.class);
                msgEvent(msgEvent.getMessage());
                break;
            case "chatGroupMessage"://收到群消息
                // The group payload is decoded as ChatBaseEvent so the nested ChatMessage and the
                // badge count travel together.
                ChatBaseEvent chatBaseEvent = new Gson().fromJson(eventStr, ChatBaseEvent.class);
                chatGroupMessage(chatBaseEvent);
                break;

            //移除该群
            case "chatGroupRemove":

                // Removal from a group changes nothing locally here; it only informs the UI or the
                // user.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                    EventBus.getDefault().post(event);
                }else{
                    String  content = MyApplication.getContext().getResources().
                            getString(R.string.unbind_watch_push);
                    // unbind_watch_push is formatted with the device name first and the account
                    // name second, so the order of the arguments must match the placeholders in
                    // the resource.
                    content = String.format(content,event.getDevice_name(),event.getAccount_name());

                    initNotification(1,0,"您有新的提醒",
                            content, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName()+".activities.main.MainActivity");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The outer switch handles account-level types that need no local device. Every other type
     * goes to default, which requires the IMEI to exist in the local device table and silently
     * drops pushes for unknown watches. In most cases, when MsgActivity is already current,
     * showDialog is set to false, and it is set to true otherwise.
     */
    public void msgEvent(MsgEvent event) {
        LogUtil.d("event", event.toString());
        switch (event.getType()) {
            case "LoginOffLine"://账号在其他设备登录
                // Only the password is removed, so the account name stays for the next login.
                // Pending notifications are cleared before the new one is shown.
                SpHelper.init(MyApplication.getContext()).remove("password");
                MyApplication.clearNotify();
                if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                    EventBus.getDefault().post(event);
                }else {
                    initNotification(1,0,"您有新的提醒",
                            "账号已在其他设备登录", "com.pribedex.blqapp.wxapi.ChooseLoginActivity");
                }
                // The MQTT connection is closed in both branches, and only after the event or
                // notification has been issued.
                MqttConfig.getInstance().disconet();
                break;

            case "checkedResults":
                // action is expected to be non-null: "agree" selects the agree text, and any other
                // value selects the refuse text.
                String action = event.getAction();

                // In the foreground, subscribers decide from showDialog whether to pop a dialog.
                // MsgActivity being current means the message list is already on screen, so no
                // dialog is requested.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                    if (AppManager.isCurrentActivity("MsgActivity")){
                        event.setShowDialog(false);
                    }else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                }else {
                    String  agree = MyApplication.getContext().getResources().getString(R.string.notification_admin_agree);
                    String  refuse = MyApplication.getContext().getResources().getString(R.string.notification_admin_refuse);
                    // Example: with action "agree" and IMEI 123, the message is
                    // notification_admin_agree formatted with "123".
                    String message = action.equals("agree")?
                            String.format(agree,event.getImei()):String.format(refuse,event.getImei());
                    // In the background the event is still posted, with no dialog, so any
                    // registered subscriber can refresh; the notification is then shown as well.
                    event.setShowDialog(false);
                    EventBus.getDefault().post(event);
                    initNotification(1,0,"您有新的提醒",
                            message, "com.dorrelix.mine.function.msg.MsgActivity");

                }
                break;

            case "identityTransfered":
                // The local row, when stored, is promoted to "admin" before anyone is told, so
                // screens that reload after the event see the new identity.
                DeviceInfo device = MyApplication.getAppComponent().getGreenDaoManager().getSession()
                        .getDeviceInfoDao().load(event.getImei());
                if (device != null) {
                    device.setIdentity("admin");
                    MyApplication.getAppComponent().getGreenDaoManager().getSession()
                            .getDeviceInfoDao().update(device);
                }

                if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                    if (AppManager.isCurrentActivity("MsgActivity")){
                        event.setShowDialog(false);
                    }else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                }else {
                    String  content = MyApplication.getContext().getResources().getString(R.string.identity_transfered);
                    content = String.format(content,event.getName());
                    // This passes 2 as the pending_intent extra, where most other notifications
                    // pass 1 or 0; the receiving activity gets that value from the intent.
                    initNotification(2,0,"您有新的提醒",
                            content, "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;

            case "systemUpdate":
                if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                    if (AppManager.isCurrentActivity("MsgActivity")){
                        event.setShowDialog(false);
                    }else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                }else {
                    // The server-supplied content is wrapped in corner brackets as the whole
                    // notification text.
                    initNotification(2,0,"您有新的系统通知",
                            "【"+event.getContent()+"】", "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;

            case "applicationOvertime"://申请超期,需要判断用户身份
                    // The device is loaded before the foreground check but is used only in the
                    // background branch, to choose between the admin and member wording.
                    DeviceInfo devicInfo = MyApplication.getAppComponent().getGreenDaoManager().getSession()
                        .getDeviceInfoDao().load(event.getImei());
                if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                    if (AppManager.isCurrentActivity("MsgActivity")){
                        event.setShowDialog(false);
                    }else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                }else {
                    String  containte_admin = MyApplication.getContext().getResources().getString(R.string.noti_over_check_time_push_admin);
                    String  containt_memeber = MyApplication.getContext().getResources().getString(R.string.inapp_over_check_time_push_memeber);
                    // A device that is not found locally is treated as a member, and the method
                    // returns at once.
                    if (devicInfo==null){
                        initNotification(1,0,"您有新的提醒",
                                String.format(containt_memeber,event.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                        return;
                    }

                    // Example: identity "admin" uses the admin template with the applicant's phone
                    // and the local device name; any other identity uses the member template with
                    // the event's name.
                    if (devicInfo.getIdentity().equals("admin")){
                        initNotification(1,0,"您有新的提醒",
                                String.format(containte_admin,event.getPhone(),devicInfo.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                    }else {
                        initNotification(1,0,"您有新的提醒",
                                String.format(containt_memeber,event.getName()), "com.dorrelix.mine.function.msg.MsgActivity");
                    }

                }
                break;
            default:
                // This is the device-specific path. A missing device ends handling here, which is
                // why the inner cases can call deviceInfo.getName() without checking for null.
                DeviceInfo deviceInfo = MyApplication.getAppComponent().getGreenDaoManager().getSession()
                                        .getDeviceInfoDao().load(event.getImei());
                if (deviceInfo==null){
                    return;
                }
                // The builder starts as the device name in corner brackets; only cases that append
                // text and then break reach the generic notification at the end.
                StringBuilder builder = new StringBuilder();
                builder.append("【").append(deviceInfo.getName()).append("】");
                LogUtil.d("info",deviceInfo.toString());
                // Each inner case either returns after handling its own post or notification, or
                // appends text and breaks to the generic notification at the end.
                switch (event.getType()) {

                    case "Recall":
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            EventBus.getDefault().post(event);
                            return;
                        }
                        // A null content becomes an empty string. The fixed id 10089 is shared
                        // with CostFlow, so either notification replaces the other.
                        NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(),
                                10089, event.getContent() != null ? event.getContent() : "");
                        return;

                    case "sms"://短信触发
                        // A fixed label is appended; in the background this case breaks rather
                        // than returns, so the shared notification below shows the bracketed name
                        // plus this label.
                        builder.append("收到短信");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            EventBus.getDefault().post(event);
                            return;
                        }
                        break;


                    case "unbind"://解绑触发
                        // The device row is deleted by loading it and passing the entity to
                        // delete; the remaining list is then read to choose the next cached
                        // device.
                        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().delete(
                                GreenDaoManager.getInstance()
                                .getSession().getDeviceInfoDao().load(event.getImei()));
                        List<DeviceInfo> deviceInfos  = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().list();
                        // The first post carries showDialog false. Because the same object is
                        // posted again below with true in the foreground, a subscriber may see the
                        // event twice.
                        event.setShowDialog(false);
                        EventBus.getDefault().post(event);

                        // When no device remains, the cache is cleared; otherwise the first
                        // remaining row becomes the cached device.
                        if (deviceInfos==null||deviceInfos.size()==0){
                            cache.setDevice(null);
                        }else {
                            cache.updateDevice(deviceInfos.get(0));
                        }

                        // In the background no dialog post happens; instead a notification is
                        // built with the same target rules as chatGroupDisband, except that no
                        // credentials or user are cleared.
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            event.setShowDialog(true);
                            EventBus.getDefault().post(event);
                        }else {
                            DeviceInfoDao dao =  GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
                            String  content = MyApplication.getContext().getResources().getString(R.string.delete_memeber);
                            content = String.format(content,event.getName(),event.getImei());

                        // The list is re-queried to choose the notification target. Only a
                        // non-null empty list, meaning no bound devices left, leads to the
                        // LOGIN_TYPE check.
                        List<DeviceInfo> devicesLeft = dao.queryBuilder().build().list();
                            if (devicesLeft!=null&&devicesLeft.isEmpty()){

                                if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE",-1)==3){
                                    initNotification(1,0,"您有新的通知",
                                            content, "com.pribedex.blqapp.wxapi.ChooseLoginActivity");
                                }else {
                                    initNotification(1,0,"您有新的通知",
                                            content, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName()+".activities.main.MainActivity");

                                }

                            }else {
                                initNotification(1,0,"您有新的通知",
                                        content, ApkUtils.getAppInfo(MyApplication.getContext()).getPkName()+".activities.main.MainActivity");
                            }
                        }
                        return;

                    // A fixed label is appended, and the foreground dialog is suppressed when
                    // TakePhotoActivity is already current.
                    case "photograph"://上传照片
                        builder.append("上传照片");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("TakePhotoActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                            return;
                        }
                        // An explicit intent targets TakePhotoActivity inside this app's package
                        // and carries the IMEI as currentImei, so the tap opens the right device's
                        // photos.
                        final Intent intent = new Intent();
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.putExtra("currentImei",event.getImei());
                        intent.setComponent(new ComponentName(
                                MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                        // The fixed id 10087 means a newer photo notification replaces the
                        // previous one.
                        NotificationUtil.simpleNotify(
                                MyApplication.getInstance().getApplicationContext().getApplicationContext(),
                                10087, builder.toString(),
                                intent);
                        return;

                    case "reject":
                        // A reject addressed to another openid is only logged. For the current
                        // user, a JRemoteRejectEvent is built from the IMEI and the openid.
                        if (event.getOpenid().equals(cache.getUser().getOpenid())){
                            LogUtil.d("JCCLIENTLOG","===============》是否开始通话"+MyApplication.getInstance());
                            if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                                LogUtil.d("JCCLIENTLOG", "===============》" + cache.getUser().getOpenid()
                                        + "onReject推送");
                                JRemoteRejectEvent jEvent = new JRemoteRejectEvent(event.getImei(),event.getOpenid());
                                // A sticky post keeps the latest JRemoteRejectEvent in EventBus
                                // and delivers it to subscribers that register later, as well as
                                // to current ones.
                                EventBus.getDefault().postSticky(jEvent);
                                LogUtil.d("JCCLIENTLOG","===============》" + cache.getUser().
                                        getOpenid()+"发送onReject推送");
                            }
                            else {
                                    LogUtil.d("JCCLIENTLOG","===============》"+cache.getUser().getOpenid()+"onReject推送");

                                    JRemoteRejectEvent jEvent = new JRemoteRejectEvent(event.getImei(),event.getOpenid());
                                    // In the background the reject is posted normally and the
                                    // shared notification below tells of it.
                                    EventBus.getDefault().post(jEvent);
                                    builder.append( "拒绝视频通话");
                                    break;

                            }
                        }else {
                            LogUtil.d("JCCLIENTLOG",event.getOpenid()+"-------"+cache.getUser().getOpenid());
                        }

                        return;

                    case "video"://推送Rtc服务端信息
                        LogUtil.d("JCCLIENTLOG",event.getOpenid()+"-------"+cache.getUser().getOpenid());

                        // Call set-up data is acted on only when addressed to the current user;
                        // the fields are copied one to one into a JPHoonCallEvent for the call
                        // screen's subscriber.
                        if (event.getOpenid().equals(cache.getUser().getOpenid())){

                            JPHoonCallEvent jEvent = new JPHoonCallEvent();
                            int disWidth = event.getDistinguishability_width();
                            int disHeight =  event.getDistinguishability_heiger();
                            String videoid =  event.getVideo_id();
                            // Both time limits are cast to int before being handed to the call
                            // event.
                            int maxTime   = (int) event.getLimit_time();
                            int waitTime = (int) event.getWait_time();
                            String imei = event.getImei();
                            // Only whether an app key is present is logged, never the key itself.
                            LogUtil.e("JCCLIENTLOG","appkey+++++++++++++++++++"+!TextUtils.isEmpty(event.getJuphoonAppKey()));
                            String account = event.getUsername();
                            String deviceAccount = event.getDevice_username();
                            String pwd = event.getPassword();
                            String appKey = event.getJuphoonAppKey();
                            jEvent.setAccount(account);
                            jEvent.setAppkey(appKey);
                            jEvent.setVideoId(videoid);
                            jEvent.setMaxCallTime(maxTime);
                            jEvent.setWaitTime(waitTime);
                            jEvent.setDisWidth(disWidth);
                            jEvent.setDisHeight(disHeight);
                            jEvent.setVideoImei(imei);
                            jEvent.setDeviceAccount(deviceAccount);
                            jEvent.setPassword(pwd);
                            jEvent.setWatchDisWidth(event.getWatch_distinguishability_width());
                            jEvent.setWatchDisHeight(event.getWatch_distinguishability_heiger());
                            jEvent.setPlatform(event.getPlatform());

                            LogUtil.d("JCCLIENTLOG","event222 imei=="+imei);
                            EventBus.getDefault().post(jEvent);
                        }
                        return;

                    case "upBodyTemperature"://推送更新腕表的体温数据
                        // A refresh event for this IMEI is always posted, whichever screen is
                        // current.
                        TemperatureRefreshEvent refreshEvent = new TemperatureRefreshEvent();
                        refreshEvent.setImei(event.getImei());
                        refreshEvent.setRefresh(true);
                        EventBus.getDefault().post(refreshEvent);
                        GreenDaoManager greenDaoManager = GreenDaoManager.getInstance();
                        // When TemperatureActivity is not current, any stored temperature record
                        // for this IMEI is deleted and the countdown service is stopped.
                        if (!AppManager.isCurrentActivity("TemperatureActivity")) {
                            DeviceTemperatureRecord deviceTemperatureRecord = greenDaoManager.getNewSession()
                                    .getDeviceTemperatureRecordDao().
                                            load(event.getImei());

                            if (deviceTemperatureRecord!=null){
                                 if ( deviceTemperatureRecord.getTimeOutMillions()<=System.currentTimeMillis()){
                                        greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
                                }
                                 else {
                                    greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
                                }

                            }
                            // The service is stopped even when no record existed for the IMEI.
                            MyApplication.getContext().stopService(new Intent(MyApplication.getContext(),CountDownTempService.class));

                        }

                        return;

                    case "abnormalBodyTemperature"://体温数据异常
                        // alert_annormal_temp is formatted with the device name and the pushed
                        // data value.
                        String format = MyApplication.getContext().getResources().getString(R.string.alert_annormal_temp);
                        format = String.format(format, deviceInfo.getName(),
                                event.getData());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("MsgActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        }else {
                            // initNotification is called with pendingIntentNum 0 and id 0, so this
                            // notification replaces any earlier one shown through that method.
                            initNotification(0, 0, "您有新的通知", format,
                                    "com.dorrelix.mine.function.msg.MsgActivity");

                        }
                        return;

                    case "abnormalHeartRate"://心率异常
                        // This uses the heart-rate template with the same arguments as the
                        // temperature case.
                        String heart_tipMsg = String.format(
                                MyApplication.getContext().getResources().getString(R.string.alert_annormal_heart_rate), deviceInfo.getName(),
                                event.getData());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("MsgActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        }else {
                            initNotification(0, 0, "您有新的通知", heart_tipMsg,
                                    "com.dorrelix.mine.function.msg.MsgActivity");

                        }
                        return;

                    case "sos"://触发SOS
                        // Example: for a device named A, the builder text becomes "【A】" followed
                        // by the fixed SOS label, and in the background that exact text is the
                        // notification body.
                        builder.append( "触发SOS");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            EventBus.getDefault().post(event);
                            return;
                        }
                        initNotification(0, 0, "您有新的通知", builder.toString(),
                                "com.dorrelix.mine.function.msg.MsgActivity");
                        return;

                    case "CostFlow"://话费流量查询
                        // The message is built inline from the device name. In the foreground, the
                        // dialog is suppressed while CheckTrafficActivity is current.
                        String costFlowMsg = "收到 " + deviceInfo.getName() + " 的"+"话费流量查询短信";
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("CheckTrafficActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                            return;
                        }

                        // The explicit intent opens CheckTrafficActivity for this IMEI. It is
                        // shown with id 10089, the same id as Recall.
                        final Intent trafficIntent = new Intent();
                        trafficIntent.addCategory("android.intent.category.DEFAULT");
                        trafficIntent.putExtra("currentImei",event.getImei());
                        trafficIntent.setComponent(new ComponentName(
                                MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                        NotificationUtil.simpleNotify(
                                MyApplication.getInstance().getApplicationContext().getApplicationContext(),
                                10089, costFlowMsg, trafficIntent);

                        return;

                    case "lowBattery"://低电量
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("MsgActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                            return;
                        }
                        // The foreground case returns before any of this, so the template and
                        // lookup below run only when a notification is needed.
                        String tipMsg = MyApplication.getContext().getResources().getString(R.string.low_battery);
                        // The device is looked up again through GreenDaoManager.getInstance(); if
                        // it is not found, an empty name is used.
                        DeviceInfo de  = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(event.getImei());
                        String name = de!=null?de.getName():"";
                        // The percent sign is added after formatting. Example: name A with battery
                        // 15 gives the low_battery text for A and 15, followed by "%".
                        tipMsg = String.format(tipMsg,name, event.getBattery())+"%";
                        builder.append(tipMsg);
                        initNotification(0, 0, "您有新的通知",
                                tipMsg, "com.dorrelix.mine.function.msg.MsgActivity");
                        return;

                    case "rail"://进出围栏
                        String railAction = event.getAction();
                        String enterRails = MyApplication.getContext().getResources().getString(R.string.enter_rails);
                        String outRails = MyApplication.getContext().getResources().getString(R.string.out_rails);
                        // An action equal to "enter" picks enter_rails; any other non-null value
                        // picks out_rails. Both are formatted with the device name and the rail
                        // name.
                        String railMsg = railAction.equals("enter")?
                                String.format(enterRails,deviceInfo.getName(),event.getRailName()):
                                String.format(outRails,deviceInfo.getName(),event.getRailName());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("MsgActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                            return;
                        }
                        initNotification(0, 0, "您有新的通知",
                                railMsg, "com.dorrelix.mine.function.msg.MsgActivity");
                        return;

                    case "applicationRrecord"://关注申请
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(),MyApplication.getContext().getPackageName())){
                            if (AppManager.isCurrentActivity("MsgActivity")){
                                event.setShowDialog(false);
                            }else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                            return;
                        }
                        // The title argument only becomes the ticker text; the body is
                        // request_bind_watch_tint_push formatted with the applicant's phone and
                        // the device name.
                        initNotification(1, 0, "您有新的关注申请，请及时处理。",
                                String.format(MyApplication.getContext().getResources().
                                        getString(R.string.request_bind_watch_tint_push),
                                        event.getPhone(),deviceInfo.getName()),
                                "com.dorrelix.mine.function.msg.MsgActivity");
                        return;

                    default:
                        // Setting the builder to null makes the emptiness check below end
                        // handling, so unknown device types produce nothing.
                        builder = null;
                        break;
                }
                // TextUtils.isEmpty treats a null builder as empty, so only cases that appended
                // text and broke out of the switch get past this check.
                if (TextUtils.isEmpty(builder)) {
                    return;
                }
                // The cast keeps the low 32 bits of the current time, so each such notification
                // gets its own id and they stack instead of replacing each other.
                NotificationUtil.simpleNotify(MyApplication.getContext(), (int) System.currentTimeMillis(), builder.toString());
                break;
        }


    }

    /**
     * This requires a cached user and a cached device, because both are dereferenced without a
     * check. Messages are forwarded to an open chat only for the device's own group; a
     * notification and badge follow unless that chat is already on screen.
     */
    private void chatGroupMessage(final ChatBaseEvent event) {
        ChatMessage chatMessage = event.getMessage();
        // The sender's own messages echoed back by the server are dropped before anything is
        // posted or counted.
        if(chatMessage.getSenderID().equals(cache.getUser().getOpenid())){
            return;
        }
        // The group id comes from the envelope and is copied onto the message, so subscribers
        // receive a ChatMessage that knows its group.
        chatMessage.setGroupid(event.getGroupid());
        // Only messages for the currently selected device's group are posted live; messages for
        // other groups only notify.
        if(cache.getDevice().getGroupid().equals(event.getGroupid())){
            EventBus.getDefault().post(chatMessage);
        }
        LogUtil.i("chatGroupMessage","推送次数1");


        // When ChatActivity is current and showing this group, the posted message is enough, so
        // the method stops before any notification or badge.
        if (AppManager.isCurrentActivity("ChatActivity")==true && cache.getDevice().getGroupid().equals(event.getGroupid())) {
            return;
        }

        String content = "DEFAULT";
        // Type 1 shows the text itself, 2 and 3 show fixed picture and voice labels, and any other
        // type leaves the body as "DEFAULT".
        switch (chatMessage.getType()) {
            case 1://文字
                content = chatMessage.getContent();
                break;
            case 2://图片
                content = MyApplication.getContext().getString(R.string.notify_pic);
                break;
            case 3://语音
                content = MyApplication.getContext().getString(R.string.notify_audio);
                break;
        }
        // badge is the server's unread count and is used as it is, both for the broadcast and for
        // the app icon.
        int unread = event.getBadge();
        final String groupid = event.getGroupid();
        // The package name comes from AppManager.getLastActivity(), so at least one tracked
        // activity must exist or this throws.
        final Intent mIntent = new Intent();
        mIntent.addCategory("android.intent.category.DEFAULT");
        mIntent.putExtra("groupId", groupid);
        mIntent.setComponent(new ComponentName(
                AppManager.getLastActivity().getApplicationContext().getPackageName(),
                "com.lk.chatlibrary.activities.chat.ChatActivity"));
        // The fixed id 1001 makes each new chat notification replace the previous one.
        NotificationUtil.simpleNotify(AppManager.getLastActivity().getApplicationContext(),
                1001, content, mIntent);

        // On devices whose manufacturer is Vivo, the unread count is also sent as a launcher
        // broadcast naming this package and its launch activity class.
        if (  android.os.Build.MANUFACTURER.equalsIgnoreCase("Vivo")){
            LogUtil.d("MANUFACTURER",android.os.Build.MANUFACTURER);
            Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            badgeIntent.putExtra("packageName", MyApplication.getContext().getPackageName());
            badgeIntent.putExtra("className", MyApplication.getContext().getPackageManager()
                    .getLaunchIntentForPackage(
                            MyApplication.getContext().getPackageName()).getComponent()
                    .getClassName());
            badgeIntent.putExtra("notificationNum", unread);
            MyApplication.getContext().sendBroadcast(badgeIntent);
        }

        // Badges are set only outside ChatActivity and for messages from someone else, and only
        // when the unread count is non-zero.
        if (!AppManager.isCurrentActivity("ChatActivity") && !cache.getUser().getOpenid().equals(chatMessage.getSenderID())) {

            //判断小红点是否为零
            if (unread != 0) {
                if (unread >= 99) {
                    // On Xiaomi the badge call also receives the notification text and the group
                    // id; other makers get the count alone.
                    if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
                        BadgeCountUtils.setBadgeCount(MyApplication.getContext(), unread,content, groupid);
                    }else {
                        BadgeCountUtils.setBadgeCount(MyApplication.getContext(), unread);
                    }

                } else {
                    if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
                        BadgeCountUtils.setBadgeCount(MyApplication.getContext(), unread,content, groupid);
                    }else {
                        BadgeCountUtils.setBadgeCount(MyApplication.getContext(), unread);
                    }
                }
            }
        }
    }


    /**
     * A group member is built from an MqttEvent with type fixed at 1. insertOrReplace overwrites
     * any existing row with the same key instead of failing on a duplicate.
     */
    private void chatGroupEnter(MqttEvent mqttEvent) {
        final ChatGroupContactInfo info = new ChatGroupContactInfo();
        info.setGroupid(mqttEvent.getGroupid());
        info.setName(mqttEvent.getName());
        info.setAvator(mqttEvent.getAvator());
        info.setOpenid(mqttEvent.getMemberid());
        info.setPhone(mqttEvent.getPhone());
        info.setType(1);
        chatGroupContactInfoDao.insertOrReplace(info);
    }


    /**
     * page is a fully qualified activity class name, resolved inside this app's package. id is the
     * notification id; every caller in this class passes 0, so each call replaces the notification
     * shown by the previous one. title only sets the ticker, and the visible title is always
     * app_name.
     */
    private void initNotification(int pendingIntentNum,int id,String title,String content,String page) {
        Intent intent = new Intent();
        final PendingIntent pendingIntent;
        // The pendingIntentNum value travels to the opened activity as the pending_intent extra.
        intent.putExtra("pending_intent", pendingIntentNum);
        intent.setComponent(new ComponentName(
                MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                page));

        Context context = MyApplication.getContext();
        NotificationManager manager  = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there. With request code 0 and FLAG_UPDATE_CURRENT, a pending intent for the same
        // target has its extras replaced rather than duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The same id names the channel the builder posts to and the channel created below; the
        // two must match, or the notification is not shown on Android 8 and later.
        String channelId = "大疆守护";

        // The builder is fully configured before the version check, so both branches post
        // identical content. DEFAULT_ALL requests the system default sound, vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId);
        builder
                .setTicker(title)
                .setContentText(content)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .build();
        // On Android 8 and later, creating a channel that already exists does not change its
        // importance or vibration settings, so the values here take effect only the first time the
        // channel is created.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            String name = MyApplication.getContext().getResources().getString(R.string.app_name)+"APP推送通知";
            NotificationChannel channel  = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{500, 500, 500});
            manager.createNotificationChannel(channel);
            // The notification id is the caller's id, not the channel id.
            manager.notify(id, builder.build());
        }else {
            manager.notify(id, builder.build());
        }


    }
}
