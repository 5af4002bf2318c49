/*
 * Application subclass that sets up app-wide services at startup and turns event-bus messages into
 * on-screen alerts and incoming video calls. At startup it installs the crash handler, copies
 * screen metrics into DisplayUtil's static fields, clears one preference key and starts tracking
 * the most recently started activity. MsgEvent notifications are switched on their type string and
 * shown as dialogs over AppManager.getLastActivity(); some dialogs offer to open a related screen.
 * A JPHoonCallEvent wakes the device and calls getCallState, which fetches the video configuration
 * from the server and passes it to handleVideoCallIntent to open JuPhoonVideoActivity. The
 * currentActivity field is shared by the lifecycle callbacks, which write it, and getCallState,
 * which reads it.
 */
package com.pribedex.blqapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.crash.TianCaiShouHuCrashHandler;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.uuzuche.lib_zxing.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TianCaiShouHuApplicatiion extends MyApplication {

    @Override
    public void onCreate() {
        // The base initialisation runs first because later steps use members inherited from
        // MyApplication, such as sp and getAppComponent().
        super.onCreate();
        // The crash handler is given the application itself as its context.
        TianCaiShouHuCrashHandler.getInstance().init(this);
        // Metrics are read only here, once per process, so the values in DisplayUtil are those at
        // launch time.
        initDisplayOpinion();

        // The key is removed on every launch, so any value stored for it lasts only until the next
        // process start.
        sp.remove("no_show_wx_notification");

        // Registered during onCreate so currentActivity is filled in before any call event can
        // reach getCallState.
        getShowCurrentActivity();

    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run in attachBaseContext, before any class from a secondary dex
        // file is loaded; moving it to onCreate could fail on devices without native multidex
        // support.
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(base);
    }

    private boolean isInMyProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid && "com.lk.baselibrary".equals(appProcess.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initDisplayOpinion() {
        // Pixel sizes are stored as given, and the dip sizes are converted from them by
        // DisplayUtil.px2dip using the application context.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    private void getShowCurrentActivity() {
        // onActivityStarted records the last activity that started, and onActivityDestroyed clears
        // it when that activity is destroyed.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // getCallState reads this value to skip fetching the video configuration while
                // JuPhoonVideoActivity is the last started activity.
                currentActivity = activity;

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Written only by the lifecycle callbacks above and read only by getCallState.
     */
    private Activity currentActivity;

    /**
     * Runs on the main thread because of ThreadMode.MAIN, which the dialogs need. The device
     * record is loaded from the local database by the event's IMEI before the switch; the rail,
     * sos, sms, photograph, CostFlow and identityTransfered cases take the device name from it
     * (from the event when no record is stored), while the other cases use the name carried in
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent msgEvent) {
        DeviceInfo deviceInfo = getAppComponent().getGreenDaoManager().getSession()
                .getDeviceInfoDao().load(msgEvent.getImei());
        String deviceName = deviceInfo != null ? deviceInfo.getName() : msgEvent.getName();
        // A type string that matches no case is ignored, because the switch has no default branch.
        switch (msgEvent.getType()) {
            case "lowBattery":
                // The percent sign is added after formatting, so a battery value of 15 ends the
                // text with "15%".
                String content = String.format(getResources().getString(R.string.low_battery), msgEvent.getName(), msgEvent.getBattery()) + "%";
                // Most cases show their dialog only when the event asks for one; sos, Recall, sms,
                // LoginOffLine, photograph, applicationRrecord and CostFlow ignore isShowDialog.
                if (msgEvent.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), content);
                }
                break;
            case "abnormalBodyTemperature":
                String temperatureContent = String.format(getContext().getResources().getString(R.string.alert_annormal_temp), msgEvent.getName(), msgEvent.getData());
                if (msgEvent.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), temperatureContent);
                }
                break;
            case "rail":
                String status = msgEvent.getAction();
                String rail_enter = getContext().getResources().getString(R.string.enter_rails);
                String rail_out = getContext().getResources().getString(R.string.out_rails);
                String railContent;
                // Any action other than "enter" is shown with the leaving-the-area text.
                if (status.equals("enter")) {
                    railContent = String.format(rail_enter, deviceName, msgEvent.getRailName());
                } else {
                    railContent = String.format(rail_out, deviceName, msgEvent.getRailName());
                }
                if (msgEvent.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), railContent);
                }
                break;
            case "sos":
                // The SOS text is built from a fixed format with the device name and is always
                // shown.
                String sosContent = String.format("【%s】触发SOS", deviceName);
                DialogUtils.showTextDialog(AppManager.getLastActivity(), sosContent);
                break;
            case "unbind":
                String unbind = String.format(getResources().getString(R.string.delete_memeber), msgEvent.getName(), msgEvent.getImei());
                if (msgEvent.isShowDialog()) {
                    // Only pressing OK on the unbind dialog changes anything: the listener reloads
                    // every device still stored and routes the user from there.
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), unbind, new DialogUtils.OnDialogOkListener() {
                        @Override
                        public void onClick(AlertDialog alertDialog) {
                            List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
                            // With no devices left, the route depends on the stored login type;
                            // when devices remain, the first one is made current instead.
                            if (deviceInfos != null && deviceInfos.isEmpty()) {
                                // 登录类型为3时，退出到登录页面
                                int loginType = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext())
                                        .getInt("LOGIN_TYPE", -1);
                                // For login type 3 the saved account and password are removed, and
                                // the login-choice screen is started in a cleared task before all
                                // tracked activities are finished.
                                if (loginType == 3) {
                                    SpHelper.init(MyApplication.getContext()).remove("account");
                                    SpHelper.init(MyApplication.getContext()).remove("password");
                                    Intent intent = new Intent();
                                    // The class name is the package name from ApkUtils plus a
                                    // fixed suffix, so the target class must keep that exact path.
                                    intent.setClassName(getPackageName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The last activity is popped from AppManager before the new
                                    // screen starts, and finishAllActivity then closes whatever is
                                    // still tracked.
                                    AppManager.pop(AppManager.getLastActivity());
                                    startActivity(intent);
                                    AppManager.finishAllActivity();
                                } else {
                                    // Outside MainActivity the user is sent to MainActivity and
                                    // the top activity is finished; already on MainActivity, only
                                    // the dialog is dismissed.
                                    if (!AppManager.isCurrentActivity("MainActivity")) {
                                        Intent intent = new Intent();
                                        intent.setClassName(getPackageName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        AppManager.getLastActivity().finish();
                                        AppManager.pop(AppManager.getLastActivity());
                                    } else {
                                        alertDialog.dismiss();
                                    }
                                }
                            } else {
                                if (!AppManager.isCurrentActivity("MainActivity")) {
                                    // The first remaining device becomes the current one before
                                    // MainActivity opens, so the main screen shows a device that
                                    // is still bound.
                                    getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    AppManager.getLastActivity().finish();
                                    AppManager.pop(AppManager.getLastActivity());
                                } else {
                                    // On MainActivity the same device switch happens in place and
                                    // the dialog closes.
                                    getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
                                    alertDialog.dismiss();
                                }
                            }
                        }
                    });
                }
                break;
            case "systemUpdate":
                // The update text arrives ready to show and is used as it is, without formatting.
                String updateContent = msgEvent.getContent();
                if (msgEvent.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), updateContent);
                }
                break;
            case "Recall":
                String content_recall = msgEvent.getContent();
                // The recall text is shown every time, whatever isShowDialog returns.
                DialogUtils.showTextDialog(AppManager.getLastActivity(), content_recall);
                break;
            case "sms":
                String smsContent = String.format("【%s】收到短信", deviceName);
                DialogUtils.showTextDialog(AppManager.getLastActivity(), smsContent);
                break;
            case "LoginOffLine":
                // The dialog cannot be cancelled, and both buttons do the same thing, so the only
                // way out is the login-choice screen opened with loginOffLine set to true.
                Activity context = AppManager.getLastActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setCancelable(false);
                builder.setMessage("您的账号已在其他设备登录");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine", true);
                        // Here the target is built from the context's package name, while the
                        // unbind path uses the package name from ApkUtils.
                        intent.setClassName(MyApplication.getInstance().getApplicationContext()
                                .getApplicationContext().getPackageName(),
                                MyApplication.getInstance().getApplicationContext()
                                        .getApplicationContext().getPackageName() + ".wxapi.ChooseLoginActivity");
                        // Clearing the task removes every activity of the logged-out session from
                        // the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        context.startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine", true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext()
                                .getApplicationContext().getPackageName(),
                                MyApplication.getInstance().getApplicationContext()
                                        .getApplicationContext().getPackageName() + ".wxapi.ChooseLoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        context.startActivity(intent);
                    }
                });
                builder.show();
                break;
            case "photograph":
                String photoTemp = String.format("【%s】上传照片，是否前往查看", deviceName);
                // The dialog is offered only when the top activity is not TakePhotoActivity, so a
                // user already looking at photos is not interrupted.
                if (!AppManager.getLastActivity().getClass()
                        .getSimpleName().equals("TakePhotoActivity")) {
                    android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(AppManager.getLastActivity());
                    builder1.setTitle("提示");
                    builder1.setMessage(photoTemp);
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The IMEI is passed as currentImei so the photo screen opens on the
                            // device that uploaded.
                            intent.putExtra("currentImei", msgEvent.getImei());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The component is named by a string, so renaming or moving
                            // TakePhotoActivity would not be caught by the compiler and would only
                            // fail when the intent is started.
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                            startActivity(intent);
                        }
                    });
                    // A null listener means Cancel just closes the dialog.
                    builder1.setNegativeButton("取消", null);
                    builder1.create().show();
                }
                break;
            case "applicationOvertime":
                // The device is loaded again here. No local record means the user is treated as a
                // member; a record whose identity is "admin" gets the admin text with the
                // applicant's phone and the device name.
                DeviceInfo deviceInfo1 =
                        MyApplication.getAppComponent().getGreenDaoManager().getSession()
                                .getDeviceInfoDao().load(msgEvent.getImei());
                String overtimeContent = null;
                String msgAdmin = getResources().getString(R.string.inapp_over_check_time_push_admin);
                String msgMember = getResources().getString(R.string.inapp_over_check_time_push_memeber);
                if (deviceInfo1 == null) {
                    //成员
                    overtimeContent = String.format(msgMember, msgEvent.getName());
                } else {
                    if (deviceInfo1.getIdentity().equals("admin")) {
                        overtimeContent = String.format(msgAdmin, msgEvent.getPhone(), deviceInfo1.getName());
                    } else {
                        overtimeContent = String.format(msgMember, msgEvent.getName());
                    }
                }
                if (msgEvent.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), overtimeContent);
                }
                break;
            case "applicationRrecord":
                // 当前页不是消息页时才弹框
                Activity activity = AppManager.getLastActivity();
                // The bind request is announced only when the message screen is not already
                // showing.
                if (!activity.getClass().getSimpleName().equals("MsgActivity")) {
                    String bindRequestContent = String.format(getResources().getString(R.string.request_bind_watch_tint_inapp), msgEvent.getName(), msgEvent.getImei());
                    // Page 1 is passed on and ends up in the pending_intent extra of the message
                    // screen.
                    initAlertMsgDialog(activity, bindRequestContent, 1);
                }
                break;
            case "checkedResults":
                String status1 = msgEvent.getAction();
                Context lastActivity = AppManager.getLastActivity();
                String inapp_admin_agree = getResources().getString(R.string.inapp_admin_agree);
                String inapp_admin_refuse = getResources().getString(R.string.inapp_admin_refuse);
                // Only the action "agree" counts as accepted; any other value is shown with the
                // refusal text, and both texts are filled with the IMEI.
                if (status1.equals("agree")) {
                    String contant = String.format(inapp_admin_agree, msgEvent.getImei());
                    if (msgEvent.isShowDialog()) {
                        DialogUtils.showTextDialog(AppManager.getLastActivity(), contant);
                    }
                } else {
                    String contant = String.format(inapp_admin_refuse, msgEvent.getImei());
                    if (msgEvent.isShowDialog()) {
                        DialogUtils.showTextDialog(AppManager.getLastActivity(), contant);
                    }
                }
                break;
            case "CostFlow":
                String cost = String.format("【%s】有新的话费流量查询消息，是否前往查看", deviceName);
                // Works the same way as the photograph case: no dialog while CheckTrafficActivity
                // is on top, and OK opens it for this IMEI.
                if (!AppManager.getLastActivity().getClass()
                        .getSimpleName().equals("CheckTrafficActivity")) {
                    android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(AppManager.getLastActivity());
                    builder2.setTitle("提示");
                    builder2.setMessage(cost);
                    builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("currentImei", msgEvent.getImei());
                            // The target is a class-name string again, so it must match the
                            // traffic screen's real package path.
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                            startActivity(intent);
                        }
                    });
                    builder2.setNegativeButton("取消", null);
                    builder2.create().show();
                }
                break;
            case "identityTransfered":
                // The transfer notice names the device from the local record when one is stored.
                String inapp_master = String.format(getResources().getString(R.string.identity_transfered), deviceName);
                if (msgEvent.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), inapp_master);
                }
                break;
        }
    }


    /**
     * Checks MsgActivity again, so callers that skip their own check still never stack this dialog
     * on the message screen. OK opens MsgActivity with pager in the pending_intent extra; Cancel
     * only closes the dialog.
     */
    private void initAlertMsgDialog(Activity context, String message, int pager) {
        if (!context.getClass().getSimpleName().equals("MsgActivity")) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle("提示");
            builder1.setMessage(message);
            builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("pending_intent", pager);
                    // NEW_TASK lets the start succeed even when the context passed in is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.dorrelix.mine.function.msg.MsgActivity"));
                    context.startActivity(intent);
                }
            });
            builder1.setNegativeButton("取消", null);
            builder1.create().show();
        }
    }

    /**
     * Priority 1 makes EventBus deliver the call event here before subscribers of the same thread
     * mode that keep the default priority.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN) // 优先级高于默认订阅
    public void getIncomingCall(JPHoonCallEvent event) {
        // A JRemoteRejectEvent left sticky from an earlier call is removed first, so subscribers
        // that register for this call do not receive it.
        if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
            LogUtil.e("JCCLIENTLOG", "===============》移除已存在粘性事件");
        }
        LogUtil.d("JCCLIENTLOG", "event received");
        // The screen is woken and unlocked before any network work, so the call screen can be seen
        // once it opens.
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        // Nothing is fetched without a logged-in user. The event's own fields are not used here;
        // the call parameters come from the server through getCallState.
        if (getAppComponent().getDataCache().getUser() != null) {
            Log.d("JCCLIENTLOG", "收到视频通知，获取当前视频参数");
            getCallState();
        }

    }

    /**
     * Each call parameter comes from the server response when there is one and from the event
     * otherwise. getCallState calls this only with a null event and a non-null response, so every
     * value comes from the response on that path.
     */
    private void handleVideoCallIntent(JPHoonCallEvent event, VideoConfigResponse videoConfigResponse) {
        Intent intent = null;
        int display_width = 0;
        if (videoConfigResponse != null) {
            display_width = videoConfigResponse.getDistinguishability_width();
        } else {
            display_width = event.getDisWidth();
        }
        int display_heiget = 0;
        if (videoConfigResponse != null) {
            display_heiget = videoConfigResponse.getDistinguishability_heiger();
        } else {
            display_heiget = event.getDisHeight();
        }

        String video_id = "";
        if (videoConfigResponse != null) {
            video_id = videoConfigResponse.getVideo_id();
        } else {
            video_id = event.getVideoId();
        }

        int max_calltime = 0;
        if (videoConfigResponse != null) {
            max_calltime = videoConfigResponse.getLimit_time();
        } else {
            max_calltime = event.getMaxCallTime();
        }
        int wait_time = 0;
        if (videoConfigResponse != null) {
            wait_time = videoConfigResponse.getWait_time();
        } else {
            wait_time = event.getWaitTime();
        }
        String videoImei = "";
        if (videoConfigResponse != null) {
            videoImei = videoConfigResponse.getImei();
        } else {
            videoImei = event.getVideoImei();
        }
        String account = "";
        if (videoConfigResponse != null) {
            account = videoConfigResponse.getUsername();
        } else {
            account = event.getAccount();
        }
        String deviceAccount = "";
        if (videoConfigResponse != null) {
            deviceAccount = videoConfigResponse.getDeviceUserName();
        } else {
            deviceAccount = event.getDeviceAccount();
        }
        String password = "";
        if (videoConfigResponse != null) {
            password = videoConfigResponse.getPassword();
        } else {
            password = event.getPassword();
        }
        String platform = "";
        if (videoConfigResponse != null) {
            platform = videoConfigResponse.getPlatform();
        } else {
            platform = event.getPlatform();
        }
        String appkey = "";
        if (videoConfigResponse != null) {
            appkey = videoConfigResponse.getAppkey();
        } else {
            appkey = event.getAppkey();
        }

        // Without a device IMEI or a platform the call screen is not started; the failure is only
        // logged.
        if (videoImei == null || platform == null) {
            Log.e("VideoConfigResponse", "视频Imei或平台为空，无法启动视频通话");
            return;
        }
        intent = new Intent(this, JuPhoonVideoActivity.class);
        // setClassName replaces the component set by the constructor with the same class under the
        // package name from ApkUtils.
        intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity");
        intent.putExtra("dis_width", display_width);
        intent.putExtra("dis_height", display_heiget);
        // The watch resolution is known only from the server response; without one it is sent as
        // 0.
        intent.putExtra("watch_width", videoConfigResponse == null ? 0 : videoConfigResponse.getWatch_distinguishability_width());
        intent.putExtra("watch_height", videoConfigResponse == null ? 0 : videoConfigResponse.getWatch_distinguishability_heiger());
        intent.putExtra("video_id", video_id);
        intent.putExtra("limit_time", max_calltime);
        intent.putExtra("wait_time", wait_time);
        intent.putExtra("video_imei", videoImei);
        intent.putExtra("user_account", account);
        intent.putExtra("password", password);
        intent.putExtra("device_account", deviceAccount);
        // Constants.CALL_IN tells the call screen that this is an incoming call.
        intent.putExtra("call_type", Constants.CALL_IN);
        intent.putExtra("platform", platform);
        intent.putExtra("appKey", appkey);
        intent.putExtra("open_id", videoConfigResponse.getUsername());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Android 10 and later a high-importance channel is created before the screen is
        // started; creating a channel whose ID already exists does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 创建通知渠道
            NotificationChannel channel = new NotificationChannel("VIDEO_CALL_CHANNEL", "视频通话通知渠道", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            // When ActivityUtils.isTopActivity reports false, the call screen starts at once;
            // otherwise it starts only when isCallIng returns false.
            if (!ActivityUtils.isTopActivity(this, getPackageName())) {
                LogUtil.e("JCCLIENTLOG", "111Android 10以上启动视频通话");
                startActivity(intent);
            } else if (!isCallIng()) {
                LogUtil.e("JCCLIENTLOG", "222Android 10以上启动视频通话");
                startActivity(intent);
            }
        } else {
            // 未在通话中时启动视频通话页面
            if (!isCallIng()) {
                LogUtil.e("JCCLIENTLOG", "333Android 10以上启动视频通话");
                startActivity(intent);
            }
        }
    }

    private boolean isAllowed() {
        AppOpsManager manager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        Method dispatchMethod = null;
        try {
            dispatchMethod = manager.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            int mode = (Integer) dispatchMethod.invoke(manager, new Object[]{10021, android.os.Process.myUid(), getPackageName()});
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("失败", "not support");
            return false;
        }
    }

    /**
     * Fetches the current video configuration for the logged-in user and hands it on. It returns
     * early when the last started activity is the call screen and not yet destroyed, or no user is
     * cached; a new Retrofit instance is built on every call.
     */
    @Override
    protected void getCallState() {
        UserInfo userInfo = getAppComponent().getDataCache().getUser();
        if (currentActivity instanceof JuPhoonVideoActivity || userInfo == null) return;
        getAppComponent()
                .provideRetrofit()
                .baseUrl(BaseUrl.getUrl())
                .build()
                .create(BaseNetApi.class)
                .getVideoConfig(userInfo.getAccesstoken(), userInfo.getOpenid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                    @Override
                    public void onSuccess(VideoConfigResponse response) {
                        LogUtil.e("JCCLIENTLOG", "获取视频参数成功");
                        // Only video type 4 leads to a call screen; a null response or any other
                        // type ends here without further action.
                        if (response != null && response.getVideo_type() == 4) {
                            // The sticky reject event is cleared again, because one may have been
                            // posted while the request was in flight.
                            if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
                                EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
                                LogUtil.e("JCCLIENTLOG", "===============》移除已存在粘性事件");
                            }
                            handleVideoCallIntent(null, response);
                        }
                    }

                    // A failed request is only logged; there is no retry, so that incoming call
                    // gets no screen unless another call event arrives.
                    public void onFailure(Throwable e) {
                        Log.e("responseError", "responseError: " + e.getMessage());
                    }
                });
    }
}
