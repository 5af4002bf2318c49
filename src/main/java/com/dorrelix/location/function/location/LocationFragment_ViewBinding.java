/*
 * Connects LocationFragment's view fields, click handlers and one string resource to its layout,
 * and unbind reverses all of it. Each required lookup throws when the id is absent or has the
 * wrong type, naming the field or method in the message. Seven clickable views are kept in fields
 * so unbind can detach their listeners; the two grade buttons are bound only for their clicks and
 * have no field on the fragment.
 */
package com.dorrelix.location.function.location;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.lk.baselibrary.customview.BatteryView;

public class LocationFragment_ViewBinding implements Unbinder {
    private LocationFragment target;

    /**
     * One field per clickable view; each holds the reference unbind needs to remove that view's
     * listener.
     */
    private View userLocationView;
    private View childLocationView;
    private View cardLocationView;
    private View cardLocusView;
    private View cardRailsView;
    private View gradeReductionView;
    private View gradeAddView;

    public LocationFragment_ViewBinding(final LocationFragment target, View source) {
        this.target = target;

        View view;
        // The layout's view for tv_electric must be a BatteryView, or this cast check throws at
        // bind time.
        target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", BatteryView.class);
        target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
        target.tvLocationProblem = Utils.findRequiredViewAsType(source, R.id.tv_location_problem, "field 'tvLocationProblem'", TextView.class);
        target.tvLoactionMsg = Utils.findRequiredViewAsType(source, R.id.tv_location_tint, "field 'tvLoactionMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_user_location, "field 'ivUserLocation' and method 'getUserLocation'");
        target.ivUserLocation = Utils.castView(view, R.id.iv_user_location, "field 'ivUserLocation'", ImageView.class);
        userLocationView = view;
        // Each DebouncingOnClickListener ignores a click that comes too soon after another, so a
        // double tap runs getUserLocation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getUserLocation();
            }
        });
        // iv_chuild_location calls getChuildLocation, while ll_card_location further down calls
        // getChildLocation; these are two separate fragment methods, and renaming either one
        // breaks this binding.
        view = Utils.findRequiredView(source, R.id.iv_chuild_location, "field 'ivChuildLocation' and method 'getChuildLocation'");
        target.ivChuildLocation = Utils.castView(view, R.id.iv_chuild_location, "field 'ivChuildLocation'", ImageView.class);
        childLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getChuildLocation();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_wait, "field 'progressBar'", ProgressBar.class);
        target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_location_time, "field 'tvLocationTime'", TextView.class);
        target.rlLocationTint = Utils.findRequiredViewAsType(source, R.id.rl_location_tint, "field 'rlLocationTint'", RelativeLayout.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.ivShoolRails = Utils.findRequiredViewAsType(source, R.id.iv_school_rails, "field 'ivShoolRails'", ImageView.class);
        target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvRails = Utils.findRequiredViewAsType(source, R.id.tv_rails, "field 'tvRails'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.rlRootLocation = Utils.findRequiredViewAsType(source, R.id.rl_root_location, "field 'rlRootLocation'", RelativeLayout.class);
        // The whole location card is the click target here, not only an image inside it.
        view = Utils.findRequiredView(source, R.id.ll_card_location, "field 'llCardLocation' and method 'getChildLocation'");
        target.llCardLocation = Utils.castView(view, R.id.ll_card_location, "field 'llCardLocation'", LinearLayout.class);
        cardLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getChildLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_locus, "field 'llCardLocus' and method 'jump2LocusList'");
        target.llCardLocus = Utils.castView(view, R.id.ll_card_locus, "field 'llCardLocus'", LinearLayout.class);
        cardLocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2LocusList();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_rails, "field 'llCardRails' and method 'jump2RailsList'");
        target.llCardRails = Utils.castView(view, R.id.ll_card_rails, "field 'llCardRails'", LinearLayout.class);
        cardRailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jump2RailsList();
            }
        });
        target.ll_location_fun = Utils.findRequiredViewAsType(source, R.id.ll_location_fun, "field 'll_location_fun'", LinearLayout.class);
        target.tvMapInfo = Utils.findRequiredViewAsType(source, R.id.tv_map_info, "field 'tvMapInfo'", TextView.class);
        // Only the click method is bound, so the view is looked up as a plain View with no cast
        // and no fragment field.
        view = Utils.findRequiredView(source, R.id.iv_location_grade_add, "method 'setLocationGradeAdd'");
        gradeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location_grade_reduction, "method 'setLocationGradeReduction'");
        gradeReductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeReduction();
            }
        });

        // The loading text is resolved once at bind time from the source view's context, so it
        // uses the resources in effect when binding ran.
        Context context = source.getContext();
        target.mStrLoadingLocation = context.getResources().getString(R.string.module_location_loading);
    }

    /**
     * Clears every bound field and listener; a second call throws IllegalStateException because
     * target is cleared first.
     */
    @Override
    public void unbind() {
        LocationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_electric = null;
        target.tv_battery = null;
        target.tvLocationProblem = null;
        target.tvLoactionMsg = null;
        target.ivUserLocation = null;
        target.ivChuildLocation = null;
        target.progressBar = null;
        target.tvLocationTime = null;
        target.rlLocationTint = null;
        target.ivLocation = null;
        target.ivShoolRails = null;
        target.ivHistory = null;
        target.tvLocation = null;
        target.tvRails = null;
        target.tvHistory = null;
        target.rlRootLocation = null;
        target.llCardLocation = null;
        target.llCardLocus = null;
        target.llCardRails = null;
        target.ll_location_fun = null;
        target.tvMapInfo = null;

        // Removing each listener drops the anonymous class that refers to the fragment, so the
        // views no longer keep the fragment reachable through their listeners.
        userLocationView.setOnClickListener(null);
        userLocationView = null;
        childLocationView.setOnClickListener(null);
        childLocationView = null;
        cardLocationView.setOnClickListener(null);
        cardLocationView = null;
        cardLocusView.setOnClickListener(null);
        cardLocusView = null;
        cardRailsView.setOnClickListener(null);
        cardRailsView = null;
        gradeAddView.setOnClickListener(null);
        gradeAddView = null;
        gradeReductionView.setOnClickListener(null);
        gradeReductionView = null;
    }
}
