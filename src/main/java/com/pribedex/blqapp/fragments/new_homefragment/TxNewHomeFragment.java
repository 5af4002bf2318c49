/*
 * Drives the home screen for the selected wearable device: avatar, name, battery, last location on
 * an AMap map with an accuracy circle and a reverse-geocoded address, chat and reminder badges,
 * banner and floating ads, plus entry points to chat, location, calling and device binding. It is
 * the view side of a presenter contract. It asks TxNewHomeFragPresenter for device lists, last
 * location, user info, ads and unread counts, and the presenter answers through the setX/showX/doX
 * methods here. DataCache holds the selected device shared with other screens, GreenDAO holds the
 * bound device rows, and currentDeviceInfo mirrors the selection locally. Dagger injection in
 * onCreate must finish before the presenter or cache is used, and initAmap in onViewCreated must
 * run before markers or circles are drawn.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrelix.location.function.location.LocationActivity;
import com.dorrelix.location.utils.BitmapUtil;
import com.dorrelix.location.utils.CircleTransform;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.mine.function.web.AdTxWebActivity;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.deviceinfo.activity.device_data.DeviceDataActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.open_wx_notification.OpenWxNotificationActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.MocTypePopupWindow;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CalcScreenUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionHintHelper;
import com.lk.baselibrary.utils.PermissionUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.activities.morefunction.MoreActivity;
import com.pribedex.blqapp.adapters.MarqueeAdapter;
import com.pribedex.blqapp.bean.MarqueeAdBean;
import com.pribedex.blqapp.bean.SlideShowResponse;
import com.pribedex.blqapp.customview.GlideImageLoader;
import com.pribedex.blqapp.customview.MapReleativeLayout;
import com.pribedex.blqapp.net.HomeBaseModule;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object serves as popup item listener, banner click listener, map click listener,
 * reverse-geocode listener and marquee click listener. Each of those callbacks lands in a method
 * of this class.
 */
