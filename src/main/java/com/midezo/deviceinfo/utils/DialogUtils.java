package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/** The device screens' confirmation and progress dialogs. */
public class DialogUtils {

    public static MaterialDialog showNormalDialog(Context context, int title, int content,
                                                  MaterialDialog.SingleButtonCallback ok,
                                                  MaterialDialog.SingleButtonCallback cancel) {
        return showNormalDialog(context, title, context.getString(content), ok, cancel);
    }

    /** Title, text, OK (ok) and cancel (cancel, when given); either button closes the dialog. */
    public static MaterialDialog showNormalDialog(Context context, int title, String content,
                                                  MaterialDialog.SingleButtonCallback ok,
                                                  MaterialDialog.SingleButtonCallback cancel) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(content)
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel).onPositive(ok);
        if (cancel != null) {
            builder.onNegative(cancel);
        }
        return builder.show();
    }

    public static MaterialDialog showCircleProgress(Activity activity, int text) {
        return new MaterialDialog.Builder(activity).content(text).progress(true, 0).cancelable(false).show();
    }
}
