package com.lk.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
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

    /** A titled message with OK (and cancel when showCancel); OK closes it and tells the listener. */
    public static CommonDialog showTipsDialog(Activity activity, String msg, String title,
                                              CommonDialog.OnDialogPostiveClick postiveClick, boolean showCancel) {
        return showTipsDialog(activity, msg, title, postiveClick, null, showCancel);
    }

    public static CommonDialog showTipsDialog(Activity activity, String msg, String title,
                                              CommonDialog.OnDialogPostiveClick postiveClick,
                                              CommonDialog.OnDialogCancelClick cancelClick, boolean showCancel) {
        CommonDialog dialog = new CommonDialog(activity, title, msg, showCancel, postiveClick, cancelClick);
        dialog.show();
        return dialog;
    }

    /** A spinning progress with the text; the caller dismisses it. */
    public static MaterialDialog showCircleProgress(Activity activity, int text) {
        return new MaterialDialog.Builder(activity).content(text).progress(true, 0).cancelable(false).show();
    }

    /** A titled message with OK and cancel; a null callback only closes the dialog. */
    public static MaterialDialog showNormalDialog(Context context, int title, String content,
                                                  MaterialDialog.SingleButtonCallback ok, MaterialDialog.SingleButtonCallback cancel) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(content)
                .positiveText("确定").negativeText("取消");
        if (ok != null) {
            builder.onPositive(ok);
        }
        if (cancel != null) {
            builder.onNegative(cancel);
        }
        return builder.show();
    }
}
