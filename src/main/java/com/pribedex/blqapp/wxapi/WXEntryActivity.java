package com.pribedex.blqapp.wxapi;

import android.os.Bundle;

import com.lk.baselibrary.base.RxBaseActivity;
import com.pribedex.blqapp.R;

/**
 * The WeChat entry screen, opened with the extras push_imei and start_type.
 */
public class WXEntryActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
