/* A message dialog with a title, the message and an OK button that calls OnDialogPostiveClick. */
package com.lk.baselibrary.customview;

import android.app.AlertDialog;
import android.content.Context;

public class CommonDialog extends AlertDialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String value, CommonDialog dialog, int type);
    }

    public CommonDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }

    /** Adds the OK button: a click hands the dialog and type to the listener. */
    public CommonDialog positive(final int type, final OnDialogPostiveClick listener) {
        setButton(BUTTON_POSITIVE, "确定", (d, which) -> listener.postiveClick(null, this, type));
        return this;
    }
}
