/*
 * Hosts a WebView that loads a fixed channel page and lets that page ask for the user's city.
 * createView inflates the layout and binds the WebView. onViewCreated configures the WebView,
 * cancels any load that hits an SSL error, loads the page, and registers this fragment to page
 * scripts under the name "android". When the page calls getLocation, initLocation runs a single
 * high-accuracy AMap fix, but only if fine-location permission is already granted.
 * onLocationChanged then stores the city and hands it back by running setLocation in the page.
 * newInstance returns the same static instance until that fragment is destroyed.
 */
package com.pribedex.blqapp.fragments.lesson_fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.utils.LogUtil;
import com.pribedex.blqapp.R;

import org.json.JSONObject;

public class LessonFragment extends BaseFragment implements AMapLocationListener {
    public static final String TAG = "LessonFragment";
    /**
     * Set on the first newInstance call and returned unchanged by every later call, until
     * onDestroy clears it.
     */
    private static LessonFragment fragment;
    private static final String webUrl = "https://channel.feimooc.com/?channelId=YOUR_CHANNEL_ID";
    /**
     * Built only by initLocation and only once; every later getLocation call starts a new fix
     * with it. Destroyed with the fragment.
     */
    private AMapLocationClient mapLocationClient;
    @BindView(R.id.wv_lession)
    WebView wbActive;
    /**
     * Starts empty and is replaced only by a fix whose error code is 0.
     */
    private String city = "";

    public static LessonFragment newInstance() {
        if (fragment == null) {
            fragment = new LessonFragment();
        }
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "createView");
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_lesson, container, false);
        // Fills wbActive through LessonFragment_ViewBinding; onViewCreated relies on this having
        // run before it reads the field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (wbActive != null) {
            WebSettings ws = wbActive.getSettings();
            // Scripts must run for the page to call getLocation and for the javascript: URL in
            // onLocationChanged to take effect.
            ws.setJavaScriptEnabled(true);
            ws.setDomStorageEnabled(true);
            ws.setLoadWithOverviewMode(true);
            // Together with overview mode, this lays the page out to its viewport width and fits
            // it to the screen.
            ws.setUseWideViewPort(true);
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            wbActive.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops any page with a certificate error from loading, rather than
                    // showing it anyway.
                    handler.cancel();

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            if (!TextUtils.isEmpty(webUrl)) {
                wbActive.loadUrl(webUrl);
            }
            // Page scripts reach this fragment as "android", and only methods marked
            // @JavascriptInterface, here getLocation, are callable from the page.
            wbActive.addJavascriptInterface(this, "android");
        }
    }

    /**
     * Without the permission the client stays null and the method returns without asking for it. A
     * setup exception is printed and treated the same way.
     */
    private void initLocation() {
        if (mapLocationClient == null) {
            // 权限有没有被允许
            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    mapLocationClient = new AMapLocationClient(getContext());
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    // Gives one fix and then stops, so onLocationChanged is expected to fire once
                    // per started request.
                    option.setOnceLocation(true);
                    // Address data is needed because onLocationChanged reads getCity from the
                    // result.
                    option.setNeedAddress(true);
                    mapLocationClient.setLocationOption(option);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // No client without the permission or after a failed setup
        if (mapLocationClient == null) {
            return;
        }
        mapLocationClient.stopLocation();
        mapLocationClient.startLocation();
        mapLocationClient.setLocationListener(this);

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // AMap reports success as error code 0; any other code leaves city and the page unchanged.
        if (aMapLocation.getErrorCode() == 0) {
            city = aMapLocation.getCity();
            // Pass the city as a quoted JS string literal
            wbActive.loadUrl("javascript:setLocation(" + JSONObject.quote(city) + ")");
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
    public void onDestroy() {
        super.onDestroy();
        if (mapLocationClient != null) {
            mapLocationClient.onDestroy();
        }
        if (fragment == this) {
            fragment = null;
        }
    }

}
