/*
 * Shows the traffic layout with a left title button that finishes the screen; the title resource
 * is supplied through getTitleText.
 */
package com.midezo.deviceinfo.activity.check_traffic;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The data-traffic screen; only its title bar so far.
 */
public class CheckTrafficActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_traffic);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_check_traffic;
    }
}
