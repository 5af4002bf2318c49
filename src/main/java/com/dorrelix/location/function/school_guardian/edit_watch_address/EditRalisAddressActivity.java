/*
 * Lets the user pick or edit a circular area on a map: an address, latitude/longitude and a radius
 * of 300 to 1000 metres, which is sent back to the caller as a ChooseAddress. The starting state
 * comes from one of three sources: a Rails extra when editing, a ChooseAddress extra from an
 * earlier choice, or a blank default. The user then picks a point in one of two ways: a long
 * press, which reverse-geocodes through GeocodeSearch, or the search screen, whose result comes
 * back in onActivityResult. Every path writes the shared HistoryRemark adMsg, and the single
 * marker and circle are redrawn from it. The SeekBar stores radius minus minRadius, and saveFinal
 * checks adMsg before returning it.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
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
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.R2;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.function.school_guardian.search.EditSearchActivity;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.mine.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.HistoryRemark;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * <p>描述：高德地图定位</p>
 */
public class EditRalisAddressActivity extends BaseActivity implements EditRalisAdContract.EaDView, TitlebarView.BtnClickListener, View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLongClickListener {

    @BindView(R2.id.map_view)
    TextureMapView mapView;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.l_l_raduis_seek)
    LinearLayout lLRaduisSeek;
    @BindView(R2.id.tv_map_info)
    TextView tvMapInfo;
    @BindView(R2.id.cet_search_address)
    ClearEditText clearEditText;
    @BindView(R2.id.btn_save)
    FilletButton btnSave;
    @BindView(R2.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R2.id.tv_show_radius)
    TextView tvShowRadius;
    @BindView(R2.id.cancel_tv)
    TextView cancelTv;
    @BindView(R2.id.control_map_ll)
    LinearLayout controlMapLL;

    /**
     * Map handle taken from mapView in initGMap; every drawing method assumes initGMap has already
     * run.
     */
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Only one marker and one circle are ever added; once created, later calls move them instead
     * of adding more.
     */
    private Marker marker = null;
    private CircleOptions circleOptions;
    private Circle circle = null;
    /**
     * Zoom read back from the camera on each zoom-button press, so pinch zooms between presses are
     * respected.
     */
    private float currentZoom;
    /**
     * Request code that onActivityResult matches to recognise the result of EditSearchActivity.
     */
    public final static int SEARCH_ADDRESS = 1311;
    private float maxZoomLevel;
    private float minZoomLevel;

    /**
     * Radius offset in metres: the SeekBar progress is radius minus this value, so progress 0
     * means 300 m.
     */
    private int  minRadius =300;
    /**
     * Raw SeekBar progress, without the minRadius offset.
     */
    private int showProgressRadius = 0;
    /**
     * Radius in metres (progress plus minRadius) that is copied into adMsg whenever a new point is
     * picked.
     */
    private int returnRadius =0;

    private MarkerOptions markerOptions;

    /**
     * Working selection; created in initStatus, replaced by a search result, and read by
     * saveFinal.
     */
    private HistoryRemark adMsg;
    private ChooseAddress chooseAddress;
    private Rails rails;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    EditRalisAdPresenter editRalisAdPresenter;
    @Inject
    DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView.onCreate must run before initGMap calls getMap, and the Dagger injection must
        // finish before initStatus uses dataCache and the presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ralis_address);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        DaggerEditRalisAdComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .editRalisModule(new EditRalisModule(this))
                .locationNetModule(new LocationNetModule())
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build()
                .inject(this);
        // The listener is attached before initStatus calls setProgress, so those calls already
        // reach onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
        clearEditText.setOnFocusChangeListener(this);
        // A Rails extra means an existing area is being edited; without one, the screen is in add
        // mode and may be seeded from a previous ChooseAddress.
        rails = getIntent().getParcelableExtra("query_radils");
        chooseAddress = getIntent().getParcelableExtra("query_history");
        initTitleBar();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initView() {
        // initGMap must run first because initStatus moves the camera and draws on aMap.
        initGMap();
        initStatus();
    }

    private void initStatus() {
        // adMsg must exist before any setProgress call below, because onProgressChanged writes
        // into it.
        adMsg = new HistoryRemark();
        if (rails != null) {
            // Edit mode copies the stored area into adMsg. For example, a radius of 450 gives
            // progress 450 − 300 = 150.
            returnRadius = rails.getRadius();
            adMsg.setLat(rails.getLat().floatValue());
            adMsg.setLog(rails.getLon().floatValue());
            adMsg.setUserId(dataCache.getUser().getOpenid());
            adMsg.setAddress(rails.getAddress());
            adMsg.setRadius(rails.getRadius().intValue());
            clearEditText.setText(rails.getAddress());
            showProgressRadius = rails.getRadius().intValue() - minRadius;
            LogUtil.d("showProgressRadius", "showProgressRadius");
            LatLng latLng = new LatLng(rails.getLat().floatValue(), rails.getLon().floatValue());
            // setProgress notifies onProgressChanged when the value changes; at that point adMsg
            // already has an address and coordinates, so the listener redraws too.
            seekBar.setProgress(showProgressRadius);
            btnSave.setText("保存");
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            addOrChangeMarker(latLng, 14, rails.getRadius().intValue());
            addOrChangeCircle(latLng, 14, rails.getRadius().intValue());
        } else {
            // The presenter is started only in add mode; an edited area keeps its own camera
            // position.
            editRalisAdPresenter.start();
            btnSave.setText("添加");
            if (chooseAddress == null) {
                clearEditText.setText("");
                // With no previous choice, progress 200 gives a default radius of 200 + 300 = 500
                // m, and the user is asked to long-press the map.
                seekBar.setProgress(200);
                returnRadius = 200 + minRadius;
                adMsg.setRadius(returnRadius);
                ToastUtil.toastShort("请长按地图选择地址");
            } else {
                clearEditText.setText(chooseAddress.getAddress());
                returnRadius = (int) chooseAddress.getRadius();
                adMsg.setAddress(chooseAddress.getAddress());
                adMsg.setLat(chooseAddress.getLat());
                adMsg.setLog(chooseAddress.getLog());
                adMsg.setRadius(chooseAddress.getRadius());
                // Set once adMsg holds the place, so the listener draws its marker and circle.
                seekBar.setProgress((int) (chooseAddress.getRadius() - minRadius));
                returnRadius = (int) chooseAddress.getRadius();
            }
        }
    }

    private void initGMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Own-location display is off here; location permission is handled separately in
        // checkLocationPermission.
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.showIndoorMap(true);
        aMap.setOnMapLongClickListener(this);
        // Custom styling must be enabled before setMapCustomStyleFile points the map at the copied
        // style file.
        aMap.setMapCustomEnable(true);
        setMapCustomStyleFile(this);
        // These limits are stored, but the zoom buttons use their own fixed bounds of 3 and 20.
        maxZoomLevel = aMap.getMaxZoomLevel();
        minZoomLevel = aMap.getMinZoomLevel();
        try {
            // GeocodeSearch construction can throw AMapException, which is only printed;
            // long-press reverse geocoding depends on this object.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Shows the map's content approval number followed by fixed attribution lines under the
        // map.
        tvMapInfo.setText(aMap.getMapContentApprovalNumber() + "\n甲测资字:1100201\n合作方：高德软件有限公司");
    }

    private void initTitleBar() {
        titlebarView.setTitle("地址");
        titlebarView.setRightBtnText(false, "添加");
        titlebarView.setTitleBarClickListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        // The title-bar right button and btnSave both end in saveFinal.
        saveFinal();
    }

    @OnClick(R2.id.btn_save)
    public void optionsClick(View view) {
        saveFinal();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.cet_search_address) {
            if (hasFocus) {
                Intent intent = new Intent(this, EditSearchActivity.class);
                // Passes the current field text to the search screen as its starting query, or an
                // empty string if there is none.
                intent.putExtra("search_ad", clearEditText.getText().toString() == null || "".equals(clearEditText.getText().toString()) ? "" : clearEditText.getText().toString());
                startActivityForResult(intent, SEARCH_ADDRESS);
                // The field is only an entry point to the search screen; clearing focus lets a
                // later tap gain focus again and reopen the search.
                clearEditText.clearFocus();
            }
        }
    }

    @OnClick(R2.id.iv_location_grade_add)
    void setLocationGradeAdd() {
        currentZoom = aMap.getCameraPosition().zoom;
        // Steps one level at a time while the zoom is below 20. From 19.5, for example, it still
        // steps to 20.5.
        if (currentZoom < 20) {
            currentZoom += 1;
            aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        } else {
            ToastUtil.toastShort("当前显示已是最高等级");
        }
    }

    @OnClick(R2.id.iv_location_grade_reduction)
    void setLocationGradeReduction() {
        currentZoom = aMap.getCameraPosition().zoom;
        // Steps down one level at a time while the zoom is above 3.
        if (currentZoom > 3) {
            currentZoom -= 1;
            aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        } else {
            ToastUtil.toastShort("当前显示已是最小等级");
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The marker and circle move immediately, but adMsg is updated only when the
        // reverse-geocode result arrives in onRegeocodeSearched.
        addOrChangeMarker(latLng, 14, returnRadius);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        addOrChangeCircle(latLng, 14, returnRadius);
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 1000 m of the point in the AMAP coordinate system; the answer is
        // delivered asynchronously to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Keeps the displayed radius, returnRadius and adMsg in step. For example, progress 200
        // shows "500米" and stores 500.
        showProgressRadius=progress;
        returnRadius=progress+minRadius;
        adMsg.setRadius(returnRadius);
        LogUtil.d("Radius", "defaultRadius:" + showProgressRadius);
        tvShowRadius.setText((showProgressRadius + minRadius) + "米");
        LatLng latLng=new LatLng(adMsg.getLat(), adMsg.getLog());
        // Redraws only once adMsg holds an address and non-zero coordinates, so dragging before a
        // point is picked only updates the label.
        if(adMsg.getAddress()!=null&&!"".equals(adMsg.getAddress())&&adMsg.getLog()!=0&&adMsg.getLat()!=0){
            addOrChangeMarker(latLng, 14, returnRadius);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            addOrChangeCircle(latLng, 14, returnRadius);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * marker 地图标缓存
     */
    void addOrChangeMarker(LatLng latLng, float defaultZoom, double radius) {
        // Only the position is used; the zoom and radius arguments are not read here.
        if (aMap != null) {
            if (null == marker) {
                markerOptions = new MarkerOptions().position(latLng).draggable(false).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.module_location_position_gps));
                marker = aMap.addMarker(markerOptions);
            } else {
                marker.setPosition(latLng);
            }
        }
    }

    /**
     * 添加或更新范围圆，半径为0时使用500米
     */
    void addOrChangeCircle(LatLng latLng, float defaultZoom, double radius) {
        // A radius of 0 is drawn as 500 m, both on first creation and on later updates.
        if (null == circle) {
            circleOptions = new CircleOptions().center(latLng).radius(radius == 0 ? 500 : radius).
                    fillColor(getResources().getColor(R.color.c_radius_circle_bg)).
                    strokeWidth(0);
            circle = aMap.addCircle(circleOptions);
        } else {
            circle.setCenter(latLng);
            circle.setRadius(radius == 0 ? 500 : radius);
        }
    }

    private void saveFinal() {
        Intent intent = new Intent();
        // An empty address field stops the save before adMsg is checked.
        if (clearEditText.getText().toString().equals("")) {
            ToastUtil.toastShort("请长按地图选择地址");
        } else {
            if (adMsg == null) {
                ToastUtil.toastShort("请长按地图选择地址");
            } else {
                // A fresh ChooseAddress is built from adMsg and returned under "choose_address"
                // with RESULT_OK; if validation fails, the activity stays open.
                chooseAddress = new ChooseAddress();
                if (checkValues(adMsg)) {
                    chooseAddress.setRadius(adMsg.getRadius());
                    chooseAddress.setLat(adMsg.getLat());
                    chooseAddress.setLog(adMsg.getLog());
                    chooseAddress.setAddress(adMsg.getAddress());
                    intent.putExtra("choose_address", chooseAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    private boolean checkValues(HistoryRemark adMsg) {
        // Checks are ordered: address first, then coordinates, then a radius range of 300 to 1000
        // inclusive. For example, a valid address and point with radius 1200 reaches the third
        // message.
        if (adMsg.getAddress() != null && !"".equals(adMsg.getAddress()) && adMsg.getRadius() >= 300 && adMsg.getRadius() <=1000 && adMsg.getLat() != 0 && adMsg.getLog() != 0) {
            return true;
        } else if (adMsg.getAddress() == null || "".equals(adMsg.getAddress())) {
            ToastUtil.toastShort("请先确定详细地址");
            return false;
        } else if (adMsg.getLat() == 0 || adMsg.getLog() == 0) {
            ToastUtil.toastShort("请先确定经纬信息");
            return false;
        } else if (adMsg.getRadius() < 300||adMsg.getRadius()>1000) {
            ToastUtil.toastShort("安全区域范围需为300-1000米");
            LogUtil.d("RailsRadius", adMsg.getRadius() + "米");
            return false;
        }
        return true;
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {

        // Only result code 1000 is treated as success; any other code leaves adMsg unchanged and
        // shows a failure toast.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            clearEditText.setText(regeocodeAddress.getFormatAddress());
            // Coordinates are taken from the query point, i.e. the long-pressed spot, not from the
            // geocoder's address; the current radius is attached as well.
            adMsg.setLog(result.getRegeocodeQuery().getPoint().getLongitude());
            adMsg.setLat(result.getRegeocodeQuery().getPoint().getLatitude());
            adMsg.setAddress(result.getRegeocodeAddress().getFormatAddress());
            adMsg.setRadius(returnRadius);
        } else {
            ToastUtil.toastShort("获取地址失败");
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void showToast(int msg) {
    }

    @Override
    public void checkLocationPermission() {
        // An explanation dialog stays up while the permissions are requested.
        final CommonDialog syncDialog = DialogUtils.showPermissionDialogSync(this,
                "为方便更好展示位置信息，需要【获取位置】权限，来用于在没有轨迹时显示自身位置",
                "权限说明");
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return new RxPermissions(EditRalisAddressActivity.this)
                                .request(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        syncDialog.dismiss();
                        if (aBoolean) {
                            // If location is granted, the presenter is asked to start device
                            // location.
                            editRalisAdPresenter.startMobileLocation();
                        } else {
                            /*
                             * 显示权限设置对话框
                             * */
                            com.dorrelix.location.utils.DialogUtils.permissionDialog(EditRalisAddressActivity.this, "提示", "如果要使用定位功能，请点击“确定”-“权限”打开所需权限。")
                                    .show()
                                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                            //取消返回键
                                            return keyCode == KeyEvent.KEYCODE_BACK;
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void setMapCamera(final LatLng center, final float currentZoomLevel) {
        // View callback that lets the presenter recentre the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, currentZoomLevel));
    }

    /**
     * 修改自定义样式文件
     */
    private void setMapCustomStyleFile(Context context) {
        String styleName = "style.data";
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String filePath = null;
        try {
            // Copies the style.data asset into the app's files directory, deleting any earlier
            // copy first, then gives the map that file path.
            inputStream = context.getAssets().open(styleName);
            // The whole asset is read in one call, with the buffer sized by available().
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

        // 设置自定义样式
        aMap.setCustomMapStylePath(filePath + "/" + styleName);

        aMap.showMapText(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SEARCH_ADDRESS) {
            if (data != null) {
                HistoryRemark historyRemark = data.getParcelableExtra("search_address");
                if (historyRemark != null) {
                    // A non-null search result replaces adMsg entirely; the radius chosen on the
                    // SeekBar is then copied back into it.
                    adMsg = historyRemark;
                }
                adMsg.setRadius(returnRadius);
                clearEditText.setText(adMsg.getAddress());
                // The camera, circle and marker are all moved to the searched point at zoom 14.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(adMsg.getLat(), adMsg.getLog()), 14));
                addOrChangeCircle(new LatLng(adMsg.getLat(), adMsg.getLog()), 14, adMsg.getRadius());
                addOrChangeMarker(new LatLng(adMsg.getLat(), adMsg.getLog()), 14, adMsg.getRadius());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to mapView, as the map view requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
