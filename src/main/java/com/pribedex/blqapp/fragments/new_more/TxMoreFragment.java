/*
 * Builds a device "more" settings screen for the currently selected watch. It reads the watch's
 * stored record from the local database by IMEI. From that record it builds rows of function
 * tiles, a two-column grid of service-zone ads and toggles for call dial and stranger-call
 * rejection. User actions are forwarded to the injected presenter, which calls back through the
 * view methods here to update switches, labels and progress dialogs, or to open another screen.
 * Injection in onCreate must run before onViewCreated, because view setup reads the injected cache
 * and database manager.
 */
package com.pribedex.blqapp.fragments.new_more;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.heart_rate.HeartRateActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradContract;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.temperature.TemperatureActivity;
import com.midezo.deviceinfo.activity.timing_shutdown.TimeShutDownActivity;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.GllPopWindow;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.activities.time_table.TimeTableActivity;
import com.pribedex.blqapp.adapters.ServiceAdAdapter;
import com.pribedex.blqapp.adapters.WatchRecyManagerAdapter;
import com.pribedex.blqapp.base.WatchType;
import com.pribedex.blqapp.devicefunctions.DeviceFunctionAdapter;
import com.pribedex.blqapp.devicefunctions.FunctionBean;
import com.pribedex.blqapp.fragments.more.base.BasePresenterFragment;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule;
import com.pribedex.blqapp.utils.AdSkipUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements every click and item listener interface itself, so the adapters, the pop-up and the
 * views below all register this fragment as their listener instead of using separate listener
 * objects.
 */
public class TxMoreFragment extends BasePresenterFragment<TxMorePresenter> implements TxMoreContract.IView, MocBoradContract.IPrestener, View.OnClickListener, ServiceAdAdapter.OnServiceAdItemClickListener, KeyValueView.OnValueClickListener, WatchRecyManagerAdapter.OnFunctionItemClickListener {

    @BindView(R.id.iv_dial_plate)
    Switch iv_dial_plate;

    /**
     * Host activity captured in onAttach; it is the context for dialogs, intents and the
     * dynamically built RecyclerViews, and is the activity closed by finishSelf.
     */
    private Activity activity;

    @BindView(R.id.layout_user_data)
    ScrollView layoutUserData;
    private TextView btnRest;
    private RelativeLayout rltRefuseCall;
    private ImageView ivRefuseType;

    private RecyclerView recyService;
    private RelativeLayout rlt_dial_plate, llLocationMode, llVoiceMode, rvRefuseCall;
    private LinearLayout llRefuseOther, llFunctions;
    private TextView tvLocationModeValue, tvVoiceSize;
    private Switch ivRefuseOption;
    private MaterialDialog mProgress, circleProgress;

    /**
     * Database copy of the cached device, matched by IMEI; refreshed in onViewCreated and onResume
     * and used to decide which function tiles are shown.
     */
    private DeviceInfo selectDeviceInfo;
    @Inject
    DataCache cache;
    private WatchType watchType = WatchType.WITH_OUT_VIDEOCALL;
    private SimpleDialog dialog;
    /**
     * Number of function tiles per row; checkModelVersion uses it both to split the function list
     * into rows and as the span count of each row's grid.
     */
    private int lineCount = 4;
    ArrayList<DeviceInfo> deviceInfos = null;
    @Inject
    GreenDaoManager greenDaoManager;

    private WatchRecyManagerAdapter watchRecyManagerAdapter;

    /**
     * Ads shown in the service zone; starts as an empty list and is replaced by the presenter's
     * response in showWelfareAdvertisement.
     */
    private List<AdConfigurationResponse.AdItemBean> serviceAds;
    private ServiceAdAdapter mServiceAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so later callbacks, which may run after getActivity() is no longer convenient to
        // call, still have a context for dialogs and intents.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the Dagger component from the application component and injects this fragment,
        // which fills cache and greenDaoManager; TxMoreModule receives this fragment twice, once
        // for each role it implements.
        DaggerTxMoreCompoment.builder().appComponent(MyApplication.getAppComponent()).myBaseModule(new MyBaseModule()).txMoreModule(new TxMoreModule(this, this)).build().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = new SimpleDialog(getActivity());

