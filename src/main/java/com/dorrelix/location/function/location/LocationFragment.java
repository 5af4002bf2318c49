/*
 * Shows a tracked device's position on an AMap map with an avatar marker, an accuracy circle, a
 * reverse-geocoded address, the report time and the battery level. A Dagger-injected
 * LocationPresenter fetches positions and battery data and answers through the
 * LocationContract.View methods, chiefly drawUserMarker. drawUserMarker updates the one shared
 * marker and circle and starts an asynchronous reverse geocode, whose answer arrives in
 * onRegeocodeSearched. Live positions also arrive as EventBus MQTT events. The flags imei,
 * lastLocation, beginLocation, isUserLocation and isSubLocation, together with a 15-second timeout
 * runnable, keep the loading indicators in step across button taps, presenter callbacks and pushed
 * events.
 */
package com.dorrelix.location.function.location;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.customview.MarkerInfoAdapter;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.function.locuslist.LocusListActivity;
import com.dorrelix.location.function.school_guardian.list.ChildWatchActivity;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.BitmapUtil;
import com.dorrelix.location.utils.CircleTransform;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.RxPermissionUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.customview.BatteryView;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.ResetMessage;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the map's marker, info-window and geocode listener, so
 * every drawing and geocoding path runs through this one instance and its shared mMarker, mCircle
 * and mGeocodeSearch.
 */
