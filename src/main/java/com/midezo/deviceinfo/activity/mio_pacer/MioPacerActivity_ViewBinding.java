/*
 * ButterKnife binding of MioPacerActivity, written by hand in the shape the processor writes.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.CircleProgreseView;
import com.midezo.deviceinfo.R;

/**
 * Binds MioPacerActivity's view fields from a layout root and sends clicks on five views to
 * setUpTraget. Unbind undoes both and may run only once.
 */
public class MioPacerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MioPacerActivity target;

  /**
   * The clickable views are kept here as well as in target fields, so unbind can still remove
   * their listeners after the fields are cleared.
   */
  private View viewLlSetTragetStep;
  private View viewLlLastday;
  private View viewLlNextday;
  private View viewLlChoosedate;
  private View viewSwitchStatus;

  public MioPacerActivity_ViewBinding(final MioPacerActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing or the view has another
    // type; the quoted description goes into its message.
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgreseView.class);
    target.tvMicCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_mic_current_count, "field 'tvMicCurrentCount'", TextView.class);
    target.tvTragetMicCount = Utils.findRequiredViewAsType(source, R.id.tv_traget_mic_count, "field 'tvTragetMicCount'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvCalorie'", TextView.class);
    target.clChooseDay = Utils.findRequiredViewAsType(source, R.id.cl_choose_day, "field 'clChooseDay'", RelativeLayout.class);
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_toady, "field 'tvToady'", TextView.class);
    target.rlMicFoot = Utils.findRequiredViewAsType(source, R.id.rl_mini_foot, "field 'rlMicFoot'", RelativeLayout.class);
    target.ivEditTraget = Utils.findRequiredViewAsType(source, R.id.iv_edit_traget, "field 'ivEditTraget'", ImageView.class);
    View view;
    // Looked up and cast in two steps because the plain view is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_set_traget_step, "field 'llSetTragetSetp' and method 'setUpTraget'");
    target.llSetTragetSetp = Utils.castView(view, R.id.ll_set_traget_step, "field 'llSetTragetSetp'", LinearLayout.class);
    viewLlSetTragetStep = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous debounced click, so a double tap runs setUpTraget once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpTraget(p0);
      }
    });
    // All five views call the same setUpTraget with the clicked view, so that method has to tell
    // them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setUpTraget'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    viewLlLastday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpTraget(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setUpTraget'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    viewLlNextday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpTraget(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choosedate, "field 'lLChooseDate' and method 'setUpTraget'");
    target.lLChooseDate = Utils.castView(view, R.id.ll_choosedate, "field 'lLChooseDate'", LinearLayout.class);
    viewLlChoosedate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpTraget(p0);
      }
    });
    // The switch uses a click listener, not a checked-change one. A CompoundButton toggles before
    // click listeners run, so setUpTraget sees the new checked state.
    view = Utils.findRequiredView(source, R.id.switch_status, "field 'aSwitch' and method 'setUpTraget'");
    target.aSwitch = Utils.castView(view, R.id.switch_status, "field 'aSwitch'", Switch.class);
    viewSwitchStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpTraget(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MioPacerActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the views of the bound layout.
    target.circleProgressView = null;
    target.tvMicCurrentCount = null;
    target.tvTragetMicCount = null;
    target.tvDistance = null;
    target.tvCalorie = null;
    target.clChooseDay = null;
    target.tvToady = null;
    target.rlMicFoot = null;
    target.ivEditTraget = null;
    target.llSetTragetSetp = null;
    target.aSwitch = null;
    target.lLChooseDate = null;
    target.llLastDay = null;
    target.llNextDay = null;
    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity.
    viewLlSetTragetStep.setOnClickListener(null);
    viewLlSetTragetStep = null;
    viewLlLastday.setOnClickListener(null);
    viewLlLastday = null;
    viewLlNextday.setOnClickListener(null);
    viewLlNextday = null;
    viewLlChoosedate.setOnClickListener(null);
    viewLlChoosedate = null;
    viewSwitchStatus.setOnClickListener(null);
    viewSwitchStatus = null;
  }
}
