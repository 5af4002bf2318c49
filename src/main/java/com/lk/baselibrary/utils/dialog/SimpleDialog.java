package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A message with "cancel" and "OK". OK closes the dialog and calls sure(); cancel calls
 * cancel(1) and leaves closing to the caller.
 */
public class SimpleDialog extends Dialog {

    public interface Callback {
        void sure();

        void cancel(int which);
    }

    private Callback mCallback;
    private String text;

    public SimpleDialog(Context context) {
        super(context);
    }

    public void setmCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setText(String text) {
        this.text = text;
        TextView tvText = findViewById(R.id.tv_simple_dialog_text);
        if (tvText != null) {
            tvText.setText(text);
        }
    }

    public void setText(int resId) {
        setText(getContext().getString(resId));
    }

    /**
     * Code 1 makes the answer compulsory: back and taps outside no longer close the dialog.
     */
    public void setCompulsoryRenewalCode(int code) {
        setCancelable(code != 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple);
        ((TextView) findViewById(R.id.tv_simple_dialog_text)).setText(text);
        findViewById(R.id.tv_simple_dialog_sure).setOnClickListener(v -> {
            dismiss();
            mCallback.sure();
        });
        findViewById(R.id.tv_simple_dialog_cancel).setOnClickListener(v -> mCallback.cancel(1));
    }
}
