package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Checks and requests runtime permissions for a screen.
 */
public class RxPermissionUtils {

    /**
     * Answer of requestPermissions: true when every permission was granted.
     */
    public interface OnPermisstionRejectListener {
        void onPermissionReject(boolean isPermissionReject);
    }

    /** Whether every one of the permissions is already granted. */
    public static boolean checkNeedPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, OnPermisstionRejectListener listener,
                                          String... permissions) {
        new RxPermissions(activity).request(permissions)
                .subscribe(granted -> listener.onPermissionReject(granted));
    }

    /**
     * Explains a refused permission; the first listener answers "cancel", the second "go to
     * settings".
     */
    public static void showWarmingDialog(Activity activity, String msg,
                                         DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener settingListener) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("去设置", settingListener)
                .show();
    }

    /** Tells what is missing; OK closes the dialog (and runs the listener when there is one). */
    public static void showInfoDialog(Activity activity, String msg, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg).setPositiveButton("确定", okListener).show();
    }
}
