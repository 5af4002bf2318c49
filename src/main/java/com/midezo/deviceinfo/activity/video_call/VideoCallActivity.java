/*
 * Runs the screen that starts a video call to the device held in DataCache and manages which
 * family members take part in video calls. On create, Dagger injects the dependencies, the
 * activity registers on EventBus, and the presenter is asked for the family list, which comes back
 * through showVideoFamilyList into the grid adapter. Pressing the call button checks camera and
 * audio permissions, plus Bluetooth connect on API 31 and up. It then either resubmits a call
 * record still stored in the local DeviceInfo row or asks the presenter for call account
 * credentials. requestVideoPermissionSuccess builds the intent for JuPhoonVideoActivity and either
 * starts it at once or logs in first, and a successful JCLoginEvent later starts the stored
 * intent. Results from the call screen and the add/remove member screens return through
 * onActivityResult, which submits durations or reloads the list.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.juphoon.cloud.JCClient;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.adpter.FamilyVideoAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view for VideoCallPersenter and as both option-click listeners of
 * FamilyVideoAdapter, so the grid's add and subtract tiles open AddOrSubtractFamilyActivity from
 * here.
 */
public class VideoCallActivity extends BasePresenterActivity<VideoCallPersenter> implements VideoCallContract.IView, FamilyVideoAdapter.OnSubtractOptionClickListener, FamilyVideoAdapter.OnAddOptionClickListener {

    @BindView(R2.id.riv_video_header)
    RoundedImageView rivVideoHeader;
    @BindView(R2.id.rv_family_video)
    RecyclerView rvFamilyVideo;
    @BindView(R2.id.tv_nick_video)
    TextView tvNickVideo;
    @BindView(R2.id.btn_renew)
    LinearLayout btnRenew;
    /**
     * Supplies the current device: avatar, name, sex, IMEI, and the support value copied into
     * provider.
     */
    @Inject
    DataCache dataCache;
    @BindView(R2.id.f_video_call)
    FilletButton fbVideoCall;
    /**
     * Gives access to the DeviceInfo rows keyed by IMEI, which hold a call record (time, wait
     * duration, id) that has not yet been cleared.
     */
    @Inject
    GreenDaoManager greenDaoManager;
    @BindView(R2.id.tv_over_time)
    TextView tvOverTime;

