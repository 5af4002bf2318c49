/*
 * Looks up two views of a TxMoreFragment's layout by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.pribedex.blqapp.fragments.new_more;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribedex.blqapp.R;

public class TxMoreFragment_ViewBinding implements Unbinder {
    private TxMoreFragment target;

    public TxMoreFragment_ViewBinding(TxMoreFragment target, View source) {
        this.target = target;
        // Throws if source has no view with this id or the view is not a Switch. The quoted text
        // names the field in that error.
        target.iv_dial_plate = Utils.findRequiredViewAsType(source, R.id.iv_dial_plate, "field 'iv_dial_plate'", Switch.class);
        target.layoutUserData = Utils.findRequiredViewAsType(source, R.id.layoutUserData, "field 'layoutUserData'", ScrollView.class);
    }

    @Override
    public void unbind() {
        TxMoreFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_dial_plate = null;
        target.layoutUserData = null;
    }
}
