/* Dialogs of the "mine" screens. */
package com.dorrelix.mine.utils;

import android.content.Context;

import com.lk.baselibrary.customview.CommonDialog;

public class DialogUtils {

    /** Shows why a permission is asked for while the system asks; the caller dismisses it. */
    public static CommonDialog showPermissionDialogSync(Context context, String msg, String title) {
        CommonDialog dialog = new CommonDialog(context, title, msg, null);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
