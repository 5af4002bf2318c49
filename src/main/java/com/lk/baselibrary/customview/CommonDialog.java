package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A titled message with "cancel" and "OK". Either button closes the dialog and then tells its
 * listener.
 */
public class CommonDialog extends Dialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String content, CommonDialog dialog, int tag);
    }

    public interface OnDialogCancelClick {
        void cancelClick(CommonDialog dialog, int tag);
    }

    public CommonDialog(Context context, String title, String msg, OnDialogPostiveClick positive,
                        OnDialogCancelClick cancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_common_title)).setText(title);
        ((TextView) findViewById(R.id.tv_common_msg)).setText(msg);
        findViewById(R.id.tv_common_sure).setOnClickListener(v -> {
            dismiss();
            positive.postiveClick(msg, this, 0);
        });
        findViewById(R.id.tv_common_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancel != null) {
                cancel.cancelClick(this, 0);
            }
        });
    }
}
