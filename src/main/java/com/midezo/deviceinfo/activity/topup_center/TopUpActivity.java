/*
 * After BaseActivity's creation step, sets the shared activity_plain layout and then calls
 * titlebarSetLeftFinish. getTitleText gives the title as a string resource id, and the class holds
 * no state.
 */
package com.midezo.deviceinfo.activity.topup_center;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The top-up centre; only its title bar so far.
 */
public class TopUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_top_up;
    }
}
