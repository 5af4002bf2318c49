/*
 * Sets its layout, takes the title and URL from the starting Intent, and loads the page in a
 * WebView with JavaScript enabled, while the title bar's left button finishes the screen. The
 * RxBaseActivity hooks daggerInit and titleInit stay empty since all setup happens in onCreate,
 * and WebActivity reuses this screen unchanged.
 */
package com.dorrelix.mine.function.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.TitlebarView;

/** A promotion's web page: the page "adUrl" under the title "adTitle". */
public class AdTxWebActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_web);
        TitlebarView titlebarView = findViewById(R.id.titlebar_ad_web);
        titlebarView.setTitle(getIntent().getStringExtra("adTitle"));
        titlebarView.setBtnLeftClickListener(v -> finish());
        WebView web = findViewById(R.id.wv_ad_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(getIntent().getStringExtra("adUrl"));
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
