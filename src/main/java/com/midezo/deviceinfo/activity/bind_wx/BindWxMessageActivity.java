package com.midezo.deviceinfo.activity.bind_wx;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The bound WeChat account screen (the profile opens it for a result and reloads on return);
 * only its title bar so far.
 */
public class BindWxMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx_message);
    }

    @Override
    public int getTitleText() {
        return R.string.title_bind_wx;
    }
}
