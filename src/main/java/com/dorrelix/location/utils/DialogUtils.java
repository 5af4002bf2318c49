/*
 * Builds, without showing, a dialog that cannot be cancelled by back or an outside tap; OK opens
 * this app's page in system settings through ACTION_APPLICATION_DETAILS_SETTINGS with a package:
 * URI, Cancel just closes it, and the caller calls show().
 */
package com.dorrelix.location.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class DialogUtils {

    /** A dialog whose OK opens the app's system settings (where permissions are granted). */
    public static AlertDialog.Builder permissionDialog(Activity activity, String title, String msg) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))));
    }
}
