package com.midezo.deviceinfo.activity.voice_remind;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The watch alarm (voice reminder) screen; only its title bar so far.
 */
public class VoiceRemindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        titlebarSetLeftFinish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_voice_remind;
    }
}
