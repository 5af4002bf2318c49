/*
 * Inflates its own R.layout.activity_open_wx_notification layout, then lets BaseActivity set up
 * the left title bar action. The title comes from the resource id that getTitleText returns.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/** Turning on WeChat notifications; only its title bar so far. */
public class OpenWxNotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_wx_notification);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_open_wx_notification;
    }
}
