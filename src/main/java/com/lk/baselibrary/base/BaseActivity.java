/*
 * Base of the map screens: the layout goes under a title bar (titlebarView), and views are bound with
 * ButterKnife as soon as the content is set. getTitleText() names a string resource for the title (0: none).
 */
package com.lk.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;

import butterknife.ButterKnife;

public class BaseActivity extends RxBaseActivity {

    protected Context context;
    protected TitlebarView titlebarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_deviceinfo_base);
        titlebarView = findViewById(R.id.titlebar_deviceinfo);
        ViewGroup content = findViewById(R.id.fl_deviceinfo_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        if (getTitleText() != 0) {
            titlebarView.setTitle(getString(getTitleText()));
        }
        ButterKnife.bind(this);
    }

    public int getTitleText() {
        return 0;
    }

    protected void titlebarSetLeftFinish() {
        titlebarView.setBtnLeftClickListener(v -> finish());
    }
}
