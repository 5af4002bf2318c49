/*
 * Runs one video call with a device identified by an IMEI, either outgoing (CALL_OUT) or incoming
 * (CALL_IN), from ringing through the connected call to teardown. onCreate injects dependencies,
 * reads the Intent extras and checks camera, microphone and phone-state permissions; initVideoCall
 * then logs in through JCManager, configures media, shows the waiting layout and loops a ring.
 * Answer events from EventBus switch to the connected layout through dealVideoCanvans, which
 * starts a one-second call timer that writes elapsed seconds and wait time into the device's
 * DeviceInfo row. Every hang-up path (buttons, timeouts, remote reject, a phone call going
 * off-hook, refused permissions) stops the media channel and the call, asks the presenter to
 * report the hang-up and calls submitCallRecord. The presenter answers through uploadSuccess or
 * uploadFailed, which close the screen through killVideoActivity.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.justalk.cloud.lemon.MtcCallDb;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallNetEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.managers.PhoneStateManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.JCCallUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JuPhoonVideoActivity extends BasePresenterActivity<JuPhoonViewPresenter>
        implements JuPhoonVideoContract.IView, PhoneStateManager.PhoneStateCallback {
    private static final String LOG_TAG = JuPhoonVideoActivity.class.getSimpleName();

    /**
     * Local camera capture width from the "dis_width" extra; 0 means unspecified, and
     * configSendAndReceiveResolution then replaces the pair with 640 x 360 before
     * saveConfigVideoParam passes it to setCameraProperty.
     */
    private int disWidth = 0;

    private int disHeight = 0;

    /**
     * Maximum receive resolution from "watch_width"/"watch_height", passed to
     * Mtc_CallDbSetAnVideoRecvResolution; 0 in either dimension makes
     * configSendAndReceiveResolution use 352 x 288.
     */
    private int watchSendDisWidth = 0;

    private int watchSendDisHeight = 0;
    /**
     * Seconds counted by callingTimer; becomes the stored video time, is shown through calctime
     * and is compared with maxCallTime. setTimerUi resets it to 0 for outgoing calls when the call
     * connects.
     */
    int seconds = 0;
    /**
     * Seconds counted by waitTimer while an outgoing call rings; stopCallOutWaitTimer sets it back
     * to 0 but leaves waitTime holding the last copied value.
     */
    int waitTimeSeconds = 0;

    /**
     * Each start method disposes the previous Disposable of the same kind first, so at most one of
     * each runs: controlTimer hides the controls after 10 s, callingTimer ticks the call seconds,
     * tintToastTimer removes the limit warning after 20 s, waitTimer ticks the outgoing wait.
     */
    private Disposable controlTimer, callingTimer, tintToastTimer, waitTimer;
    /**
     * Seconds from "wait_time"; setCallWaitingUI posts callOutTImeRunnable after maxWaitTime *
     * 1000 ms, so 60 gives 60000 ms and 0 posts it with no delay.
     */
    private int maxWaitTime = 0;
    /**
     * Call limit in seconds from "limit_time"; startCallTimer ends the call once seconds >=
     * maxCallTime. With 0 the first tick (seconds = 1) already meets it.
     */
    private int maxCallTime = 0;

    /**
     * 剩 leaveTintTime 秒时提示即将自动挂断
     */
    private int leaveTintTime = 30;

    /**
     * Seconds an outgoing call rang before it was answered or given up; persisted as the device's
     * wait duration and reported by submitCallRecord.
     */
    private int waitTime = 0;

    @BindView(R.id.ivSwitvhCamera)
    ImageView ivSwitvhCamera;
    @BindView(R.id.ivMuteAudio)
    ImageView ivMuteAudio;
    @BindView(R.id.ivHandDown)
    ImageView ivHandDown;
    @BindView(R.id.timeChronometer)
    TextView timeChronometer;

    @BindView(R.id.callInLayout)
    RelativeLayout callInLayout;
    @BindView(R.id.rivCallInHeader)
    RoundedImageView rivCallInHeader;
    @BindView(R.id.tvCallInTitle)
    TextView tvCallInTitle;

    @BindView(R.id.ivCallInHandUp)
    ImageView ivCallInHandUp;

    @BindView(R.id.ivCallInPickUp)
    ImageView ivCallInPickUp;

    @BindView(R.id.callConnectingLayout)
    RelativeLayout callConnectingLayout;

    @BindView(R.id.callOutLayout)
    RelativeLayout callOutLayout;

    @BindView(R.id.rivCallOutHeader)
    RoundedImageView rivCallOutHeader;

    @BindView(R.id.tvCallOutTitle)
    TextView tvCallOutTitle;

    @BindView(R.id.ivCallOutHandUp)
    ImageView ivCallOutHandUp;

    /**
     * Injected in initIOCAndControl, which onCreate runs before getIntentData, because
     * getIntentData loads the DeviceInfo through it.
     */
    @Inject
    GreenDaoManager greenDaoManager;

    @BindView(R.id.llControlOption)
    LinearLayout llControlOption;

    @BindView(R.id.rlVideos)
    RelativeLayout rlVideos;

    /**
     * Receives the remote video view once both canvases exist; smallWindow, a draggable frame,
     * receives the local preview at the same moment.
     */
    @BindView(R.id.largeWindow)
    FrameLayout largeWindow;

    /**
     * 拖动windows
     */
    @BindView(R.id.smallWindow)
    MyDragFrameLayout smallWindow;

    /**
     * Supplies the logged-in user's openid, used to log in the call client and to ignore reject
     * events meant for another user.
     */
    @Inject
    DataCache mDataCache;

    /**
     * Remote video canvas; stays null until the other side uploads video, and removeCanvas stops
     * it and sets it back to null.
     */
    private JCMediaDeviceVideoCanvas mRemoteCanvas;
    /**
     * Local camera preview created in setCallWaitingUI; clearCanvas and dealCallingUI both reach
     * its view when the call connects.
     */
    private JCMediaDeviceVideoCanvas mLocalCanvas;

    /**
     * 视频对象
     */
    private String videoTargetImei;
    private String account;

    /**
     * From "open_id"; for incoming calls it replaces everything after the first "_" of videoId in
     * getIntentData.
     */
    private String openId;
    private DeviceInfo deviceInfo;

    /**
     * isInCalling is true from the first answer event until a hang-up path clears it; it gates the
     * back button, the in-call hang-up button, duplicate answer handling and whether the video
     * time is written. hideControl mirrors whether the control bar is hidden.
     */
    private boolean hideControl = false, isInCalling = false;

    /**
     * -1 when the "call_type" extra is missing, in which case neither the CALL_IN nor the CALL_OUT
     * branches in this class run.
     */
    private int callType = 0;

    private MediaPlayer player;

    /**
     * Exists only when READ_PHONE_STATE and READ_CALL_LOG were granted at startup; onDestroy
     * removes this activity's callback from it.
     */
    private PhoneStateManager phoneStateManager;

    private static final int REQUEST_CODE_SETTING_PERMISSION = 1171;

    /**
     * 远程通话目标
     */
    private String targetCallId;

    /**
     * "ASR" (exact match) turns on isASRPlatform; "android_m" (any case) makes the call go through
     * mediaChannel.join instead of call.call or answer.
     */
    private String platform = "";

    /**
     * Set when this side ends the call, so the remote-finish and reject handlers skip their "other
     * side hung up / rejected" toasts.
     */
    private boolean finishByMe = false;

    /**
     * normalFinish
     * true 该页面执行正常的结束流程
     * false 会执行通知设备时长上报成功后执行结束操作的流程
     */
    private boolean isNormalFinish = true;

    /**
     * Chooses the ASR media path: configASR instead of the codec database, render mode 1 instead
     * of 0, and microphone mute through the call item.
     */
    private boolean isASRPlatform = false;

    /**
     * Set when the remote side reaches the connected state; onReject uses it to pick the
     * "rejected" versus "hung up" toast and clears it afterwards.
     */
    private boolean alreadyCalled = false;

    /**
     * Set on the first window focus; onReject shows no toast for an incoming call before the
     * screen has been focused.
     */
    private boolean isPrepared = false;

    /**
     * Ticket passed in JCCall.CallParam and name of the media channel joined on the android_m
     * path; also stored on the DeviceInfo row and sent with the hang-up report.
     */
    private String videoId = null;

    /**
     * 拨打时因权限问题需要本地挂断
     */
    private boolean reasonNoPermission = false;

    /*
     *  start_type 为 1 时置为 true
     * */
    private boolean IS_PUSH_OPEN = false;

    /**
     * Remote network label; only onNetReceiveNetChangeStatus and calcNet write to it, and
     * initControlTimer hides it with the controls.
     */
    @BindView(R.id.tvNetStatus)
    TextView mTvNetStatus;

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    /**
     * Built on the main looper in initIOCAndControl; carries the no-answer timeout and is asked in
     * onAnswer to drop QueryOnlineRunnable.
     */
    private Handler handler;
    private Runnable QueryOnlineRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: injection supplies greenDaoManager and the presenter before getIntentData
        // loads the DeviceInfo, initUI needs the bound views, and checkPermissions must come after
        // getIntentData because initVideoCall uses callType, appKey and the resolutions. The
        // app-wide calling flag set here is cleared in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_phoon_video);
        initIOCAndControl();
        ButterKnife.bind(this);
        MyApplication.getInstance().setCallIng(true);
        showActConfig();
        initUI();
        getIntentData();
        checkPermissions();
        LogUtil.d("JCCLIENTLOG", "onCreate() ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("JCCLIENTLOG", "onStart() ");
        // onStart runs again each time the screen returns to the foreground and EventBus refuses a
        // second registration of the same subscriber, hence the check. Registering also delivers
        // any pending sticky JRemoteRejectEvent to onReject at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.d("JCCLIENTLOG", "onStart注册eventbus");
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Only ever set to true; later focus losses do not clear it.
            isPrepared = true;
        }
    }

    /**
     * 竖屏、全屏、常亮，并可在锁屏上显示
     */
    private void showActConfig() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(8);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initUI() {

        // All three call layouts start hidden; setCallWaitingUI later shows the one matching
        // callType.
        titlebarView.setVisibility(View.GONE);

        callConnectingLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callOutLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Tears down everything the call created: ring, timers, the no-answer runnable, EventBus
        // subscription and sticky events, camera, phone-state callback, statistics executor, the
        // app calling flag and the media channel.
        super.onDestroy();
        if (player != null && player.isPlaying()) {
            stopRing();
        }
        if (controlTimer != null) {
            controlTimer.dispose();
        }
        if (callingTimer != null) {
            callingTimer.dispose();
        }

        if (tintToastTimer != null) {
            tintToastTimer.dispose();
        }
        if (handler != null && callOutTImeRunnable != null) {
            handler.removeCallbacks(callOutTImeRunnable);
        }

        stopCallOutWaitTimer();

        stopNetTimer();

        // The sticky MsgEvent and JRemoteRejectEvent are removed so a stale event is not delivered
        // to the next call screen when it registers.
        if(EventBus.getDefault().isRegistered(this)){
            Log.d("JCCLIENTLOG", "解注册eventbus");
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(MsgEvent.class);
            EventBus.getDefault().removeStickyEvent(JRemoteRejectEvent.class);
        }
        // Repeated outside the registration check so the sticky reject is cleared even when this
        // activity was not registered any more.
        EventBus.getDefault().removeStickyEvent(JRemoteRejectEvent.class);
        LogUtil.e("JCCLIENTLOG", "移除粘性事件");
        if (JCManager.getInstance().mediaDevice != null) {
            JCManager.getInstance().mediaDevice.stopCamera();
        }
        if (phoneStateManager != null) {
            phoneStateManager.removeStateCallback(this);
        }
        if (callStateListener != null) {
            telephonyManager.unregisterTelephonyCallback(callStateListener);
        }

        // The statistics executor is shut down only when a statistics schedule is still active; a
        // double tap on the statistics text sets the future to null without shutting the executor
        // down.
        if (mStatisticsScheduled != null) {
            mStatisticsScheduled.cancel(true);
            mStatisticsScheduled = null;
            mScheduledExecutor.shutdown();
        }

        MyApplication.getInstance().setCallIng(false);

        // 退出时停止并离开媒体频道
        if (JCManager.getInstance().mediaChannel != null) {
            JCManager.getInstance().mediaChannel.stop();
            JCManager.getInstance().mediaChannel.leave();
        }

    }

    @SuppressLint("MissingPermission")
    private void initIOCAndControl() {
        // Dagger fills greenDaoManager, mDataCache and the presenter; nothing injected is usable
        // before this call.
        DaggerJuPhoonVideoComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);

        handler = new Handler(context.getMainLooper());

        // Request code 1001 is not handled in onRequestPermissionsResult; the phone-state
        // listeners are registered only when both permissions are already granted at this point.
        if (PermissionUtil.PermissionRequest(this, 1001, new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG})) {
            // Only on API level 31 is a TelephonyCallback registered in addition to
            // PhoneStateManager; both end the video call the same way when the phone goes
            // off-hook.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                callStateListener = new MyCallStateListener();
                telephonyManager.registerTelephonyCallback(this.getMainExecutor(), callStateListener);
            }
            phoneStateManager = new PhoneStateManager(this);
            phoneStateManager.addStateCallback(this);
        }
        // No-answer timeout for outgoing calls: posted in setCallWaitingUI, removed in clearCanvas
        // when the call connects and in onDestroy. When it fires it shows a "not answered" toast,
        // stops and leaves the media channel, terminates the active call, marks the hang-up as
        // local, reports it and submits the record.
        callOutTImeRunnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++设置拨号等待60s超时回调");
                        ToastUtil.showShortToast(deviceInfo.getName() + "未接听...");
                        JCManager.getInstance().mediaChannel.stop();
                        JCManager.getInstance().mediaChannel.leave();
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++" + deviceInfo.getName() + "未接听...");
                        finishByMe = true;
                        mPresenter.handUpByApp(videoTargetImei, videoId);
                        submitCallRecord();
                    }
                });
            }
        };

        // The statistics text scrolls; a double tap cancels the periodic refresh started by test()
        // and hides the text. The touch listener returns false so the scrolling movement still
        // receives the events.
        if (mTextStatistics != null) {
            mTextStatistics.setMovementMethod(ScrollingMovementMethod.getInstance());
            mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    mStatisticsScheduled.cancel(true);
                    mStatisticsScheduled = null;
                    mTextStatistics.setVisibility(View.INVISIBLE);
                    return super.onDoubleTap(e);
                }
            });
            mTextStatistics.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    return false;
                }
            });
        }

    }

    private void getIntentData() {
        // Every extra has a default; the resolution and time extras fall back to 0, which later
        // code treats as "use defaults" or "fire immediately".
        callType = getIntent().getIntExtra("call_type", -1);

        disWidth = getIntent().getIntExtra("dis_width", 0);
        disHeight = getIntent().getIntExtra("dis_height", 0);
        watchSendDisWidth = getIntent().getIntExtra("watch_width", 0);
        watchSendDisHeight = getIntent().getIntExtra("watch_height", 0);
        maxWaitTime = getIntent().getIntExtra("wait_time", 0);
        maxCallTime = getIntent().getIntExtra("limit_time", 0);
        videoTargetImei = getIntent().getStringExtra("video_imei");

        account = getIntent().getStringExtra("user_account");

        // null when no DeviceInfo row has this IMEI; setCallWaitingUI then skips the avatar and
        // title, and submitCallRecord tries the load again.
        deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(videoTargetImei);

        targetCallId = getIntent().getStringExtra("device_account");
        videoId = getIntent().getStringExtra("video_id");
        openId = getIntent().getStringExtra("open_id");

        // For incoming calls the part after the first "_" is replaced by openId: videoId
        // "v123_abc" with openId "o9" becomes "v123_o9", and "v123" with no "_" also becomes
        // "v123_o9".
        if (callType == Constants.CALL_IN) {
            videoId = videoId.split("_")[0] + "_" + openId;
        }

        this.platform = getIntent().getStringExtra("platform");
        // start_type 1 marks the screen as opened from a push.
        int startType = getIntent().getIntExtra("start_type", 0);
        if (startType == 1) {
            IS_PUSH_OPEN = true;
        }
        this.isASRPlatform = this.platform != null && this.platform.equals("ASR");
        // When "device_account" is missing or empty the call is placed to the device IMEI instead.
        this.targetCallId = TextUtils.isEmpty(this.targetCallId) ? this.videoTargetImei : this.targetCallId;
        // Used by initVideoCall only when the call client has not been created yet.
        appKey = getIntent().getStringExtra("appKey");
        if (ApkUtils.isApkInDebug(context)) {
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话类型：" +
                    ((callType == Constants.CALL_OUT) ? ("手机——》手表") : ("手表——》手机")));
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++分辨率width：" + disWidth);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++分辨率height：" + disHeight);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++等待时长：" + maxWaitTime);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++最长通话时间：" + maxCallTime);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话对象：" + videoTargetImei);
        }
    }

    //检查权限，具备后初始化视频配置
    private void checkPermissions() {
        // When all of REQUESTED_PERMISSIONS are granted the call starts at once; otherwise a
        // dialog explains the need. Its confirm button requests them on API 23 and above, where a
        // true callback starts the call and a false one opens the app's system settings page
        // (handled in onActivityResult). Its cancel button reports a hang-up, ends any media and
        // closes the screen.
        if (RxPermissionUtils.checkNeedPermission(this, REQUESTED_PERMISSIONS)) {
            initVideoCall();
        } else {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setCompulsoryRenewalCode(1);
            dialog.setmCallback(new SimpleDialog.Callback() {
                @SuppressLint("MissingPermission")
                @Override
                public void sure() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        RxPermissionUtils.requestPermissions(JuPhoonVideoActivity.this, new RxPermissionUtils.OnPermisstionRejectListener() {
                            @Override
                            public void onPermissionReject(boolean isPermissionReject) {
                                if (isPermissionReject) {
                                    initVideoCall();
                                } else {
                                    Intent intent = new Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package",
                                            getPackageName(), null));
                                    startActivityForResult(intent,
                                            REQUEST_CODE_SETTING_PERMISSION);
                                }
                            }
                        }, REQUESTED_PERMISSIONS);

                    }
                }

                @Override
                public void cancel(int cancelWithObject) {
                    // Marks the hang-up as caused by permissions so uploadSuccess and uploadFailed
                    // show the permission hint; this path closes through killVideoActivity without
                    // submitting a record.
                    reasonNoPermission = true;
                    LogUtil.d("NOPERMISSION", "未获得权限" + resfusePerrsions.size());
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                    if (JCManager.getInstance().mediaChannel != null) {
                        JCManager.getInstance().mediaChannel.stop();
                        JCManager.getInstance().mediaChannel.leave();
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                    }
                    dialog.dismiss();
                    killVideoActivity();
                }
            });
            dialog.setText("视频通话需要[摄像头]、[麦克风]、[电话状态]权限，请允许。");
            dialog.show();
        }


    }

    /**
     * Permissions checked before any call setup; on API 31 and above requestSettingPermission's
     * text also names Bluetooth nearby-device access.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            android.Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Request code whose results onRequestPermissionsResult evaluates.
     */
    private static final int PERMISSION_REQ_ID = 22;

    private String appKey;

    private void initVideoCall() {

        // The client is created here only when absent and an appKey came with the Intent; login
        // with the user's openid is skipped when the client state is already 3.
        if (JCManager.getInstance().client == null && appKey != null) {
            MyApplication.getInstance().initJuPhoon(appKey);
            LogUtil.d("JCCLIENTLOG1", "初始化菊风视频：=====>splash");
        }

        if (JCManager.getInstance().client == null) {
            // Without a client there is no call to run, so the screen closes.
            killVideoActivity();
            return;
        }
        if (JCManager.getInstance().client.getState() != JCClient.STATE_LOGINED) {
            JCManager.getInstance().client.login(mDataCache.getUser().getOpenid(), getString(R.string.juphoon_password), null);
        }
        if (JCManager.getInstance().client != null) {
            JCManager.getInstance().client.setForeground(true);
        }
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++camera:" + JCManager.getInstance().getMediaDevice().isCameraOpen());
        // Speaker output is forced on for every call; onAnswer only logs whether it took effect.
        JCManager.getInstance().getMediaDevice().setAudioAecMode(0);
        //打开扬声器
        JCManager.getInstance().mediaDevice.enableSpeaker(true);
        // Non-ASR calls get default resolutions and the call-database codec settings; ASR calls
        // get configASR instead. Then the waiting layout is shown and the ring starts, so the ring
        // always begins after the outgoing call has been placed.
        if (!isASRPlatform) {
            configSendAndReceiveResolution();
            Log.d("JCCLIENTLOG", "===============》++++++++++++++设置分辨率：" + disWidth + " * " + disHeight +
                    ",接收：" + watchSendDisWidth + "*" + watchSendDisHeight);
            saveConfigVideoParam();
        } else {
            LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
            configASR();
        }

        setCallWaitingUI();
        startRing(callType);

    }

    private void configASR() {
        // Builds the media configuration from preset mode 4, turns on receive-side automatic gain
        // control and turns off automatic resolution control, then applies it to the call. It is
        // applied before ASR calls and again after an ASR hang-up in onReject.
        JCCall.MediaConfig mediaConfig = JCCall.MediaConfig.generateByMode(4);
        mediaConfig.audioRxAgc = true;
        mediaConfig.videoResolutionControl = false;
        JCManager.getInstance().call.updateMediaConfig(mediaConfig);
    }

    private void configAAndroid() {
        JCCall.MediaConfig mediaConfig = JCCall.MediaConfig.generateByMode(4);
        mediaConfig.audioRxAgc = true;
        mediaConfig.videoResolutionControl = false;
        JCManager.getInstance().call.updateMediaConfig(mediaConfig);
    }

    /**
     * 初始化视频通话
     */
    @SuppressLint("MissingPermission")
    private void setCallWaitingUI() {

        // Incoming calls only start the camera preview, placed at index 0 of callInLayout so it
        // sits behind the layout's buttons and text; the call is answered later in onCallInPickUp.
        if (callType == Constants.CALL_IN) {
            mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
            if (mLocalCanvas != null) {
                mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                mLocalCanvas.getVideoView().setId(View.generateViewId());
                callInLayout.addView(mLocalCanvas.getVideoView(), 0);
                change = true;
            }
        } else if (callType == Constants.CALL_OUT) {

            //开始拨打等待计时
            startCallOutWaitTimer();
            if (isASRPlatform) {
                LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
                configASR();
                JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
                JCManager.getInstance().call.call(targetCallId, true, callParam);
                LogUtil.d("JCCLIENTLOG", "===============》主动呼出，发起ASR通话呼叫 ticket:" + callParam.ticket + "account:" + targetCallId);
                mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
            } else if (platform != null && platform.equalsIgnoreCase("android_m")) {
                LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
                configASR();
                JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
                JCManager.getInstance().mediaChannel.join(videoId, null);
                LogUtil.d("JCCLIENTLOG", "===============》主动呼出，发起ASR通话呼叫 ticket:" + callParam.ticket + "account:" + targetCallId);
                mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
            } else {
                JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
                JCManager.getInstance().call.call(targetCallId, true, callParam);
                mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
            }

            // The preview surface is given a fresh id and media-overlay z-order so it draws above
            // other surfaces; setting change makes dealCallingUI move views once a remote canvas
            // exists.
            if (mLocalCanvas != null) {
                mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                mLocalCanvas.getVideoView().setId(View.generateViewId());
                callOutLayout.addView(mLocalCanvas.getVideoView(), 0);
                change = true;
            }

            // Starts the no-answer countdown; e.g. maxWaitTime 45 fires callOutTImeRunnable after
            // 45000 ms unless clearCanvas removes it first.
            handler.postDelayed(callOutTImeRunnable, maxWaitTime * 1000);
        }

        callInLayout.setVisibility((callType == Constants.CALL_OUT) ? View.GONE : View.VISIBLE);
        callOutLayout.setVisibility((callType == Constants.CALL_OUT) ? View.VISIBLE : View.GONE);
        callConnectingLayout.setVisibility(View.GONE);
        if (deviceInfo != null) {
            // The fallback avatar is chosen by sex ("girl" gives the girl icon, anything else the
            // boy icon) and Picasso shows it when the avatar URL fails to load.
            int deaultRes = deviceInfo.getSex().equals("girl") ? R.mipmap.icon_girl_head_portrait : R.mipmap.icon_boy_head_portrait;
            Picasso.with(JuPhoonVideoActivity.this).load(deviceInfo.getAvator())
                    .error(deaultRes)
                    .into((callType == Constants.CALL_OUT) ? rivCallOutHeader : rivCallInHeader);
            // Outgoing ASR calls name the device in the waiting text; other outgoing calls show a
            // generic "requesting" text. Incoming calls always name the device.
            String inviteText = isASRPlatform ? String.format("正在等待 %s 接听...", deviceInfo.getName()) : "正在发起通话请求...";
            if (callType == Constants.CALL_OUT) {
                tvCallOutTitle.setText(inviteText);
            } else {
                tvCallInTitle.setText(String.format("%s 邀请你视频通话...", deviceInfo.getName()));
            }

        }

    }

    /**
     * 未指定时默认发送 640 * 360，接收 352 * 288
     */
    private void configSendAndReceiveResolution() {
        // A zero in either dimension resets both: disWidth 480 with disHeight 0 becomes 640 x 360,
        // not 480 x 360.
        if (disWidth == 0 || disHeight == 0) {
            disWidth = 640;
            disHeight = 360;
        }
        if (watchSendDisHeight == 0 || watchSendDisWidth == 0) {
            watchSendDisWidth = 352;
            watchSendDisHeight = 288;
        }
    }

    /**
     * Writes the call-database settings that the next call or answer uses, so it runs before
     * call.call in initVideoCall and again before answer in onCallInPickUp. Audio is limited to
     * AMR at priority 0, video uses VP8 at 10 fps, and the camera is set to disWidth x disHeight.
     */
    private void saveConfigVideoParam() {
        /*
        setAnUsePresetVideoParams 使用自定义视讯参数
         */
        MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);
        //只启用 AMR 音频编解码
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("PCMU", false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("G722", false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("AMR-WB", false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("PCMA", false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("iLBC", false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("opus", false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("AMR", true);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("G729", false);
        //VoIP 音频编解码的优先级别
        MtcCallDb.Mtc_CallDbSetAudioCodecByPriority("AMR", (short) 0);

        // Only VP8 is switched on here; no other video codec is touched by this method.
        MtcCallDb.Mtc_CallDbSetVideoCodecEnable("VP8", true);
        /*
         * setArsEnable   启用/禁用自动丢包重传
         * setRxAnrEnable 启用/禁用噪声抑制..
         * setSrtpCryptoType 加密协议
         * setAecMode  设置声音echo回音消除模式
         * setResolutionControl 启用/禁用分辨率实时调整
         * */
        MtcCallDb.Mtc_CallDbSetArsEnable(false);
        //true表示开启,false表示关闭
        MtcCallDb.Mtc_CallDbSetRxAnrEnable(false);

        // Crypto type 0 and AEC mode 4 are passed through as given.
        MtcCallDb.Mtc_CallDbSetSrtpCryptoType(0);

        MtcCallDb.Mtc_CallDbSetAecMode((short) 4);

        MtcCallDb.Mtc_CallDbSetResolutionControl(false);

        MtcCallDb.Mtc_CallDbSetVideoArs(true);
        //设置视频最大上行帧率
        MtcCallDb.Mtc_CallDbSetAnVideoSendFramerate(10);
        //启用/禁用视频FEC
        MtcCallDb.Mtc_CallDbSetVideoRedFec(false);
        //设置视频帧率
        MtcCallDb.Mtc_CallDbSetVideoFramerate(10);
        //设置视频最大下行分辨率
        MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(watchSendDisWidth, watchSendDisHeight);
        // 设置视频子载波的 ARS 2.0 参数  视频码率最大值	  视频码率最低值	 视频初始码率  固定码率
        MtcCallDb.Mtc_CallDbSetVideoArsParm(80000, 10000, 0, 0);

        // Fixed bitrate 50 is applied alongside the ARS range set just above.
        MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(50);

        MtcCallDb.Mtc_CallDbSetFullScreen(false);
        // With the defaults this sets the camera to 640 x 360 at 10 fps, matching the 10 fps set
        // in the call database.
        JCManager.getInstance().mediaDevice.setCameraProperty(disWidth, disHeight, 10);

        LogUtil.d("JCCLIENTLOG", "配置下发分辨率等属性");
    }

    /**
     * Outgoing calls play the ringback tone and incoming calls the ring tone, looped until
     * stopRing. An existing player is reused, so its resource stays whatever it was first created
     * with.
     */
    private void startRing(int callType) {
        int ringRessource = -1;
        if (callType == Constants.CALL_OUT) {
            ringRessource = R.raw.basic_tones;
        } else if (callType == Constants.CALL_IN) {
            ringRessource = R.raw.basic_ring;
        }
        if (player == null) {
            player = MediaPlayer.create(this, ringRessource);
        }
        player.setLooping(true);
        player.start();
    }

    /**
     * The player is stopped and released only while it is playing; setting it to null makes the
     * next startRing create a fresh player, because a stopped MediaPlayer cannot be started again
     * without being prepared.
     */
    private void stopRing() {
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
        LogUtil.d("JCCLIENTLOG", "停止播放");
    }

    /**
     * Handles PERMISSION_REQ_ID only. Empty result arrays, as when the request is interrupted,
     * lead to the settings dialog. A denial with "don't ask again" hangs up immediately; denials
     * that may still be asked are collected and hang up after the loop. Only when every result is
     * granted does the call start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i(LOG_TAG, "onRequestPermissionsResult " + permissions.length + " " + requestCode);
        LogUtil.i("ceshi", "onRequestPermissionsResult " + permissions.length + " " + requestCode);

        LogUtil.i("ceshi", "onRequestPermissionsResult " + grantResults.length + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                // The refused list is rebuilt from scratch on each result, so dealPermissionHint
                // reflects only the latest request.
                resfusePerrsions.clear();
                if (grantResults.length == 0 && permissions.length == 0) {
                    requestSettingPermission();
                } else {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                            // shouldShowRequestPermissionRationale returns false after a permanent
                            // denial, which is the case that ends the call without checking the
                            // remaining results.
                            if (!ActivityCompat
                                    .shouldShowRequestPermissionRationale(this, permissions[i])) {
                                resfusePerrsions.add(permissions[i]);
                                reasonNoPermission = true;
                                mPresenter.handUpByApp(videoTargetImei, videoId);
                                submitCallRecord();
                                JCManager.getInstance().mediaChannel.stop();
                                JCManager.getInstance().mediaChannel.leave();
                                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                                return;
                            } else {
                                resfusePerrsions.add(permissions[i]);
                            }

                        }
                    }
                    if (resfusePerrsions != null && resfusePerrsions.size() != 0) {
                        reasonNoPermission = true;
                        mPresenter.handUpByApp(videoTargetImei, videoId);
                        submitCallRecord();
                        JCManager.getInstance().mediaChannel.stop();
                        JCManager.getInstance().mediaChannel.leave();
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        initVideoCall();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds the refusal message from the refused list, naming audio, camera and Bluetooth
     * permissions joined by "、", then drops the last separator and appends "!": RECORD_AUDIO plus
     * CAMERA gives "...录音权限、摄像头权限!". The message is shown through WindowDialogActivity, whose
     * positive button opens this app's settings page.
     */
    private void dealPermissionHint() {
        if (resfusePerrsions.size() != 0) {
            finishByMe = true;
            StringBuilder sb = new StringBuilder();
            sb.append("无法正常进行通话,因您拒绝了");
            Bundle bundle = new Bundle();
            sb.append("视频通话所需的");
            for (String str : resfusePerrsions) {
                if (str.equals("android.permission.RECORD_AUDIO")) {
                    sb.append("录音权限、");
                } else if (str.equals("android.permission.CAMERA")) {
                    sb.append("摄像头权限、");
                } else if (str.equals("android.permission.BLUETOOTH_CONNECT")) {
                    sb.append("蓝牙权限、");
                }
            }
            String tint = sb.toString();
            bundle.putString("tint", tint.substring(0, tint.lastIndexOf("、")) + "!");
            WindowDialogActivity.openWindowActivity(MyApplication.getContext(), "callRefuse",
                    bundle, new WindowDialogActivity.OnPositiveClickListener() {
                        @Override
                        public void onPostiveClick(Activity activity) {
                            Intent intent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",
                                    getPackageName(), null));
                            startActivityForResult(intent,REQUEST_CODE_SETTING_PERMISSION );
                        }
                    }, null);
        }
    }

    /**
     * While a call is ringing or connected the back button only sends the user to the home screen
     * and keeps the call running; only when callType is neither CALL_IN nor CALL_OUT and no call
     * is connected does it report a hang-up and submit the record.
     */
    @Override
    public void onBackPressed() {

        if (callType == Constants.CALL_IN && !isInCalling) {

            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed++++当前类型为呼入并且未接通时++++++++++=====>呼入未接听");
            backToDesktop();

        } else if (callType == Constants.CALL_OUT && !isInCalling) {

            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed+++++++当前类型为呼出且未接通+++++++=====>返回桌面");

            backToDesktop();

        } else if (isInCalling) {

            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed++++++通话状态++++++++=====>返回桌面");
            backToDesktop();

        } else {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed+++++++其他+++++++=====>返回桌面");
            mPresenter.handUpByApp(videoTargetImei, videoId);
            submitCallRecord();

        }
    }

    /**
     * Starts the launcher's home activity without finishing this one, so the call keeps running in
     * the background.
     */
    private void backToDesktop() {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private TextView timeFinishTint;

    /**
     * Ticks once per second during an outgoing call's wait: copies the count into waitTime while
     * not yet connected, keeps the controls marked hidden and writes the wait into the DeviceInfo
     * row every tick. The chronometer shows calctime(seconds), which stays "00:00" until the call
     * timer runs.
     */
    private void startCallOutWaitTimer() {
        if (waitTimer != null) waitTimer.dispose();
        waitTimer = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    waitTimeSeconds++;
                    //未接听或者忙线，记为等待接听的时长
                    if (callType == Constants.CALL_OUT) {
                        if (!isInCalling) {
                            waitTime = waitTimeSeconds;
                            hideControl = true;
                        }
                    }
                    timeChronometer.setText(calctime(seconds));
                    LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++有效接听前的等待时间："
                            + waitTime + "  有效视频通话时间：" + seconds +
                            "总时长：" + seconds);

                    DeviceInfo device = greenDaoManager.getSession().getDeviceInfoDao().
                            load(deviceInfo.getImei());
                    saveOrUpdateVideoRecordData(device, seconds, videoId, waitTime);

                });
    }

    /**
     * 实时通话网速
     */
    Disposable netTimer;
    /**
     * Every 3 seconds writes the active call's network status into mTvNetStatus, skipping the
     * update while there is no active call or no label.
     */
    private void calcNet() {
        if(netTimer!=null){
            netTimer.dispose();
        }
        netTimer = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(mTvNetStatus!=null){
                        if(JCCallUtils.getActiveCall()!=null){
                            mTvNetStatus.setText("网络状况:"+ JCCallUtils.genNetStatus(JCCallUtils.getActiveCall()));
                        }

                    }
                });
    }

    @Override
    protected void stopNetTimer() {
        if (netTimer != null) netTimer.dispose();
    }

    /**
     * Writes only for devices whose supportVideoCall is not 0. The video time is written only
     * while isInCalling is true, so after a hang-up has cleared it the last ticked value stays in
     * the row. uploadSuccess passes 0, null and 0 to clear the stored record.
     */
    private void saveOrUpdateVideoRecordData(DeviceInfo device, int seconds, String videoId, int waitTime) {
        //只记录支持视频通话的设备
        if (device != null && device.getSupportVideoCall() != 0) {
            if (isInCalling) {
                device.setVideoTime(seconds);
            }
            device.setVideoId(videoId);
            device.setWaitDuration(waitTime);
            greenDaoManager.getSession().update(device);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++selectDevice:" + device.getSupportVideoCall() + " 记录通话时间：" + device.getVideoTime());
        }
    }

    /**
     * Disposes the wait ticker and resets its counter; waitTime keeps its last value so the record
     * still carries the wait duration.
     */
    private void stopCallOutWaitTimer() {

        if (waitTimer != null) waitTimer.dispose();
        waitTimeSeconds = 0;

    }

    /**
     * Ticks once per second after connection: counts seconds, refreshes the chronometer, shows the
     * limit warning once, ends the call at the limit, applies hideControl to the controls and
     * writes the call time into the DeviceInfo row.
     */
    private void startCallTimer() {

        if (callingTimer != null) callingTimer.dispose();
        callingTimer = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    seconds++;
                    //未接听或者忙线，记为等待接听的时长
                    if (callType == Constants.CALL_OUT) {
                        if (!isInCalling) {
                            waitTime = seconds;
                            LogUtil.d("WaitTime", "===============》++++++++++++++=====>当前等待时间：" + waitTime);
                            hideControl = true;
                        }
                    }
                    timeChronometer.setText(calctime(seconds));

                    LogUtil.d("CallTime", "通话秒数===============》++++++++++++++=====>：" + calctime(seconds));

                    // Matches exactly one tick: with maxCallTime 300 and leaveTintTime 30 the
                    // warning appears at seconds 270. When maxCallTime is 30 or less no positive
                    // tick matches and no warning appears.
                    if (seconds == (maxCallTime - leaveTintTime)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callConnectingLayout != null) {
                                    LogUtil.d("JCCLIENTLOG", "===============》+避免与宝贝长时间视频通话，服务将于" + leaveTintTime + "秒内自动挂断");
                                    timeFinishTint = showToastText(getResources().
                                            getString(R.string.call_finishdealy_hint), callConnectingLayout);
                                    showAutoTrimHideToast(timeFinishTint);
                                }

                            }
                        });

                    }

                    // At the limit a normal finish ends the media and call itself and submits the
                    // record once; later ticks wait for the upload's answer. After
                    // uploadFailed(false) has cleared isNormalFinish, the screen is closed directly
                    // instead, without another upload.
                    if (seconds >= maxCallTime) {
                        if (isNormalFinish && !finishByMe) {
                            //设置超过最长时间后挂断
                            JCManager.getInstance().mediaChannel.stop();
                            JCManager.getInstance().mediaChannel.leave();
                            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>通话时间大于最长通话时间");
                            finishByMe = true;
                            //挂断提交
                            submitCallRecord();
                        } else if (!isNormalFinish) {
                            setResult(RESULT_OK);
                            isInCalling = false;
                            stopCallingTimer();
                            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++视频时长上报失败");
                            killVideoActivity();
                            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++结束视频通话界面");
                        }
                    }
                    timeChronometer.setVisibility(hideControl ? View.GONE : View.VISIBLE);
                    llControlOption.setVisibility(hideControl ? View.GONE : View.VISIBLE);
                    LogUtil.d("JCCLIENTLOG", hideControl ? "===============》++++++++++++++=====>隐藏计时控件" : "===============》++++++++++++++=====>显示计时控件");
                    LogUtil.d("JCCLIENTLOG", "有效接听前的等待时间："
                            + waitTime + "  有效视频通话时间：" + seconds + "总时长：" + seconds);

                    DeviceInfo device = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
                    saveOrUpdateVideoRecordData(device, seconds, videoId, waitTime);
                });
    }

    public void stopCallingTimer() {
        if (callingTimer != null) callingTimer.dispose();
        LogUtil.d("JCCLIENTLOG", "+=============++++++++++++停止计时");
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour, with each part
     * zero-padded to two digits. For example 5 gives "00:05", 65 gives "01:05", 3725 gives
     * "01:02:05" and 36000 gives "10:00:00".
     */
    private String calctime(int secondS) {
        String time = "";
        int hours = secondS / 3600;
        // Below one hour this is the total minutes; from one hour on the next block recomputes it
        // from the remainder, so 3725 first gives 62 and then (3725 % 3600) / 60 = 2.
        int minute = secondS / 60;
        int second = secondS % 60;
        if (hours > 0) {
            minute = (secondS % 3600) / 60;
            second = (secondS % 3600) % 60;
        }
        Log.d("timeCalc", "secondS: " + secondS + " hour：" + hours + " minute:" + minute + " second：" + second);
        if (hours < 10) {
            if (hours > 0) {
                if (minute < 10) {
                    if (second < 10) {
                        time = "0" + hours + ":0" + minute + ":0" + second;
                    } else {
                        time = "0" + hours + ":0" + minute + ":" + second;
                    }

                } else {
                    if (second < 10) {
                        time = "0" + hours + ":" + minute + ":0" + second;
                    } else {
                        time = "0" + hours + ":" + minute + ":" + second;
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        if (minute == 0) {
                            time = "00:0" + second;
                        } else {
                            time = "0" + minute + ":0" + second;
                        }

                    } else {
                        if (minute == 0) {
                            time = "00:" + second;
                        } else {
                            time = "0" + minute + ":" + second;
                        }

                    }

                } else {
                    if (second < 10) {
                        time = minute + ":0" + second;
                    } else {
                        time = minute + ":" + second;
                    }
                }
            }

        } else {
            if (minute < 10) {
                if (second < 10) {
                    time = hours + ":0" + minute + ":0" + second;
                } else {
                    time = hours + ":0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    time = hours + ":" + minute + ":0" + second;
                } else {
                    time = hours + ":" + minute + ":" + second;
                }
            }
        }
        return time;
    }

    /**
     * 20 秒后淡出并移除提示
     *
     * @param tipView
     */
    private void showAutoTrimHideToast(TextView tipView) {
        // After 20 s the warning view is faded, hidden and removed from callConnectingLayout; a
        // new warning disposes any pending removal first.
        if (tintToastTimer != null) {
            tintToastTimer.dispose();
        }
        tintToastTimer = Observable.timer(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (tipView != null) {
                        tipView.startAnimation(new AlphaAnimation(1f, 0f));
                        tipView.setVisibility(View.GONE);
                        callConnectingLayout.removeView(tipView);
                    }
                });
    }

    /**
     * Hides the control bar, chronometer and network label after 10 s without a tap; showControl
     * restarts this countdown on each tap on the video area.
     */
    private void initControlTimer() {

        if (controlTimer != null) {
            controlTimer.dispose();
        }
        controlTimer = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            llControlOption.setVisibility(View.GONE);
                            timeChronometer.setVisibility(View.GONE);
                            mTvNetStatus.setVisibility(View.GONE);
                            hideControl = true;
                        }

                );
    }

    /**
     * Builds a rounded white-text label pinned to the bottom center with 40 dp margins and fades
     * it in; the RelativeLayout parameters mean the given parent must be a RelativeLayout. The
     * view is returned so the caller can remove it later.
     */
    public TextView showToastText(String msg, ViewGroup viewGroup) {
        TextView textView = new TextView(this);
        textView.setText(msg);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_toast_bg));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.leftMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.rightMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewGroup.addView(textView, layoutParams);
        textView.setVisibility(View.VISIBLE);
        textView.startAnimation(new AlphaAnimation(0f, 1f));
        return textView;
    }


    private TelephonyManager telephonyManager;
    private MyCallStateListener callStateListener;

    //  监听状态的变化
    private class MyCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        //实现CallStateListener接口中的方法
        @Override
        public void onCallStateChanged(int state) {
            // Off-hook means a regular phone call was taken; the video call is then ended as a
            // local hang-up, reported and recorded, exactly like the PhoneStateManager callback.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++接听电话结束通话。。。");
                JCManager.getInstance().mediaChannel.stop();
                JCManager.getInstance().mediaChannel.leave();
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>接听电话结束通话。。。");
                isInCalling = false;
                finishByMe = true;
                mPresenter.handUpByApp(videoTargetImei, videoId);
                submitCallRecord();
            }
        }
    }

    /**
     * Marks the call connected before anything else so later events see it. Then clearCanvas takes
     * the preview out of the waiting layout and cancels the no-answer timeout, dealCallingUI
     * places the videos, and setTimerUi starts the timers.
     */
    private void dealVideoCanvans(JCCallItem jcCallItem) {
        stopRing();
        LogUtil.d("JCCLIENTLOG", "停止响铃===============》++++++++++++++=====>开始通话");
        isInCalling = true;

        clearCanvas();
        dealCallingUI(jcCallItem);
        if (isInCalling) {
            setTimerUi();
        }
    }

    /**
     * Same sequence as the call-item variant, for calls connected through the media channel, where
     * the answer arrives as a channel participant.
     */
    private void dealVideoCanvans(JCMediaChannelParticipant jcMediaChannelParticipant) {
        stopRing();
        LogUtil.d("JCCLIENTLOG", "停止响铃===============》++++++++++++++=====>开始通话");
        isInCalling = true;
        clearCanvas();
        dealCallingUI(jcMediaChannelParticipant);
        if (isInCalling) {
            setTimerUi();
        }
    }

    /**
     * Outgoing calls stop the wait ticker and restart seconds from 0 so the recorded call time
     * excludes ringing; incoming calls never ran a ticker, so their seconds are still 0. Both then
     * start the call timer and the 10 s control auto-hide.
     */
    private void setTimerUi() {
        if (callType == Constants.CALL_OUT) {
            stopCallOutWaitTimer();
            seconds = 0;
            hideControl = false;
        }
        startCallTimer();
        initControlTimer();
    }


    /**
     * When the call item reports state 3, the remote canvas is created only if the other side
     * uploads video, using render mode 1 for ASR and 0 otherwise; an existing canvas is stopped
     * and removed when that upload stops. Once both canvases exist the remote view goes to
     * largeWindow and the local view to the draggable smallWindow.
     */
    private void dealCallingUI(JCCallItem jcCallItem) {

        // 3：通话中
        if (jcCallItem.getState() == JCCall.STATE_TALKING) {
            alreadyCalled = true;
            if (mRemoteCanvas == null) {
                if (jcCallItem.getUploadVideoStreamOther()) {
                    if (isASRPlatform) {
                        mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(jcCallItem.getRenderId(), 1);
                    } else {
                        mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(jcCallItem.getRenderId(), 0);
                    }
                    mRemoteCanvas.getVideoView().setId(View.generateViewId());
                    rlVideos.addView(mRemoteCanvas.getVideoView(), 0);
                    change = true;
                }
            } else {
                if (!jcCallItem.getUploadVideoStreamOther()) {
                    JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
                    rlVideos.removeView(mRemoteCanvas.getVideoView());
                    mRemoteCanvas = null;
                    change = true;
                }
            }
        }
        if (change) {
            if (mLocalCanvas != null && mRemoteCanvas != null) {
                smallWindow.setVisibility(View.VISIBLE);
                largeWindow.setVisibility(View.VISIBLE);

                // Both views are taken out of rlVideos first because a view that already has a
                // parent cannot be added to another; removing a view that is not a child of
                // rlVideos does nothing.
                rlVideos.removeView(mLocalCanvas.getVideoView());
                rlVideos.removeView(mRemoteCanvas.getVideoView());


                largeWindow.addView(mRemoteCanvas.getVideoView());
                mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                smallWindow.addView(mLocalCanvas.getVideoView());
            }
        }
    }

    /**
     * Set whenever a canvas is attached or detached; dealCallingUI only moves the views into the
     * two windows while it is true.
     */
    private boolean change;

    /**
     * When the participant's net status is 3, its video is started with render mode 1 for ASR or 0
     * otherwise and added to rlVideos; the view is then moved into the large and small windows
     * like in the call-item variant.
     */
    private void dealCallingUI(JCMediaChannelParticipant jcMediaChannelParticipant) {
        if (jcMediaChannelParticipant.getNetStatus() == 3) {
            alreadyCalled = true;
            if (isASRPlatform) {
                mRemoteCanvas = jcMediaChannelParticipant.startVideo(1, 3);
            } else {
                mRemoteCanvas = jcMediaChannelParticipant.startVideo(0, 3);
            }
            mRemoteCanvas.getVideoView().setId(View.generateViewId());
            rlVideos.addView(mRemoteCanvas.getVideoView(), 0);
            change = true;
        }
        if (change) {
            if (mLocalCanvas != null && mRemoteCanvas != null) {

                smallWindow.setVisibility(View.VISIBLE);
                largeWindow.setVisibility(View.VISIBLE);

                rlVideos.removeView(mLocalCanvas.getVideoView());
                rlVideos.removeView(mRemoteCanvas.getVideoView());

                largeWindow.addView(mRemoteCanvas.getVideoView());

                mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                smallWindow.addView(mLocalCanvas.getVideoView());
            }
        }
    }

    /**
     * Takes the local preview out of whichever waiting layout holds it for this callType; outgoing
     * calls also cancel the no-answer timeout here. It then swaps the waiting layouts for the
     * connected layout, which later hosts the limit warning.
     */
    private void clearCanvas() {

        if (callType == Constants.CALL_OUT) {
            callOutLayout.removeView(mLocalCanvas.getVideoView());
            handler.removeCallbacks(callOutTImeRunnable);
        } else if (callType == Constants.CALL_IN) {
            callInLayout.removeView(mLocalCanvas.getVideoView());
        }
        callOutLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the system speakerphone state; only onAnswer uses it, for logging.
     */
    public boolean isSpeakerphoneOn() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * Refreshes the DeviceInfo row and, for supportVideoCall 1 or 4, stores the call seconds
     * (always for incoming, only while connected for outgoing). It then decides whether to report:
     * an outgoing call with video time or wait time, or an incoming call with video time, goes to
     * presenter.submitTotalDuration. Anything else calls uploadSuccess directly, which closes the
     * screen.
     */
    public void submitCallRecord() {
        if (deviceInfo == null) {
            deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(videoTargetImei);
        }

        LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++开始上报通话，提交计时");
        DeviceInfo device = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());

        if (device != null && (device.getSupportVideoCall() == 1 || device.getSupportVideoCall() == 4)) {
            if (callType == Constants.CALL_IN) {
                device.setVideoTime(seconds);
            } else if (callType == Constants.CALL_OUT) {
                if (isInCalling) {
                    device.setVideoTime(seconds);
                }
            }
            saveOrUpdateVideoRecordData(device, seconds, videoId, waitTime);
            LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++未上报前的时间:" + device.getVideoId() + " " + device.getSupportVideoCall() +
                    " 记录通话时间：" + device.getVideoTime());
        }
        // Worked cases: outgoing, rang 12 s then cancelled gives video time 0 and wait 12, so it
        // is reported; an incoming call declined before answering has video time 0, so nothing is
        // reported and the screen closes at once.
        if (callType == Constants.CALL_OUT) {
            if (device.getVideoTime() != 0) {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨出  接通了--->开始上报时长:" + device.getVideoId() + " "
                        + device.getSupportVideoCall() + " 记录通话时间：" + device.getVideoTime()
                        + "等待时长：" + device.getWaitDuration());
                mPresenter.submitTotalDuration(device.getImei(), device.getVideoTime(), device.getVideoId(), device.getWaitDuration());
            } else if (device.getWaitDuration() != 0) {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨出 未接听--->开始上报时长:" + device.getVideoId() + " "
                        + device.getSupportVideoCall() + " 记录通话时间：" + device.getVideoTime()
                        + "等待时长：" + device.getWaitDuration());
                mPresenter.submitTotalDuration(device.getImei(), device.getVideoTime(), device.getVideoId(), device.getWaitDuration());
            } else {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨入 未接听--->不上报:" + device.getVideoId() + " "
                        + device.getSupportVideoCall() + " 记录通话时间：" + device.getVideoTime()
                        + "等待时长：" + device.getWaitDuration());
                uploadSuccess();
            }
        } else if (callType == Constants.CALL_IN) {
            if (device.getVideoTime() != 0) {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getName() + "===============》++++++++++++++拨入 接通了--->开始上报时长:" + device.getVideoId() + " "
                        + device.getSupportVideoCall() + " 记录通话时间：" + device.getVideoTime()
                        + "等待时长：" + device.getWaitDuration());
                mPresenter.submitTotalDuration(device.getImei(), device.getVideoTime(), device.getVideoId(), device.getWaitDuration());
            } else {
                LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++拨入 未接听--->不上报:" + device.getVideoId() + " "
                        + device.getSupportVideoCall() + " 记录通话时间：" + device.getVideoTime()
                        + "等待时长：" + device.getWaitDuration());
                uploadSuccess();
            }
        }
    }

    /**
     * Shows the statistics panel and refreshes it every second from a single background thread,
     * posting each refresh to the view's UI thread. Each press appends to a new log file named
     * after the current time in the app's external documents folder.
     */
    @OnClick(R.id.test)
    public void test() {
        String filepath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator +
                System.currentTimeMillis() + "_Statistics.log";
        if (mTextStatistics != null) {
            mTextStatistics.setVisibility(View.VISIBLE);
            updateStatistics(filepath);
            mStatisticsScheduled = mScheduledExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mTextStatistics.post(new Runnable() {
                        @Override
                        public void run() {
                            updateStatistics(filepath);
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 获取通话统计信息
     */
    private void updateStatistics(String filepath) {
        // Parses the call statistics JSON and lists its Audio, Video and Mtp sections; optString
        // gives an empty section when a key is missing, and a parse failure only prints the stack
        // trace, leaving the text unchanged.
        try {
            JSONObject stats = new JSONObject(JCManager.getInstance().call.getStatistics());
            StringBuilder builder = new StringBuilder();
            builder.append("*********Audio*********\n")
                    .append(stats.optString("Audio"))
                    .append("\n")
                    .append("*********Video*********\n")
                    .append(stats.optString("Video"))
                    .append("\n")
                    .append("*********Mtp*********\n")
                    .append(stats.optString("Mtp"))
                    .append("\n");
            mTextStatistics.setText(builder.toString());
            writeFile(filepath, builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写本地log
     */
    public void writeFile(String filepath, String log) {
        // Opens the file in append mode for each write so successive refreshes accumulate; any
        // failure is printed and the writer is closed in finally.
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(filepath, true)));
            writer.write(log + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * App 挂断请求返回后提交通话记录
     */
    @Override
    public void handUpAppResult() {
        // Presenter callback after the hang-up request returns; hang-up paths that called
        // submitCallRecord themselves run it a second time here.
        submitCallRecord();
    }

    /**
     * Final step after a report or when none is needed: stops the call timer, clears the stored
     * record when it still holds a videoId, returns RESULT_OK, shows the permission hint when the
     * call ended for missing permissions, then closes the screen.
     */
    @Override
    public void uploadSuccess() {
        stopCallingTimer();
        DeviceInfo device = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());


        LogUtil.d("JCCLIENTLOG", device.getImei() + "===============》++++++++++++++未接听不上报/时长上报完成:共上报时长：" + device.getVideoTime() + "等待时长：" + device.getWaitDuration());
        if (device != null && (device.getSupportVideoCall() == 1 || device.getSupportVideoCall() == 4)) {
            if (!TextUtils.isEmpty(device.getVideoId())) {
                saveOrUpdateVideoRecordData(device, 0, null, 0);
            }
            LogUtil.d("JCCLIENTLOG", device.getImei() + "===============》++++++++++++++本次视频存储信息重置");
        }
        stopCallingTimer();
        setResult(RESULT_OK);
        isInCalling = false;
        if (reasonNoPermission) {
            dealPermissionHint();
        }

        killVideoActivity();
    }

    /**
     * Incoming calls start the app's main activity by class name in a new task with "fromPhoto"
     * set before finishing; outgoing calls just dismiss the loading dialog and finish.
     */
    private void killVideoActivity() {
        if (callType == Constants.CALL_IN) {
            Intent intent = new Intent();
            intent.setClassName(ApkUtils.getAppInfo(this).getPkName(),
                    "com.pribedex.blqapp.activities.main.MainActivity");
            intent.putExtra("fromPhoto", true);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        dismissLoadingDialog();
        finishSelf();
    }

    /**
     * A failed report with isNormalFinish true closes the screen like uploadSuccess but keeps the
     * stored record. With false only the flag is kept, so the call timer and the in-call hang-up
     * button close the screen without further uploads.
     */
    @Override
    public void uploadFailed(boolean isNormalFinish) {
        if (isNormalFinish) {
            setResult(RESULT_OK);
            isInCalling = false;
            stopCallingTimer();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++视频时长上报失败");

            if (reasonNoPermission) {
                dealPermissionHint();
            }
            killVideoActivity();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++结束视频通话界面");
        } else {
            this.isNormalFinish = isNormalFinish;
        }
    }

    /**
     * App挂断
     */
    @OnClick(R.id.ivCallOutHandUp)
    public void onAppHandUp() {
        // Acts only before the call connects; once connected the ivHandDown button hangs up
        // instead.
        if (!isInCalling) {
            stopRing();
            JCManager.getInstance().mediaChannel.stop();
            JCManager.getInstance().mediaChannel.leave();
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>主呼未接听挂断");
            finishByMe = true;
            isInCalling = false;

            mPresenter.handUpByApp(videoTargetImei, videoId);
            submitCallRecord();
        }
    }

    private boolean isMuteState = false;

    /**
     * The button's selected state means muted. ASR calls mute the microphone of the active call
     * item; other calls stop or resume uploading audio on the media channel. A failure is only
     * logged, while the icon and isMuteState still flip.
     */
    @OnClick(R.id.ivMuteAudio)
    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = ((ImageView) view);
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.setImageResource(R.drawable.icon_video_mute);
            //开麦
            try {
                if (isASRPlatform) {
                    JCManager.getInstance().call.muteMicrophone(JCManager.getInstance().call.getActiveCallItem(), false);
                } else {
                    JCManager.getInstance().mediaChannel.enableUploadAudioStream(true);
                }
            } catch (Exception e) {
                LogUtil.e("JCCLIENTLOG", "取消静音失败" + e.getMessage());
                e.printStackTrace();
            }
            isMuteState = false;
        } else {
            iv.setSelected(true);
            iv.setImageResource(R.drawable.icon_video_mute_1);
            try {
                if (isASRPlatform) {
                    JCManager.getInstance().call.muteMicrophone(JCManager.getInstance().call.getActiveCallItem(), true);
                } else {
                    JCManager.getInstance().mediaChannel.enableUploadAudioStream(false);
                }
            } catch (Exception e) {
                LogUtil.e("JCCLIENTLOG", "开启静音失败" + e.getMessage());
                e.printStackTrace();
            }
            isMuteState = true;
        }
    }

    @OnClick(R.id.ivSwitvhCamera)
    public void onSwitchCameraClicked(View view) {
        JCManager.getInstance().mediaDevice.switchCamera();
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>切换摄像头");
    }

    @OnClick(R.id.ivHandDown)
    public void onCallingHandDownClicked(View view) {
        // Ends a connected call as a local hang-up. When uploadFailed(false) was received and the
        // limit has already passed, the screen is also closed right away instead of waiting for an
        // upload result.
        if (isInCalling) {
            JCManager.getInstance().mediaChannel.stop();
            JCManager.getInstance().mediaChannel.leave();
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>接听状态主动挂断");
            isInCalling = false;
            finishByMe = true;
            mPresenter.handUpByApp(videoTargetImei, videoId);
            submitCallRecord();

            if (!isNormalFinish && seconds > maxCallTime) {
                stopCallingTimer();
                setResult(RESULT_OK);
                isInCalling = false;
                killVideoActivity();
            }
        }
    }

    /**
     * 呼入挂断
     */
    @OnClick(R.id.ivCallInHandUp)
    public void onCallInHandUp() {
        // Declines or ends an incoming call as a local hang-up; requestSettingPermission also
        // triggers it through callOnClick.
        JCManager.getInstance().mediaChannel.leave();
        JCManager.getInstance().mediaChannel.stop();
        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
        LogUtil.d("JCManagerControl", "===============>++++++++++++++term=====>呼入挂断");
        isInCalling = false;
        finishByMe = true;
        mPresenter.handUpByApp(videoTargetImei, videoId);
        submitCallRecord();
    }

    /**
     * 呼入接听
     */
    @OnClick(R.id.ivCallInPickUp)
    public void onCallInPickUp() {
        // ASR answers by calling back targetCallId with videoId as ticket, android_m joins the
        // media channel named videoId, and other platforms reapply the resolution and codec
        // settings before answering the active call. The connected layout appears later, when
        // onAnswer receives the answer event.
        stopRing();
        if (isASRPlatform) {
            Log.d("JCManagerControl", "ASR=------------------------------------------->");
            LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
            configASR();
            LogUtil.d("JCManagerControl", "ASR===============>完成设置IOT" + JCCall.MediaConfig.generateByMode(4));
            JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
            JCManager.getInstance().call.call(targetCallId, true, callParam);
            LogUtil.d("JCManagerControl", "===============>x发起ASR对拨对象:" + targetCallId);
        } else if (platform != null && platform.equalsIgnoreCase("android_m")) {
            LogUtil.d("JCManagerControl", "android_m===============>设置IOT");
            JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
            LogUtil.d("JCManagerControl", "===============>发起android对拨对象:" + videoId);
            LogUtil.d("JCManagerControl", "===============>发起android对拨对象:" + targetCallId);

            JCManager.getInstance().mediaChannel.join(videoId, null);

        } else {
            configSendAndReceiveResolution();
            saveConfigVideoParam();
            JCManager.getInstance().call.answer(JCCallUtils.getActiveCall(), true);
            LogUtil.d("JCManagerControl", "====================>呼入接听");
        }
    }

    /**
     * 显示控件
     */
    @OnClick(R.id.rlVideos)
    public void showControl() {
        // Tapping the video area shows the controls only during a connected call, but always
        // restarts the 10 s auto-hide and clears hideControl.
        if (controlTimer != null) controlTimer.dispose();
        if (isInCalling) {
            llControlOption.setVisibility(View.VISIBLE);
            timeChronometer.setVisibility(View.VISIBLE);
        }

        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>控制通话状态控件显示的计时器");
        initControlTimer();
        hideControl = false;
    }

    //连接异常挂断
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFinish(JRemoteFinishEvent event) {
        // A connected call whose remote has no network is ended and reported right here, returning
        // before the canvas cleanup below. Otherwise the other side's hang-up, busy state or
        // rejection is only toasted, and only when the hang-up was not local. Without a call item
        // the hang-up is reported from here.
        JCCallItem callItem = event.getJcCallItem();
        if (event.isCalling()) {
            if (event.isRemoteNoNet()) {
                alreadyNoNet = true;
                ToastUtil.showShortToast("对方无网络,无法继续视频通话");
                LogUtil.d("JCCLIENTLOG", "对方无网络,无法继续视频通话");
                JCManager.getInstance().mediaChannel.stop();
                JCManager.getInstance().mediaChannel.leave();
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                mPresenter.handUpByApp(videoTargetImei, videoId);
                submitCallRecord();
                return;
            } else if (!finishByMe) {
                if (!alreadyNoNet) {
                    ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                }
                LogUtil.d("JCCLIENTLOG", "对方挂断===========================>" + String.format("%s 已挂断...", deviceInfo.getName()));
            }
        } else {
            if (callItem != null) {
                // Direction 1 is the outgoing branch and 0 the incoming one, as the inline markers
                // state; busy takes precedence over the rejection toast.
                if (callItem.getDirection() == JCCall.DIRECTION_OUT) {// 呼出
                    if (event.isBusy()) {
                        ToastUtil.showShortToast(String.format("%s 正在通话中...", deviceInfo.getName()));
                        LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" + String.format("%s 正在通话中...", deviceInfo.getName()));
                    } else if (!finishByMe) {
                        if(isASRPlatform){
                            ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                            LogUtil.d("JCCLIENTLOG", String.format("%s 已挂断...", deviceInfo.getName()));
                        }else{
                            ToastUtil.showLongToast(String.format(isInCalling ? "%s 已挂断..." : "%s 已拒绝视频通话！", deviceInfo.getName()));
                            LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" +
                                    String.format(!isInCalling ? "%s 已拒绝视频通话！" : "%s 已挂断...", deviceInfo.getName()));
                        }


                    } else {
                        LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" + "本地挂断");
                    }
                } else if (callItem.getDirection() == JCCall.DIRECTION_IN) {// 呼入
                    if (!finishByMe) {
                        ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                        LogUtil.d("JCCLIENTLOG", String.format("%s 已挂断...", deviceInfo.getName()));
                    }
                }
            } else {
                mPresenter.handUpByApp(videoTargetImei, videoId);
            }
        }

        // Video is torn down only when no call item remains or the media channel holds at most one
        // participant; the record is submitted in every case.
        if (JCManager.getInstance().call.getCallItems().size() == 0
                || JCManager.getInstance().mediaChannel.getParticipants().size() <= 1) {
            //已无对端，停止视频
            removeCanvas();
        }
        submitCallRecord();
    }

    /**
     * Removes both canvases from rlVideos, stops their rendering, clears the references and stops
     * the camera, so a later dealCallingUI call finds no canvas.
     */
    private void removeCanvas() {
        if (mLocalCanvas != null) {
            rlVideos.removeView(mLocalCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mLocalCanvas);
            mLocalCanvas = null;
        }

        if (mRemoteCanvas != null) {
            rlVideos.removeView(mRemoteCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
            mRemoteCanvas = null;
        }
        JCManager.getInstance().mediaDevice.stopCamera();
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>停止视频采集");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswer(JCallAnswterEvent event) {
        if (callType == Constants.CALL_OUT) {
            handler.removeCallbacks(QueryOnlineRunnable);
        }
        JCCallItem callItem = event.getJcCallItem();
        JCMediaChannelParticipant mediaChannelParticipant = event.getJcMediaChannelParticipant();
        Log.d("IsSpearkerOn", "JCManager.getInstance().getMediaDevice().enableSpeaker(true)" + JCManager.getInstance().getMediaDevice().isSpeakerOn());
        Log.d("IsSpearkerOn", "AudioManager是否打开扬声器" + isSpeakerphoneOn());

        if (!isInCalling && callItem != null) {
            dealVideoCanvans(callItem);
        } else if (!isInCalling && mediaChannelParticipant != null) {
            dealVideoCanvans(mediaChannelParticipant);
        }

    }

    /**
     * PhoneStateManager callback; an off-hook phone call ends the video call as a local hang-up,
     * while idle and ringing are only logged.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        //来电话通话结束
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>通话空闲。。。");
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++接听电话结束通话。。。");
                JCManager.getInstance().mediaChannel.stop();
                JCManager.getInstance().mediaChannel.leave();
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>接听电话结束通话。。。");
                isInCalling = false;
                finishByMe = true;
                mPresenter.handUpByApp(videoTargetImei, videoId);
                submitCallRecord();
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++来电。。。");
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchLowPower(MsgEvent msgEvent) {
        String imei = msgEvent.getImei();
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().
                getDeviceInfoDao().
                load(imei);
        if (deviceInfo == null || this.deviceInfo == null) {
            return;
        } else if (!deviceInfo.getImei().equals(this.deviceInfo.getImei())) {
            return;
        }

        if (msgEvent.getType().equals("powerModel")) {
            //低电量事件在此不做处理
        }
    }

    /**
     * Ensures a reject is handled once per screen, since the sticky event can be delivered again
     * after the next registration.
     */
    private boolean hasDealReject = false;
    //手表挂断
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReject(JRemoteRejectEvent event) {
        // Sticky, so a reject posted before this screen registered in onStart still arrives.
        // Events for another IMEI or another user's openid are ignored. The toast depends on
        // direction, a local hang-up, whether the screen was focused and whether the call ever
        // connected; then any active call is ended, the record submitted and the sticky event
        // removed.
        LogUtil.e("JCCLIENTLOG", getClass().getSimpleName() + "===============》onWatchReject挂断接到");
        LogUtil.d("JCCLIENTLOG", "===============》onWatchReject挂断接到");
        if (!event.getImei().equals(videoTargetImei)) {
            return;
        } else if (!event.getOpenId().equals(mDataCache.getUser().getOpenid())) {
            return;
        }
        LogUtil.d("JCCLIENTLOG", "===============》onWatchReject配对到挂断账户");
        if (hasDealReject) return;
        LogUtil.d("JCCLIENTLOG", "===============》onWatchReject开始处理挂断");
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(event.getImei());
        if (callType == Constants.CALL_IN) {
            //本地挂断或页面未就绪时不提示
            if (finishByMe || !isPrepared) {
                //不做处理

            } else {
                ToastUtil.showLongToast(String.format("%s 已挂断！", deviceInfo.getName()));
            }
        } else if (callType == Constants.CALL_OUT) {
            //本地挂断
            if (finishByMe) {
                //不做处理
            } else {
                if (!alreadyCalled) {
                    ToastUtil.showLongToast(String.format("%s 已拒绝视频通话！", deviceInfo.getName()));
                } else {
                    ToastUtil.showLongToast(String.format("%s 已挂断！", deviceInfo.getName()));
                }
            }
        }
        alreadyCalled = false;
        hasDealReject = true;
        //手表拒绝
        if (JCCallUtils.getActiveCall() != null) {
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>" + JCCallUtils.getActiveCall().getUserId() + "挂断");
            JCManager.getInstance().mediaChannel.stop();
            JCManager.getInstance().mediaChannel.leave();
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            //挂断后恢复 ASR 媒体配置
            if(isASRPlatform){
                configASR();
            }

        }
        submitCallRecord();
        // Removing the sticky event keeps it from ending a later call screen that registers with
        // EventBus.
        if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(event);
            LogUtil.d("JCCLIENTLOG", "===============》onWatchReject移除粘性挂断");
        }
        LogUtil.d("JCCLIENTLOG", "===============》onWatchReject挂断完成提交");
    }

    /**
     * Only ASR calls use this: negative statuses other than -100 make the label visible,
     * everything else makes it invisible, and the text is updated whenever genNetStatusHint
     * returns a hint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetReceiveNetChangeStatus(JCallNetEvent jCallNetEvent) {
        int netStatus = jCallNetEvent.getNetStatus();
        if (isASRPlatform) {
            if (mTvNetStatus != null) {
                if (netStatus <0 && netStatus!=-100) {
                    if (mTvNetStatus.getVisibility() != View.VISIBLE) {
                        mTvNetStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTvNetStatus.getVisibility() != View.INVISIBLE) {
                        mTvNetStatus.setVisibility(View.INVISIBLE);
                    }
                }

                String hint = JCCallUtils.genNetStatusHint(netStatus);
                if (hint != null) {
                    mTvNetStatus.setText("对方网络:" + hint);
                }
            }
            LogUtil.d("JCCLIENTLOG", "网络状态：" + JCCallUtils.genNetStatusHint(netStatus) + jCallNetEvent.getNetStatus());
        }
    }

    /**
     * Both dialog buttons decline the call through ivCallInHandUp; the first then shows a loading
     * indicator, the second opens this app's settings page. On API 31 and above the text also
     * mentions Bluetooth nearby-device access.
     */
    private void requestSettingPermission() {
        String tint = "您拒绝了系统授权录音/相机权限，请到设置开启录音/相机权限";

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            tint = "您拒绝了系统授权录音/相机/蓝牙-附近设备位置权限，请到设置开启录音/相机/蓝牙-附近设备位置权限";
        }

        RxPermissionUtils.showWarmingDialog(JuPhoonVideoActivity.this, tint,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //挂断
                        ivCallInHandUp.callOnClick();
                        dialog.dismiss();
                        JuPhoonVideoActivity.this.showLoading(R.string.device_msg_loading_data);
                    }

                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //挂断后跳转到应用设置页
                        ivCallInHandUp.callOnClick();

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from the app settings page: the call starts when all required permissions are
            // now granted; otherwise the hang-up is reported, any media is ended and the screen
            // closes.
            case REQUEST_CODE_SETTING_PERMISSION: {
                if (RxPermissionUtils.checkNeedPermission(JuPhoonVideoActivity.this, REQUESTED_PERMISSIONS)) {
                    initVideoCall();
                } else {
                    reasonNoPermission = true;
                    com.lk.baselibrary.utils.ToastUtil.toastShort("未能获得相关权限，通话退出");
                    LogUtil.d("NOPERMISSION", "未获得权限" + resfusePerrsions.size());
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                    if (JCManager.getInstance().mediaChannel != null) {
                        JCManager.getInstance().mediaChannel.stop();
                        JCManager.getInstance().mediaChannel.leave();
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                    }
                    killVideoActivity();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 被拒绝的权限
     */
    private List<String> resfusePerrsions = new ArrayList<>();

    /**
     * One-thread executor for the statistics refresh; onDestroy shuts it down only while a
     * schedule is active.
     */
    private ScheduledExecutorService mScheduledExecutor = new ScheduledThreadPoolExecutor(1);
    /**
     * Periodic statistics task from test(); the double-tap handler cancels it and sets it back to
     * null.
     */
    private ScheduledFuture mStatisticsScheduled;
    private GestureDetector mGestureDetector;

    @BindView(R.id.tvStatistics)
    TextView mTextStatistics;


    /**
     * Built in initIOCAndControl so setCallWaitingUI, clearCanvas and onDestroy can all post or
     * remove the same instance.
     */
    private Runnable callOutTImeRunnable;

    /**
     * Set after the "no network" toast so a later remote-finish event does not also show the "hung
     * up" toast.
     */
    boolean alreadyNoNet = false;
}
