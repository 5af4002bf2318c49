/*
 * Sets its layout, titles its title bar from title_msg and closes on the left button, showing
 * nothing else. The RxBaseActivity hooks daggerInit and titleInit are overridden empty, because
 * the title bar is set up directly in onCreate.
 */
package com.dorrelix.mine.function.msg;

import android.os.Bundle;

import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.dorrelix.mine.R;

/**
 * The message list of the watches; only its title bar so far.
 */
public class MsgActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        TitlebarView titlebarView = findViewById(R.id.titlebar_activity_msg);
        titlebarView.setTitle(getString(R.string.title_msg));
        titlebarView.setBtnLeftClickListener(v -> finish());
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
