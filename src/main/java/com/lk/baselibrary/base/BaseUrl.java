package com.lk.baselibrary.base;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;

/**
 * Address of the backend, read from the settings resource (res/values/settings.xml, server_url).
 */
public class BaseUrl {

    /** Base URL for Retrofit; ends with "/". */
    public static String getUrl() {
        return MyApplication.getContext().getString(R.string.server_url);
    }

    /** Base URL that web pages are appended to; the same server. */
    public static String getBaseUrl() {
        return getUrl();
    }
}
