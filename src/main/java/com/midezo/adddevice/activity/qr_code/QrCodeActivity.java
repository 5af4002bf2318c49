/*
 * Shows the QR code layout with its title bar, titled from resources, whose left button finishes
 * the activity. The dagger and title hooks of RxBaseActivity are left empty.
 */
package com.midezo.adddevice.activity.qr_code;

import android.os.Bundle;

import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.midezo.adddevice.R;

/** Adding a watch by its QR code; only its title bar so far. */
public class QrCodeActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        TitlebarView titlebarView = findViewById(R.id.titlebar_qr_code);
        titlebarView.setTitle(getString(R.string.title_qr_code));
        titlebarView.setBtnLeftClickListener(v -> finish());
    }

    /**
     * Empty overrides: nothing is injected, and the title is set directly in onCreate.
     */
    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
