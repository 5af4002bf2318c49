/*
 * Connects SosNumberActivity to its layout: it looks up rvList and routes fill_bind_btn clicks to
 * target.save through a debouncing listener. unbind reverses this and can run only once.
 */
package com.midezo.deviceinfo.activity.sos_number;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class SosNumberActivity_ViewBinding implements Unbinder {
  private SosNumberActivity target;

  private View viewSave;

  public SosNumberActivity_ViewBinding(SosNumberActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SosNumberActivity_ViewBinding(final SosNumberActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.sos_number_rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fill_bind_btn, "method 'save'");
    // Keeps the button so unbind can detach its listener later.
    viewSave = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not start save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    SosNumberActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
