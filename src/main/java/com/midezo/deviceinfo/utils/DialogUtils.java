/*
 * Builds and shows modal dialogs: a notice during permission requests, a confirm dialog with fixed
 * Chinese button labels and optional callbacks, and an indeterminate progress spinner. Each method
 * returns the shown dialog so the caller can dismiss it later.
 */
package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.customview.CommonDialog;

public class DialogUtils {

    /** Shows why permissions are asked while the request runs; the caller closes it. */
    public static CommonDialog showPermissionDialogSync(Context context, String msg, String title) {
        CommonDialog dialog = new CommonDialog(context, title, msg, null, null);
        // Not cancellable, so the back key and touches outside do not close it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** Asks to confirm: "OK" runs positive, "cancel" runs negative (either may be null). */
    public static MaterialDialog showNormalDialog(Context context, int titleRes, String msg,
                                                  MaterialDialog.SingleButtonCallback positive,
                                                  MaterialDialog.SingleButtonCallback negative) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(titleRes).content(msg)
                .positiveText("确定").negativeText("取消");
        // A null callback is left unattached, so that button runs no code of the caller's.
        if (positive != null) {
            builder.onPositive(positive);
        }
        if (negative != null) {
            builder.onNegative(negative);
        }
        return builder.show();
    }

    /**
     * Resolves content as a string resource and delegates to the overload above.
     */
    public static MaterialDialog showNormalDialog(Context context, int title, int content,
                                                  MaterialDialog.SingleButtonCallback ok,
                                                  MaterialDialog.SingleButtonCallback cancel) {
        return showNormalDialog(context, title, context.getString(content), ok, cancel);
    }

    public static MaterialDialog showCircleProgress(Activity activity, int text) {
        // progress(true, 0) makes the bar indeterminate, and cancelable(false) means only the
        // caller's dismiss closes it.
        return new MaterialDialog.Builder(activity).content(text).progress(true, 0).cancelable(false).show();
    }
}
