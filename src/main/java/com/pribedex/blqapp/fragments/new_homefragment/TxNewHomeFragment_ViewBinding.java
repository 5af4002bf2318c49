/*
 * Binds the home fragment's layout to its fields and routes fourteen tappable views to one click
 * handler. The constructor looks up each required view by resource id, casts it to the field's
 * type, and keeps the clickable ones in clickViews. unbind() later nulls every field and detaches
 * every listener, so a field added here must also be cleared there. A missing id or a view of the
 * wrong type throws IllegalStateException during binding, with the quoted field name in the
 * message. unbind() may run only once, and the fragment must not use its view fields afterwards.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.pribedex.blqapp.customview.MapReleativeLayout;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.pribedex.blqapp.R;

public class TxNewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; that is how a second unbind() is detected.
     */
    private TxNewHomeFragment target;

    /**
     * Every view that got the shared click listener, kept so unbind() can clear them without
     * looking them up again.
     */
    private View[] clickViews;

    public TxNewHomeFragment_ViewBinding(final TxNewHomeFragment target, View source) {
        this.target = target;

        // One listener serves all fourteen views, and optionsClick tells them apart by the view it
        // receives. DebouncingOnClickListener ignores any further click until its posted re-enable
        // runs on the main thread, so a double tap triggers optionsClick once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.optionsClick(clicked);
            }
        };
        // Clickable views are first found as plain View and then cast, so the same object can get
        // the listener at the end; the description names both the field and the method for the
        // error text.
        View view0 = Utils.findRequiredView(source, R.id.iv_child_header, "field 'ivHeader' and method 'optionsClick'");
        target.ivHeader = Utils.castView(view0, R.id.iv_child_header, "field 'ivHeader'", CircleImageView.class);
        // Views that only display data are found and cast in a single call.
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", Banner.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_remain_battery, "field 'ivBattery'", ImageView.class);
        target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_remain_battery, "field 'tvBattery'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.fill_bind_btn, "field 'filletButton' and method 'optionsClick'");
        target.filletButton = Utils.castView(view1, R.id.fill_bind_btn, "field 'filletButton'", FilletButton.class);
        target.bgaLlNotificationCenter = Utils.findRequiredViewAsType(source, R.id.bga_ll_notification_center, "field 'bgaLlNotificationCenter'", BGABadgeLinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_watch_setting, "field 'llWatchSetting' and method 'optionsClick'");
        target.llWatchSetting = Utils.castView(view2, R.id.ll_watch_setting, "field 'llWatchSetting'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby' and method 'optionsClick'");
        target.ivAddOrChangeBaby = Utils.castView(view3, R.id.iv_add_or_change, "field 'ivAddOrChangeBaby'", ImageView.class);
        target.ivCloseHomeNotification = Utils.findRequiredViewAsType(source, R.id.iv_close_notification, "field 'ivCloseHomeNotification'", ImageView.class);
        target.ivOpenNotification = Utils.findRequiredViewAsType(source, R.id.iv_open_notification, "field 'ivOpenNotification'", ImageView.class);
        target.bgaChatLayout = Utils.findRequiredViewAsType(source, R.id.bga_weichat, "field 'bgaChatLayout'", BGABadgeLinearLayout.class);
        target.rlHoneRoot = Utils.findRequiredViewAsType(source, R.id.rl_home_root, "field 'rlHoneRoot'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'rlTitle'", RelativeLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_open_wx_notification, "field 'tvOpenWx' and method 'optionsClick'");
        target.tvOpenWx = Utils.castView(view4, R.id.tv_open_wx_notification, "field 'tvOpenWx'", TextView.class);
        target.marqueeAd = Utils.findRequiredViewAsType(source, R.id.marquee_ad, "field 'marqueeAd'", MarqueeView.class);
        target.rlChildNofification = Utils.findRequiredViewAsType(source, R.id.rl_child_notification, "field 'rlChildNofification'", RelativeLayout.class);
        target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rl_map_container, "field 'rlMapContainer'", MapReleativeLayout.class);
        target.rlWxNotification = Utils.findRequiredViewAsType(source, R.id.rl_wx_notification, "field 'rlWxNotification'", RelativeLayout.class);
        target.llBindView = Utils.findRequiredViewAsType(source, R.id.ll_bind_view, "field 'llBindView'", LinearLayout.class);
        target.rlUnBindView = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnBindView'", RelativeLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.ll_item_weichat, "field 'lLWeiChat' and method 'optionsClick'");
        target.lLWeiChat = Utils.castView(view5, R.id.ll_item_weichat, "field 'lLWeiChat'", LinearLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.ll_item_position, "field 'lLLocation' and method 'optionsClick'");
        target.lLLocation = Utils.castView(view6, R.id.ll_item_position, "field 'lLLocation'", LinearLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.ll_more, "field 'lLMore' and method 'optionsClick'");
        target.lLMore = Utils.castView(view7, R.id.ll_more, "field 'lLMore'", LinearLayout.class);
        target.llMarquee = Utils.findRequiredViewAsType(source, R.id.ll_marquee, "field 'llMarquee'", LinearLayout.class);
        target.iv_dot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'iv_dot1'", ImageView.class);
        View view8 = Utils.findRequiredView(source, R.id.ll_add_watch, "field 'llAddWatch' and method 'optionsClick'");
        target.llAddWatch = Utils.castView(view8, R.id.ll_add_watch, "field 'llAddWatch'", LinearLayout.class);
        View view9 = Utils.findRequiredView(source, R.id.ll_callphone, "field 'lLCall' and method 'optionsClick'");
        target.lLCall = Utils.castView(view9, R.id.ll_callphone, "field 'lLCall'", LinearLayout.class);
        View view10 = Utils.findRequiredView(source, R.id.ivRefLocation, "field 'ivRefLocation' and method 'optionsClick'");
        target.ivRefLocation = Utils.castView(view10, R.id.ivRefLocation, "field 'ivRefLocation'", ImageView.class);
        target.pbRefLocation = Utils.findRequiredViewAsType(source, R.id.pbRefLocation, "field 'pbRefLocation'", ProgressBar.class);
        // The last-address text is itself clickable, not just the refresh icon.
        View view11 = Utils.findRequiredView(source, R.id.last_position_address_tv, "field 'tvLastAddress' and method 'optionsClick'");
        target.tvLastAddress = Utils.castView(view11, R.id.last_position_address_tv, "field 'tvLastAddress'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.last_location_time, "field 'tvLastTime'", TextView.class);
        View view12 = Utils.findRequiredView(source, R.id.tv_home_open_notification, "field 'tvOpenHomeNotification' and method 'optionsClick'");
        target.tvOpenHomeNotification = Utils.castView(view12, R.id.tv_home_open_notification, "field 'tvOpenHomeNotification'", TextView.class);
        // The field names the raw id 3687: the map's info text answers to it.
        source.findViewById(R.id.tv_map_info).setId(3687);
        // Runs after the re-id above, so the view now answers only to 3687, not to
        // R.id.tv_map_info. If tv_map_info is absent, the line above throws NullPointerException
        // first, not the IllegalStateException the other lookups give.
        target.tvMapInfo = Utils.findRequiredViewAsType(source, 3687, "field 'tvMapInfo'", TextView.class);
        // Bound only for its click and has no field, so it appears in clickViews but not in
        // unbind()'s field list.
        View view13 = Utils.findRequiredView(source, R.id.rl_close_wx_notification, "method 'optionsClick'");
        // Listeners are attached only after every lookup has succeeded, so a binding that throws
        // leaves no listener set.
        view0.setOnClickListener(click);
        view1.setOnClickListener(click);
        view2.setOnClickListener(click);
        view3.setOnClickListener(click);
        view4.setOnClickListener(click);
        view5.setOnClickListener(click);
        view6.setOnClickListener(click);
        view7.setOnClickListener(click);
        view8.setOnClickListener(click);
        view9.setOnClickListener(click);
        view10.setOnClickListener(click);
        view11.setOnClickListener(click);
        view12.setOnClickListener(click);
        view13.setOnClickListener(click);
        // Holds view0 to view13 in order; unbind() walks this array, so a view left out would keep
        // its listener.
        clickViews = new View[]{view0, view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13};
    }

    @Override
    public void unbind() {
        TxNewHomeFragment target = this.target;
        // A second unbind() throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding drops its reference to the fragment.
        this.target = null;

        // Drops the fragment's references to the old view tree, so those views are no longer
        // reachable through the fragment.
        target.ivHeader = null;
        target.bannerAd = null;
        target.tvNickName = null;
        target.ivBattery = null;
        target.tvBattery = null;
        target.filletButton = null;
        target.bgaLlNotificationCenter = null;
        target.llWatchSetting = null;
        target.ivAddOrChangeBaby = null;
        target.ivCloseHomeNotification = null;
        target.ivOpenNotification = null;
        target.bgaChatLayout = null;
        target.rlHoneRoot = null;
        target.rlTitle = null;
        target.tvOpenWx = null;
        target.marqueeAd = null;
        target.rlChildNofification = null;
        target.rlMapContainer = null;
        target.rlWxNotification = null;
        target.llBindView = null;
        target.rlUnBindView = null;
        target.lLWeiChat = null;
        target.lLLocation = null;
        target.lLMore = null;
        target.llMarquee = null;
        target.iv_dot1 = null;
        target.llAddWatch = null;
        target.lLCall = null;
        target.ivRefLocation = null;
        target.pbRefLocation = null;
        target.tvLastAddress = null;
        target.tvDate = null;
        target.tvLastTime = null;
        target.tvOpenHomeNotification = null;
        target.tvMapInfo = null;

        // The shared listener captures target, so a view that kept it would still reach the
        // fragment.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Dropping the array as well leaves this binding holding no views at all.
        clickViews = null;
    }
}
