/*
 * Shows the chat layout with its title bar, titled from resources, whose left button finishes the
 * activity. The dagger and title hooks required by RxBaseActivity are left empty.
 */
package com.lk.chatlibrary.activities.chat;

import android.os.Bundle;

import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.chatlibrary.R;

/**
 * The family group chat; only its title bar so far.
 */
public class ChatActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        TitlebarView titlebarView = findViewById(R.id.titlebar_activity_chat);
        titlebarView.setTitle(getString(R.string.title_chat));
        titlebarView.setBtnLeftClickListener(v -> finish());
    }

    /**
     * Empty overrides: this screen injects nothing and sets its title itself in onCreate.
     */
    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
