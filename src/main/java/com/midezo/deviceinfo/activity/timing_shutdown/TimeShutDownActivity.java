package com.midezo.deviceinfo.activity.timing_shutdown;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The timed power on/off screen; only its title bar so far.
 */
public class TimeShutDownActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_time_shutdown;
    }
}
