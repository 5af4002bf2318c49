package com.lk.baselibrary.customview;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's confirm dialog: a title, a message, "cancel" and "OK"; OK closes it and calls the
 * positive listener.
 */
public class CommonDialog extends AlertDialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String content, CommonDialog dialog, int which);
    }

    public CommonDialog(Context context, String title, String msg, OnDialogPostiveClick postiveClick) {
        super(context);
        setTitle(title);
        setMessage(msg);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> postiveClick.postiveClick(null, this, which));
    }
}
