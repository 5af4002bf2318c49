/*
 * Hosts the "more services" screen for the selected watch device, with one tile per remote
 * feature. onCreate injects the presenter, cache and database manager and subscribes to EventBus,
 * and onDestroy unsubscribes. onActivityCreated then runs init, which picks the current device and
 * keeps it in both selectDeviceInfo and the shared DataCache. Tile clicks in click either open
 * another screen or confirm and then hand the action to the presenter. The presenter reports back
 * through the IView setters and the dialog methods, and chat unread counts arrive as EventBus
 * events.
 */
package com.pribedex.blqapp.fragments.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.location.function.location.LocationActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.customview.HomeItemView;
import com.pribedex.blqapp.fragments.more.base.BasePresenterFragment;
import com.pribedex.blqapp.utils.DeviceInfoUtils;
import com.pribedex.blqapp.utils.Event;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMoreFragment extends BasePresenterFragment<HomeMorePresenter> implements HomeMoreContract.IView {


    @BindView(R.id.hv_fragment_home_more_location_mode)
    HomeItemView locationModeView;
    /**
     * Confirmation dialog built in init; its sure callback dials the cached device's phone only
     * when the selected device has a phone number.
     */
    private SimpleDialog dialog;

    @BindView(R.id.hv_fragment_home_more_volume)
    HomeItemView volumeView;

    @BindView(R.id.hv_fragment_home_more_refused)
    HomeItemView refused;

    @BindView(R.id.hv_fragment_home_more_chat)
    HomeItemView chatView;

    @BindView(R.id.title_more)
    TitlebarView titlebarView;
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;
    private MaterialDialog circleProgress;
    /**
     * Static, so the last unread chat count is shared by every instance and survives this fragment
     * being recreated; onResume re-applies it.
     */
    private static int mCount = 0;

    /**
     * Device this screen acts on; init sets it and keeps DataCache.getDevice() pointing at the
     * same device, so later reads of either refer to one watch.
     */
    private DeviceInfo selectDeviceInfo;


    /**
     * Loading dialog from showLoadingProgress; the shutdown spinner is held separately in
     * circleProgress, and hideProgress closes both.
     */
    private MaterialDialog mProgress;

    /**
     * All DeviceInfo rows read from the local database in init; used as the fallback source for
     * the selected device.
     */
    ArrayList<DeviceInfo> deviceInfos = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before init, which runs later in onActivityCreated and reads
        // cache, greenDaoManager and mPresenter.
        DaggerHomeMoreComponent
                .builder()
                .appComponent(MyApplication.getAppComponent())
                .homeMoreModule(new HomeMoreModule(this, this))
                .build()
                .inject(this);
        // Registration is paired with the unregister in onDestroy; handleEvent receives events
        // only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate, so the injected fields are already set when init uses them.
        init();
    }

    private void init() {

        titlebarView.setTitle(getActivity().getString(R.string.more_server));


        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
        // The dialog is created and wired here, but nothing in this class shows it.
        dialog = new SimpleDialog(getActivity());
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                if (!TextUtils.isEmpty(selectDeviceInfo.getPhone())) {
                    mPresenter.call(getActivity(), cache.getDevice().getPhone());
                }
            }

            @Override
            public void cancel(int which) {
                // Only a cancel code of 1 closes the dialog; other codes leave it open.
                if (which == 1) {
                    dialog.dismiss();
                }
            }
        });
        // Falls back to the singleton when injection left the field null.
        if (null == greenDaoManager) {
            greenDaoManager = GreenDaoManager.getInstance();
        }
        deviceInfos = new ArrayList<>();
        deviceInfos.clear();
        deviceInfos.addAll(greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list());
        // Selection order: a device from DeviceInfoUtils wins and is written to the cache.
        // Otherwise the first database row is used when the cache is empty or its IMEI differs
        // from an earlier selectDeviceInfo. On a fresh instance selectDeviceInfo is still null, so
        // the last branch reuses the cached device unchanged.
        if (DeviceInfoUtils.getInfo() != null) {
            selectDeviceInfo = DeviceInfoUtils.getInfo();
            cache.setDevice(selectDeviceInfo);
        } else if (cache.getDevice() == null
                || selectDeviceInfo != null
                && !selectDeviceInfo.getImei().equals(cache.getDevice().getImei())) {
            selectDeviceInfo = deviceInfos.get(0);
            cache.setDevice(selectDeviceInfo);
        } else {
            selectDeviceInfo = cache.getDevice();
        }
    }

    /**
     * Takes no arguments; every value the fragment needs comes from injection and init.
     */
    public static HomeMoreFragment newInstance() {
        return new HomeMoreFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the badge from the static count, which may have been updated through
        // handleEvent while this screen was not in front.
        setChatNumber(mCount);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home_more, viewGroup, false);
    }

    @OnClick({R.id.hv_fragment_home_more_address_book,
            R.id.hv_fragment_home_more_no_isturb,
            R.id.hv_fragment_home_more_sos_number,
            R.id.hv_fragment_home_more_call,
            R.id.hv_fragment_home_more_refused,
            R.id.hv_fragment_home_more_factory_data_reset,
            R.id.hv_fragment_home_more_volume,
            R.id.hv_fragment_home_more_location_mode,
            R.id.hv_fragment_home_more_audio_remind,
            R.id.hv_fragment_home_more_historical_position,
            R.id.hv_fragment_home_more_photo_graphy,
            R.id.hv_fragment_home_more_address_location,
            R.id.hv_fragment_home_more_chat,
            R.id.hv_fragment_home_more_monitor,
            R.id.hv_fragment_home_more_school_guardian,
            R.id.hv_fragment_home_more_off,
            R.id.hv_fragment_home_more_unbundling,
            R.id.hv_fragment_home_pedometer,
            R.id.hv_fragment_home_ecg_monitoring_assistant,
    })
    public void click(View view) {
        // Each case either opens a screen or goes through a confirmation dialog to the presenter.
        // Remote unbind is the exception: it calls the presenter directly with no dialog here.
        switch (view.getId()) {
            case R.id.hv_fragment_home_more_sos_number:
                Jump2Activity(SosNumberActivity.class);
                break;
            //防骚扰
            case R.id.hv_fragment_home_more_no_isturb:
                Jump2Activity(NoDisturbActivity.class);
                break;
            //拨打电话
            case R.id.hv_fragment_home_more_call:
                // With no phone number the dialog asks the user to set one; its confirm button
                // opens the watch's settings at the phone number.
                if (TextUtils.isEmpty(selectDeviceInfo.getPhone())) {

                    DialogUtils.showNormalDialog(context, R.string.go_to_setting, R.string.setting_phone, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            startActivity(new Intent(activity, AddWatchActivity.class)
                                    .putExtra("imei", cache.getDevice().getImei()).putExtra("set_child_phone", true));
                        }
                    }, null);
                } else {
                    DialogUtils.showNormalDialog(context, R.string.call, "即将拨号给:" + selectDeviceInfo.getName(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (!TextUtils.isEmpty(selectDeviceInfo.getPhone())) {
                                mPresenter.call(getActivity(), cache.getDevice().getPhone());
                            }
                        }
                    }, null);
                }

                break;
            //接听陌生人来电
            case R.id.hv_fragment_home_more_refused:
                // Toggles the setting: a current value of 0 requests 1, and any other value
                // requests 0. Nothing happens until the presenter has device info.
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        mPresenter.setRejectStrangerCall(1);
                    } else {
                        mPresenter.setRejectStrangerCall(0);
                    }
                }
                break;
            //恢复出厂设置
            case R.id.hv_fragment_home_more_factory_data_reset:
                resetWatch();
                break;
            //设置音量
            case R.id.hv_fragment_home_more_volume:
                // Like the refused tile, nothing happens until the presenter has device info.
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    showVolumeSingleChoiceDialog();
                }
                break;
            //设置定位模式
            case R.id.hv_fragment_home_more_location_mode:
                Jump2Activity(LocationModeActivity.class);


                break;
            //语音提醒
            case R.id.hv_fragment_home_more_audio_remind:
                Jump2Activity(VoiceRemindActivity.class);
                break;

            //历史位置
            case R.id.hv_fragment_home_more_historical_position:
                Intent intent1 = new Intent();
                // Opens the screen by class name inside this app's own package and passes the
                // selected device's IMEI under INTENT_IMEI.
                intent1.setClassName(ApkUtils.getAppInfo(activity).getPkName(),"com.dorrelix.location.function.locuslist.LocusListActivity");
                intent1.putExtra("INTENT_IMEI", cache.getDevice().getImei());
                startActivity(intent1);
                break;
            //远程拍照
            case R.id.hv_fragment_home_more_photo_graphy:
                Jump2Activity(TakePhotoActivity.class);

                break;
            //家庭轨迹
            case R.id.hv_fragment_home_more_address_location:
                Jump2Activity(LocationActivity.class);


                break;
            //即时通讯
            case R.id.hv_fragment_home_more_chat:
                Jump2Activity(ChatActivity.class);

                break;
            //远程录音
            case R.id.hv_fragment_home_more_monitor:
                Jump2Activity(MonitorActivity.class);
                break;
            //小步计步器
            case R.id.hv_fragment_home_pedometer:
                Jump2Activity(MioPacerActivity.class);
                break;
            //校园看护
            case R.id.hv_fragment_home_more_school_guardian:
                Intent intent = new Intent();
                // Same by-name launch as the history screen, again with the cached IMEI under
                // INTENT_IMEI.
                intent.setClassName(ApkUtils.getAppInfo(activity).getPkName(),"com.dorrelix.location.function.school_guardian.list.ChildWatchActivity");
                intent.putExtra("INTENT_IMEI", cache.getDevice().getImei());
                startActivity(intent);


                break;
            //关机
            case R.id.hv_fragment_home_more_off:
                shutDownRemoteDevice();
                break;
            //远程解绑
            case R.id.hv_fragment_home_more_unbundling:
                mPresenter.unbindDevice();
                break;
            //通讯录
            case R.id.hv_fragment_home_more_address_book:
                Jump2Activity(DeviceContactActivity.class);
                break;


        }
    }

    @Override
    public void setRejectStrangerCall(int state) {
        // A state of 1 shows the rejecting label and icon, and every other value shows the
        // answering pair. When the view field is null the call is ignored.
        if (refused != null) {
            if (state == 1) {
                refused.setText("拒接陌生人来电");
                refused.setDrawable(getActivity().getDrawable(R.drawable.icon_refused));
            } else {
                refused.setText("接听陌生人来电");
                refused.setDrawable(getActivity().getDrawable(R.drawable.icon_answer));

            }
        }
    }

    @Override
    public void setVolume(int volume) {
        if (volumeView != null) {
            volumeView.setLeftText(volume + "");
        }
    }

    @Override
    public void finishSelf() {
        activity.finish();
    }

    /**
     * 设置定位模式
     */
    @Override
    public void setLocationMode(int state) {
        if (locationModeView != null) {
            // The state is used directly as an index into the location_mode2 array, so it must lie
            // within that array's bounds.
            locationModeView.setRightText(UIUtils.getStringArray(getActivity(), R.array.location_mode2)[state]);
        }
    }

    @Override
    public void showLoadingProgress() {
        mProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_loading_data);
    }

    @Override
    public void showShortToast(String toastStr) {

    }

    @Override
    public void showLongToast(String toastStr) {

    }

    /**
     * Each dialog is nulled after being dismissed, so a repeat call does nothing and the next show
     * creates a new dialog.
     */
    @Override
    public void hideProgress() {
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
    public void showLoading(int title) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void Go2First() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Starting MainActivity in a new, cleared task drops every activity above it, and
        // finishing this host closes the current one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showDissolveDialog() {
        // Confirming dissolves the watch's group.
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_delete_device, R.string.device_smg_final_device, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                mPresenter.dissolveGroup();
                showLoading(R.string.device_msg_delete_device_ing);
            }
        }, null);
    }

    @Override
    public void showDeleteWarningDialog() {
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_delete_device, R.string.device_smg_final_device, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                mPresenter.deleteDevice();
                showLoading(R.string.device_msg_delete_device_ing);
            }
        }, null);
    }

    @Override
    public void showShuttingDownDialog() {
        // Stored in circleProgress so hideProgress can close it once the presenter reports the
        // shutdown result.
        circleProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_doing_shutdown_device);
    }

    /**
     * Shows a confirmation first; the presenter sends the shutdown only after the user confirms.
     */
    public void shutDownRemoteDevice() {
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_remote_shutdown, R.string.device_msg_is_remote_shutdown_device, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                mPresenter.shutDownRemoteDevice();

            }
        }, null);
    }

    private void resetWatch() {
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_reset, R.string.device_msg_is_remote_reset, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Passes the host activity to the presenter and then closes the confirmation
                // dialog.
                mPresenter.resetWatch(getActivity());
                dialog.dismiss();
            }
        }, null);
    }


    private void showVolumeSingleChoiceDialog() {
        // Volume levels are 1-based while list positions start at 0, so a stored volume of 3
        // preselects item 2. This needs getJuHuoDeviceInfo to be non-null. The chosen item's text
        // is parsed as an integer, so every volume_grade entry must be numeric. The dialog is then
        // dismissed by hand.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.device_msg_voice_setting)
                .items(R.array.volume_grade)
                .itemsCallbackSingleChoice(mPresenter.getJuHuoDeviceInfo().getOpSettingVolume() - 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        mPresenter.setVolumeSetting(Integer.valueOf(text.toString()));
                        dialog.dismiss();
                        return false;
                    }
                }).show();

    }

    /**
     * Writes the static count first, so the value is kept even when chatView is not bound yet and
     * can be shown later from onResume.
     */
    public void setChatNumber(int count) {
        this.mCount = count;
        if (chatView != null) {
            chatView.setMessageCount(count);
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly. For ChatNumber events the
     * data must be an Integer, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Event event) {
        switch (event.eventType) {
            case ChatNumber:
                setChatNumber((int) event.data);
                break;
        }
    }

    /**
     * These IView callbacks have empty bodies in this fragment, so presenter calls to them change
     * nothing on this screen.
     */
    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class clazz) {
    }

    @Override
    public void jump2activityWithData(String key, Parcelable data, Class clazz) {
    }

    @Override
    public void setAvator(String AvatarUrl) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setDeviceNumber(String str) {

    }

    @Override
    public void setVoltage(String voltage) {

    }

    @Override
    public void setKvvCodeVisible(int visibility) {

    }

    @Override
    public void setBtnVisible(int visibility) {

    }
}