public class LocationFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener,
        AMap.OnMarkerDragListener,
        LocationContract.View {

    @BindView(R.id.iv_history)
    ImageView ivHistory;

    @BindView(R.id.tv_history)
    TextView tvHistory;

    @BindView(R.id.rl_location_tint)
    RelativeLayout rlLocationTint;

    @BindView(R.id.ll_location_fun)
    LinearLayout ll_location_fun;

    @BindView(R.id.iv_shool_rails)
    ImageView ivShoolRails;

    @BindView(R.id.tv_rails)
    TextView tvRails;

    TextView tvLocation;

    @Deprecated
    @BindView(R.id.tv_location_problem)
    TextView tvLocationProblem;

    @Deprecated
    @BindView(R.id.iv_user_location)
    ImageView ivUserLocation;

    @BindView(R.id.iv_location)
    ImageView ivLocation;

    @BindView(R.id.tv_map_info)
    TextView tvMapInfo;

    @BindView(R.id.ll_card_location)
    LinearLayout llCardLocation;

    @BindView(R.id.ll_card_locus)
    LinearLayout llCardLocus;

    @BindView(R.id.ll_card_rails)
    LinearLayout llCardRails;

    @BindView(R.id.tv_loaction_msg)
    TextView tvLoactionMsg;

    @BindView(R.id.iv_chuild_location)
    ImageView ivChuildLocation;

    @BindView(R.id.tv_electric)
    BatteryView tv_electric;

    @BindView(R.id.tv_battery)
    TextView tv_battery;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rl_root_location)
    RelativeLayout rlRootLocation;

    @BindView(R.id.tv_location_time)
    TextView tvLocationTime;

    private GeocodeSearch mGeocodeSearch;

    /**
     * Written as 2 on timeout, error or failed geocode and as 1 when a matching MQTT position is
     * drawn.
     */
    private int msgType;
    private Handler mHandler;
    private Runnable runnable;
    protected LoadingDialog loadingDialog;
    /**
     * Two minutes in milliseconds (2 * 60 * 1000 = 120000), compared with the time since the last
     * drawUserMarker to decide whether refresh syncs the avatar.
     */
    private final int timeDiffer = 2 * 60 * 1000;
    /**
     * Wall-clock milliseconds of the last drawUserMarker call; it starts at 0, so before any draw
     * the elapsed time is always over two minutes.
     */
    private double getLocationTime;
    /**
     * Set once the failure dialog has been shown, so showLoadingMsg shows it at most once per
     * child-location tap, which resets it to false.
     */
    private boolean isFirstShow;
    /**
     * Set by the child-location taps; only then does a failure message cancel the timeout and
     * raise the dialog.
     */
    private boolean beginLocation = false;
    /**
     * Set by any MQTT event and by setIsSubLocation; while true, tapping a marker starts no
     * reverse geocode.
     */
    private boolean isSubLocation = false;


    @Inject
    DataCache mDataCache;
    private DeviceInfo mDeviceInfo;
    @Inject
    LocationPresenter mPresenter;

    @Deprecated
    @BindString(R.string.cyrus_location_loading_my_location)
    String mStrLoadingLocation;
    private BitmapDescriptor mPositionDescriptor;
    private Bitmap mPositionBitmap;
    private BitmapDescriptor mLbsDescriptor;
    private Bitmap mLbsBitmap;
    private AMap mAMap;
    private Circle mCircle;
    private Marker mMarker;

    private String locationType;
    private LatLng latLng;
    private double locationTime;
    private String imei;
    /**
     * True while the shown position comes from getLastLocation2; showLoading then skips the
     * timeout and dialog, and showLoadingMsg shows the tint panel.
     */
    private boolean lastLocation = false;
    private boolean isUserLocation;
    /**
     * Becomes true once refresh(LatLng, ...) supplies a pushed position; onActivityCreated then
     * redraws that position instead of fetching, and drawUserMarker hides the function bar.
     */
    private boolean msgLocation = false;
    private List<DeviceInfo> deviceInfos = new ArrayList<>();

    @Deprecated
    private int[] electrics = new int[]{R.drawable.module_location_electric_0, R.drawable.module_location_electric_1,
            R.drawable.module_location_electric_2, R.drawable.module_location_electric_3,
            R.drawable.module_location_electric_4};
    private int[] new_electrics = new int[]{R.drawable.module_location_new_electric_0,
            R.drawable.module_location_new_electric_1, R.drawable.module_location_new_electric_2,
            R.drawable.module_location_new_electric_3};
    private int[] electrics4 = new int[]{R.drawable.icon_home_electricity_blank,
            R.drawable.icon_home_electricity_power_25, R.drawable.icon_home_electricity_full_power_50,
            R.drawable.icon_home_electricity_full_power_75, R.drawable.icon_home_electricity_full_power_100};
    private int[] electrics3 = new int[]{R.drawable.icon_home_electricity_blank,
            R.drawable.icon_home_electricity_full_power_3, R.drawable.icon_home_electricity_full_power_6,
            R.drawable.icon_home_electricity_full_power_100};

    /**
     * The arguments bundle is empty; the device comes from the injected DataCache in onCreate.
     */
    public static LocationFragment newInstance() {
        Bundle arguments = new Bundle();
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Inject
    GreenDaoManager mGreenDaoManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created on the thread running onCreate; the timeout runnable is posted to it and cleared
        // in onDestroy.
        mHandler = new Handler();
        // Injects mDataCache, mPresenter and mGreenDaoManager; this must come before the cache
        // read below, which would otherwise find mDataCache null.
        DaggerLocationComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .locationPresenterModule(new LocationPresenterModule(this))
                .rxFragProviderModule(new RxFragProviderModule(this))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build()
                .inject(this);
        // Posted 15 seconds after showLoading; it drops the dialog reference so the next
        // loadingNow builds a new dialog.
        runnable = new Runnable() {
            @Override
            public void run() {
                // Location request timed out
                msgType = 2;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                mHandler.removeCallbacks(this);
                tvLocationProblem.setVisibility(View.GONE);
            }
        };
        // imei is already set only when refresh(LatLng, ...) ran before onCreate; in that case the
        // pushed device is kept instead of the cached one.
        if (imei == null) {
            imei = mDataCache.getDevice().getImei();
        }
        // mDeviceInfo supplies the avatar URL used when drawUserMarker builds the device marker.
        mDeviceInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(imei);
        LogUtil.e("qqqqq", "\u5f53\u524dIMEI\u53f7:" + imei);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.module_location_frag_location, container, false);
    }

    /**
     * Reloads the stored devices, stops if the cache, its device or the presenter is missing, then
     * handles either a device switch or a recent draw before requesting the last location. For
     * example, a draw 90 seconds ago gives 90000, which is not over 120000, so only the avatar is
     * synced.
     */
    public void refresh() {
        if (mGreenDaoManager == null)
            mGreenDaoManager = GreenDaoManager.getInstance();
        deviceInfos = mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        if (mDataCache == null) return;
        if (mDataCache.getDevice() == null) return;

        if (mPresenter == null) return;
        if (TextUtils.isEmpty(imei)) {
            imei = mDataCache.getDevice().getImei();
        }
        // On a device switch the old marker is removed and nulled, so the next drawUserMarker adds
        // a new one for the new device.
        if (!imei.equals(mDataCache.getDevice().getImei())) {
            if (mAMap != null && mMarker != null) {
                mMarker.remove();
                mMarker = null;

            }
            imei = mDataCache.getDevice().getImei();
            mDeviceInfo = mDataCache.getDevice();
        } else if (!((System.currentTimeMillis() - getLocationTime) > timeDiffer)) {
            // Recent location: only sync the avatar from the stored device list
            if (deviceInfos != null && deviceInfos.size() > 0) {
                for (int i = 0; i < deviceInfos.size(); i++) {
                    if (deviceInfos.get(i).getImei().equals(imei) &&
                            !deviceInfos.get(i).getAvator().equals(mDeviceInfo.getAvator()))
                        mDeviceInfo.setAvator(deviceInfos.get(i).getAvator());
                }
            }
        }

        mPresenter.getLastLocation2();
        // Set after the request so that showLoading, called during the presenter's work, opens no
        // dialog and starts no timeout.
        lastLocation = true;
    }

    /**
     * Stores the pushed position before the null checks, so even when injection has not happened
     * yet onActivityCreated can redraw it. The accuracy is passed as 0, which gives a circle of
     * radius 0.
     */
    public void refresh(LatLng latlng, String location_type, double report_time, String imeis) {
        msgLocation = true;
        this.locationType = location_type;
        this.locationTime = report_time;
        this.imei = imeis;
        this.latLng = latlng;
        if (mGreenDaoManager == null)
            mGreenDaoManager = GreenDaoManager.getInstance();
        deviceInfos = mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        if (mDataCache == null) return;
        if (mDataCache.getDevice() == null) return;
        if (mPresenter == null) return;
        if (!((System.currentTimeMillis() - getLocationTime) > timeDiffer)) {
            if (deviceInfos != null && deviceInfos.size() > 0) {
                for (int i = 0; i < deviceInfos.size(); i++) {
                    if (deviceInfos.get(i).getImei().equals(this.imei) &&
                            !deviceInfos.get(i).getAvator().equals(mDeviceInfo.getAvator()))
                        mDeviceInfo.setAvator(deviceInfos.get(i).getAvator());
                }
            }
        }
        drawUserMarker(latLng, 0, locationType, report_time, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refills the device list first, because drawUserMarker searches it for the current imei.
        clear();
        if (msgLocation) {
            drawUserMarker(latLng, 0, locationType, locationTime, null);
            mPresenter.getBattery(imei);

        } else {
            mPresenter.getLastLocation2();
            lastLocation = true;
        }

    }

    /**
     * Requests fine location only when it is not yet granted; the dialog click listener does
     * nothing.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            RxPermissionUtils.requestEachPermissions(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Asks for the device location after any permission result, whether granted or denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.getDeviceLocation();
    }

    /**
     * Replaces the contents of the existing list instead of assigning a new one, so holders of the
     * same reference see the change.
     */
    private void clear() {
        deviceInfos.clear();
        deviceInfos.addAll(mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list());
        LogUtil.i("deviceInfos", deviceInfos.size() + "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.i("deviceInfos", "onViewCreated");

        // The map must exist before the presenter starts, since its callbacks draw through mAMap
        // and geocode through mGeocodeSearch.
        initMap();

        initMarkerResource();

        initGeocodeSearch();

        mPresenter.start();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Both decoded bitmaps are recycled in onDestroyView; drawUserMarker may later replace
     * mPositionBitmap with an avatar snapshot.
     */
    private void initMarkerResource() {
        mLbsBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.module_location_position_gps);
        mPositionBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.module_location_position);
        mLbsDescriptor = BitmapDescriptorFactory.fromBitmap(mLbsBitmap);
        mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
    }

    /**
     * Returns null when the map or point is missing; anchor (0.5, 1) puts the bottom centre of the
     * icon on the point.
     */
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap bitmap) {
        if (null == mAMap || null == latLng) {
            return null;
        }

        return mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        );
    }

    /**
     * If construction throws, the exception is printed and mGeocodeSearch stays null.
     */
    private void initGeocodeSearch() {
        try {
            mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the map from the child map fragment in this layout, so it runs after the view exists.
     * It records the zoom bounds the zoom buttons check, applies the copied style file, and fills
     * tvMapInfo with the map's approval number followed by two fixed lines.
     */
    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id
                .map_fragment);

        mAMap = mapFragment.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
        mAMap.showIndoorMap(true);
        maxZoomLevel = mAMap.getMaxZoomLevel();
        minZoomLevel = mAMap.getMinZoomLevel();
        setMapCustomStyleFile(activity);

        StringBuilder contentApprovalBuilder = new StringBuilder();
        contentApprovalBuilder.append(mAMap.getMapContentApprovalNumber() + "\n");
        contentApprovalBuilder.append("\u7532\u6d4b\u8d44\u5b57:1100201\n");
        contentApprovalBuilder.append("\u5408\u4f5c\u65b9\uff1a\u9ad8\u5fb7\u8f6f\u4ef6\u6709\u9650\u516c\u53f8");
        tvMapInfo.setText(contentApprovalBuilder.toString());
    }


    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling after unregistering keeps any late event handler from drawing with recycled
        // bitmaps.
        EventBus.getDefault().unregister(this);

        if (null != mPositionBitmap) {
            mPositionBitmap.recycle();
        }

        if (null != mLbsBitmap) {
            mLbsBitmap.recycle();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the 15-second timeout, so it
        // cannot touch views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.destroyLocationClient();
    }

    @Override
    public void setPresenter(LocationContract.Presenter presenter) {
        this.mPresenter = (LocationPresenter) Preconditions.checkNotNull(presenter);
    }

    /**
     * Copies the map style asset into internal storage and applies it to the map.
     *
     * @param context
     */
    private void setMapCustomStyleFile(Context context) {
        // Copies the style asset into the app's files directory, replacing any earlier copy,
        // closes both streams in finally, and then points the map at the copied file.
        String styleName = "style.data";
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String filePath = null;
        try {
            inputStream = context.getAssets().open(styleName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleName);
            LogUtil.d("files", file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mAMap.setCustomMapStylePath(filePath + "/" + styleName);
        mAMap.showMapText(true);

    }


    /**
     * An empty list returns before the camera moves; otherwise the camera centres on the first
     * point at zoom 14 and every point gets its own marker.
     */
    @Deprecated
    @Override
    public void showLocus(List<Locus> loci) {
        if (loci.size() == 0) {
            return;
        }
        Locus firstLocus = loci.get(0);
        LatLng firstLatLng = new LatLng(firstLocus.getLat(), firstLocus.getLon());
        setMapCamera(firstLatLng, 14);

        for (Locus locus : loci) {
            addMark(locus);
        }
    }

    @Override
    public void setMapCamera(LatLng latLng, float zoom) {
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));

    }

    @Deprecated
    private void addMark(Locus record) {
        String title = DateUtils.stamp2Time(record.getStamp());
        LatLng snippet = new LatLng(record.getLat(), record.getLon());

        mAMap.addMarker(new MarkerOptions()
                .icon(mLbsDescriptor)
                .title(title)
                .snippet(mStrLoadingLocation)
                .position(snippet));
    }

    /**
     * Uses the current time as the display time for positions that carry no report time.
     */
    @Override
    public void drawUserMarker(LatLng latLng, int accuracy, String type, String address) {
        drawUserMarker(latLng, accuracy, type, DateUtils.getStampOfCurrentTime(), address);
    }

    /**
     * Records timing and type, builds the title, renders an avatar icon, moves or creates the
     * single marker and circle, starts the reverse geocode and finally zooms to 17 and centres the
     * map.
     */
    @Override
    public void drawUserMarker(LatLng latLng, int accuracy, String type, double display_time, String address) {
        this.locationType = type;
        // This is the timestamp refresh compares against the two-minute window.
        getLocationTime = System.currentTimeMillis();
        this.locationTime = display_time;

        String title = "";

        // An empty or null type yields only the formatted time; otherwise a fixed label and the
        // type come first, on their own line.
        if (TextUtils.isEmpty(type)) {
            title = DateUtils.stamp2Time(display_time);
        } else {
            title = "\u5b9a\u4f4d\u7c7b\u578b:" + type + "\n" + DateUtils.stamp2Time(display_time);
        }
        // In device mode only the list entry whose IMEI matches imei gets an icon; if none
        // matches, the earlier descriptor is kept.
        if (!isUserLocation) {

            for (int i = 0; i < deviceInfos.size(); i++) {
                DeviceInfo deviceInfo = deviceInfos.get(i);
                if (deviceInfo.getImei().equals(imei)) {
                    LogUtil.d("deviceInfo", "avator:" + deviceInfo.getAvator());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_view, null, false);
                    CircleImageView imageView = view.findViewById(R.id.position_header_iv);
                    // The matching stored entry gives the sex (placeholder and error drawable) and the URL.
                    boolean is_boy = deviceInfo.getSex().equals("boy");
                    String url = deviceInfo.getAvator();
                    Picasso.with(context)
                            .load(url)
                            .priority(Picasso.Priority.NORMAL)
                            .placeholder(is_boy ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                            .error(is_boy ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                            .transform(new CircleTransform())
                            .into(imageView, avatarLoaded(view));

                    // The inflated header view is snapshotted into a bitmap for the marker icon; a
                    // null snapshot leaves the previous descriptor in place.
                    Bitmap bitmap = BitmapUtil.convertViewToBitmap(view);
                    mPositionBitmap = bitmap;
                    if (bitmap != null)
                        mPositionDescriptor = BitmapDescriptorFactory.fromView(view);
                }
            }
        } else {
            // In user mode the header shows the signed-in user's avatar from DataCache instead of
            // the device's.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_view, null, false);
            CircleImageView imageView = view.findViewById(R.id.position_header_iv);
            String url = mDataCache.getUser().getAvator();
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.icon_adults_placeholder)
                    .error(R.drawable.icon_adults_placeholder)
                    .transform(new CircleTransform())
                    .into(imageView, avatarLoaded(view));
            Bitmap bitmap = BitmapUtil.convertViewToBitmap(view);
            mPositionBitmap = bitmap;
            if (bitmap != null)
                mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        }

        // Only one marker is kept; later calls move and restyle it, and it is recreated only after
        // refresh nulls it on a device switch.
        if (mMarker == null) {
            mMarker = mAMap.addMarker(new MarkerOptions()
                    .icon(mPositionDescriptor)
                    .title(title)
                    .snippet(mStrLoadingLocation)
                    .position(latLng));
        } else {
            mMarker.setIcon(mPositionDescriptor);
            mMarker.setTitle(title);
            mMarker.setSnippet(mStrLoadingLocation);
            mMarker.setPosition(latLng);
        }

        // Negative accuracy is clamped, so -5 gives a circle of radius 0.
        accuracy = accuracy < 0 ? 0 : accuracy;
        if (null == mCircle) {
            mCircle = mAMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(accuracy)
                    .fillColor(getResources().getColor(R.color.c_radius_circle_bg))
                    .strokeWidth(0));
        } else {
            mCircle.setCenter(latLng);
            mCircle.setRadius(accuracy);
        }

        // The geocode runs asynchronously with a search radius of 200; its address text is set
        // later in onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse geocode the new position
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
        tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(locationTime));
        progressBar.setVisibility(View.GONE);
        // Pushed positions hide the function bar; presenter-driven draws show it.
        ll_location_fun.setVisibility(msgLocation ? View.GONE : View.VISIBLE);
        // Zooms to 17 first, then recentres without changing that zoom.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /** The avatar may arrive after its header was snapshotted: the marker then takes the loaded header. */
    private Callback avatarLoaded(View header) {
        return new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                mPositionDescriptor = BitmapDescriptorFactory.fromView(header);
                if (mMarker != null) {
                    mMarker.setIcon(mPositionDescriptor);
                }
            }
        };
    }

    @Deprecated
    @Override
    public void getBatterySuccess(BatteryResponse batteryResponse) {
        // The battery value is cast to int, so 87.9 shows as 87%; max_level and curr_level are
        // read but not used here.
        float battery = batteryResponse.getBattery();
        int max_level = batteryResponse.getMax_level();
        int curr_level = batteryResponse.getCurr_level();
        tv_electric.setPower((int) battery);
        tv_battery.setText(((int) battery) + "%");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getDeviceLocationError() {
        // The text is set and the view is hidden, so the message is stored without being shown.
        tvLocationProblem.setText("\u5f53\u524d\u4f4d\u7f6e\u672a\u77e5\uff0c\u8bf7\u786e\u4fdd\u8bbe\u5907\u5f00\u673a\u4e14\u80fd\u591f\u8054\u7f51\uff0c\u518d\u70b9\u51fb\u5b9a\u4f4d\u6309\u94ae\u8fdb\u884c\u5b9a\u4f4d");
        progressBar.setVisibility(View.GONE);
        msgType = 2;
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // While lastLocation is true nothing happens; otherwise each call posts another 15-second
        // timeout and shows the dialog.
        if (!lastLocation) {
            mHandler.postDelayed(runnable, 15 * 1000);
            loadingNow();
        }
    }

    public void loadingNow() {
        // The dialog is created once and reused until the timeout runnable clears it.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.setText(R.string.module_location_location_now);
        tvLocationProblem.setText(R.string.module_location_location_now);
        tvLocationProblem.setVisibility(View.GONE);
        loadingDialog.show();
    }

    @Override
    public void onLocationSuccess(String text) {
        // Re-enters the loading state, which again depends on lastLocation.
        showLoading();
    }

    @Override
    public void showLoadingMsg(String msg) {
        LogUtil.d("Chenmsg", msg);
        // Matches one fixed message exactly; any other message is handled by the beginLocation
        // branch.
        if (msg.equals("\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")) {
            tvLocationProblem.setText("\u5f53\u524d\u4f4d\u7f6e\u672a\u77e5\uff0c\u8bf7\u786e\u4fdd\u8bbe\u5907\u5f00\u673a\u4e14\u80fd\u591f\u8054\u7f51\uff0c\u518d\u70b9\u51fb\u5b9a\u4f4d\u6309\u94ae\u8fdb\u884c\u5b9a\u4f4d");
        } else if (beginLocation) {
            // A failure during a user-started child location cancels the pending timeout and
            // raises the tips dialog once.
            mHandler.removeCallbacks(runnable);

            if (!isFirstShow) {
                DialogUtils.showTipsDialog(activity,
                        "\u5b9a\u4f4d\u5931\u8d25,\u5f53\u524d\u624b\u8868\u53ef\u80fd\u5173\u673a\u3001\u6b20\u8d39\u3001\u6216\u5904\u4e8e\u5f31\u4fe1\u53f7\u73af\u5883",
                        null, 1,
                        new CommonDialog.OnDialogPostiveClick() {
                            @Override
                            public void postiveClick(String value, CommonDialog dialog, int type) {
                                dialog.dismiss();
                            }
                        }, true);
                isFirstShow = true;
            }

            msgType = 2;
        }
        // Runs for every message, so the spinner and dialog always close here.
        dismissLoding();
        if (lastLocation)
            rlLocationTint.setVisibility(View.VISIBLE);
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoding() {
        progressBar.setVisibility(View.GONE);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setBattery(int power, int max_level, int curr_level) {
        tv_electric.setPower(power);
        tv_battery.setText(power + "%");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Both list screens get the presenter's current IMEI under the key INTENT_IMEI.
     */
    @OnClick(R.id.ll_card_rails)
    void jump2RailsList() {
        Intent intent = new Intent(getContext(), ChildWatchActivity.class);
        intent.putExtra("INTENT_IMEI", mPresenter.getImei());
        startActivity(intent);
    }

    @OnClick(R.id.ll_card_locus)
    void jump2LocusList() {
        Intent intent = new Intent(getContext(), LocusListActivity.class);
        intent.putExtra("INTENT_IMEI", mPresenter.getImei());
        startActivity(intent);
    }


    @OnClick(R.id.iv_grade_add)
    void setLocationGradeAdd() {
        // Reads the live zoom, so pinch gestures are counted: zoom 16 with a maximum of 19 becomes
        // 17, and at 19 a toast is shown instead.
        currentZoom = mAMap.getCameraPosition().zoom;
        if (currentZoom < maxZoomLevel) {
            currentZoom++;
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        } else {
            ToastUtil.toastShort("\u5f53\u524d\u663e\u793a\u5df2\u662f\u6700\u9ad8\u7b49\u7ea7");
        }
    }

    @OnClick(R.id.iv_grade_reduction)
    void setLocationGradeReduction() {
        // Mirrors the zoom-in button, checking minZoomLevel and stepping down by one.
        currentZoom = mAMap.getCameraPosition().zoom;
        if (currentZoom > minZoomLevel) {
            currentZoom--;
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        } else {
            ToastUtil.toastShort("\u5f53\u524d\u663e\u793a\u5df2\u662f\u6700\u5c0f\u7b49\u7ea7");
        }
    }

    float maxZoomLevel;
    float minZoomLevel;
    float currentZoom;

    /**
     * showLoading runs while lastLocation still holds its old value, so after a last-location
     * fetch no dialog or timeout appears.
     */
    @OnClick(R.id.iv_chuild_location)
    void getChuildLocation() {
        showLoading();
        isFirstShow = false;
        isUserLocation = false;
        beginLocation = true;
        mPresenter.getDeviceLocation();
    }

    @OnClick(R.id.ll_card_location)
    void getChildLocation() {
        showLoading();
        isFirstShow = false;
        isUserLocation = false;
        beginLocation = true;
        mPresenter.getDeviceLocation();
        // Unlike the icon tap, the card tap clears lastLocation, so later showLoading calls start
        // the timeout again.
        lastLocation = false;
    }

    @OnClick(R.id.iv_user_location)
    void getUserLocation() {
        showLoading();
        // The next drawUserMarker uses the user's avatar, and geocode results are not written to
        // the address text.
        isUserLocation = true;
        mPresenter.getUserLocation();
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
        // Only code 1000 with a non-null formatted address in device mode updates the address and
        // time; codes 1804 and 1802 set msgType only in device mode, and the spinner is hidden
        // after every result.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null && !isUserLocation) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                tvLoactionMsg.setText(addressName);
                LogUtil.d("\u9006\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5730\u5740:" + addressName);
                tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(locationTime));

            }
        } else if (resultCode == 1804 || resultCode == 1802) {
            if (!isUserLocation) {
                msgType = 2;
            }
        }
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        // A tap on an info window only hides it.
        marker.hideInfoWindow();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker becomes mMarker, so the next drawUserMarker moves that marker.
        mMarker = marker;
        LatLng mMovingPoint = marker.getPosition();
        if (!isSubLocation) {
            LatLonPoint point = new LatLonPoint(mMovingPoint.latitude, mMovingPoint.longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
        }
        // Returning true tells the map the click has been handled by this listener.
        return true;
    }

    @Deprecated
    private SpannableString getSpannableString(String formatAddress) {
        String timeString = DateUtils.getNewLocationMsgCenterTime(locationTime);
        SpannableString spanString = new SpannableString(formatAddress + " " + timeString);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF6600"));
        spanString.setSpan(span, formatAddress.length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNowLocation(MqttEvent mqttEvent) {
        // Set before the type check, so any MQTT event, of any type or device, turns off
        // marker-click geocoding.
        isSubLocation = true;
        if (!"deviceNowLocation".equals(mqttEvent.getType()))
            return;
        // Only the current device's position is drawn: the spinner and timeout are cleared, the
        // camera moves to zoom 14, and drawUserMarker then zooms to 17.
        if (imei.equals(mqttEvent.getImei())) {

            dismissLoding();
            mHandler.removeCallbacks(runnable);

            LatLng latLng = new LatLng(mqttEvent.getLat(), mqttEvent.getLon());
            setMapCamera(latLng, 14);
            drawUserMarker(latLng, mqttEvent.getRadius(), mqttEvent.getLoc_type(), mqttEvent.getAddress());
            // After drawing the pushed point, the presenter also fetches the stored last location.
            mPresenter.getLastLocation2();
            msgType = 1;
        }
        isUserLocation = false;
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ResetMessage resetMessage) {
        // Removes the reset device from the in-memory list and the database, then refresh reloads
        // the list and may switch to the cached device.
        isUserLocation = false;
        DeviceInfo info = null;
        for (int i = 0; i < deviceInfos.size(); i++) {
            if (deviceInfos.get(i).getImei().equals(resetMessage.getmImei())) {
                info = deviceInfos.get(i);
                deviceInfos.remove(i);
            }
        }
        if (info != null) mGreenDaoManager.getSession().getDeviceInfoDao().delete(info);
        refresh();

    }
    /**
     * Lets the host set whether marker taps start a reverse geocode.
     */
    public void setIsSubLocation(boolean isSubLocation){
        this.isSubLocation = isSubLocation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceHeader(ChangeBindDeviceEvent changeBindDeviceEvent){
        // When a change is flagged, the stored record for the current cached IMEI replaces the
        // cached device, and a missing record leaves the cache unchanged.
        if(changeBindDeviceEvent.isChange()){
            DeviceInfo deviceInfo = mGreenDaoManager.getSession().getDeviceInfoDao().load(mDataCache.getDevice().getImei());
            if(deviceInfo!=null){
                mDataCache.updateDevice(deviceInfo);
            }
        }
    }
}
