/*
 * Shows a web page of activities in a WebView inside a pull-to-refresh layout, with a status view
 * that replaces the page while the network is down. The page loads when the fragment becomes
 * visible, and a retry tap or a pull refresh loads it again. After each page finishes, the current
 * URL decides whether the host activity's tab group, the close button and pull refresh are shown.
 * Page script can call getLocation through the JavaScript bridge, which checks location
 * permission, takes a single AMap fix and passes the city name back into the page through its
 * setLocation function.
 */
package com.pribedex.blqapp.fragments.active_fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ActiveFragment extends BaseFragment implements AMapLocationListener, OnRefreshListener {
    public static final String TAG = "ActiveFragment";

    @BindView(R.id.wv_active)
    WebView wbActive;
    @BindView(R.id.srfl_active)
    SmartRefreshLayout smflActive;
    @BindView(R.id.rl_wb_active)
    RelativeLayout rlWebActive;
    @BindView(R.id.sv_active)
    StatusView svActive;
    @BindView(R.id.btn_web_active_back)
    ImageView btnCloseWeb;

    /**
     * Holds the one shared instance that newInstance hands out, so every caller gets the same
     * fragment object until onDestroy clears it.
     */
    private static ActiveFragment activeFragment;

    /**
     * All four addresses are built once, at class load, from BaseUrl. onPageFinished matches the
     * current URL against them by substring.
     */
    private static final String indexUrl = BaseUrl.getBaseUrl() + "tx_activity/index_search.html";
    //活动里边的搜索
    private static final String searchUrl = BaseUrl.getBaseUrl() + "tx_activity/search.html";
    //没有活动时的搜索
    private static final String searchTitleUrl = BaseUrl.getBaseUrl() + "tx_activity/search_title.html";
    private static final String cityUrl = BaseUrl.getBaseUrl() + "tx_activity/city.html";
    private AMapLocationClient mapLocationClient;//声明AMapLocationClient类对象
    private String city = "";

    public static ActiveFragment newInstance() {
        if (activeFragment == null) {
            activeFragment = new ActiveFragment();
        }
        return activeFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && wbActive != null && indexUrl != null && !indexUrl.isEmpty()) {
            if (NetWorkUtil.isNetConnected(getContext())) {
                wbActive.loadUrl(indexUrl);
            } else {
                smflActive.setVisibility(View.GONE);
                svActive.setVisibility(View.VISIBLE);
                svActive.show(StatusView.NO_NETWORK, true);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "createView");
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_active, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.createTranslucentStatusBarView(getActivity(), 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smflActive.setOnRefreshListener(this);
        svActive.setCallback(new StatusView.statusCallback() {
            @Override
            public void click() {
                if (wbActive != null) {
                    if (NetWorkUtil.isNetConnected(getContext())) {
                        smflActive.setVisibility(View.VISIBLE);
                        svActive.setVisibility(View.GONE);
                        // On retry, the index page is loaded fresh if it is the current page or if
                        // nothing has been loaded yet. Any other page is reloaded in place, so the
                        // user stays where they were.
                        if (wbActive.getUrl() != null) {
                            if (wbActive.getUrl().equals(indexUrl)) {
                                wbActive.loadUrl(indexUrl);
                            } else {
                                wbActive.reload();
                            }
                        } else {
                            wbActive.loadUrl(indexUrl);
                        }
                    } else {
                        smflActive.setVisibility(View.GONE);
                        svActive.setVisibility(View.VISIBLE);
                        svActive.show(StatusView.NO_NETWORK, true);
                    }
                }
            }
        });

        if (wbActive != null) {
            WebSettings webSettigs = wbActive.getSettings();
            webSettigs.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript

            webSettigs.setDomStorageEnabled(true);//, 突破android 5M 缓存限制
            //设置自适应屏幕，两者合用
            webSettigs.setLoadWithOverviewMode(true);
            webSettigs.setUseWideViewPort(true);//将图片调整到适合webview的大小
            wbActive.setHorizontalScrollBarEnabled(false);
            wbActive.setVerticalScrollBarEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettigs.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettigs.setBlockNetworkImage(false);
            // No cache is used, so every load and reload goes to the network.
            webSettigs.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettigs.setJavaScriptCanOpenWindowsAutomatically(true);
            wbActive.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                    super.onPageStarted(webview, url, favicon);

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load, so that page is not displayed.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    smflActive.setVisibility(View.VISIBLE);
                    svActive.setVisibility(View.GONE);
                    smflActive.finishRefresh();
                    Log.d(TAG, "onPageFinished" + wbActive.getUrl());
                    if (wbActive != null) {
                        // The activity's tab group stays visible only while the URL contains the
                        // index address, so it disappears on any page opened from there. This cast
                        // requires the fragment to be hosted by MainActivity.
                        if (!wbActive.getUrl().contains(indexUrl)) {
                            ((MainActivity) getActivity()).getRdGroup().setVisibility(View.GONE);
                        } else {
                            ((MainActivity) getActivity()).getRdGroup().setVisibility(View.VISIBLE);
                        }

                        // The close button is hidden on the index, search, title search and city
                        // pages and shown everywhere else. Because matching uses contains, an
                        // address with extra text appended, such as the index address followed by
                        // a query string, still counts as that page.
                        if (wbActive.getUrl().contains(indexUrl) || wbActive.getUrl().contains(searchUrl) || wbActive.getUrl().contains(searchTitleUrl) || wbActive.getUrl().contains(cityUrl)) {
                            btnCloseWeb.setVisibility(View.GONE);
                        } else {
                            btnCloseWeb.setVisibility(View.VISIBLE);
                        }
                    }
                    if (smflActive != null && wbActive != null) {
                        // Pull refresh is turned off on the search, title search and city pages
                        // and turned back on everywhere else, including the index page.
                        if (wbActive.getUrl().contains(searchTitleUrl) || wbActive.getUrl().contains(searchUrl) || wbActive.getUrl().contains(cityUrl)) {
                            smflActive.setEnableRefresh(false);
                        }else{
                            smflActive.setEnableRefresh(true);
                        }
                    }
                }
            });
            if (indexUrl != null) {
                TextUtils.isEmpty(indexUrl);
            }
            // Exposes this fragment to page scripts under the name android. Only methods annotated
            // with JavascriptInterface, here getLocation, can be called from the page.
            wbActive.addJavascriptInterface(this, "android");
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Below API 23, permission is granted at install time, so the fix starts directly.
        // Otherwise a missing permission triggers a request with code 1111, and this call starts
        // no fix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startActiveLocation();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1111);
            }
        } else {
            startActiveLocation();
        }
    }

    /***
     * 启动定位
     */
    public void startActiveLocation() {
        // The client and its options are created once and then reused. The options ask for high
        // accuracy, a single fix, and address data so that getCity is filled in.
        if (mapLocationClient == null) {
            try {
                mapLocationClient = new AMapLocationClient(getContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                //设置定位模式为高精度模式
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置为单次定位
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                mapLocationClient.setLocationOption(option);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No client after a failed setup
        if (mapLocationClient == null) {
            return;
        }
        // Stopping before starting restarts the single fix when getLocation is called again while
        // one is still pending.
        mapLocationClient.stopLocation();
        mapLocationClient.startLocation();
        //设置定位回调监听
        mapLocationClient.setLocationListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix. Any other result is dropped, and the page receives
        // nothing.
        if (amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            city = amapLocation.getCity();
            Log.d(TAG, city);
            // The script call is posted to the WebView's thread, because WebView methods must run
            // there.
            wbActive.post(new Runnable() {
                @Override
                public void run() {
                    // The last character is dropped whenever the city contains 市 anywhere, not
                    // only at the end. For example, 杭州市 becomes 杭州, and the page receives
                    // setLocation('杭州').
                    if (city != null && city.contains("市")) {
                        city = city.substring(0, city.length() - 1);
                    }
                    String cmd = String.format("javascript:setLocation('%s');", city);
                    Log.d("cmd", cmd);
                    wbActive.loadUrl(cmd);
                }
            });
        }
    }

    @JavascriptInterface
    public void getLocation() {
        initLocation();
    }

    public WebView getWbActive() {
        return wbActive;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads whatever page is current. When offline, the content is swapped for the
        // status view, here passing false as the second argument where the other two offline paths
        // pass true.
        if (NetWorkUtil.isNetConnected(getContext())) {
            wbActive.reload();
        } else {
            smflActive.setVisibility(View.GONE);
            svActive.setVisibility(View.VISIBLE);
            svActive.show(StatusView.NO_NETWORK, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
        if (activeFragment == this) {
            activeFragment = null;
        }
    }

    @OnClick(R.id.btn_web_active_back)
    public void back() {
        if (wbActive != null) {
            // Closing forwards a back key press to the activity with a null KeyEvent, so the
            // activity's own back handling decides what closing does.
            getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }
}
