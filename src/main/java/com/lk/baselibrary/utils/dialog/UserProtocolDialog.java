/*
 * A non-cancelable agreement dialog: confirm calls sure() and cancel calls cancel() on the
 * callback. Neither closes the dialog itself, so the callback decides whether to dismiss it or
 * leave it up.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.lk.baselibrary.R;

/**
 * The user agreement and privacy policy, shown at first start: agree or leave.
 */
public class UserProtocolDialog extends Dialog {

    public interface Callback {
        void sure();

        void cancel();
    }

    private Callback callback;

    public UserProtocolDialog(Activity activity) {
        super(activity);
        // Not cancelable, so Back or an outside tap cannot skip the choice.
        setCancelable(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_protocol);
        findViewById(R.id.tv_sure).setOnClickListener(v -> callback.sure());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> callback.cancel());
    }
}
