package com.lk.baselibrary.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;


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

    public static CommonDialog showTipsDialog(Context context, String msg, String title,
                                              CommonDialog.OnDialogPostiveClick positive, boolean cancelable) {
        return showTipsDialog(context, msg, title, positive, null, cancelable);
    }

    /** A tips dialog whose OK hands type to the listener; cancelable: whether Back and outside taps close it. */
    public static CommonDialog showTipsDialog(Context context, String msg, String title, int type,
                                              CommonDialog.OnDialogPostiveClick listener, boolean cancelable) {
        return showTipsDialog(context, msg, title, (content, dialog, tag) -> listener.postiveClick(content, dialog, type),
                null, cancelable);
    }

    /** Shows the message under the title with "cancel" and "OK". */
    public static CommonDialog showTipsDialog(Context context, String msg, String title,
                                              CommonDialog.OnDialogPostiveClick positive,
                                              CommonDialog.OnDialogCancelClick cancel, boolean cancelable) {
        CommonDialog dialog = new CommonDialog(context, title, msg, positive, cancel);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** Shows a number field (hint as its hint) with its character count; OK hands over the text. */
    public static CommonDialog showInputNumDialog(Context context, String title, String hint,
                                                  CommonDialog.OnDialogPostiveClick positive, boolean cancelable) {
        CommonDialog dialog = new CommonDialog(context, title, null, positive, null);
        dialog.getEtContent().setVisibility(View.VISIBLE);
        dialog.getEtContent().setHint(hint);
        dialog.getEtContent().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.getTvHintCount().setVisibility(View.VISIBLE);
        dialog.setCancelable(cancelable);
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
