/*
 * Inflates R.layout.activity_device_data and then lets BaseActivity set up the left title bar
 * action. The title text is the string resource id that getTitleText returns.
 */
package com.midezo.deviceinfo.activity.device_data;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/** The watch's profile; only its title bar so far. */
public class DeviceDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_data);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        // A resource id, not text.
        return R.string.title_device_data;
    }
}
