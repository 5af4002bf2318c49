package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A titled message with OK (and, when asked for, cancel); both close it before calling back.
 * With no OK listener it has no buttons and its owner closes it.
 */
public class CommonDialog extends Dialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String input, CommonDialog dialog, int editTextType);
    }

    public interface OnDialogCancelClick {
        void cancelClick(CommonDialog dialog, int editTextType);
    }

    public CommonDialog(Context context, String title, String content, OnDialogPostiveClick ok,
                        OnDialogCancelClick cancel, boolean showCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_common_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_common_dialog_content)).setText(content);
        findViewById(R.id.ll_common_dialog_buttons).setVisibility(ok == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_common_dialog_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_common_dialog_ok).setOnClickListener(v -> {
            dismiss();
            ok.postiveClick("", this, 0);
        });
        findViewById(R.id.tv_common_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancel != null) {
                cancel.cancelClick(this, 0);
            }
        });
    }
}