@SuppressWarnings("unused")
public class TxNewHomeFragment extends BaseFragment implements MocTypePopupWindow.OnItemClickListener,
        TxNewHomeFragContract.TxNewFragView,
        OnBannerListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, MarqueeAdapter.OnMarItemClickListener {
    private static final String TAG = "TxNewHomeFragment";
    /**
     * Request code passed to startActivityForResult in showSetPhone and matched again in
     * onActivityResult. Both places must use this same value, or the returned phone number is
     * ignored.
     */
    private static final int BIND_DEVICE_PHONE_REQUEST = 1212;
    /**
     * Static, so it outlives any one fragment instance. It holds the last chat count given to
     * setChatNumber and is reset to 0 when the chat entry is tapped.
     */
    private static int mCount = 0;
    /**
     * Cached instance that newInstance hands out again. onDestroy clears it, but only when the
     * destroyed fragment is this same object.
     */
    private static TxNewHomeFragment txNewHomeFragment;
    /**
     * Recomputed from scratch on each showUnreadMessages call. When true, it forces the reminder
     * dot visible even if the current device has nothing unread.
     */
    boolean otherDeviceHasUnRead = false;
    @Inject
    Picasso picasso;
    @Inject
    DataCache dataCache;
    @BindView(R.id.iv_child_header)
    CircleImageView ivHeader;
    @BindView(R.id.banner_ad)
    Banner bannerAd;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.iv_remain_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_remain_battery)
    TextView tvBattery;
    @BindView(R.id.fill_bind_btn)
    FilletButton filletButton;
    @BindView(R.id.bga_ll_notification_center)
    BGABadgeLinearLayout bgaLlNotificationCenter;
    @BindView(R.id.ll_watch_setting)
    LinearLayout llWatchSetting;
    @BindView(R.id.iv_add_or_change)
    ImageView ivAddOrChangeBaby;
    @BindView(R.id.iv_close_notification)
    ImageView ivCloseHomeNotification;
    @BindView(R.id.iv_open_notification)
    ImageView ivOpenNotification;
    @BindView(R.id.bga_weichat)
    BGABadgeLinearLayout bgaChatLayout;
    @BindView(R.id.rl_home_root)
    RelativeLayout rlHoneRoot;
    @BindView(R.id.rl_home_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_open_wx_notification)
    TextView tvOpenWx;
    @BindView(R.id.marquee_ad)
    MarqueeView marqueeAd;
    @BindView(R.id.rl_child_notification)
    RelativeLayout rlChildNofification;
    @BindView(R.id.rl_map_container)
    MapReleativeLayout rlMapContainer;
    @BindView(R.id.rl_wx_notification)
    RelativeLayout rlWxNotification;
    @BindView(R.id.ll_bind_view)
    LinearLayout llBindView;
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnBindView;
    @BindView(R.id.ll_item_weichat)
    LinearLayout lLWeiChat;
    @BindView(R.id.ll_item_position)
    LinearLayout lLLocation;
    @BindView(R.id.ll_more)
    LinearLayout lLMore;
    @BindView(R.id.ll_marquee)
    LinearLayout llMarquee;
    @BindView(R.id.iv_dot1)
    ImageView iv_dot1;
    @BindView(R.id.ll_add_watch)
    LinearLayout llAddWatch;
    @BindView(R.id.ll_callphone)
    LinearLayout lLCall;
    @BindView(R.id.ivRefLocation)
    ImageView ivRefLocation;
    @BindView(R.id.pbRefLocation)
    ProgressBar pbRefLocation;
    @BindView(R.id.last_position_address_tv)
    TextView tvLastAddress;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.last_location_time)
    TextView tvLastTime;
    @BindView(R.id.tv_home_open_notification)
    TextView tvOpenHomeNotification;
    /**
     * Receives the map content approval text assembled in initAmap.
     */
    @BindView(3687)
    TextView tvMapInfo;
    private Activity activity;
    /**
     * 0 means the device popup is closed and 1 means it is open. Only showChangeWindow flips it,
     * and it uses this flag, not the popup's own state, to decide between opening and closing.
     */
    private int showWindowFlag = 0;
    /**
     * Read from default shared preferences under "LOGIN_TYPE", with -1 when absent. Values 2, 3
     * and 4 change behaviour in isUnBindPhoneNum, refreshNotifyStatus and
     * refreshBindDevicesLayout.
     */
    private int loginType = -1;
    /**
     * Set to true by doNoNetWork and back to false by setLastLocationSuccess. While true, tapping
     * the address text retries the location request.
     */
    private boolean isReNet = false;
    /**
     * Filled from the fragment arguments in createView and set to 1 after a successful phone
     * binding.
     */
    private int bindPhoneStatus = 1;
    /**
     * A tap on the refresh icon only sends a new location request while this is false.
     */
    private boolean isWaiting = false;  //是否正在等待定位结果
    /**
     * Five battery icons, indexed 0 to 4. They are picked by percentage bands when the device
     * reports max level 0, or directly by curr_level when it reports 4.
     */
    private int[] electrics4 = {R.drawable.icon_home_electricity_blank,
            R.drawable.icon_home_electricity_power_25,
            R.drawable.icon_home_electricity_full_power_50,
            R.drawable.icon_home_electricity_full_power_75,
            R.drawable.icon_home_electricity_full_power_100};
    /**
     * Four battery icons, indexed 0 to 3, used when the device reports max level 3. curr_level
     * must then stay within 0..3 or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private int[] electrics = {R.drawable.icon_home_electricity_blank,
            R.drawable.icon_home_electricity_full_power_3,
            R.drawable.icon_home_electricity_full_power_6,
            R.drawable.icon_home_electricity_full_power_100};
    /**
     * Slideshow items in banner order. OnBannerClick treats the banner position as an index into
     * this list, so it must be replaced together with bannerAd.update.
     */
    private List<AdConfigurationResponse.AdItemBean> bannerAdLists;
    /**
     * Reassigned from several sources: presenter lists, DAO loadAll results and the reordered list
     * built by setCurrenDevicetTop. Nothing outside should keep a reference to one particular list
     * object.
     */
    private List<DeviceInfo> bindDevicesInfos;
    private SpHelper sp;
    private MocTypePopupWindow mocTypePopupWindow;
    private TxDialog txDialog;
    /**
     * Stays null if construction threw in onCreate. setLocationUi then skips reverse geocoding,
     * and the address text is not updated.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Device shown on the home screen, or null when nothing is bound or the previous selection was
     * removed.
     */
    private DeviceInfo currentDeviceInfo;
    @Inject
    TxNewHomeFragPresenter txNewHomeFragPresenter;
    @Inject
    GreenDaoManager greenDaoManager;
    private ImageView marketView;
    private List<MarqueeAdBean> marqueeAdBeanList;
    private MarqueeAdapter marqueeAdapter;
    private UnreadBean unreadBean;
    private AMap mAmap;
    private UserInfo userInfo;
    private UiSettings uiSettings;
    private TextureSupportMapFragment supportMapFragment;
    private BitmapDescriptor bitmapDescriptor;
    /**
     * The map overlays are created once and then moved on later updates. setLastLocationFailed and
     * onDestroy reset them to null so the next success adds fresh ones.
     */
    private Circle circle = null;
    private Marker marker = null;
    /**
     * Both option objects are created in initAmap. setGdMarker and setGdCircle use them the first
     * time they add an overlay, so initAmap must have run before then.
     */
    private MarkerOptions markerOptions = null;
    private CircleOptions circleOptions = null;
    /**
     * Snapshot of the inflated avatar view taken by setGdMarker. It stays null if conversion
     * throws, and the marker is then left unchanged.
     */
    private Bitmap mPositionBitmap = null;


    /**
     * @param presenter 支持依赖注入
     */
    @Override
    public void setPresenter(TxNewHomeFragPresenter presenter) {
        this.txNewHomeFragPresenter = presenter;
    }

    /**
     * Hands every caller the same cached fragment and only swaps its arguments. The status stored
     * here is read back in createView, so this fragment must be created through this method.
     */
    public static TxNewHomeFragment newInstance(int bindPhoneStatus) {
        Bundle args = new Bundle();
        args.putInt("bindPhoneStatus", bindPhoneStatus);
        if (txNewHomeFragment == null) {
            txNewHomeFragment = new TxNewHomeFragment();
        }
        txNewHomeFragment.setArguments(args);
        return txNewHomeFragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            txNewHomeFragPresenter.unreadMessages();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bannerAdLists == null) {
            bannerAdLists = new ArrayList<>();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null)
            super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginType = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1);
        sp = SpHelper.init(activity);
        // A RemoteException from map initialisation is only printed; the fragment carries on and
        // tries to use the map anyway.
        try {
            MapsInitializer.initialize(activity);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        bindDevicesInfos = new ArrayList<>();
        // If GeocodeSearch throws, mGeocodeSearch stays null and no listener is registered, so
        // onRegeocodeSearched is never called.
        try {
            mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The module receives this fragment, which is how the presenter gets its view. Every
        // @Inject field here is assigned by the final inject call.
        DaggerTxNewHomeComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .txNewFragModule(new TxNewFragModule(this, this))
                .homeBaseModule(new HomeBaseModule())
                .build()
                .inject(this); //build必须是最后一步。inject必须是构建完成后进行。
        LogUtil.d("mDatacache", String.valueOf(dataCache.getDevice()));
        userInfo = dataCache.getUser();
    }

    /*根据上次刷新定位的时间切换刷新按钮与进度条*/
    private void startLocaAnimation() {
        // With no selected device the button state is left as it is.
        if (currentDeviceInfo == null) return;
        long locationMillis = sp.getLong("location_timeout_millis", 0);
        long current = System.currentTimeMillis();
        long different = current - locationMillis;
        LogUtil.i("定位超时时间:" + ((5 * 1000 - different) / 1000) + "(秒)");
        if (different > 5 * 1000) {  //定位超过5秒才能点击定位
            isWaiting = false;
            ivRefLocation.setVisibility(View.VISIBLE);
            pbRefLocation.setVisibility(View.GONE);
        } else {
            ivRefLocation.setVisibility(View.GONE);
            pbRefLocation.setVisibility(View.VISIBLE);
            isWaiting = false;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "createView");
        View homeView = LayoutInflater.from(activity).inflate(R.layout.fragment_newtxhome, container, false);
        bindPhoneStatus = getArguments().getInt("bindPhoneStatus");
        return homeView;
    }

    /**
     * One click handler for every tappable view. Navigation branches disable the tapped view so a
     * quick second tap cannot open a second screen, and onResume enables them again.
     */
    @SuppressWarnings("all")
    @OnClick({R.id.ll_watch_setting, R.id.iv_add_or_change, R.id.ll_add_watch, R.id.ll_item_position,
            R.id.ll_item_weichat, R.id.ll_callphone, R.id.ll_more, R.id.iv_child_header, R.id.fill_bind_btn,
            R.id.ivRefLocation, R.id.last_position_address_tv, R.id.tv_home_open_notification,
            R.id.rl_close_wx_notification, R.id.tv_open_wx_notification})
    public void optionsClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_item_position:
                Jump2Activity(LocationActivity.class);
                lLLocation.setEnabled(false);
                break;
            case R.id.iv_child_header:
                J2Setting();
                ivHeader.setEnabled(false);
                break;
            // The static chat count is cleared and the badge hidden before the chat screen opens,
            // so the badge does not reappear on return until a new count arrives.
            case R.id.ll_item_weichat:
                mCount = 0;
                bgaChatLayout.hiddenBadge();
                Jump2Activity(ChatActivity.class);
                lLWeiChat.setEnabled(false);
                break;
            case R.id.ll_callphone:
                uiCall();
                break;
            case R.id.ll_more:
                Jump2Activity(MoreActivity.class);
                lLMore.setEnabled(false);
                break;
            // Without a usable phone binding, any open device popup is closed and the phone dialog
            // is shown. Otherwise the QR scanner opens with BIND_WATCH false and the button stays
            // disabled until onResume.
            case R.id.fill_bind_btn:
                if (isUnBindPhoneNum()) {
                    if (mocTypePopupWindow != null && mocTypePopupWindow.isShowing()) {
                        mocTypePopupWindow.dismiss();
                    }
                    showBindPhoneDialog();
                } else {
                    intent = new Intent(activity, QrCodeActivity.class);
                    intent.putExtra("BIND_WATCH", false);
                    startActivity(intent);
                    filletButton.setEnabled(false);
                }
                break;
            case R.id.iv_add_or_change:
                showChangeWindow();
                break;
            // The stored flag is read in refreshNotifyStatus, so once closed the banner stays
            // hidden across later refreshes.
            case R.id.rl_close_wx_notification:
                sp.putBoolean("no_show_wx_notification", true);  //记住用户关闭了微信通知提示
                rlWxNotification.setVisibility(View.GONE);
                break;
            case R.id.tv_open_wx_notification:
                Jump2Activity(OpenWxNotificationActivity.class);
                break;
            case R.id.tv_home_open_notification:
                Jump2Activity(OpenWxNotificationActivity.class);
                break;
            case R.id.ll_watch_setting:
                Jump2Activity(OpenWxNotificationActivity.class);
                break;
            case R.id.ll_add_watch:
                showChangeWindow();
                llAddWatch.setEnabled(false);
                break;
            // The tap time is saved before the request so that startLocaAnimation and
            // setLastLocationSuccess can keep the spinner up for five seconds from this moment,
            // however fast the reply comes.
            case R.id.ivRefLocation:
                if (currentDeviceInfo != null && !isWaiting) {
                    ivRefLocation.setVisibility(View.GONE);
                    pbRefLocation.setVisibility(View.VISIBLE);
                    sp.putLong("location_timeout_millis", System.currentTimeMillis());
                    txNewHomeFragPresenter.refreshHolderLocation(this.getContext());
                }
                break;
            case R.id.last_position_address_tv: //重新获取网络定位
                // Has an effect only after doNoNetWork has set isReNet.
                if (isReNet) refreshLocationMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the device popup and reloads the bound devices from the database on every call. With
     * no selection or no rows it starts the binding flow instead and leaves the flag at 0.
     * Otherwise it moves the current device to the top before building the popup, which matches
     * onItemClick, where row n maps to list element n-1.
     */
    private void showChangeWindow() {
        bindDevicesInfos = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll();
        if (showWindowFlag == 0) {
            if (currentDeviceInfo == null || bindDevicesInfos.isEmpty()) {
                if (isUnBindPhoneNum()) {
                    if (mocTypePopupWindow != null && mocTypePopupWindow.isShowing()) {
                        mocTypePopupWindow.dismiss();
                    }
                    showBindPhoneDialog();
                } else {
                    Intent intent = new Intent(activity, QrCodeActivity.class);
                    intent.putExtra("BIND_WATCH", false);
                    startActivity(intent);
                    filletButton.setEnabled(false);
                }
                return;
            }
            setCurrenDevicetTop();
            mocTypePopupWindow = new MocTypePopupWindow(activity, ivAddOrChangeBaby, bindDevicesInfos);
            mocTypePopupWindow.refresh(bindDevicesInfos);
            mocTypePopupWindow.showPosition();
            mocTypePopupWindow.setListener(this);
            showWindowFlag = 1;
        } else {
            // The second call closes and drops the popup, so the next call builds a new one from
            // fresh data.
            mocTypePopupWindow.dismiss();
            mocTypePopupWindow = null;
            showWindowFlag = 0;
        }
    }

    /**
     * True unless the login type is 4, or the type is 2 and the user has a non-empty phone. Type 4
     * gives false, type 2 with an empty phone gives true, and type -1 gives true. userInfo and its
     * phone are read only when the type is 2, and must then be non-null.
     */
    private boolean isUnBindPhoneNum() {
        return loginType != 4 && (loginType != 2 || userInfo.getPhone().equals(""));
    }

    /**
     * Builds a new list with the current device first, followed by the other rows. Example:
     * [A,B,C] with B current becomes [B,A,C]. Only the first row with the same IMEI is removed,
     * and the loop breaks straight after the removal so iteration never continues over the changed
     * list. currentDeviceInfo must be non-null; showChangeWindow checks this before calling.
     */
    private void setCurrenDevicetTop() {
        List<DeviceInfo> tempList = new ArrayList<>();
        tempList.add(0, currentDeviceInfo);
        for (DeviceInfo deviceInfo : bindDevicesInfos) {
            if (deviceInfo.getImei().equals(currentDeviceInfo.getImei())) {
                bindDevicesInfos.remove(deviceInfo);
                break;
            }
        }
        if (!tempList.isEmpty() && bindDevicesInfos.size() != 0) {
            tempList.addAll(1, bindDevicesInfos);
        }
        bindDevicesInfos = tempList;
    }

    /**
     * Opens device settings for the device in DataCache, not for currentDeviceInfo, so the cache
     * must hold a device.
     */
    private void J2Setting() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", dataCache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }

    @Override
    public int setLocationTypeIcon(String contact) {
        int location = R.drawable.icon_home_gps;
        try {
            switch (contact) {
                case "WIFI":
                    location = R.drawable.icon_home_wifi;
                    break;
                case "LBS":
                    location = R.drawable.icon_home_base_station;
                    break;
                case "GPS":
                    location = R.drawable.icon_home_gps;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.d("exception", e.getMessage());
        }
        return location;
    }

    @Override
    public void uiCall() {
        if ("".equals(currentDeviceInfo.getPhone())) {
            showSetPhone();
        } else {
            // "" was handled above, so this branch is reached only for a null phone.
            if (TextUtils.isEmpty(currentDeviceInfo.getPhone())) {
                Intent intent = new Intent(getActivity(), DeviceDataActivity.class);
                intent.putExtra("imei", currentDeviceInfo.getImei());  //点击拨打后，跳转到设备信息详情界面
                startActivity(intent);
                return;
            }
            // With the permission already held, a confirmation dialog appears; its button dials
            // the phone of the device in DataCache.
            if (PermissionUtil.isGrantedAll(activity, new String[]{"android.permission.CALL_PHONE"})) {
                DialogUtils.showTipsDialog(getActivity(), "即将拨号给:"
                                + currentDeviceInfo.getName()
                                + " (" + currentDeviceInfo.getPhone() + ")",
                        getResources().getString(R.string.call), new CommonDialog.OnDialogPostiveClick() {
                            @Override
                            public void postiveClick(String input, CommonDialog dialog, int editTextType) {
                                txNewHomeFragPresenter.call(getActivity(), dataCache.getDevice().getPhone());
                            }
                        }, true);
            } else {
                // Without the permission, the helper explains it and asks for it. Dialling then
                // happens when the permission is found ready, when it is granted, or when it is
                // refused without "never ask again".
                PermissionHintHelper.PermissionCheck(
                        activity, "IS_ALLOW_CALL", "即将打开电话权限，方便您能快速联系设备佩戴者",
                        "提示", activity.getString(R.string.please_open_permission, activity.getString(R.string.call_permission)),
                        new String[]{"android.permission.CALL_PHONE"}, new PermissionHintHelper.OnReadyPermissionsListener() {
                            @Override
                            public void OnPermissionReady() {
                                //已经有权限了，就直接拨号
                                txNewHomeFragPresenter.call(activity, currentDeviceInfo.getPhone());
                            }
                        }, new PermissionHintHelper.OnRequestPermissionListener() {
                            @Override
                            public void OnArrowPermissions() {
                                //申请到了权限，就直接拨号
                                txNewHomeFragPresenter.call(activity, currentDeviceInfo.getPhone());
                            }

                            @Override
                            public void OnRefusePermissions(boolean neverAsk) {
                                if (!neverAsk) {
                                    txNewHomeFragPresenter.call(activity, currentDeviceInfo.getPhone());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 根据剩余可用高度调整地图容器高度
     *
     * @param scanType 调用来源，仅用于日志
     */
    private void setUiHeight(String scanType) {
        Log.d("CalcScreen", "setUiHeight:" + scanType);
        if (llBindView == null) {
            return;
        }
        // The marquee's bottom margin is 10 dp when the last child of the bound layout is gone,
        // and 0 dp otherwise; the top margin is always 10 dp.
        View lastChild = llBindView.getChildAt(llBindView.getChildCount() - 1);
        if (lastChild.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llMarquee.getLayoutParams();

            linearParams.bottomMargin = com.midezo.adddevice.utils.DisplayUtil.dip2px(activity, 10);
            linearParams.topMargin = com.midezo.adddevice.utils.DisplayUtil.dip2px(activity, 10);
            llMarquee.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llMarquee.getLayoutParams();
            linearParams.bottomMargin = com.midezo.adddevice.utils.DisplayUtil.dip2px(activity, 0);
            linearParams.topMargin = com.midezo.adddevice.utils.DisplayUtil.dip2px(activity, 10);
            llMarquee.setLayoutParams(linearParams);
        }
        llBindView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("llBindView", "height:" + llBindView.getHeight() + "phoneHeight:" + ScreenUtil.getPhoneHeight(activity));
                int statusBarHeight = CalcScreenUtil.getStatusBarHeight(activity);
                boolean hasNav = CalcScreenUtil.checkDeviceHasNavigationBar(activity);
                int navBarHeight = CalcScreenUtil.getNavigationBarHeight(activity);
                int fullHeight = CalcScreenUtil.getFullScreenHeight(activity);
                int phoneHeight1 = CalcScreenUtil.getScreenHeight(activity);
                Log.d("CalcScreen", "statusBarHeight:" + statusBarHeight + "\n" +
                        "hasNav:" + hasNav + "navBarHeight:" + navBarHeight +
                        "fullHeight:" + fullHeight + "screenHeight:" + phoneHeight1);
                int rlChildNofificationHeight = rlChildNofification.getHeight();
                Log.d("CalcScreen", "rlChildNofificationHeight:" + rlChildNofificationHeight);
                int rlTitleHeight = rlTitle.getHeight();
                Log.d("CalcScreen", "rlTitleHeight:" + rlTitleHeight);
                int rlTabHeight = ((MainActivity) activity).getRdGroup().getHeight();
                Log.d("CalcScreen", "rlTabHeight:" + rlTabHeight);
                int leftHeight = fullHeight - statusBarHeight - navBarHeight - rlChildNofificationHeight - rlTitleHeight - rlTabHeight;
                Log.d("CalcScreen", "剩余可用高度：" + leftHeight);
                int requestHeight = llBindView.getHeight();
                Log.d("CalcScreen", "需要显示的内容高度：" + requestHeight);
                int mapHeight = rlMapContainer.getHeight();
                Log.d("CalcScreen", "地图高度：" + mapHeight);
                int marqueeHeight = llMarquee.getHeight();
                int topMargin = ((LinearLayout.LayoutParams) llMarquee.getLayoutParams()).topMargin;
                int bottomMargin = ((LinearLayout.LayoutParams) llMarquee.getLayoutParams()).bottomMargin;
                Log.d("CalcScreen", "跑马灯高度：" + marqueeHeight + ",topMagin:" + topMargin + bottomMargin);
                if (llMarquee.getVisibility() == View.VISIBLE) {
                    marqueeHeight = marqueeHeight + topMargin + bottomMargin;
                } else {
                    marqueeHeight = 0;
                }
                int mapUseHeight = leftHeight - marqueeHeight;
                Log.d("CalcScreen", "地图应用高度：" + mapUseHeight);
                if (requestHeight <= leftHeight) {
                    Log.d("CalcScreen", "布局<剩余 使用应有高度" + mapUseHeight);
                    rlMapContainer.getLayoutParams().height = mapUseHeight;
                } else {
                    int mapUseHeightTemp = (int) (leftHeight * 0.90);
                    Log.d("CalcScreen", "布局>剩余 使用应有高度：" + mapUseHeightTemp);
                    rlMapContainer.getLayoutParams().height = mapUseHeightTemp;
                }
            }
        });

    }


    /**
     * @param marqueeAdBeanList 跑马灯广播数据，有绑定设备时开始滚动
     */
    private void showMarqueeAd(List<MarqueeAdBean> marqueeAdBeanList) {
        if (activity.isFinishing()) {
            return;
        }
        marqueeAdapter.setDatas(marqueeAdBeanList);
        marqueeAd.setAdapter(marqueeAdapter);
        if (bindDevicesInfos == null || bindDevicesInfos.size() == 0)
            return;
        else {
            marqueeAd.startFlip();
        }
    }

    /**
     * 当前设备未设置手表号码时，提示前往设置
     */
    @Override
    public void showSetPhone() {
        DialogUtils.showNormalDialog(context, R.string.call, "未设置手表号码，是否前往设置？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Intent intent = new Intent(getActivity(), AddWatchActivity.class);
                intent.putExtra("imei", currentDeviceInfo.getImei());
                intent.putExtra("set_child_phone", true);
                startActivityForResult(intent, BIND_DEVICE_PHONE_REQUEST);
            }
        }, null);
    }


    @Override
    public void refreshNotifyStatus() {
        userInfo = greenDaoManager.getNewSession().getUserInfoDao().load(dataCache.getUser().getOpenid());
        if (bgaLlNotificationCenter != null) {
            if (userInfo.getStatus() == 2) {
                //更新微信通知开启状态
                if (loginType != 3) {
                    Bitmap bitmap;

                    // On newer versions the drawable is drawn onto an ARGB_8888 bitmap of its own
                    // size. On older ones decodeResource is used; it returns null for a non-bitmap
                    // resource, and the null check below then skips the badge.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        Drawable drawable = context.getDrawable(R.drawable.shape_icon_notification);
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    } else {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_icon_notification);
                    }
                    //右上角显示小红点
                    boolean hasClosedNotification = sp.getBoolean("no_show_wx_notification", false);
                    if (bgaLlNotificationCenter != null && bitmap != null) {
                        bgaLlNotificationCenter.showDrawableBadge(bitmap);
                    }
                    if (!hasClosedNotification) {
                        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
                            rlWxNotification.setVisibility(View.VISIBLE);
                        } else rlWxNotification.setVisibility(View.GONE);
                    }
                }
            } else {
                if (bgaLlNotificationCenter.isShowBadge()) {
                    if (bgaLlNotificationCenter != null) bgaLlNotificationCenter.hiddenBadge();
                }

                rlWxNotification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the max level is 0, the percentage picks the icon: above 80 gives index 4, 61–80 gives
     * 3, 41–60 gives 2, 1–40 gives 1, and 0 or below gives 0. Max level 4 or 3 instead picks from
     * the five- or four-icon set by curr_level, and any other max level leaves the icon unchanged.
     * The text is always the raw percentage, for example level 50 shows "50%".
     */
    private void getBatterys(int level, int best_level, int currLevel) {
        if (ivBattery == null) return;
        if (best_level == 0) {
            if (level > 80) {
                ivBattery.setImageResource(electrics4[4]);
            } else if (level > 60) {
                ivBattery.setImageResource(electrics4[3]);
            } else if (level > 40) {
                ivBattery.setImageResource(electrics4[2]);
            } else if (level > 0) {
                ivBattery.setImageResource(electrics4[1]);
            } else {
                ivBattery.setImageResource(electrics4[0]);
            }
        }
        if (best_level == 4) {
            ivBattery.setImageResource(electrics4[currLevel]);
        } else if (best_level == 3) {
            ivBattery.setImageResource(electrics[currLevel]);
        }
        tvBattery.setText(level + "%");
    }

    /**
     * 显示最后定位的时间，发起逆地理编码查询地址，并在地图上显示
     *
     * @param deviceMsgResponse 最后定位返回的设备详请
     */
    public void setLocationUi(DeviceMsgResponse deviceMsgResponse) {
        tvLastTime.setVisibility(View.VISIBLE);
        tvLastTime.setText(DateUtils.getNewLocationMsgCenterTime(deviceMsgResponse.getLastLocation().getTimestamp()));
        tvDate.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", deviceMsgResponse.getLastLocation().getTimestamp() * 1000L).toString());
        if (mGeocodeSearch != null) {  //定位坐标 地形转换
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(deviceMsgResponse.getLastLocation().getLat()),
                    Double.parseDouble(deviceMsgResponse.getLastLocation().getLon()));
            // Searches within 200 m of the point, in AMap's own coordinate system.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
        }
        showInAMap(deviceMsgResponse);
        //设置地图与地址信息

    }

    @Override
    public void onItemClick(int position) {
        LogUtil.d("position", "当前位置：" + position);
        if (position == 0) {
            if (isUnBindPhoneNum()) {
                mocTypePopupWindow.dismiss();
                showBindPhoneDialog();
            } else {
                startActivity(new Intent(activity, QrCodeActivity.class).putExtra("BIND_WATCH", false));
            }
        } else {
            requestCurrentDeviceMsg(bindDevicesInfos.get(position - 1));
        }

        showUnreadMessages(unreadBean);
    }

    /**
     * Makes the device the cached selection, reads the cached copy back as currentDeviceInfo,
     * requests its last location and asks the host for chat group members. The host activity must
     * be MainActivity.
     */
    private void requestCurrentDeviceMsg(DeviceInfo deviceInfo) {
        dataCache.setDevice(deviceInfo);
        dataCache.updateDevice(deviceInfo);
        currentDeviceInfo = dataCache.getDevice();
        txNewHomeFragPresenter.requestLastLocation(activity);
        ((MainActivity) getActivity()).getChatGroupMembers();
    }

    /**
     * A count of 1–99 is shown as is, above 99 shows "99+", and 0 or below hides the badge; for
     * example 120 shows "99+". The static count is stored even when the badge view is not bound.
     */
    public void setChatNumber(int count) {
        mCount = count;
        if (bgaChatLayout != null) {
            if (count > 0 && count <= 99) {
                bgaChatLayout.showTextBadge(Integer.toString(count));
            } else if (count > 99) {
                bgaChatLayout.showTextBadge("99+");
            } else if (count <= 0) {
                bgaChatLayout.hiddenBadge();
            }
        }
    }

    /**
     * 从数据库重新获取当前绑定设备数据
     */
    @SuppressWarnings("all")
    public void refreshDevices() {  //当前的Device有改变就需要刷新
        bindDevicesInfos.clear();
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();  //获取数据库中的绑定设备数据
        if (null == bindDevicesInfos || bindDevicesInfos.size() == 0) {
            if (bindDevicesInfos.size() == 0) {
                sp.putBoolean("has_bind", false);
                greenDaoManager.getSession().deleteAll(DeviceInfo.class);
            }
        } else {  //有绑定设备
            refreshDataCache(bindDevicesInfos);
        }
    }

    @SuppressWarnings("all")
    private void refreshDataCache(List<DeviceInfo> bindDevicesInfos) {
        dataCache.setDevice(currentDeviceInfo);
        if (mocTypePopupWindow != null) mocTypePopupWindow.refresh(bindDevicesInfos);
        requestCurrentDeviceMsg(dataCache.getDevice());  //请求带最新的数据
    }

    /**
     * The avatar placeholder and error image are the girl icon only when the sex is "girl", and
     * the boy icon for any other value. Avatar and name are skipped when their views are unbound,
     * but the battery and the database lookup by IMEI always run.
     */
    public void refreshCurrentDeviceStatus(DeviceMsgResponse deviceMsgMode) {
        if (ivHeader != null) {
            picasso.load(deviceMsgMode.getAvator())
                    .placeholder(deviceMsgMode.getSex().equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait)
                    .error(deviceMsgMode.getSex().equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait)
                    .into(ivHeader);
        }
        if (tvNickName != null)
            tvNickName.setText(deviceMsgMode.getName());
        //显示界面电量UI
        getBatterys(deviceMsgMode.getBattery(), deviceMsgMode.getMax_level(), deviceMsgMode.getCurr_level());
        //设置支持的界面功能
        DeviceInfo deviceInfo = this.greenDaoManager.getNewSession().getDeviceInfoDao().load(deviceMsgMode.getImei());
        setSupportFunUi(deviceInfo);
    }


    private void setSupportFunUi(DeviceInfo deviceInfo) {
    }


    public DeviceInfo getCurrentDeviceInfo() {
        return currentDeviceInfo;
    }

    public void setCurrentDeviceInfo(DeviceInfo currentDeviceInfo) {
        this.currentDeviceInfo = currentDeviceInfo;
    }


    /**
     * Reloads the bound devices. When some exist, a non-null selection is replaced by the cached
     * device if there is one, and a null selection becomes the first row. refreshBindUI then
     * reloads the list again and settles the layout.
     */
    public void updateDevices() {
        Log.d("CalcScreen", "updateDevices:updateDevices()" + isAdded());
        bindDevicesInfos.clear();
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (this.bindDevicesInfos != null && this.bindDevicesInfos.size() != 0) {
            if (currentDeviceInfo != null) {  //当前选择的不为空的时候，再使用datacache 缓存中的
                if (this.dataCache.getDevice() != null) {
                    currentDeviceInfo = this.dataCache.getDevice();
                }
            } else {
                currentDeviceInfo = bindDevicesInfos.get(0);
            }
        }
        for (DeviceInfo deviceInfo : bindDevicesInfos) {
            LogUtil.d("selectDeviceCount", "设备：" + deviceInfo.toString());
        }
        refreshBindUI();
    }

    @SuppressWarnings("all")
    public void refreshBindUI() {
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null) {
            for (int i = 0; i < bindDevicesInfos.size(); i++) {
                LogUtil.d("bindDevicesInfos", bindDevicesInfos.get(i).toString());
            }
        }
        if (bindDevicesInfos != null) {
            for (DeviceInfo deviceInfo : bindDevicesInfos) {
                LogUtil.d("currentDevices", "info：" + deviceInfo.toString());
                if (currentDeviceInfo != null && deviceInfo.getImei().equals(currentDeviceInfo.getImei())) {
                    LogUtil.d("currentDevices", "当前绑定设备：" + deviceInfo.getImei());
                }
            }
        }
        if (bindDevicesInfos == null || bindDevicesInfos.size() == 0) {
            refreshBindDevicesLayout(false);
        } else {
            boolean hasDeleted = false;
            if (greenDaoManager == null) {
                greenDaoManager = GreenDaoManager.getInstance();
            }
            if (currentDeviceInfo != null) {
                DeviceInfo cDeviceInfo =
                        greenDaoManager.getNewSession().getDeviceInfoDao()
                                .load(currentDeviceInfo.getImei());
                if (cDeviceInfo == null) {
                    hasDeleted = true;
                } else {
                    this.currentDeviceInfo = cDeviceInfo;
                    dataCache.updateDevice(cDeviceInfo);
                }
            }
            if (dataCache != null && dataCache.getDevice() != null) {
                currentDeviceInfo = this.dataCache.getDevice();
                // Uses the avatar from the database row when that row exists, and keeps the
                // cache's own avatar otherwise.
                currentDeviceInfo.setAvator(greenDaoManager.getSession().
                        getDeviceInfoDao()
                        .load(dataCache.getDevice().getImei()) == null ? dataCache.getDevice().getAvator() : greenDaoManager.getSession().
                        getDeviceInfoDao()
                        .load(dataCache.getDevice().getImei()).getAvator());
            } else {
                if (currentDeviceInfo == null || hasDeleted) {  //之前选中的设备为空或已被删除时，取第一个绑定设备
                    currentDeviceInfo = bindDevicesInfos.get(0);
                }
            }
            refreshBindDevicesLayout(true);
            dataCache.setDevice(currentDeviceInfo);
            dataCache.updateDevice(currentDeviceInfo);

            txNewHomeFragPresenter.requestLastLocation(activity);
            ((MainActivity) activity).getChatGroupMembers();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (dataCache != null && dataCache.getUser() != null) {
                //刷新与微信通知状态
                requestUserMsg();
            }
            if (dataCache == null || dataCache.getDevice() == null || dataCache.getDevice().getImei() == null) {
                return;  //如果未绑定就跳过
            }
            getLastLocation();
        }
    }

    public void getLastLocation() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }

    /**
     * 初始化高德地图
     */
    private void initAmap() {
        if (supportMapFragment == null) {
            supportMapFragment = (TextureSupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_home_views);
            if (mAmap == null) {
                mAmap = supportMapFragment.getMap();
            }
            mAmap.setMyLocationEnabled(false);
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(14));
            mAmap.showIndoorMap(true);
            mAmap.setOnMapClickListener(this);
            markerOptions = new MarkerOptions();
            circleOptions = new CircleOptions();
            uiSettings = mAmap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            //设置logo 处于底部
            uiSettings.setLogoBottomMargin(-100);
            uiSettings.setLogoPosition(5);
            uiSettings.setAllGesturesEnabled(true);

            setMapCustomStyleFile(activity);//更新地图样式
            String info = mAmap.getMapContentApprovalNumber()
                    + "\n甲测资字:1100201"
                    + "\n合作方：高德软件有限公司";
            tvMapInfo.setText(info);
        }
    }


    @Override
    public void doNoNetWork() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLastAddress.setText("请点击重新获取宝贝位置信息");
                isReNet = true;
            }
        });

    }

    @Override
    public void setError() {
        //获取最后定位失败时恢复刷新按钮状态
        startLocaAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("TxShow", getClass().getSimpleName() + "  onViewCreated");
        initAmap(); //此方法放到onStart会发生没有获取到mapFragment的异常
        LogUtil.d("bindDevicesInfos", "user OpenID:" + dataCache.getUser().getOpenid());
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        LogUtil.d("bindDevicesInfos", "bindDevicesInfos.size:" + bindDevicesInfos.size());
        refreshBindDevicesLayout(bindDevicesInfos != null && !bindDevicesInfos.isEmpty());
        if (bannerAdLists == null) {
            bannerAdLists = new ArrayList<>();
        }
        bannerAd.setOnBannerListener(this);
        bannerAd.setDrawingCacheEnabled(false);
        bannerAd.setImages(bannerAdLists)
                .setImageLoader(new GlideImageLoader()).start();
        // The banner's default placeholder image is found by id inside the banner view and
        // switched to CENTER_INSIDE.
        ImageView bannerDefaultImage = bannerAd.findViewById(R.id.bannerDefaultImage);
        bannerDefaultImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (rlWxNotification != null)
            rlWxNotification.setVisibility(View.GONE);
        if (bannerAd != null) {
            txNewHomeFragPresenter.getAdConfiguration();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setLastLocationSuccess(DeviceMsgResponse deviceMsgResponse) {  //定位成功的时候会走这个方法
        isReNet = false;
        refreshCurrentDeviceStatus(deviceMsgResponse);
        setLastHeartAndTemp(deviceMsgResponse);
        setLocationUi(deviceMsgResponse);
        showInAMap(deviceMsgResponse);      //显示设备图标
        long locationMillis = sp.getLong("location_timeout_millis", 0);
        long current = System.currentTimeMillis();
        long different = current - locationMillis;
        LogUtil.i("定位超时时间:" + ((5 * 1000 - different) / 1000) + "(秒)");
        if (different > 5 * 1000) {
            isWaiting = false;
            ivRefLocation.setVisibility(View.VISIBLE);
            pbRefLocation.setVisibility(View.GONE);
        } else {
            // 5秒内返回的结果：满5秒后恢复刷新按钮
            pbRefLocation.postDelayed(() -> {
                // The view field is checked again because the delayed task may run after the field
                // has been cleared.
                if (pbRefLocation != null) startLocaAnimation();
            }, 5 * 1000 - different + 1);
        }
    }

    @Override
    public void setLastLocationFailed(DeviceMsgResponse deviceMsgResponse) {
        if (deviceMsgResponse != null) {
            refreshCurrentDeviceStatus(deviceMsgResponse);
        }
        setLastHeartAndTemp(deviceMsgResponse);
        tvLastAddress.setText("当前位置未知，点击进行定位");
        tvLastTime.setVisibility(View.INVISIBLE);
        //清除地图上当前的标记和范围圈
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    @Override
    public void bindPhoneSuccess() {
        ToastUtil.toastShort("绑定号码成功");
        bindPhoneStatus = 1;
        Intent intent = new Intent(activity, QrCodeActivity.class);
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }


    @Override
    public void bindPhoneError() {
        ToastUtil.toastShort("绑定号码失败");
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, getClass().getSimpleName() + "onResume");
        super.onResume();
        if (dataCache != null) {
            if (checkDeviceExists(dataCache.getDevice())) {
                currentDeviceInfo = dataCache.getDevice();
            } else {
                bindDevicesInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
                if (!bindDevicesInfos.isEmpty()) {
                    currentDeviceInfo = bindDevicesInfos.get(0);
                    dataCache.setDevice(currentDeviceInfo);
                }
            }
        }
        if (isOpenAd()) {
            initYJAdversting();
        }
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (ivHeader != null) {
            ivHeader.setEnabled(true);
        }
        if (lLLocation != null) {
            lLLocation.setEnabled(true);
        }
        if (lLWeiChat != null) {
            lLWeiChat.setEnabled(true);
        }
        if (lLCall != null) {
            lLCall.setEnabled(true);
        }
        if (lLMore != null) {
            lLMore.setEnabled(true);
        }
        if (llAddWatch != null) {
            llAddWatch.setEnabled(true);
        }
        if (filletButton != null) {
            filletButton.setEnabled(true);
        }
    }


    /**
     * Asks the presenter for fresh user info, then reloads userInfo from the local database by the
     * cached user's openid.
     */
    public void requestUserMsg() {
        txNewHomeFragPresenter.requestUserInfo();
        userInfo = greenDaoManager.getNewSession().getUserInfoDao().load(dataCache.getUser().getOpenid());
    }

    @SuppressWarnings("all")
    private boolean checkDeviceExists(DeviceInfo device) {
        if (device == null) return false;
        DeviceInfo deviceInfo = GreenDaoManager.getInstance()
                .getNewSession().getDeviceInfoDao().load(device.getImei());
        return deviceInfo != null;

    }


    /**
     * The map is built lazily if it was dropped, for example after onDestroy. The marker comes
     * first, then the circle, then the camera moves to the location at zoom 14.
     */
    public void showInAMap(DeviceMsgResponse deviceMsgResponse) {
        if (mAmap == null) {
            initAmap();
        }
        LatLng location = new LatLng(Double.parseDouble(deviceMsgResponse.getLastLocation().getLat()),
                Double.parseDouble(deviceMsgResponse.getLastLocation().getLon()));
        setGdMarker(deviceMsgResponse);
        setGdCircle(deviceMsgResponse);
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.latitude, location.longitude), 14));
    }

    @Override
    public void onDestroyView() {
        LogUtil.d(TAG, "onDestroyView");
        super.onDestroyView();
    }


    /**
     * Builds a new input dialog each time. An empty entry or one that is not exactly 11 characters
     * long shows a toast and keeps the dialog open; for example "1234" is rejected. A valid entry
     * is sent to the presenter, and the reply comes back as bindPhoneSuccess or bindPhoneError.
     */
    public void showBindPhoneDialog() {
        txDialog = new TxDialog(getContext());
        txDialog.setType(TxDialog.TYPE_INPUT)
                .setTitle("添加设备需要先绑定手机号")
                .setHint("请输入手机号")
                .setMaxNumber(11)
                .setKeyBoradType(TxDialog.KEYBOARD_PHONE)
                .setPostiveClick(new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String input, TxDialog dialog) {
                        if (input.equals("")) {
                            ToastUtil.toastShort("请先输入手机号");
                            return;
                        }
                        if (input.length() != 11) {
                            ToastUtil.toastShort("请输入正确的手机号");
                            return;
                        }
                        txNewHomeFragPresenter.bindPhone(input);

                        dialog.dismiss();
                    }


                });
        if (!txDialog.isShowing()) {
            txDialog.show();
        }
    }

    /**
     * 将assets中的自定义地图样式复制到应用文件目录，并设置给地图
     */
    private void setMapCustomStyleFile(Context context) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String filePath = null;
        try {
            inputStream = context.getAssets().open("style.data");
            // The buffer is sized by available() and filled with a single read.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/style.data");
            LogUtil.d("files", file.getAbsolutePath());
            if (file.exists())
                file.delete();
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mAmap.setCustomMapStylePath(filePath + "/style.data");
        mAmap.showMapText(true);
    }

    public void setBindPhoneStatus(int bindPhoneStatus) {
        this.bindPhoneStatus = bindPhoneStatus;
    }

    /**
     * 刷新绑定设备后的外层LinearLayout包裹的内容
     */
    public void refreshBindDevicesLayout(boolean deviceExists) {
        if (deviceExists) {  //已经添加设备
            if (loginType == 3) {
                if (ivAddOrChangeBaby != null)
                    ivAddOrChangeBaby.setVisibility(View.GONE);
                if (llAddWatch != null) {
                    llAddWatch.setVisibility(View.GONE);
                }
                if (rlWxNotification != null) {
                    rlWxNotification.setVisibility(View.GONE);
                }
            }
            if (rlUnBindView != null)
                rlUnBindView.setVisibility(View.GONE);
            if (llBindView != null)
                llBindView.setVisibility(View.VISIBLE);
        } else {
            if (rlUnBindView != null)
                rlUnBindView.setVisibility(View.VISIBLE);
            if (llBindView != null)
                llBindView.setVisibility(View.GONE);
            if (rlWxNotification != null) {
                rlWxNotification.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 以设备头像作为定位标记显示在地图上
     *
     * @param position 最后定位返回的设备详请
     */
    @SuppressWarnings("all")
    public void setGdMarker(DeviceMsgResponse position) {
        View positionView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_view, null, false);
        CircleImageView header = positionView.findViewById(R.id.position_header_iv);
        boolean isBoy = dataCache.getDevice().getSex().equals("boy");
        LogUtil.d("header", dataCache.getDevice().getAvator());
        LogUtil.d("header", "deviceMsgResponse:" + position.getAvator());
        LatLng location = new LatLng(Double.parseDouble(position.getLastLocation().getLat()),
                Double.parseDouble(position.getLastLocation().getLon()));
        Picasso.with(context)
                .load(position.getAvator())
                .priority(Picasso.Priority.NORMAL)
                .placeholder(isBoy ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                .error(isBoy ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                .transform(new CircleTransform()).into(header, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        // the avatar may arrive after the snapshot below: the marker takes it then
                        if (marker != null) {
                            marker.setIcon(BitmapDescriptorFactory.fromView(positionView));
                        }
                    }
                });

        try {
            mPositionBitmap = BitmapUtil.convertViewToBitmap(positionView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When conversion failed, the marker keeps its old icon and position.
        if (mPositionBitmap != null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
            if (null == marker) {
                marker = mAmap.addMarker(markerOptions);
                marker.setIcon(bitmapDescriptor);
                marker.setDraggable(false);
                marker.setPosition(new LatLng(location.latitude, location.longitude));
                LogUtil.d("header", position.getAvator());
            } else {
                LogUtil.d("header", position.getAvator());
                marker.setIcon(bitmapDescriptor);
                marker.setPosition(new LatLng(location.latitude, location.longitude));
                marker.setDraggable(false);
            }
        }

    }

    @SuppressWarnings("all")
    public void setGdCircle(DeviceMsgResponse position) {
        LatLng location = new LatLng(Double.parseDouble(position.getLastLocation().getLat()),
                Double.parseDouble(position.getLastLocation().getLon()));
        if (mAmap == null) {
            mAmap = supportMapFragment.getMap();
        }
        if (null == circle) {
            circleOptions.center(new LatLng(location.latitude, location.longitude))
                    .radius(Double.parseDouble(position.getLastLocation().getRadius()))
                    .fillColor(getResources().getColor(R.color.c_radius_circle_bg))
                    .strokeWidth(0);
            circle = mAmap.addCircle(circleOptions);
        } else {
            circle.setCenter(new LatLng(location.latitude, location.longitude));
            circle.setRadius(Double.parseDouble(position.getLastLocation().getRadius()));
            circle.setFillColor(getResources().getColor(R.color.c_radius_circle_bg));
            circle.setStrokeWidth(0);
        }

    }

    /**
     * 标记的跳动动画，InitAMap方法后调用
     *
     * @param marker 要执行动画的标记
     */
    public void startJumpAnimation(final Marker marker) {
        if (marker != null && mAmap != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition(); //得到当前marker在屏幕上的位置，来确定移动距离

            final Point point = mAmap.getProjection().toScreenLocation(latLng);
            point.y -= com.midezo.adddevice.utils.DisplayUtil.dip2px(getContext(), 0);
            LatLng latLng2 = mAmap.getProjection().fromScreenLocation(point);
            Animation animation = new TranslateAnimation(latLng2);
            /*初始化高德地图中掉落效果*/
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    double dropProgress;
                    if (input <= 0.5) {
                        dropProgress = 0.5 - 2.0 * (0.5 - input) * (0.5 - input);
                    } else {
                        dropProgress = 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input));
                    }
                    return (float) dropProgress;
                }
            });
            //整个掉落时间
            animation.setDuration(600);
            marker.setAnimation(animation);
            marker.startAnimation();
        } else {
            LogUtil.e("amap", "screenMarker is null");
        }
    }


    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
        if (bannerAd != null)
            bannerAd.stopAutoPlay();
        if (txNewHomeFragment == this) {
            txNewHomeFragment = null;
        }
        //重新初始化地图资源
        supportMapFragment = null;
        mAmap = null;
        circle = null;
        marker = null;
    }


    @Override
    public void onMapClick(LatLng latLng) {
        Jump2Activity(LocationActivity.class);
    }

    /**
     * Clears the selection only when its database row is gone; a null selection stays null.
     */
    public void unbindSelectDeviceInfo() {
        if (currentDeviceInfo != null && !checkDeviceExists(currentDeviceInfo)) {
            currentDeviceInfo = null;
        }
    }

    /**
     * 重新请求最后定位，并刷新定位按钮状态
     */
    public void refreshLocationMessage() {
        txNewHomeFragPresenter.requestLastLocation(activity);
        startLocaAnimation();
    }


    /**
     * 轮播图点击：有小程序ID时跳转微信小程序，否则打开有效的URL
     */
    @Override
    public void OnBannerClick(int position) {
        if (bannerAdLists == null || bannerAdLists.size() == 0) return;
        AdConfigurationResponse.AdItemBean item = bannerAdLists.get(position);

        String smallProgramId = item.getSmallProgramId();
        if (smallProgramId != null) smallProgramId = smallProgramId.trim();
        if (smallProgramId == null || smallProgramId.equals("")) {  //外链跳转
            if (item.getUrl() != null && item.getUrl().length() > 6) {//当前Url有效
                Pattern p = Pattern.compile("^((https|http|)?:\\/\\/)[^\\s]+");
                if (p.matcher(item.getUrl()).matches()) {  //给出有效的Url进跳走
                    Intent intent = new Intent(activity, AdTxWebActivity.class);
                    intent.putExtra("adUrl", item.getUrl());
                    intent.putExtra("adTitle", item.getTitle());
                    txNewHomeFragPresenter.calcBannerClick(item.getId());
                    activity.startActivity(intent);
                    Log.d("jumpType", "普通url跳转");
                }
            }
        } else {
            smallProgramId = item.getSmallProgramId();
            String smallProgramPath = item.getSmallProgramPath();
            //打开微信
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            Intent new_intent = new Intent(Intent.ACTION_MAIN);
            new_intent.addCategory(Intent.CATEGORY_LAUNCHER);
            new_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent != null) {  //未安装微信时无法打开
                new_intent.setComponent(intent.getComponent());
                context.startActivity(new_intent);
            }

            //跳转到小程序
            final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = smallProgramId;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//默认为0，表示正式版；1为开发版；2为体验版
            if (smallProgramPath != null && !smallProgramPath.equals(""))
                req.path = smallProgramPath;
            boolean res = api.sendReq(req);
            Log.d("jumpType", "小程序跳转" + res);
            txNewHomeFragPresenter.calcBannerClick(item.getId());
        }
    }

    /**
     * 设置手表号码返回后，保存新号码到当前设备
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case BIND_DEVICE_PHONE_REQUEST:
                        if (data != null) {
                            String phone = data.getStringExtra("child_phone");
                            if (phone != null && !phone.equals("")) {
                                currentDeviceInfo.setPhone(phone);
                                greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplace(currentDeviceInfo);
                                dataCache.updateDevice(currentDeviceInfo);
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceByEvent(ChangeBindDeviceEvent event) {
        if (event.isChange()) {
            DeviceInfo updateDevice = greenDaoManager.getNewSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
            if (updateDevice != null) {
                dataCache.updateDevice(updateDevice);
            }
            List<DeviceInfo> deviceInfoList = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
            bindDevicesInfos.clear();
            bindDevicesInfos.addAll(deviceInfoList);
            if (mocTypePopupWindow != null) mocTypePopupWindow.refresh(bindDevicesInfos);
        }
    }

    /**
     * @param animView  想要执行动画的view
     * @param fromScale 动画开始--中的放大缩小系数
     * @param toScale   动画结束--小于1后在大于1 恢复到原大小
     * @param angle     向左旋转的角度，之后旋转回原有角度
     * @param duration  动画总时长
     */
    private void startShakeByProperty(View animView, float fromScale, float toScale, float angle, long duration) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat((float) 0.00, 1),
                Keyframe.ofFloat((float) 0.25, fromScale),
                Keyframe.ofFloat((float) 0.50, toScale),
                Keyframe.ofFloat((float) 0.75, toScale),
                Keyframe.ofFloat(1, 1));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat((float) 0.00, 1),
                Keyframe.ofFloat((float) 0.25, fromScale),
                Keyframe.ofFloat((float) 0.50, toScale),
                Keyframe.ofFloat((float) 0.75, toScale),
                Keyframe.ofFloat(1, 1));
         /*
                KeyFrame 关键帧主要描述在动画过程中某一个特定的时刻（特定的百分比）View的状态。
                ObjectAnimator为我们提供了一个方法，这个方法就是ofKeyframe( )。这个方法就是从多个以时间为基础的KeyFrame对象里面生成一个PropertyValueHolder对象。*/

        PropertyValuesHolder pvhShake = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(0.1f, -angle), Keyframe.ofFloat(0.2f, angle),
                Keyframe.ofFloat(0.3f, -angle), Keyframe.ofFloat(0.4f, angle),
                Keyframe.ofFloat(0.5f, -angle), Keyframe.ofFloat(0.6f, angle),
                Keyframe.ofFloat(0.7f, -angle), Keyframe.ofFloat(0.8f, angle),
                Keyframe.ofFloat(0.9f, -angle), Keyframe.ofFloat(1.0f, 0));
        ObjectAnimator.ofPropertyValuesHolder(animView, pvhX, pvhY, pvhShake)
                .setDuration(duration)
                .start();
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {  //地形转坐标
        Log.i("TxNewHomeFragment", "onGeocodeSearched: ");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) { //坐标转地形
        String formatAddress;
        Log.i("TxNewHomeFragment", "onRegeocodeSearched: " + AMapException.CODE_AMAP_SUCCESS);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//获取返回的定位信息
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                regeocodeAddress.getCity();
                formatAddress = regeocodeAddress.getFormatAddress();
                tvLastAddress.setText(formatAddress);
                Log.i("TxNewHomeFragment", "onRegeocodeSearched: " + formatAddress);
            } else {
                tvLastAddress.setText("当前位置未知，点击进行定位");
                Log.i("TxNewHomeFragment", "onRegeocodeSearched: " + "当前位置未知，点击进行定位");
            }
        }
    }

    /**
     * 获取当前温度
     */
    public void getLastTempNow() {
        txNewHomeFragPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE);
    }


    //设置温度
    private void setTempUI(String tempValue, long lastTime) {
    }

    private void initYJAdversting() {

    }


    /**
     * @param position 点击的位置
     * @param data     数据
     */
    @Override
    public void onMarItemClick(int position, MarqueeAdBean data) {  //推送点击进入
        String url = data.getUrl();

        if (url != null && url != null) {
            Pattern p = Pattern.compile("^((https|http|)?:\\/\\/)[^\\s]+");
            if (p.matcher(url).matches()) {
                Intent intent = new Intent(activity, AdTxWebActivity.class);
                intent.putExtra("adUrl", url);
                intent.putExtra("adTitle", data.getTitle());
                activity.startActivity(intent);
                marqueeAd.stopFilp();
            }
        }
    }

    @Override
    public void cmdGetTemperatureSuccess() {
    }

    @Override
    public void getBannerFailed() {
    }

    public void setLastHeartAndTemp(DeviceMsgResponse deviceMsgResponse) {
    }

    @Override
    public void showBannerAds(SlideShowResponse slideShowResponse) {
    }

    @Override
    public void showLastTemperature(TempOrHeartResponse tempOrHeartResponse) {
    }

    /*轮播图与悬浮按钮广告*/
    @Override
    public void showWelfareAdvertisement(AdConfigurationResponse adConfiguration) {
        String url = null;
        if (adConfiguration.getSuspensionButtonData() != null)
            url = adConfiguration.getSuspensionButtonData().getUrl();
        if (bannerAd != null) {
            bannerAd.setDrawingCacheEnabled(false);
            bannerAdLists = adConfiguration.getSlideshow();
            if (bannerAdLists != null) bannerAd.update(bannerAdLists);
        }

        if (url != null) {
            String imageUrl = adConfiguration.getSuspensionButtonData().getImage(); //给出当前跳转，的url和类型
            String type = adConfiguration.getSuspensionButtonData().getType();
            adConfiguration.getSuspensionButtonData().getId();
            String title = adConfiguration.getSuspensionButtonData().getTitle();
            if (rlHoneRoot != null) {
                marketView = rlHoneRoot.findViewById(R.id.iv_market_shop);
                if (marketView == null) {
                    marketView = new ImageView(activity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity, 60),
                            com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity, 60));
                    layoutParams.bottomMargin = com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity, 80);
                    layoutParams.rightMargin = com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity, 10);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    marketView.setLayoutParams(layoutParams);
                    marketView.setId(R.id.iv_market_shop);
                    rlHoneRoot.addView(marketView);
                }
                if (imageUrl != null) {
                    boolean isGif;
                    // The suffix check is case-sensitive, so ".GIF" takes the bitmap route.
                    isGif = imageUrl.endsWith(".gif");
                    if (isGif) {
                        Glide.with(context)
                                .asGif()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.ic_launcher_round)
                                .load(imageUrl).into(marketView);
                    } else {
                        Glide.with(context)
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.ic_launcher_round)
                                .load(imageUrl).into(marketView);
                    }
                }

                /*点击跳转具体的界面*/
                final String finalUrl = url;
                marketView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("web")) {
                            Intent intent = new Intent();
                            ComponentName componentName = new ComponentName
                                    (ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity");
                            intent.setComponent(componentName);
                            intent.putExtra("adUrl", finalUrl);
                            intent.putExtra("adTitle", title);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                if (marketView != null && marketView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) marketView.getParent()).removeView(marketView);
                }
            }

        }
    }

    /**
     * 根据未读消息列表刷新小红点，以及各设备的聊天未读数
     *
     * @param unreadBean 返回的未读消息列表
     */
    @Override
    public void showUnreadMessages(UnreadBean unreadBean) {
        this.unreadBean = unreadBean;
        int i;
        if (unreadBean != null && unreadBean.allDevUnreadList != null) {
            List<UnreadBean.UnreadDevMsg> allDevUnreadList = unreadBean.allDevUnreadList;
            if (allDevUnreadList == null) return;
            UnreadBean.UnreadDevMsg unreadDevMsg = null;
            //当前选中设备的红点与聊天数
            for (i = 0; i < allDevUnreadList.size(); i++) {
                unreadDevMsg = allDevUnreadList.get(i);
                if (dataCache.getDevice() != null && unreadDevMsg.imei.equals(dataCache.getDevice().getImei())) {
                    if (iv_dot1 != null) {
                        iv_dot1.setVisibility(unreadDevMsg.imeiUnreadRemindMsg != 0 ? View.VISIBLE : View.GONE);
                    }
                    DeviceInfo deviceInfo = dataCache.getDevice();
                    deviceInfo.setChatGroupNum(unreadDevMsg.imeiUnreadChatMsg);
                    setChatNumber(unreadDevMsg.imeiUnreadChatMsg);
                    GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(deviceInfo);
                    break;
                }
            }

            //判断其他设备是否有未读消息
            otherDeviceHasUnRead = false;
            for (i = 0; i < allDevUnreadList.size(); i++) {
                unreadDevMsg = allDevUnreadList.get(i);
                // This pass compares against currentDeviceInfo, while the first and third compare
                // against the cached device.
                if (currentDeviceInfo != null && currentDeviceInfo.getImei() != null) {
                    if (!unreadDevMsg.imei.equals(currentDeviceInfo.getImei())) {
                        if (unreadDevMsg.imeiUnreadRemindMsg != 0 || unreadDevMsg.imeiUnreadChatMsg != 0) {
                            otherDeviceHasUnRead = true;
                            break;
                        } else {
                            otherDeviceHasUnRead = false; //清空当前按钮状态
                        }
                    }
                }
            }

            // 刷新一次bindDevices
            List<DeviceInfo> deviceInfoList = new ArrayList<>();
            for (i = 0; i < allDevUnreadList.size(); i++) {
                unreadDevMsg = allDevUnreadList.get(i);
                if (dataCache.getDevice() != null && !unreadDevMsg.imei.equals(dataCache.getDevice().getImei())) {
                    DeviceInfo deviceInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(unreadDevMsg.imei);
                    if (deviceInfo != null) {
                        deviceInfo.setChatGroupNum(unreadDevMsg.imeiUnreadChatMsg);  //设置消息
                        deviceInfoList.add(deviceInfo);

                    }
                }
            }
            saveOrReplaceDeviceInfoInTx(deviceInfoList, "HAHA");//保存或者替换列表中的DeviceInfo
            if (otherDeviceHasUnRead) iv_dot1.setVisibility(View.VISIBLE);

            //--------------------以下是对其他设备进行消息数量刷新
            for (i = 0; i < allDevUnreadList.size(); i++) {
                unreadDevMsg = allDevUnreadList.get(i);
                if (dataCache.getDevice() != null && !unreadDevMsg.imei.equals(dataCache.getDevice().getImei())) {
                    DeviceInfo deviceInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(unreadDevMsg.imei);
                    if (deviceInfo != null) {
                        deviceInfo.setChatGroupNum(unreadDevMsg.imeiUnreadChatMsg);  //设置消息
                        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(deviceInfo);
                    }
                }
            }
        }
    }

    /**
     * Logs each device, writes them all with insertOrReplaceInTx in one transaction, then logs
     * every stored row so the result can be checked in the log.
     */
    public void saveOrReplaceDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos, String methodName) {
        LogUtil.d("DeviceManager", "saveOrReplaceDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos,String method)");
        LogUtil.d("DeviceManager", "准备批量修改================================================================>");
        for (DeviceInfo deviceInfo : deviceInfos) {
            LogUtil.d("DeviceManager", "批量修改设备时：" + "name:" + deviceInfo.getName() + "," + "imei:" + deviceInfo.getImei() + "," + "chatCount:" + deviceInfo.getChatGroupNum());
        }
        greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfos);
        LogUtil.d("DeviceManager", "批量修改完成================================================================>");
        Iterator<DeviceInfo> deviceInfoIterator = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll().iterator();

        while (deviceInfoIterator.hasNext()) {
            DeviceInfo deviceInfo = deviceInfoIterator.next();
            LogUtil.d("DeviceManager", "批量修改设备后：" + "name:" + deviceInfo.getName() + "," + "imei:" + deviceInfo.getImei() + "," + "chatCount:" + deviceInfo.getChatGroupNum());
        }
    }
}
