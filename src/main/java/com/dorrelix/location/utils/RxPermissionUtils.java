package com.dorrelix.location.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class RxPermissionUtils {

    /** Asks for the permissions; when refused, explains with a dialog whose OK runs onDenied. */
    public static void requestEachPermissions(Activity activity, DialogInterface.OnClickListener onDenied, String... permissions) {
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (!granted) {
                new AlertDialog.Builder(activity).setTitle("提示").setMessage("请在设置中打开所需权限")
                        .setPositiveButton("确定", onDenied).show();
            }
        });
    }
}
