/*
 * A non-cancelable dialog that shows the permission explanation layout. Its confirm view calls the
 * callback's sure(), and closing the dialog is left to that callback.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.lk.baselibrary.R;

/**
 * Explains which permissions the app uses and why, before it first asks for them.
 */
public class PermissionDeticalDialog extends Dialog {

    public interface Callback {
        void sure();
    }

    private Callback callback;

    public PermissionDeticalDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_detical);
        // setCallback must be called before the user taps confirm, because the field is read only
        // when the tap happens.
        findViewById(R.id.tv_sure).setOnClickListener(v -> callback.sure());
    }
}