    private FamilyVideoAdapter familyVideoAdapter;
    /**
     * List instance owned by the adapter; after showVideoFamilyList it always ends with the add
     * tile followed by the subtract tile.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> checkedFamilies;
    /**
     * Members not yet included; passed as the candidate list to the add screen.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> uncheckedFamilies;
    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell returning
     * screens and permission prompts apart.
     */
    private final int REQUEST_CODE = 1111, REQUEST_ADD_MEMEBER = 1112, REQUEST_SUBTRACT_MEMEBER = 1113, REQUEST_JUPHOON_VIDEO = 1116,
            REQUEST_VIDEO_CALL_PERMISSION = 10086;
    private boolean aleardyRequestPermission = false;
    @BindView(R2.id.ll_re_new)
    LinearLayout llReNew;
    private VideoCallResponse videoCallResponse;
    private String videoId;
    /**
     * Built in requestVideoPermissionSuccess and kept so onJuPhoonLogin can start it once an
     * asynchronous login succeeds; reset to null after the call screen returns.
     */
    private Intent juPhoonIntent = null;
    private String deviceAccount = null;   //网络电话设备端号码
    private String userAccount = null;    //网络电话账号
    private String userPassword = null; //网络电话密码
    private ReNewResponse reNewResponse;
    private SpHelper sp;
    /**
     * Read once in onCreate; the value 4 is what enables the renew views in showReNewMessage and
     * the extra resubmit in onActivityResult.
     */
    private int provider;
    /*运行时权限*/
    private String[] needPermission = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    /*运行时权限*/
    private String[] needPermission12 = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        // Injection must run before dataCache is read on the next lines, or those fields would
        // still be null.
        DaggerVideoCallComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // Registration lets the @Subscribe methods receive login events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        provider = dataCache.getDevice().getSupportVideoCall();
        // Both lists must exist before initView, which adds to checkedFamilies and hands that same
        // instance to the adapter.
        checkedFamilies = new ArrayList<>();
        uncheckedFamilies = new ArrayList<>();
        initView();
        sp = SpHelper.init(this);
        // Asynchronous; the reply replaces the placeholder tile through showVideoFamilyList.
        mPresenter.getVideoFamilies();
        aleardyRequestPermission = sp.getBoolean("request_white_info", false);
    }

    /**
     * Fills the header and name from the cached device and seeds checkedFamilies with a single add
     * tile, so the grid shows something before the family list arrives.
     */
    private void initView() {
        int defaultHead = R.mipmap.icon_click_relative_head_portrait;
        if (dataCache.getDevice().getSex().equals("girl")) {
            defaultHead = R.drawable.icon_girl_head_portrait;
        }
        Picasso.with(this).load(dataCache.getDevice().getAvator()).placeholder(defaultHead).error(defaultHead).into(rivVideoHeader);
        tvNickVideo.setText(dataCache.getDevice().getName());
        if (checkedFamilies == null || checkedFamilies.size() == 0) {
            VideoFamilyResponse.UuidListBean addOption = new VideoFamilyResponse.UuidListBean();
            addOption.setOption("add_video_memeber");
            checkedFamilies.add(addOption);
        }
        // Depends on the layout width being a concrete pixel size; for example, a width of 500
        // with 10 padding on each side gives 480 to the adapter.
        int itemWidth = rvFamilyVideo.getLayoutParams().width - rvFamilyVideo.getPaddingLeft() - rvFamilyVideo.getPaddingRight();
        familyVideoAdapter = new FamilyVideoAdapter(this, checkedFamilies, itemWidth);
        familyVideoAdapter.setOnAddOptionClickListener(this);
        familyVideoAdapter.setOnSubtractOptionClickListener(this);
        // Renew views stay hidden until showReNewMessage decides whether to show them.
        llReNew.setVisibility(View.GONE);
        tvOverTime.setVisibility(View.GONE);
        // Five tiles per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvFamilyVideo.setLayoutManager(manager);
        rvFamilyVideo.setAdapter(familyVideoAdapter);
    }

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    @OnClick({R2.id.f_video_call, R2.id.btn_renew})
    public void onVideoClick(View view) {
        if (view.getId() == R.id.f_video_call) {
            //申请相机权限和录音权限
            if (RxPermissionUtils.checkNeedPermission(this, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? needPermission12 : needPermission)) {
                // Looks up the local row for this device; a non-empty videoId means a call record
                // that showPushTotalDuration has not yet cleared.
                @SuppressLint("RestrictedApi") DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
                //到这里首先看是否已经存在videoId，如果不存的话还是要弹窗提示信息
                if (info != null && !TextUtils.isEmpty(info.getVideoId())) {
                    // Both branches send the same stored values; only the last argument differs,
                    // true when the row's support value is 4.
                    if (info.getSupportVideoCall() == 4) {
                        mPresenter.submitTotalDuration(info.getVideoTime(), false, info.getVideoId(), info.getWaitDuration(), true);
                    } else {
                        mPresenter.submitTotalDuration(info.getVideoTime(), false, info.getVideoId(), info.getWaitDuration(), false);
                    }
                } else {
                    // No pending record, so the user confirms first; the positive click disables
                    // the button to block repeat taps until the account request succeeds or fails.
                    DialogUtils.showTipsDialog(context, getResources().getString(R.string.sure_video_call), getResources().getString(R.string.video_call_title),
                            new CommonDialog.OnDialogPostiveClick() {
                                @Override
                                public void postiveClick(String content, CommonDialog dialog, int which) {
                                    mPresenter.requestJuPhoonAccount();
                                    fbVideoCall.setEnabled(false);
                                }
                            }
                            , true);
                }
            } else {
                //未开启权限直接申请
                ActivityCompat.requestPermissions(this,
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? needPermission12 : needPermission, REQUEST_VIDEO_CALL_PERMISSION);
            }
        }
    }

    /**
     * Copies the credentials into fields for the login call and packs resolution, time limits,
     * video id, IMEI, platform and accounts into the intent the call screen reads.
     */
    @Override
    public void requestVideoPermissionSuccess(VideoCallResponse response) {
        deviceAccount = response.getDeviceUserName();
        userAccount = response.getUsername();
        userPassword = response.getPassword();
        juPhoonIntent = new Intent(VideoCallActivity.this, JuPhoonVideoActivity.class);
        juPhoonIntent.putExtra("dis_width", response.getDistinguishability_width());
        juPhoonIntent.putExtra("dis_height", response.getDistinguishability_heiger());
        juPhoonIntent.putExtra("watch_width", response.getWatch_distinguishability_width());
        juPhoonIntent.putExtra("watch_height", response.getWatch_distinguishability_heiger());
        juPhoonIntent.putExtra("video_id", response.getVideo_id());
        juPhoonIntent.putExtra("limit_time", response.getLimit_time());
        juPhoonIntent.putExtra("wait_time", response.getWait_time());
        juPhoonIntent.putExtra("video_imei", response.getImei());
        juPhoonIntent.putExtra("user_account", response.getUsername());
        juPhoonIntent.putExtra("password", response.getPassword());
        juPhoonIntent.putExtra("device_account", deviceAccount);
        juPhoonIntent.putExtra("call_type", Constants.CALL_OUT);
        juPhoonIntent.putExtra("platform", response.getPlatform());
        // The SDK is set up with the response's app key before either logging in or opening the
        // call screen.
        MyApplication.initJuPhoon(response.getAppkey());
        List<String> participantAccount = new ArrayList<>();
        participantAccount.add(response.getUsername());
        // A sticky event stays stored until removed and is delivered to every later subscriber, so
        // a reject left over from an earlier call is dropped here before the new call starts.
        if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
            LogUtil.e("JCCLIENTLOG", "===============》移除已存在粘性事件");
        }
        // 已登录则直接进入视频界面，否则先登录
        if (JCManager.getInstance().client.getState() == JCClient.STATE_LOGINED) {
            startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
        } else {
            // Login is asynchronous; its outcome arrives as a JCLoginEvent in onJuPhoonLogin,
            // which starts juPhoonIntent.
            JCClient.LoginParam loginParam = new JCClient.LoginParam();
            JCManager.getInstance().client.login(userAccount, userPassword, loginParam);
        }
        // Undoes the disable set in the confirm dialog, whichever branch ran above.
        if (fbVideoCall != null) {
            fbVideoCall.setEnabled(true);
        }
    }

    @Override
    public void requestVideoPermissionFailed() {
        // Re-enables the button that the confirm dialog disabled, so the user can try again.
        if (fbVideoCall != null) {
            fbVideoCall.setEnabled(true);
        }
    }

    /**
     * Called after the presenter has submitted durations; clearing time, wait and id makes the
     * next call click take the dialog path instead of resubmitting the same record.
     */
    @Override
    public void showPushTotalDuration(int totalDuration, boolean forceHandDown) {
        @SuppressLint("RestrictedApi") DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        if (info != null && info.getSupportVideoCall() != 0) {
            //置空最后的通知状态
            info.setVideoTime(0);
            info.setWaitDuration(0);
            info.setVideoId(null);
            greenDaoManager.getSession().getDeviceInfoDao().update(info);
        }
        // Asks the presenter to refresh, the same step taken after returning from a call.
        mPresenter.onStart();
    }

    @Override
    public void showAccountError(String message) {
        // Posted to the main thread because the toast may be requested from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(message);
            }
        });
    }

    @Override
    public void showReNewMessage(ReNewResponse reNewResponse) {
        // Both views are hidden first, so any value other than provider 4 with video_permanent 0
        // leaves them hidden; the end time text is set in every case.
        this.reNewResponse = reNewResponse;
        tvOverTime.setVisibility(View.GONE);
        llReNew.setVisibility(View.GONE);
        Log.d("ReNewResponse", reNewResponse.toString());
        tvOverTime.setText(reNewResponse.getVideo_endtime());
        if (provider == 4) {
            if (reNewResponse.getVideo_permanent() == 0) {
                //说明已经过时了，需要付费
                tvOverTime.setVisibility(View.VISIBLE);
                llReNew.setVisibility(View.VISIBLE);
            } else if (reNewResponse.getVideo_permanent() == 1) {
                tvOverTime.setVisibility(View.GONE);
                llReNew.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showVideoFamilyList(VideoFamilyResponse videoFamilyResponse) {
        // Rebuilds the list in place: checked members first, then the add and subtract tiles. For
        // example, checked [A, B] gives [A, B, add, subtract], and a null or empty checked list
        // gives just [add, subtract], whatever the unchecked list holds.
        List<VideoFamilyResponse.UuidListBean> checkedList = videoFamilyResponse.getChecked_uuid_list();
        List<VideoFamilyResponse.UuidListBean> uncheckedList = videoFamilyResponse.getUnchecked_uuid_list();
        // A null unchecked list leaves uncheckedFamilies empty rather than null, which the add and
        // subtract handlers rely on.
        uncheckedFamilies.clear();
        if (uncheckedList != null) {
            uncheckedFamilies.addAll(uncheckedList);
        }
        VideoFamilyResponse.UuidListBean addOption = new VideoFamilyResponse.UuidListBean();
        addOption.setOption("add_video_memeber");
        VideoFamilyResponse.UuidListBean subtractOption = new VideoFamilyResponse.UuidListBean();
        subtractOption.setOption("subtract_video_memeber");
        if (checkedList == null || checkedList.size() == 0) {
            checkedFamilies.clear();
            checkedFamilies.add(addOption);
            checkedFamilies.add(subtractOption);
        } else {
            if (uncheckedList == null || uncheckedList.size() == 0) {
                checkedFamilies.clear();
                checkedFamilies.add(addOption);
                checkedFamilies.add(subtractOption);
                checkedFamilies.addAll(0, checkedList);
            } else {
                checkedFamilies.clear();
                checkedFamilies.add(addOption);
                checkedFamilies.add(subtractOption);
                checkedFamilies.addAll(0, checkedList);
            }
        }
        // Passes the same list instance the adapter already holds, now refilled.
        familyVideoAdapter.refresh(checkedFamilies);
    }

    @Override
    public int getProvider() {
        return provider;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loaded before the switch because both the call-screen result and the REQUEST_CODE result
        // fall back on it.
        @SuppressLint("RestrictedApi") DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        // Results other than RESULT_OK are ignored, including cancelled member edits, so the list
        // is then not reloaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_JUPHOON_VIDEO:
                    fbVideoCall.setEnabled(true);
                    LogUtil.d("JCCLIENTLOG", "回到拨打界面按钮恢复可用");
                    // A new session is used because the original greenDAO session caches loaded
                    // entities and could return the row as it was before the call screen wrote to
                    // it.
                    @SuppressLint("RestrictedApi") DeviceInfo freshInfo = null;
                    if (info != null)
                        freshInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(info.getImei());
                    // Resubmits only for support value 4, and only when the fresh row holds a
                    // complete record: id set and both durations non-zero.
                    if (freshInfo != null && freshInfo.getImei() != null && freshInfo.getSupportVideoCall() == 4 && freshInfo.getVideoId() != null &&
                            freshInfo.getWaitDuration() != 0 && freshInfo.getVideoTime() != 0)
                        mPresenter.submitTotalDuration(freshInfo.getVideoTime(), false, freshInfo.getVideoId(), freshInfo.getWaitDuration(), false);
                    // Cleared so a later login event cannot relaunch the call screen.
                    juPhoonIntent = null;
                    if (JCManager.getInstance().client != null) {
                        JCManager.getInstance().client.getState();
                    }
                    mPresenter.onStart();
                    break;
                case REQUEST_CODE:
                    if (data != null) {
                        // Missing extras default to 0 and false.
                        int totalDuration = data.getIntExtra("total_duration", 0);
                        int waitDuration = data.getIntExtra("wait_duration", 0);
                        boolean forceHandDown = data.getBooleanExtra("force_handdown", false);
                        LogUtil.d("video_time_detical", "等待时长：" + waitDuration + "   通话时长：" + totalDuration + " 总时长：" + data.getIntExtra("all_duration", 0));
                        // Falls back on the stored record when the returned figures are unusable;
                        // for example, extras of total -1 and wait 0 with a stored record of 120
                        // and 15 submit 120 and 15.
                        if (totalDuration < 0 || waitDuration == 0) {
                            if (info != null && info.getSupportVideoCall() != 0 && info.getVideoTime() != 0 &&
                                    !TextUtils.isEmpty(info.getVideoId())) {
                                totalDuration = info.getVideoTime();
                                waitDuration = info.getWaitDuration();
                            }
                        }
                        mPresenter.submitTotalDuration(totalDuration, forceHandDown, videoId, waitDuration, false);
                    }
                    fbVideoCall.setEnabled(true);
                    break;
                // Both member screens end the same way: the list is fetched again and redrawn
                // through showVideoFamilyList.
                case REQUEST_ADD_MEMEBER:
                    mPresenter.getVideoFamilies();
                    break;
                case REQUEST_SUBTRACT_MEMEBER:
                    mPresenter.getVideoFamilies();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-enables the button each time the screen is shown again, so a disable from the dialog
        // cannot outlast a return to this screen.
        super.onResume();
        if (fbVideoCall != null) {
            fbVideoCall.setEnabled(true);
        }
    }

    @Override
    public void onSubtractOptionClick() {
        List<VideoFamilyResponse.UuidListBean> temp = null;
        if (uncheckedFamilies != null && uncheckedFamilies.size() == 0) {
            // Dropping the last two entries removes the add and subtract tiles appended by
            // showVideoFamilyList; for example, [A, B, add, subtract] becomes [A, B].
            temp = checkedFamilies.subList(0, checkedFamilies.size() - 2);
        } else {
            if (checkedFamilies != null && checkedFamilies.size() != 0 && uncheckedFamilies != null && uncheckedFamilies.size() != 0) {
                temp = checkedFamilies.subList(0, checkedFamilies.size() - 2);
            }
        }
        // subList returns a view, and putParcelableArrayListExtra takes an ArrayList, so the
        // members are copied into a new one.
        ArrayList<VideoFamilyResponse.UuidListBean> members = new ArrayList<>();
        members.addAll(temp);
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        intent.putParcelableArrayListExtra("memebers", members);
        intent.putExtra("do_option", "subtract");
        startActivityForResult(intent, REQUEST_SUBTRACT_MEMEBER);
    }

    @Override
    public void onAddOptionClick() {
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        // The full unchecked list is offered as candidates; the result comes back under
        // REQUEST_ADD_MEMEBER.
        intent.putParcelableArrayListExtra("memebers", uncheckedFamilies);
        intent.putExtra("do_option", "add");
        startActivityForResult(intent, REQUEST_ADD_MEMEBER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can start an activity directly; it acts only on a
     * successful login and only while an intent is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonLogin(JCLoginEvent jcLoginEvent) {
        if (jcLoginEvent.result) {
            if (juPhoonIntent != null) {
                startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonCallOut(JCallOutEvent jCallOutEvent) {
        jCallOutEvent.isNowCallOut();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isHaveNoPermission = false;
        if (grantResults.length != 0) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    isHaveNoPermission = true;
                }
            }
        } else {
            isHaveNoPermission = true;
        }
        // On a full grant, it shows the same confirm dialog as the button path, so the call
        // proceeds without a second tap on the call button.
        if (requestCode == REQUEST_VIDEO_CALL_PERMISSION && !isHaveNoPermission) {
            ToastUtil.toastShort(this, "您已授权所需权限");
            DialogUtils.showTipsDialog(context, getResources().getString(R.string.sure_video_call), getResources().getString(R.string.video_call_title),
                    new CommonDialog.OnDialogPostiveClick() {
                        @Override
                        public void postiveClick(String content, CommonDialog dialog, int which) {
                            mPresenter.requestJuPhoonAccount();
                            fbVideoCall.setEnabled(false);
                        }
                    }
                    , true);
        } else {
            // Reached on any refusal, and also for any other request code.
            requestSettingPermission();
        }
    }

    /**
     * Explains the refusal with text that matches the permission set for the SDK level; one button
     * only dismisses, and the other opens this app's details page in system settings, where the
     * permissions can be turned on.
     */
    private void requestSettingPermission() {
        RxPermissionUtils.showWarmingDialog(this, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                "您拒绝了系统授权录音/相机/蓝牙-附近设备位置权限，请到设置开启录音/相机/蓝牙-附近设备位置权限" : "您拒绝了系统授权录音/相机权限，请到设置开启录音/相机权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
