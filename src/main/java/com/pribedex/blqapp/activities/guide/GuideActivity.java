/*
 * Shows the guide layout, and the start button opens the sign-in choice screen.
 */
package com.pribedex.blqapp.activities.guide;

import android.content.Intent;
import android.os.Bundle;

import com.lk.baselibrary.base.RxBaseActivity;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.wxapi.ChooseLoginActivity;

/**
 * The first-use introduction; its button goes on to sign-in.
 */
public class GuideActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            startActivity(new Intent(this, ChooseLoginActivity.class));
            // Finishing drops the guide from the back stack, so going back from sign-in does not
            // return here.
            finish();
        });
    }

    /**
     * No injection or title setup is done here.
     */
    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
