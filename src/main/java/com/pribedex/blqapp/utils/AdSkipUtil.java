package com.pribedex.blqapp.utils;

import android.app.Activity;
import android.content.Intent;

import com.lk.baselibrary.bean.AdConfigurationResponse;

/** Where a tapped ad leads: its web page, in the app's ad web screen. */
public class AdSkipUtil {

    private static final AdSkipUtil INSTANCE = new AdSkipUtil();

    public static AdSkipUtil getInstance() {
        return INSTANCE;
    }

    /** place names the ad's place (e.g. main_service_zone); an ad without a page opens nothing. */
    public void dealSkipAd(AdConfigurationResponse.AdItemBean item, String place, Activity activity) {
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.dorrelix.mine.function.web.AdTxWebActivity");
        intent.putExtra("adUrl", item.getUrl());
        intent.putExtra("adTitle", item.getTitle());
        activity.startActivity(intent);
    }
}
