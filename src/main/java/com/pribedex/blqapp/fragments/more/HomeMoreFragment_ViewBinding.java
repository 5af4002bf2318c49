/*
 * Binds HomeMoreFragment's four tiles and its title bar to the fragment's fields, and sends clicks
 * on its nineteen tiles to the fragment's click(View). unbind may run once.
 */
package com.pribedex.blqapp.fragments.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.TitlebarView;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.customview.HomeItemView;

public class HomeMoreFragment_ViewBinding implements Unbinder {
  private HomeMoreFragment target;

  /**
   * Holds each tile that got the click listener, so unbind can remove exactly those listeners.
   */
  private View[] clickViews;

  public HomeMoreFragment_ViewBinding(final HomeMoreFragment target, View source) {
    this.target = target;

    // The order of these ids only fixes the order of clickViews; every tile gets the same
    // listener, and click receives the tapped view itself.
    int[] ids = {R.id.hv_fragment_home_more_address_book,
        R.id.hv_fragment_home_more_no_isturb,
        R.id.hv_fragment_home_more_sos_number,
        R.id.hv_fragment_home_more_call,
        R.id.hv_fragment_home_more_refused,
        R.id.hv_fragment_home_more_factory_data_reset,
        R.id.hv_fragment_home_more_volume,
        R.id.hv_fragment_home_more_location_mode,
        R.id.hv_fragment_home_more_audio_remind,
        R.id.hv_fragment_home_more_historical_position,
        R.id.hv_fragment_home_more_photo_graphy,
        R.id.hv_fragment_home_more_address_location,
        R.id.hv_fragment_home_more_chat,
        R.id.hv_fragment_home_more_monitor,
        R.id.hv_fragment_home_more_school_guardian,
        R.id.hv_fragment_home_more_off,
        R.id.hv_fragment_home_more_unbundling,
        R.id.hv_fragment_home_pedometer,
        R.id.hv_fragment_home_ecg_monitoring_assistant};
    // One DebouncingOnClickListener instance serves all nineteen tiles and forwards each accepted
    // click to the fragment's click with the tapped view.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    };
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws IllegalStateException naming the method if an id is missing from
      // the layout, so a layout lacking any tile fails while binding.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'click'");
      clickViews[i].setOnClickListener(click);
    }
    // Four of the clickable tiles are also kept as typed fields; findRequiredViewAsType fails if a
    // view is missing or is not a HomeItemView.
    target.locationModeView = Utils.findRequiredViewAsType(source, R.id.hv_fragment_home_more_location_mode, "field 'locationModeView'", HomeItemView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.hv_fragment_home_more_volume, "field 'volumeView'", HomeItemView.class);
    target.refused = Utils.findRequiredViewAsType(source, R.id.hv_fragment_home_more_refused, "field 'refused'", HomeItemView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.hv_fragment_home_more_chat, "field 'chatView'", HomeItemView.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titlebarView'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    HomeMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views of the layout being torn
    // down.
    target.locationModeView = null;
    target.volumeView = null;
    target.refused = null;
    target.chatView = null;
    target.titlebarView = null;

    // clickViews was filled completely by the constructor, so every slot holds a view here, and
    // the array is released once its listeners are cleared.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
