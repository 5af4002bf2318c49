/*
 * Shows the watch details layout with a back title bar. When the caller asks for it, the screen
 * also works as a small form that returns a phone number through the activity result.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * The watch's details (extra "imei"). Opened with "set_child_phone" it asks for the watch's number
 * and returns it as "child_phone" with RESULT_OK.
 */
public class AddWatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_watch);
        titlebarSetLeftFinish();
        // A missing extra reads as false. The phone field and save button are made visible only
        // when the extra is true.
        if (getIntent().getBooleanExtra("set_child_phone", false)) {
            EditText phone = findViewById(R.id.et_child_phone);
            View save = findViewById(R.id.btn_save_child_phone);
            phone.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(v -> {
                // The text is trimmed, so " 138 " comes back as "138". An empty field still
                // returns RESULT_OK with an empty string.
                setResult(RESULT_OK, new Intent().putExtra("child_phone", phone.getText().toString().trim()));
                finish();
            });
        }
    }

    @Override
    public int getTitleText() {
        return R.string.title_add_watch;
    }
}
