/* What ButterKnife would generate for EditRalisAddressActivity (written by hand: no annotation processor runs). */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorrelix.location.R2;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.FilletButton;

/**
 * Fills the activity's view fields from the layout, wires three click handlers, and undoes both in
 * unbind; ids come from R2.
 */
public class EditRalisAddressActivity_ViewBinding implements Unbinder {
    private EditRalisAddressActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners; the two grade buttons
     * have no activity field.
     */
    private View btnSaveView, gradeAddView, gradeReductionView;

    public EditRalisAddressActivity_ViewBinding(EditRalisAddressActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public EditRalisAddressActivity_ViewBinding(final EditRalisAddressActivity target, View source) {
        this.target = target;
        View view;
        // Each findRequiredViewAsType throws IllegalStateException if the id is missing from the
        // layout or the view has another type; the quoted text only names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R2.id.map_view, "field 'mapView'", TextureMapView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R2.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.lLRaduisSeek = Utils.findRequiredViewAsType(source, R2.id.l_l_raduis_seek, "field 'lLRaduisSeek'", LinearLayout.class);
        target.tvMapInfo = Utils.findRequiredViewAsType(source, R2.id.tv_map_info, "field 'tvMapInfo'", TextView.class);
        target.clearEditText = Utils.findRequiredViewAsType(source, R2.id.cet_search_address, "field 'clearEditText'", ClearEditText.class);
        // The save button is found once and used both as the btnSave field and as the click source
        // for optionsClick.
        view = Utils.findRequiredView(source, R2.id.btn_save, "field 'btnSave' and method 'optionsClick'");
        target.btnSave = Utils.castView(view, R2.id.btn_save, "field 'btnSave'", FilletButton.class);
        btnSaveView = view;
        // The debouncing listener drops further clicks until the main thread has run once more, so
        // a quick double tap calls optionsClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.optionsClick(v);
            }
        });
        target.llSearchBar = Utils.findRequiredViewAsType(source, R2.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
        target.tvShowRadius = Utils.findRequiredViewAsType(source, R2.id.tv_show_radius, "field 'tvShowRadius'", TextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R2.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.controlMapLL = Utils.findRequiredViewAsType(source, R2.id.control_map_ll, "field 'controlMapLL'", LinearLayout.class);
        // These two buttons are bound only for their clicks; each calls its activity method with
        // no arguments.
        view = Utils.findRequiredView(source, R2.id.iv_location_grade_add, "method 'setLocationGradeAdd'");
        gradeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeAdd();
            }
        });
        view = Utils.findRequiredView(source, R2.id.iv_location_grade_reduction, "method 'setLocationGradeReduction'");
        gradeReductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setLocationGradeReduction();
            }
        });
    }

    @Override
    public void unbind() {
        EditRalisAddressActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every bound field is nulled, so the activity no longer refers to the views of its old
        // layout.
        target.mapView = null;
        target.seekBar = null;
        target.lLRaduisSeek = null;
        target.tvMapInfo = null;
        target.clearEditText = null;
        target.btnSave = null;
        target.llSearchBar = null;
        target.tvShowRadius = null;
        target.cancelTv = null;
        target.controlMapLL = null;
        // Removing the listeners drops the views' references, through those listeners, to the
        // activity.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        gradeAddView.setOnClickListener(null);
        gradeAddView = null;
        gradeReductionView.setOnClickListener(null);
        gradeReductionView = null;
    }
}
