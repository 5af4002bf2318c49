/*
 * Serves as the app's entry screen. On first launch it waits for the user to accept a protocol
 * dialog and then a permission-explanation dialog. After that it routes to the guide, the login
 * chooser or, for a logged-in user, asks the injected SplashPresenter for chat group members. The
 * SplashContract.View callbacks this class implements then decide what opens next: a screen named
 * by a push notification, the incoming video call screen, or MainActivity. The canJump flag,
 * shared by jumpToMain, onPause and onResume, is a two-step handshake so the plain jump to the
 * main screen only happens while the activity is in the foreground, and every route ends by
 * finishing this activity.
 */
package com.pribedex.blqapp.activities.splash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrelix.mine.function.msg.MsgActivity;
import com.google.gson.Gson;
import com.juphoon.cloud.JCClient;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.mob.MobControlUtil;
import com.lk.baselibrary.utils.DimenUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.guide.GuideActivity;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.wxapi.ChooseLoginActivity;
import com.pribedex.blqapp.wxapi.WXEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends RxBaseActivity implements SplashContract.View {

    public static final String TAG = SplashActivity.class.getSimpleName();
    private static final boolean IS_SHOW_STATUS_BAR = false;
    /**
     * Request code passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERSSION_CODE = 201;
    /**
     * Read from the "request_code" extra in onCreate, defaulting to 0. doJump starts MainActivity
     * only for 0, so a caller using launch with a nonzero code just gets the splash closed.
     */
    private int requestCode;

    @Inject
    SplashPresenter presenter;
    @Inject
    DataCache dataCache;

    @BindView(R.id.fl_ad_container)
    FrameLayout rlContainer;
    @BindView(R.id.skip_view)
    TextView skipButton;
    @BindView(R.id.iv_logo)
    ImageView appLogoImage;

    /**
     * With this array empty, checkAndRequestPermission adds nothing to requestPermissions and goes
     * straight to requestDeviceInfo.
     */
    private String[] needPermissions = {
    };
    private List<String> requestPermissions = new ArrayList<>();

    private SpHelper sp;
    private String deviceID;
    /**
     * Handshake flag for jumpToMain: the first call only sets it, and the next call, or an
     * onResume that sees it true, performs doJump. onPause clears it so no jump fires while the
     * activity is in the background.
     */
    public boolean canJump = false;
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * 广告设置是否开启
     */
    private boolean openAdNow = true;
    /**
     * True between onPause and onResume, false while the activity is in the foreground.
     */
    private boolean isLeftActivity = true;
    private boolean isClicked = false;
    /**
     * Replaced in chooseAdverster by getAdverster; an empty result still leads to the YQ branch
     * through the switch default.
     */
    private String adverster = "YQ";//默认广告商
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Bound to the main looper so the delayed runnables can touch views and start activities;
     * onDestroy clears everything posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Delay used by openAd when ads are off; when mDelayRunnable fires after 2000 ms it sets
     * canJump and jumps.
     */
    private int minSplashTimeWhenClose = 2000; // 不采用广告的闪屏时间 = 2s
    private int minSplashTimeWhenOpenAD = 5000; // 采用广告的闪屏时间 = 5s
    /**
     * Timestamp taken when the YQ ad branch starts.
     */
    private long fetchSplashADTime = 0;
    /**
     * The delayed jump scheduled by openAd, kept so it can be removed from the handler.
     */
    private Runnable mDelayRunnable;
    /**
     * Start of the splash, used by doJump for the elapsed-time log; for example 3400 ms elapsed
     * logs "用时：3s" because of integer division.
     */
    private long starttime;
    private long requestStarttime;
    private long requestEndtime;

    private int optimalHeightWithPX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        starttime = System.currentTimeMillis();
        Log.d("systemTime","开屏时间："+starttime);
        //取消顶部标题
        setNotitlbar();
        // The layout must be inflated before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setFullScreen();
        //重新设置布局的高度，用于适配
        optimalHeightWithPX = getActivityHeight();

        // sp has to exist before init, which reads the "agree_protocol_sh" flag from it.
        sp = SpHelper.init(SplashActivity.this);
        requestCode = getIntent().getIntExtra("request_code", 0);

        init();
    }

    @Override
    public void daggerInit() {
        // Builds the Dagger component from the application component and fills the @Inject fields
        // presenter and dataCache; SplashModule receives this activity twice, as context and as
        // view, plus the sp helper.
        DaggerSplashComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .splashModule(new SplashModule(this, this, sp))
                .build()
                .inject(this);
    }

    private int getActivityHeight() {
        int statusBarHeight = getStatusBarHeight(this);
        int screenHeight = DimenUtils.getScreenHeight(this);
        Log.e(TAG, "resetLayoutSize statusBarHeight:" + statusBarHeight + ", activityHeight:" + screenHeight);
        return screenHeight;
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own "status_bar_height" dimen by name and converts it to pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void setFullScreen() {

        // From Android Q on, content may extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        // IS_SHOW_STATUS_BAR is a false constant, so the else branch runs. Its
        // setSystemUiVisibility call replaces the flags set above with an immersive sticky mode
        // that hides both the status bar and the navigation bar.
        if (IS_SHOW_STATUS_BAR) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Gates the flow on the stored protocol consent: a user who has not agreed sees the protocol
     * dialog, then the permission dialog, and only confirming both reaches requestDeviceInfo. A
     * returning user goes there directly.
     */
    private void init() {
        if (!sp.getBoolean("agree_protocol_sh", false)) {
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog(this);
            userProtocolDialog.setCallback(new UserProtocolDialog.Callback() {
                @Override
                public void sure() {
                    userProtocolDialog.dismiss();
                    // Consent is stored before the permission dialog is shown, so a later launch
                    // skips both dialogs even if this permission dialog was never confirmed.
                    sp.putBoolean("agree_protocol_sh", true);
                    PermissionDeticalDialog permissionDeticalDialog = new PermissionDeticalDialog(SplashActivity.this);
                    permissionDeticalDialog.setCallback(new PermissionDeticalDialog.Callback() {
                        @Override
                        public void sure() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestDeviceInfo();
                            } else {
                                requestDeviceInfo();
                            }
                            permissionDeticalDialog.dismiss();
                        }
                    });
                    // The isShowing check keeps a dialog from being shown twice.
                    if (!permissionDeticalDialog.isShowing()) {
                        permissionDeticalDialog.show();
                    }
                }

                @Override
                public void cancel() {
                    // Declining the protocol ends the whole app through exitApp, after its
                    // one-second delay.
                    exitApp();
                }
            });
            if (!userProtocolDialog.isShowing()) {
                userProtocolDialog.show();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestDeviceInfo();
            } else {
                requestDeviceInfo();
            }
        }

    }

    /**
     * Chooses the first destination. A first use goes to GuideActivity, a missing cached user goes
     * to ChooseLoginActivity, and otherwise MQTT is configured and the presenter is asked for chat
     * group members. Its outcome comes back through getSuccess or getFail.
     */
    private void requestDeviceInfo() {

        // "firstUse" defaults to true and is set to false before the guide opens, so the guide
        // appears only on the very first launch.
        if (PreferencesUtils.getBoolean("firstUse", true)) {
            PreferencesUtils.putBoolean("firstUse", false);
            Jump2Activity(GuideActivity.class);
            finish();
        } else {
            //没有登录，跳转登录页
            if (dataCache.getUser() == null) {
                startActivity(new Intent(SplashActivity.this, ChooseLoginActivity.class));
                finish();
            } else {

                // MQTT is configured from the cached user before any network request; getSuccess
                // repeats this call.
                MqttConfig.getInstance().init(dataCache);
                try {
                    // A failure thrown by the call itself is only logged, and the splash stays on
                    // screen.
                    presenter.getChatGroupMembers();
                    requestStarttime = System.currentTimeMillis();
                    Log.d("systemTime","开始查询当前关联设备======>"+requestStarttime);
                } catch (Exception e) {
                    LogUtil.d("retrofit", "发生了错误：" + e.getMessage());
                }


            }
        }

    }

    /**
     * 闪屏广告的相关操作
     *
     * @param isOpen 是否开启广告
     */
    private void openAd(boolean isOpen) {
        // Schedules mDelayRunnable, which sets canJump and calls jumpToMain. Because canJump is
        // already true at that point, the runnable always jumps once it runs: after 5000 ms with
        // ads on, after 2000 ms with ads off.
        Log.d("systemTime","是否开启广告"+isOpen);
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                canJump = true;
                jumpToMain();
            }
        };
        if (isOpen) {
            try {
                handler.postDelayed(mDelayRunnable, minSplashTimeWhenOpenAD);
                Log.d("systemTime","开启");
                chooseAdverster();
            } catch (Exception e) {
                // If picking the advertiser throws, for example a ParseException, the splash jumps
                // at once instead of waiting for the delay.
                canJump = true;
                jumpToMain();
            }


        } else {
            handler.postDelayed(mDelayRunnable, minSplashTimeWhenClose);
        }


    }

    /**
     * 选择由哪个广告商展示广告
     * 默认 YQ
     */
    private void chooseAdverster() throws ParseException {
        // getAdverster returns an empty string when no config or time window matches, and that
        // case lands in the default YQ branch.
        adverster = getAdverster();

        switch (adverster) {
            case "YQ":
                requestYdAdersting();
                break;
            case "ADSCOPE":
                requestADSCOPEAdSpread();
                break;
            case "WH":
                requestWHCOPEAdSpread();
                break;
            case "GDT":
                requestGDTAdSpread();
                break;
            default:
                requestYdAdersting();
                break;

        }

    }

    /**
     * 从本地缓存的广告配置中获取当前时段的广告商
     *
     * @return 广告商名称，没有则返回空字符串
     */
    private String getAdverster() throws ParseException {

        // Reads the cached advertising config as JSON, with an empty string as the default when
        // nothing was stored.
        String data = sp.getString("ad_config", "");

        if (data == null || TextUtils.isEmpty(data)) {
            return "";
        }

        // Parsed with Gson into AdConfigResponse; a missing or empty ad list gives an empty result
        // below.
        AdConfigResponse adConfigResponse = new Gson().fromJson(data, AdConfigResponse.class);

        List<AdConfigResponse.AdListBean> adList = adConfigResponse.getAdList();

        if (adList == null || adList.size() == 0) {
            return "";
        }

        long now_time = System.currentTimeMillis();

        // Only entries whose advertiser name equals "YQ" are checked; the first one whose daily
        // window contains the current time decides the result.
        for (int i = 0; adList != null && i < adList.size(); i++) {

            if (adList.get(i).getAdverster_name().equals("YQ")) {

                String ad_start = adList.get(i).getAd_start();

                String ad_finish = adList.get(i).getAd_finish();

                long adStartTime = forTime(ad_start);

                long adEndTime = forTime(ad_finish);

                // Both bounds are strict, so the exact start or end millisecond does not count. A
                // bound that failed to parse becomes 0: a start of 0 always passes, while an end
                // of 0 never does.
                if (now_time > adStartTime && now_time < adEndTime) {
                    return getAdv(adList.get(i));
                } else {
                    LogUtil.d(TAG, "开始时间：" + adStartTime + "  结束时间：" + adEndTime);
                }

            }


        }

        return "";
    }

    //返回当前广告类型
    private String getAdv(AdConfigResponse.AdListBean bean) {
        // Maps the bean's advertiser name onto one of the four known codes, with any other name
        // falling back to "YQ".
        String advster = "YQ";
        String adverster_name = bean.getAdverster_name();
        switch (adverster_name) {
            case "YQ":
                advster = "YQ";
                break;
            case "ADSCOPE":
                advster = "ADSCOPE";
                break;
            case "WH":
                advster = "WH";
                break;
            case "GDT":
                advster = "GDT";
                break;
            default:
                advster = "YQ";
                break;
        }

        return advster;
    }

    /**
     * 把当天的时分字符串转换成毫秒值，转换失败返回 0
     *
     * @param time 时分字符串
     * @return 毫秒值
     */
    private long forTime(String time) {
        // Builds today's date plus the given time and ":00", then parses it in the default time
        // zone. For example, "08:30" becomes today's date followed by " 08:30:00", and the result
        // is that instant in epoch milliseconds. A string that cannot be parsed is logged and
        // yields 0.
        long millis = 0;
        String today = DateFormat.format("yyy-MM-dd", new Date()).toString();
        String dateTime = today + " " + time + ":00";
        LogUtil.d(TAG, "time:" + dateTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millis = format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.w(TAG, "转换异常" + dateTime + " " + e.getMessage());
        }

        return millis;
    }

    /**
     * 广点通广告
     */
    private void requestGDTAdSpread() {
        // This branch shows the skip button and calls jumpToMain right away, so no ad waits here.
        skipButton.setVisibility(View.VISIBLE);
        jumpToMain();
    }

    private void requestADSCOPEAdSpread() {
        LogUtil.d("ADCONFIG", "当前采用广告：=====>ADSCOPE");
        // The null check covers a call made before ButterKnife has bound the views.
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        jumpToMain();

    }

    private void requestWHCOPEAdSpread() {

    }

    /**
     * YQ 广告
     */
    private void requestYdAdersting() {

        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }

        // Records when the YQ ad request began.
        fetchSplashADTime = System.currentTimeMillis();

    }

    /**
     * Collects the entries of needPermissions that are not yet granted and requests them together.
     * When none are missing, it continues with requestDeviceInfo directly.
     */
    private void checkAndRequestPermission() {

        for (int i = 0; i < needPermissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, needPermissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(needPermissions[i]);
            }
        }
        if (!requestPermissions.isEmpty() && requestPermissions.size() != 0) {
            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[requestPermissions.size()]), REQUEST_PERSSION_CODE);
        } else {
            requestDeviceInfo();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is interrupted, counts as not granted.
        int length = grantResults.length;
        // 只有结果不为空且全部授权时才视为已授权
        boolean granted = false;

        if (length != 0) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }

        // Only an all-granted result for this class's request code continues the flow. Any denial,
        // or another request code, sends the user to this app's system settings page and closes
        // the splash.
        if (requestCode == REQUEST_PERSSION_CODE && granted) {
            requestDeviceInfo();
        } else {
            //缺少权限
            Toast.makeText(this, "缺少必要的权限！请打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
            finish();
        }


    }


    /**
     * Handles a successful member query. The notification click is acknowledged and MQTT is
     * configured. A launch from a "systemUpdate" system notification then opens the message
     * screen, and any other launch is handed to presenter.checkPushSchemeData to look for push
     * data.
     */
    @Override
    public void getSuccess() {
        try {

            MobControlUtil.getInstance().notificationClickAck(getIntent());
            if (dataCache != null) {
                // dataCache is injected, so this null check guards a failed injection.
                MqttConfig.getInstance().init(dataCache);
            }

            /**
             * 判断是否是点击系统级推送消息进入
             */
            Intent intent = getIntent();
            Log.d("retrofit","查询关联设备失败：intent=====>"+(intent!=null));


            if (intent != null){
                String type = intent.getStringExtra("type");
                Log.d("retrofit","查询关联设备失败：type=====>"+type);
                // Without a "notification" parcelable, jumpSysNotification goes on to the main screen.
                if (type != null && type.equals("systemUpdate")) {
                    MsgEvent message = intent.getParcelableExtra("notification");
                    jumpSysNotification(message);
                } else {
                    presenter.checkPushSchemeData(getIntent());
                }
            }else {
                presenter.checkPushSchemeData(getIntent());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in this path falls back to the canJump handshake toward the main
            // screen.
            jumpToMain();
        }

    }

    /**
     * On failure the login chooser is started by its class name under this app's package, and the
     * splash finishes.
     */
    @Override
    public void getFail() {

        Intent intent = new Intent();
        intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
        startActivity(intent);
        finish();

    }

    /**
     * Without push data, the flow continues by asking the presenter for the video call status
     * using the cached user's openid and access token. With no cached user, nothing further is
     * requested.
     */
    @Override
    public void onNoPushData() {
        Log.d("SplashActivity1", "onNoPushData==============>");
        UserInfo userInfo = dataCache.getUser();
        if (userInfo != null) {
            presenter.getVideoCallStatus(userInfo.getOpenid(), userInfo.getAccesstoken());
        }
    }

    @Override
    public void onJumpMain() {
        // canJump is set before jumpToMain, so this path always jumps immediately, even while the
        // activity is paused.
        canJump = true;
        jumpToMain();
    }

    /**
     * Routes a push by its type string. A null type or event goes straight to the main screen. The
     * cases that read messages[0] need at least one MsgEvent; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onHasPushData(String type, MqttEvent event, MsgEvent... messages) {
        if (type == null || event == null) {
            canJump = true;
            jumpToMain();
            return;
        }
        switch (type) {
            case "deviceLeaveRail":
                // jumpMain starts MainActivity without FLAG_ACTIVITY_NEW_TASK, while jumpPushMain
                // goes through jumpActivity, which adds it.
                jumpMain();
                break;
            case "deviceEnterRail":
                jumpMain();
                break;
            case "deviceNowLocation":
                jumpPushMain(event.getImei(), event.getType());
                break;
            case "sos":
                //跳转消息列表
                Intent sosIntent = new Intent(this, MsgActivity.class);
                sosIntent.putExtra("push_imei", messages[0].getImei());
                sosIntent.putExtra("start_type", 1);
                sosIntent.putExtra("page_index", 0);
                jumpActivity(sosIntent);
                break;
            case "sms":
                Intent smsIntent = new Intent(this, MsgActivity.class);
                smsIntent.putExtra("push_imei", messages[0].getImei());
                smsIntent.putExtra("start_type", 1);
                smsIntent.putExtra("page_index", 0);
                jumpActivity(smsIntent);

                break;
            case "updateDataFlow":
                jumpPushMain(messages[0].getImei(), messages[0].getType());
                break;
            case "CostFlow":
                //跳转流量详情
                Intent trafficIntent = new Intent(this, CheckTrafficActivity.class);
                trafficIntent.putExtra("push_imei", messages[0].getImei());
                trafficIntent.putExtra("start_type", 1);
                trafficIntent.putExtra("page_index", 0);
                jumpActivity(trafficIntent);
                break;
            case "reject":
                jumpPushMain(messages[0].getImei(), messages[0].getType());
                break;
            case "unfriend":
                jumpPushMain(messages[0].getImei(), messages[0].getType());
                break;
            case "unbind":

                // Acts only when the unbind message's openid matches the cached user's: the saved
                // "password" preference is removed, and WXEntryActivity opens with the pushed IMEI
                // (the device list just fetched no longer holds the unbound device). Another
                // user's unbind goes on to the main screen.
                if (messages[0].getOpenid().equals(dataCache.getUser().getOpenid())) {
                    SpHelper.init(MyApplication.getContext()).remove("password");
                    Intent unbindIntent = new Intent(SplashActivity.this, WXEntryActivity.class);
                    unbindIntent.putExtra("push_imei", messages[0].getImei());
                    unbindIntent.putExtra("start_type", 1);

                    Intent toAppHomeIntent = new Intent();
                    toAppHomeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    jumpActivity(unbindIntent);
                } else jumpToMain();
                break;
            case "systemUpdate":
                jumpSysNotification(messages[0]);
                break;
            case "setDataFlow":
                jumpPushMain(messages[0].getImei(), messages[0].getType());
                break;
            case "photograph":
                Intent photoIntent = new Intent(this, TakePhotoActivity.class);
                photoIntent.putExtra("push_imei", messages[0].getImei());
                photoIntent.putExtra("start_type", 1);
                photoIntent.putExtra("start_type", 1);
                jumpActivity(photoIntent);
                break;
            case "chatGroupMessage":
                /**
                 * 如果是群消息，跳转到聊天页面
                 */
                Intent chatIntent = new Intent(SplashActivity.this, ChatActivity.class);
                chatIntent.putExtra("groupId", event.getGroupid());
                chatIntent.putExtra("start_type", 1);
                jumpActivity(chatIntent);
                break;
            // Both group membership changes share one branch and use the canJump handshake, so the
            // jump waits for the foreground.
            case "chatGroupRemove":
            case "chatGroupEnter":
                jumpToMain();
                break;
            case "chatGroupDisband":
                jumpPushMain(event.getImei(), event.getType());
                break;

            default:
                jumpMain();
                break;
        }

    }

    @Override
    public void onVideoInCalling(VideoConfigResponse videoCallStatus) {
        if (dataCache != null) {
            MqttConfig.getInstance().init(dataCache);
        }
        // Video type 4 and 5 each get their own handler; any other value continues as if no call
        // were pending.
        switch (videoCallStatus.getVideo_type()) {

            case 4:
                //处理菊风
                dealJuphoon(videoCallStatus);

                break;
            case 5:
                //处理VCOM
                dealVCOM(videoCallStatus);

                break;
            default:
                onVideoIdle();
                break;
        }
    }

    @Override
    public void onVideoIdle() {
        onJumpMain();
    }


    private void dealVCOM(VideoConfigResponse videoCallInfo) {
        int distinguishability_width = videoCallInfo.getDistinguishability_width();
        int distinguishability_heiger = videoCallInfo.getDistinguishability_heiger();
        String appKey = videoCallInfo.getAppkey();
        String videoId = videoCallInfo.getVideo_id();
        int limitTime = videoCallInfo.getLimit_time();
        int wait_time = videoCallInfo.getWait_time();
        String imei = videoCallInfo.getImei();
        String user_account;
        if (videoCallInfo.getUsername() == null) {
            user_account = dataCache.getUser().getOpenid();
        } else {
            user_account = videoCallInfo.getUsername();
        }
        String device_account = videoCallInfo.getDeviceUserName();
        String device_password = videoCallInfo.getPassword();
        String platform = videoCallInfo.getPlatform();
        // this build has no VCOM client: go on as with no call pending
        onVideoIdle();
    }

    /**
     * Prepares the video client for an incoming call and opens JuPhoonVideoActivity with the
     * call's resolution, limits, accounts and call type. The client is initialised with the app
     * key when it has no client yet, logged in with the cached user's openid and the settings'
     * juphoon_password when there is a client and its state is not 3, and set to the foreground.
     */
    private void dealJuphoon(VideoConfigResponse videoCallInfo) {
        int distinguishability_width = videoCallInfo.getDistinguishability_width();
        int distinguishability_heiger = videoCallInfo.getDistinguishability_heiger();
        String appKey = videoCallInfo.getAppkey();
        String videoId = videoCallInfo.getVideo_id();
        int limitTime = videoCallInfo.getLimit_time();
        int wait_time = videoCallInfo.getWait_time();
        String imei = videoCallInfo.getImei();
        String user_account = videoCallInfo.getUsername();
        String device_account = videoCallInfo.getDeviceUserName();
        String device_password = videoCallInfo.getPassword();
        String platform = videoCallInfo.getPlatform();


        LogUtil.d(TAG, "初始化菊风视频：=====>splash 登录" + videoCallInfo.toString());


        //初始化SDK
        if (JCManager.getInstance().client == null && appKey != null) {
            MyApplication.getInstance().initJuPhoon(appKey);
            LogUtil.d(TAG, "初始化菊风视频：=====>splash");
        }

        // 状态 3 表示已登录
        if (JCManager.getInstance().client != null && JCManager.getInstance().client.getState() != JCClient.STATE_LOGINED) {

            //登录
            JCManager.getInstance().client.login(dataCache.getUser().getOpenid(), getString(R.string.juphoon_password), null);

            LogUtil.d(TAG, "初始化菊风视频：=====>splash 登录" + JCManager.getInstance().client.getUserId());

        }

        //设置为前台状态
        if (JCManager.getInstance().client != null) {
            LogUtil.d(TAG, "初始化菊风视频：=====>splash 登录");

            JCManager.getInstance().client.setForeground(true);

        }

        Intent intent = new Intent(this, JuPhoonVideoActivity.class);
        intent.putExtra("dis_width", distinguishability_width);
        intent.putExtra("dis_height", distinguishability_heiger);
        intent.putExtra("watch_width", videoCallInfo.getWatch_distinguishability_width());
        intent.putExtra("watch_height", videoCallInfo.getWatch_distinguishability_heiger());
        intent.putExtra("video_id", videoId);
        intent.putExtra("limit_time", limitTime);
        intent.putExtra("wait_time", wait_time);
        intent.putExtra("video_imei", imei);
        intent.putExtra("user_account", user_account);
        intent.putExtra("password", device_password);
        intent.putExtra("device_account", device_account);
        intent.putExtra("platform", platform);
        intent.putExtra("call_type", Constants.CALL_IN);
        intent.putExtra("open_id", videoCallInfo.getUsername());
        intent.putExtra("start_type", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The call screen is skipped when the application already reports a call in progress. The
        // splash finishes either way.
        if (!MyApplication.getInstance().isCallIng()) {
            startActivity(intent);
        }

        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing canJump here makes a later jumpToMain call only re-arm the flag, deferring the
        // jump to the next onResume.
        canJump = false;
        isLeftActivity = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLeftActivity = false;
        Log.d("onResume", "onResume：" + isClicked);
        // A jump that was requested while the activity was paused is carried out here: canJump
        // true means jumpToMain already ran once.
        if (isClicked || canJump) {
            doJump();
        } else {
            if (canJump) {

                long splashADDisplayTime = (System.currentTimeMillis() - fetchSplashADTime);
                // 计算广告还需展示的时间
                long shouldDelayTime = splashADDisplayTime > minSplashTimeWhenOpenAD ? 0
                        : minSplashTimeWhenOpenAD - splashADDisplayTime;
                if (mDelayRunnable != null) {
                    handler.removeCallbacks(mDelayRunnable); // 移除原有的延迟跳转任务
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doJump();
                    }
                }, shouldDelayTime);
            }
        }
        // Arms the handshake after every resume, so the next jumpToMain call performs the jump.
        canJump = true;
    }

    // 屏蔽返回键和 Home 键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key presses are consumed, so the splash cannot be left with them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the splash. MainActivity is launched only for request code 0, the elapsed time since
     * onCreate is logged, and the activity finishes.
     */
    private void doJump() {
        Log.d("systemTime","requestCode："+requestCode);

        if (requestCode == 0) {
            MainActivity.launch(this);
        }

        long endtime =  System.currentTimeMillis();
        Log.d("systemTime","开屏结束时间："+endtime);
        Log.d("systemTime","用时："+(endtime-starttime)/1000+"s");
        finish();
    }

    /**
     * Opens the message screen on page index 1 for the notification's IMEI. A null event falls
     * back to the canJump handshake instead.
     */
    private void jumpSysNotification(MsgEvent message) {
        Log.d(TAG, "jumpSysNotification:" + message);
        if (message != null) {
            Log.d(TAG, "messageId:" + message);
            Intent sysMessageIntent = new Intent(this, MsgActivity.class);
            sysMessageIntent.putExtra("start_type", 1);
            sysMessageIntent.putExtra("page_index", 1);
            sysMessageIntent.putExtra("push_imei", message.getImei());
            startActivity(sysMessageIntent);
            finish();

        } else {
            jumpToMain();
        }
    }

    /**
     * First call while canJump is false only sets it. For example, after onResume has set it to
     * true, a call jumps at once; after onPause has cleared it, the call just sets it, and the
     * next onResume jumps.
     */
    private void jumpToMain() {
        if (canJump) {
            doJump();
        } else {
            canJump = true;
        }
    }

    /**
     * Starts the intent with FLAG_ACTIVITY_NEW_TASK and then finishes the splash.
     */
    private void jumpActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens MainActivity through jumpActivity; the imei and type arguments are not put into the
     * intent.
     */
    private void jumpPushMain(String imei, String type) {
        Intent pushIntent = new Intent(this, MainActivity.class);
        jumpActivity(pushIntent);
    }

    private void jumpMain() {
        Log.d("BirdgeActivity", "跳转首页");
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Replaces the presenter that Dagger injected.
     */
    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, including mDelayRunnable, so none of them can start an
        // activity after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The request code travels as the "request_code" extra that onCreate reads; 0 leads on to
     * MainActivity.
     */
    public static void launch(Context mActivity, int requestCode) {
        Intent intent = new Intent(mActivity, SplashActivity.class);
        intent.putExtra("request_code", requestCode);
        mActivity.startActivity(intent);
    }

    @Override
    public void titleInit() {

    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // After one second, this kills every running process listed by ActivityManager other than
        // its own, then its own process.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityMgr.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
                    if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                        android.os.Process.killProcess(runningAppProcessInfo.pid);
                    }
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 1000);
    }
}
