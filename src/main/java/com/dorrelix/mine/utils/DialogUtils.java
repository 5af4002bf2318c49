package com.dorrelix.mine.utils;

import android.app.Activity;

import com.lk.baselibrary.customview.CommonDialog;

public class DialogUtils {

    /** Shows why a permission is asked for while the request runs; the caller closes it. */
    public static CommonDialog showPermissionDialogSync(Activity activity, String content, String title) {
        CommonDialog dialog = new CommonDialog(activity, title, content, false, null, null);
        dialog.show();
        return dialog;
    }
}
