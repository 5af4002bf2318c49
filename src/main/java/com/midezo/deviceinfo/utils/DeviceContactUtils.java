package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.R;

/**
 * The popup of a phone-book contact: 1 transfer the admin role, 2 edit, 3 delete, each offered
 * only where the user may do it.
 */
public class DeviceContactUtils {

    public interface PopupWindowOnClickListener {
        void onClick(int type);
    }

    private final Context context;
    private final PopupWindowOnClickListener listener;
    private PopupWindow popup;

    public DeviceContactUtils(Context context, PopupWindowOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * An admin may hand the admin role to another family member (type 1) and delete anyone but
     * themselves; others may delete plain contacts (no openid). Everyone may edit. layoutRes is
     * the screen's layout; the popup shows at the bottom of the screen's window.
     */
    public void showPopWin(UserInfo user, String openid, String name, String userIdentity, String identity,
                           int type, int layoutRes) {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_contact_options, null);
        boolean admin = "admin".equals(userIdentity);
        ((TextView) content.findViewById(R.id.tv_pop_name)).setText(name);
        option(content, R.id.tv_pop_transfer, 1, admin && type == 1 && !"admin".equals(identity));
        option(content, R.id.tv_pop_edit, 2, true);
        option(content, R.id.tv_pop_delete, 3, admin ? !TextUtils.equals(openid, user.getOpenid()) : TextUtils.isEmpty(openid));
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> popup.dismiss());
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void option(View content, int id, int type, boolean offered) {
        View option = content.findViewById(id);
        option.setVisibility(offered ? View.VISIBLE : View.GONE);
        option.setOnClickListener(v -> {
            popup.dismiss();
            listener.onClick(type);
        });
    }
}
