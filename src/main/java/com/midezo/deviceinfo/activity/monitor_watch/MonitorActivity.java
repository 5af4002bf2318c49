/*
 * Reuses the shared R.layout.activity_plain layout. The only screen-specific part is the
 * R.string.title_monitor id that getTitleText returns to BaseActivity.
 */
package com.midezo.deviceinfo.activity.monitor_watch;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The remote listening screen; only its title bar so far.
 */
public class MonitorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_monitor;
    }
}
