/*
 * After BaseActivity's own creation step, sets the activity_take_photo layout and then calls
 * titlebarSetLeftFinish. getTitleText supplies the title as a string resource id, and the class
 * holds no state.
 */
package com.midezo.deviceinfo.activity.take_photo;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The remote photo screen; only its title bar so far.
 */
public class TakePhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_take_photo;
    }
}
