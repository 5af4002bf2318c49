package com.lk.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Asks for permissions after saying why: granted ones go straight to ready; otherwise a dialog
 * (title, hint) explains, then the permissions are requested. Once the system no longer asks
 * (asked before under spKey, no rationale to show), msg tells the user to turn them on in settings.
 */
public class PermissionHintHelper {

    public interface OnReadyPermissionsListener {
        void OnPermissionReady();
    }

    public interface OnRequestPermissionListener {
        void OnArrowPermissions();

        void OnRefusePermissions(boolean neverAsk);
    }

    public static void PermissionCheck(Activity activity, String spKey, String hint, String title, String msg,
                                       String[] permissions, OnReadyPermissionsListener ready,
                                       OnRequestPermissionListener listener) {
        if (PermissionUtil.isGrantedAll(activity, permissions)) {
            ready.OnPermissionReady();
            return;
        }
        SpHelper sp = SpHelper.init(activity);
        if (sp.getBoolean(spKey, false) && !rationale(activity, permissions)) {
            DialogUtils.showTextDialog(activity, msg);
            listener.OnRefusePermissions(true);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(hint)
                .setPositiveButton("确定", (d, w) -> {
                    sp.putBoolean(spKey, true);
                    new RxPermissions(activity).request(permissions).subscribe(granted -> {
                        if (granted) {
                            listener.OnArrowPermissions();
                        } else {
                            listener.OnRefusePermissions(!rationale(activity, permissions));
                        }
                    });
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static boolean rationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