        // The confirm action places a call only when the selected device record has a phone
        // number; the cancel action closes the dialog only for position 1 and ignores other
        // positions.
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                if (!TextUtils.isEmpty(selectDeviceInfo.getPhone())) {
                    mPresenter.call(getActivity(), cache.getDevice().getPhone());
                }
            }

            @Override
            public void cancel(int position) {
                if (position == 1) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jh_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnRest = view.findViewById(R.id.btn_reset);
        rltRefuseCall = view.findViewById(R.id.rlt_refuse_call);
        rvRefuseCall = view.findViewById(R.id.ll_refuse_call_watch);
        ivRefuseType = view.findViewById(R.id.device_msg_kvv_reject_call);
        recyService = view.findViewById(R.id.recyService);
        rlt_dial_plate = view.findViewById(R.id.rlt_dial_plate);
        llLocationMode = view.findViewById(R.id.rl_mode_right);
        llVoiceMode = view.findViewById(R.id.rl_voice_right);
        llRefuseOther = view.findViewById(R.id.ll_refuse_right);
        tvLocationModeValue = view.findViewById(R.id.tv_mode_value);
        tvVoiceSize = view.findViewById(R.id.tv_voice_value);
        ivRefuseOption = view.findViewById(R.id.iv_refuse_right);
        llFunctions = view.findViewById(R.id.ll_functions);


        // Every tappable control routes to the single onClick switch below, keyed by view id.
        llLocationMode.setOnClickListener(this);
        llVoiceMode.setOnClickListener(this);
        rvRefuseCall.setOnClickListener(this);
        btnRest.setOnClickListener(this);
        ivRefuseOption.setOnClickListener(this);
        iv_dial_plate.setOnClickListener(this);

        // Without a cached device nothing is loaded: no function rows, no service grid and no ad
        // request.
        if (cache.getDevice() != null) {
            // Looks up the stored DeviceInfo whose IMEI equals the cached device's IMEI; only the
            // first match is used, and if none is found the previous selectDeviceInfo is kept.
            List<DeviceInfo> infos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).list();

            if (infos != null && infos.size() != 0) {
                selectDeviceInfo = infos.get(0);
            }

            if (selectDeviceInfo != null) {
                checkModelVersion(selectDeviceInfo);
            }

            // The service grid is set up with an empty adapter first, so the ad response only has
            // to refresh its data.
            checkServiceSector();

            //请求福利专区
            mPresenter.getAdConfiguration();
        }
    }

    public TxMoreFragment() {
    }


    public static TxMoreFragment newInstance() {
        return new TxMoreFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //解除绑定
            case R.id.btn_reset:
                showDeleteWarningDialog();
                break;
            case R.id.iv_dial_plate:
                dealCallDial();
                break;
            //设置拒接陌生电话
            case R.id.iv_refuse_right:
                // Flips the stranger-call setting: a current value of 0 sends 1 and any other
                // value sends 0. Nothing happens before the presenter has device details.
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        mPresenter.setRejectStrangerCall(1);
                    } else {
                        mPresenter.setRejectStrangerCall(0);
                    }
                }

                break;
            // Same toggle as the switch above, for the surrounding row.
            case R.id.ll_refuse_call_watch:
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        mPresenter.setRejectStrangerCall(1);
                    } else {
                        mPresenter.setRejectStrangerCall(0);
                    }
                }
                break;
            //定位模式
            case R.id.rl_mode_right:
                Jump2Activity(LocationModeActivity.class);
                break;
            //音量设置
            case R.id.rl_voice_right:
                showVolumeSingleChoiceDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCallDialStatus(int opDialSwitch) {
        // Only the value 1 shows the switch as on; 0 or any other value shows it off.
        iv_dial_plate.setChecked(opDialSwitch == 1);
    }

    /**
     * Asks for confirmation before changing the dial setting, choosing the "open" text when the
     * current value is 0 and the "close" text otherwise. Tapping a Switch has already flipped it,
     * so the cancel branch flips it back to match the device. The confirm branch leaves it as
     * tapped until setCallDialStatus reports the new value.
     */
    private void dealCallDial() {
        if (mPresenter.getJuHuoDeviceInfo() != null) {
            String operationState;
            if (mPresenter.getJuHuoDeviceInfo().getOpDialSwitch() == 0) {
                operationState = getResources().getString(R.string.dialog_open_switch_dial);
            } else {
                operationState = getResources().getString(R.string.dialog_close_switch_dial);
            }
            DialogUtils.showTipsDialog(activity, operationState, getResources().getString(R.string.dial_plate), new CommonDialog.OnDialogPostiveClick() {
                @Override
                public void postiveClick(String text, CommonDialog dialog, int num) {
                    // The current value is read again when confirmed, so the request is based on
                    // the device state at that moment rather than when the dialog opened.
                    if (mPresenter.getJuHuoDeviceInfo().getOpDialSwitch() == 0) {
                        mPresenter.setCallDialEnable(1);
                    } else {
                        mPresenter.setCallDialEnable(0);
                    }
                    dialog.dismiss();
                }
            }, new CommonDialog.OnDialogCancelClick() {

                @Override
                public void cancelClick(CommonDialog dialog, int num) {
                    iv_dial_plate.setChecked(!iv_dial_plate.isChecked());
                }
            }, true);

        }
    }


    //音量设置
    private void showVolumeSingleChoiceDialog() {
        // Without presenter or device details there is no current volume to preselect, so no
        // pop-up is shown.
        if (mPresenter == null || mPresenter.getJuHuoDeviceInfo() == null) {
            return;
        }
        //使用自定义设置view

        GllPopWindow gllPopWindow = new GllPopWindow(getActivity());

        // The stored volume minus one is passed as the preselected entry; for example a stored
        // volume of 3 passes 2. Each option is a CheckBox whose text is the number sent to the
        // presenter, and a text that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        gllPopWindow.init(gllPopWindow.getVolumeView(mPresenter.getJuHuoDeviceInfo().getOpSettingVolume() - 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox view = (CheckBox) v;
                int value = Integer.valueOf(view.getText().toString());

                //每次触发，关闭弹窗，设置新值
                mPresenter.setVolumeSetting(value);
                gllPopWindow.dismiss();

            }
        }));

        // Anchored to the bottom of the scroll view, raised by 100 pixels.
        gllPopWindow.showAtLocation(layoutUserData, Gravity.BOTTOM, 0, 100);
    }


    //远程关机，重启
    public void shutDownRemoteDevice(final boolean isShutDown) {
        String message = isShutDown ? getResources().getString(R.string.device_msg_is_remote_shutdown_device) : "是否远程重启？";
        String title = isShutDown ? getResources().getString(R.string.device_msg_remote_shutdown) : "远程重启";

        DialogUtils.showTipsDialog(activity, message, title, new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String text, CommonDialog dialog, int num) {
                dialog.dismiss();

                if (isShutDown) {
                    mPresenter.shutDownRemoteDevice();
                } else {
                    mPresenter.setRestartDevice();
                }
            }
        }, true);
    }

    /**
     * Opens the watch data screen for the cached IMEI, with BIND_WATCH set to false.
     */
    private void J2Setting() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", cache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }

    /**
     * 查找手表
     */
    private void doFindDevice() {
        // Sends the find request with the argument 1; showSuccessFind reports when the command has
        // been sent.
        mPresenter.findDevice(1);
    }

    /**
     * 删除设备
     */
    public void showDeleteWarningDialog() {
        // Starts with an empty list; with no cache or cached device there is nothing to unbind.
        List<DeviceInfo> infos = new ArrayList<>();
        if (cache != null && cache.getDevice() != null) {
            infos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).list();
        } else {
            return;
        }

        // Replaces the cached device with its database copy, so the identity read next matches the
        // stored record.
        if (infos != null && infos.size() != 0) {
            cache.updateDevice(infos.get(0));
        }

        // A null identity is treated as an empty string, which is then not equal to "admin".
        String identity = cache.getDevice().getIdentity() == null ? "" : cache.getDevice().getIdentity();
        boolean isAdmin = identity.equals("admin");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Defaults to -1 when no login type was saved. Type 3 always gets the factory-reset
        // warning; otherwise the text depends on whether the user is the watch administrator.
        int loginType = sp.getInt("LOGIN_TYPE", -1);
        String msg = "";
        if (loginType == 3) {
            msg = "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？";
        } else {
            msg = isAdmin ? "您是手表的管理员，如果您进行解绑，其他绑定该手表的用户，将自动解绑，确认解除绑定吗？" : getResources().getString(R.string.device_smg_final_device);
        }
        DialogUtils.showTipsDialog(activity, msg, getResources().getString(R.string.device_msg_delete_device), new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String text, CommonDialog dialog, int num) {
                // The delete request is sent first, then the loading call is made; showLoading
                // here has an empty body.
                mPresenter.deleteDevice(activity);
                showLoading(R.string.device_msg_delete_device_ing);
            }
        }, true);
    }


    /**
     * 恢复出厂设置
     */
    private void resetWatch() {
        // Asks for confirmation, then sends the reset request with the current activity and closes
        // the dialog.
        DialogUtils.showTipsDialog(activity, getResources().getString(R.string.device_msg_is_remote_reset), getResources().getString(R.string.device_msg_reset), new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String text, CommonDialog dialog, int num) {
                mPresenter.resetWatch(getActivity());
                dialog.dismiss();
            }
        }, true);
    }

    @Override
    public void onValueClick(KeyValueView view) {
        // Handles the key-value rows by id; these two ids lead to the same actions as the matching
        // row clicks in onClick.
        switch (view.getId()) {
            case R.id.device_msg_kvv_location_mode://定位模式
                Jump2Activity(LocationModeActivity.class);
                break;
            case R.id.device_msg_kvv_voice_setting://音量设置
                showVolumeSingleChoiceDialog();
                break;
            default:
                break;

        }
    }

    @Override
    public void setRejectStrangerCall(int isRefuse) {
        // Value 1 checks the stranger-call switch; any other value unchecks it.
        if (ivRefuseOption != null)
            ivRefuseOption.setChecked(isRefuse == 1);
    }

    @Override
    public void setVolume(int size) {
        if (tvVoiceSize != null) tvVoiceSize.setText(size + "");
    }

    @Override
    public void finishSelf() {
        activity.finish();
    }

    @Override
    public void setLocationMode(int mode) {
        // The mode value is used as an index into the location_mode string array, so a value
        // outside the array throws ArrayIndexOutOfBoundsException.
        if (tvLocationModeValue != null)
            tvLocationModeValue.setText(UIUtils.getStringArray(getActivity(), R.array.location_mode)[mode]);
    }

    @Override
    public void setName(String nickName) {
    }

    @Override
    public void setKvvCodeVisible(int visible) {
    }

    @Override
    public void setBtnVisible(int visible) {
    }

    @Override
    public void showLoadingProgress() {
        // Stores the dialog so hideProgress can close it later.
        mProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_loading_data);
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showShortToast(String msg) {
    }

    @Override
    public void showLongToast(String msg) {
    }

    @Override
    public void hideProgress() {
        // Each progress dialog is dismissed only if it is showing and is then cleared, so calling
        // this again does nothing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            mProgress = null;
        }

        if (circleProgress != null && circleProgress.isShowing()) {
            circleProgress.dismiss();
            circleProgress = null;
        }
    }

    @Override
    public void showLoading(int resid) {

    }

    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activityWithData(String key, Parcelable data, Class clss) {

    }

    @Override
    public void queryMocBoradData(String openid, String accesstoken, String imei, String date, String type, int page, int size) {
    }

    @Override
    public void Go2First() {
        // Login type 3 builds the login screen class name from this app's package name, starts it
        // in a cleared new task and finishes the host activity. Any other type opens MainActivity
        // on top of the current activity without finishing it.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int loginType = sp.getInt("LOGIN_TYPE", -1);
        if (loginType == 3) {
            Intent intent = new Intent();
            intent.setClassName(ApkUtils.getAppInfo(activity).getPkName(), ApkUtils.getAppInfo(getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            finishSelf();
        } else {
            startActivity(new Intent(activity, MainActivity.class));
        }
    }

    @Override
    public void showShuttingDownDialog() {
        // Kept in circleProgress, separate from mProgress, so hideProgress can close both.
        circleProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_doing_shutdown_device);
    }

    @Override
    public void jump2activity(Class clss) {
    }

    @Override
    public void jumpContract() {
        Jump2Activity(DeviceContactActivity.class);

    }

    @Override
    public void jumpMonitor() {
        Jump2Activity(MonitorActivity.class);

    }

    @Override
    public void jumpAlarm() {
        Jump2Activity(VoiceRemindActivity.class);
    }

    @Override
    public void jumpClassDisable() {
        Jump2Activity(NoDisturbActivity.class);
    }

    @Override
    public void jumpPhoto() {
        // Sets the more_to_photo extra so the photo screen can tell it was opened from here.
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("more_to_photo", true);
        startActivity(intent);
    }

    @Override
    public void jumpSOs() {
        Jump2Activity(SosNumberActivity.class);
    }

    @Override
    public void jumpMocpaer() {
        Jump2Activity(MioPacerActivity.class);
    }

    @Override
    public void jumpTopupCenter() {
        Jump2Activity(TopUpActivity.class);
    }

    @Override
    public void jumpTemperature() {
        Jump2Activity(TemperatureActivity.class);
    }

    @Override
    public void jumpVideoCall() {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        // Passes the cached device's IMEI to the video call screen.
        intent.putExtra("imei", cache.getDevice().getImei());
        startActivity(intent);
    }

    @Override
    public void jumpWatchData() {//J2 设置
        J2Setting();
    }

    @Override
    public void jumpCheckTraffic() {
        Intent intent = new Intent(activity, CheckTrafficActivity.class);
        // Sets the more_to_traffic extra so the traffic screen can tell it was opened from here.
        intent.putExtra("more_to_traffic", true);
        startActivity(intent);
    }

    @Override
    public void jumpLoveReWard() {
        Jump2Activity(LoveRewardActivity.class);
    }

    @Override
    public void showSuccessFind() {
        // Switched to the UI thread because this callback may arrive on another thread, and
        // dialogs must be shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showTextDialog(activity, "查找设备指令已下发");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the device record and rebuilds the function rows whenever the screen returns to
        // the front, so the rows follow any change to the stored record made while another screen
        // was showing.
        if (cache.getDevice() != null) {
            List<DeviceInfo> infos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei())).list();

            if (infos != null && infos.size() != 0) {
                selectDeviceInfo = infos.get(0);
            }

            if (selectDeviceInfo != null) {
                checkModelVersion(selectDeviceInfo);
            }
        }
    }

    /**
     * Sets up the service grid once: the list and adapter are created only if missing, then a
     * two-column layout is attached. The ads arrive later through showWelfareAdvertisement.
     */
    private void checkServiceSector() {

        if (serviceAds == null) {
            serviceAds = new ArrayList<>();
        }
        if (mServiceAdapter == null) {
            mServiceAdapter = new ServiceAdAdapter(activity, serviceAds);
        }
        if (recyService != null) {
            recyService.setAdapter(mServiceAdapter);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        if (recyService != null) {
            recyService.setLayoutManager(layoutManager);
        }
        mServiceAdapter.setOnServiceAdItemClickListener(this);
    }

    /**
     * Gets the visible functions from the device's support flags, then rebuilds llFunctions as one
     * horizontal grid per row of lineCount tiles. An empty or null result returns early, which
     * leaves any existing rows in place.
     */
    private List<FunctionBean> checkModelVersion(DeviceInfo selectDeviceInfo) {
        Log.d("device", selectDeviceInfo.toString());
        List<FunctionBean> functionList = DeviceFunctionAdapter.getDeviceConfigList(selectDeviceInfo.getSupportPhoto(), selectDeviceInfo.getSupportVideoCall(), selectDeviceInfo.getSupportFindDevice(),
                selectDeviceInfo.getSupportStep(), selectDeviceInfo.getSupportFlow(), selectDeviceInfo.getSupportReward(),
                selectDeviceInfo.getSupportRecharge(), selectDeviceInfo.getSupportTemperature(), selectDeviceInfo.getSupportTimeTable(), selectDeviceInfo);


        if (functionList == null || functionList.size() == 0) {
            return functionList;
        }

        if (llFunctions != null && llFunctions.getChildCount() != 0) {
            llFunctions.removeAllViews();
        }

        Log.d("functions", "==========>" + functionList.toString());


        // Rounds up: for example, 10 functions with 4 per row gives 10 / 4 + 1 = 3 rows, while 8
        // functions gives exactly 2.
        int rowCount = 0;
        int index = 0;
        if (functionList.size() % lineCount == 0) {
            rowCount = functionList.size() / lineCount;
        } else {
            rowCount = functionList.size() / lineCount + 1;
        }


        // Walks index through the list in steps of lineCount. For 10 functions, row 0 takes 0 to
        // 4, row 1 takes 4 to 8, and the last row takes the rest, 8 to 10. With 4 or fewer
        // functions, row 0 takes them all.
        for (int i = 0; i < rowCount; i++) {
            List<FunctionBean> list;
            if (i == 0) {
                if (functionList.size() <= lineCount) {
                    list = functionList.subList(index, functionList.size());
                    index = lineCount;
                } else {
                    list = functionList.subList(index, index + lineCount);
                    index += lineCount;
                }

            } else if (i == rowCount - 1) {//最后一个
                list = functionList.subList(index, functionList.size());
            } else {
                list = functionList.subList(index, index + lineCount);
                index += lineCount;
            }
            Log.d("functions", i + "==========>" + list.toString());

            if (list == null || list.size() == 0) {
                continue;
            }

            // Each row is its own RecyclerView with 5 dp of padding above and below, a grid of
            // lineCount columns, and this fragment as its item click listener.
            RecyclerView rv = new RecyclerView(activity);
            rv.setPadding(rv.getPaddingLeft(), DisplayUtil.dip2px(activity, 5), rv.getPaddingRight(), DisplayUtil.dip2px(activity, 5));
            WatchRecyManagerAdapter adapter = new WatchRecyManagerAdapter(activity, list);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, lineCount);
            rv.setAdapter(adapter);
            rv.setLayoutManager(layoutManager);
            adapter.setOnFunctionItemClickListener(this);
            llFunctions.addView(rv);

        }
        return functionList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFunctionItemClick(String key) {
        // Dispatches on the string key reported by a tile; unknown keys are ignored. Most keys
        // open a screen directly, while find device, restart and remote shutdown first ask for
        // confirmation.
        switch (key) {
            case "DND"://禁用
                jumpClassDisable();
                break;
            case "WATACH_DATA"://手表数据
                jumpWatchData();
                break;
            case "FD"://查找手表
                DialogUtils.showTipsDialog(activity, getResources().getString(R.string.find_device_is), getResources().getString(R.string.find_device), new CommonDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String text, CommonDialog dialog, int num) {
                        doFindDevice();
                    }
                }, true);
                break;
            case "ML"://监护与通信
                jumpMonitor();
                break;
            case "P0"://拍照
                jumpPhoto();
                break;
            case "CK"://闹钟提示
                jumpAlarm();
                break;
            case "TEMP"://温度测量
                jumpTemperature();
                break;
            case "RESTART"://重启
                shutDownRemoteDevice(false);
                break;
            case "RS"://远程关机
                shutDownRemoteDevice(true);
                break;
            case "EC"://爱心钱包
                jumpLoveReWard();
                break;
            case "VIDEO_CALL"://好友视频
                jumpVideoCall();
                break;
            case "AB"://通讯录
                jumpContract();
                break;
            case "SOS"://SOS
                jumpSOs();
                break;
            case "CF"://查看流量
                jumpCheckTraffic();
                break;
            case "VC"://充值中心
                jumpTopupCenter();
                break;
            case "S0"://S0计步器
                jumpMocpaer();
                break;
            case "HR"://心率
                Jump2Activity(HeartRateActivity.class);
                break;
            case "TS"://定时关机
                Jump2Activity(TimeShutDownActivity.class);
                break;
            case "CCList"://课程表
                Jump2Activity(TimeTableActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWelfareAdvertisement(AdConfigurationResponse configurations) {
        // A non-empty service zone shows the grid and refreshes the adapter with the new ads; a
        // null or empty one hides the grid.
        if (configurations.getServiceZone() != null && configurations.getServiceZone().size() > 0) {
            recyService.setVisibility(View.VISIBLE);
            if (mServiceAdapter != null) {
                serviceAds = configurations.getServiceZone();
            }
            mServiceAdapter.refresh(serviceAds);
        } else {
            recyService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceAdClick(AdConfigurationResponse.AdItemBean item, int position) {
        // Passes the ad with the main_service_zone tag to AdSkipUtil, which handles where the tap
        // leads.
        AdSkipUtil.getInstance().dealSkipAd(item, "main_service_zone", activity);
    }
}
