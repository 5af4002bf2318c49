package com.lk.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.lk.baselibrary.customview.CommonDialog;

/**
 * The app's standard message dialogs.
 */
public class DialogUtils {

    public interface OnDialogOkListener {
        void onClick(AlertDialog alertDialog);
    }

    /** Shows the text with an OK button that closes it. */
    public static void showTextDialog(Activity activity, String text) {
        showTextDialog(activity, text, null);
    }

    /** Shows the text; OK hands the dialog to the listener, or closes it when there is none. */
    public static void showTextDialog(Activity activity, String text, OnDialogOkListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog);
            } else {
                dialog.dismiss();
            }
        });
    }

    /** A tips dialog; cancelable: whether Back and outside taps close it. */
    public static CommonDialog showTipsDialog(Context context, String msg, String title, int type,
                                              CommonDialog.OnDialogPostiveClick listener, boolean cancelable) {
        CommonDialog dialog = new CommonDialog(context, title, msg).positive(type, listener);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
