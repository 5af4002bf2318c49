/*
 * Connects JuPhoonVideoActivity's incoming-call, outgoing-call, connecting and in-call control
 * views to its fields, and routes taps on eight views to activity methods. Every lookup is by
 * resource id and is type-checked, so a layout lacking one of these ids, or declaring another view
 * type, makes construction throw. Some handlers receive the tapped view and others take no
 * argument, matching the activity's method signatures. unbind may run only once; it clears the
 * twenty fields, then detaches every listener so the views stop referring to the activity.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class JuPhoonVideoActivity_ViewBinding implements Unbinder {
  private JuPhoonVideoActivity target;

  /**
   * Each of these holds a view that carries a click listener, kept separately so unbind can remove
   * the listener after the target fields are nulled. btnTestView has no matching field on the
   * activity.
   */
  private View ivCallInPickUpView;
  private View ivCallInHandUpView;
  private View ivCallOutHandUpView;
  private View rlVideosView;
  private View ivSwitchCameraView;
  private View ivMuteAudioView;
  private View ivHandDownView;
  private View btnTestView;

  public JuPhoonVideoActivity_ViewBinding(JuPhoonVideoActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public JuPhoonVideoActivity_ViewBinding(final JuPhoonVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvCallInTitle = Utils.findRequiredViewAsType(source, R.id.tv_anytc_call_in, "field 'tvCallInTitle'", TextView.class);
    target.rivCallInHeader = Utils.findRequiredViewAsType(source, R.id.riv_juphoon_call_in, "field 'rivCallInHeader'", RoundedImageView.class);
    // The quoted description is used only in the exception message when the lookup or cast fails.
    // It names both the field and the method bound here.
    view = Utils.findRequiredView(source, R.id.iv_juphoon_call_in_pickup, "field 'ivCallInPickUp' and method 'onCallInPickUp'");
    target.ivCallInPickUp = Utils.castView(view, R.id.iv_juphoon_call_in_pickup, "field 'ivCallInPickUp'", ImageView.class);
    ivCallInPickUpView = view;
    // The pickup and hang-up handlers for an incoming call take no arguments, so the tapped view
    // is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInPickUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_juphoon_callin_handup, "field 'ivCallInHandUp' and method 'onCallInHandUp'");
    target.ivCallInHandUp = Utils.castView(view, R.id.iv_juphoon_callin_handup, "field 'ivCallInHandUp'", ImageView.class);
    ivCallInHandUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallInHandUp();
      }
    });
    target.callInLayout = Utils.findRequiredViewAsType(source, R.id.rl_juphoon_callin, "field 'callInLayout'", RelativeLayout.class);
    target.rivCallOutHeader = Utils.findRequiredViewAsType(source, R.id.riv_juphoon_call_out, "field 'rivCallOutHeader'", RoundedImageView.class);
    target.tvCallOutTitle = Utils.findRequiredViewAsType(source, R.id.tv_juphoon_call_out, "field 'tvCallOutTitle'", TextView.class);
    // The outgoing-call hang-up view is routed to onAppHandUp, a different handler from the one
    // used for the incoming-call and in-call hang-up buttons.
    view = Utils.findRequiredView(source, R.id.iv_anyrtv_call_out_handup, "field 'ivCallOutHandUp' and method 'onAppHandUp'");
    target.ivCallOutHandUp = Utils.castView(view, R.id.iv_anyrtv_call_out_handup, "field 'ivCallOutHandUp'", ImageView.class);
    ivCallOutHandUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppHandUp();
      }
    });
    target.callOutLayout = Utils.findRequiredViewAsType(source, R.id.rl_juphoon_callout, "field 'callOutLayout'", RelativeLayout.class);
    target.callConnectingLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_juphoon_view, "field 'callConnectingLayout'", RelativeLayout.class);
    target.llControlOption = Utils.findRequiredViewAsType(source, R.id.ll_juphoon_control, "field 'llControlOption'", LinearLayout.class);
    // The field is typed as TextView, so the activity can use only TextView methods through it.
    target.timeChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer_juphoon_time, "field 'timeChronometer'", TextView.class);
    // A tap anywhere on the video area calls showControl. The same view is also stored in rlVideos
    // for layout work.
    view = Utils.findRequiredView(source, R.id.rl_juphoon_videos, "field 'rlVideos' and method 'showControl'");
    target.rlVideos = Utils.castView(view, R.id.rl_juphoon_videos, "field 'rlVideos'", RelativeLayout.class);
    rlVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showControl();
      }
    });
    // The field name passed to the error message must match the activity's field exactly as
    // spelled, because it is only reporting text for that field.
    view = Utils.findRequiredView(source, R.id.iv_juphoon_switch_camera, "field 'ivSwitvhCamera' and method 'onSwitchCameraClicked'");
    target.ivSwitvhCamera = Utils.castView(view, R.id.iv_juphoon_switch_camera, "field 'ivSwitvhCamera'", ImageView.class);
    ivSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The camera-switch, mute and in-call hang-up handlers receive the tapped view, for
        // example to change its icon state.
        target.onSwitchCameraClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_juphoon_mute, "field 'ivMuteAudio' and method 'onLocalAudioMuteClicked'");
    target.ivMuteAudio = Utils.castView(view, R.id.iv_juphoon_mute, "field 'ivMuteAudio'", ImageView.class);
    ivMuteAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalAudioMuteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_juphoon_hand_down, "field 'ivHandDown' and method 'onCallingHandDownClicked'");
    target.ivHandDown = Utils.castView(view, R.id.iv_juphoon_hand_down, "field 'ivHandDown'", ImageView.class);
    ivHandDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallingHandDownClicked(p0);
      }
    });
    target.largeWindow = Utils.findRequiredViewAsType(source, R.id.fl_jphoon_large_video_view_container, "field 'largeWindow'", FrameLayout.class);
    // The small video container must be a MyDragFrameLayout in the layout; an ordinary FrameLayout
    // with this id would fail the cast.
    target.smallWindow = Utils.findRequiredViewAsType(source, R.id.small_jphoon_video_view_container, "field 'smallWindow'", MyDragFrameLayout.class);
    target.mTextStatistics = Utils.findRequiredViewAsType(source, R.id.textStatistics, "field 'mTextStatistics'", TextView.class);
    target.mTvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'mTvNetStatus'", TextView.class);
    // Bound only for its click. No activity field receives this view, so only the binding's own
    // btnTestView refers to it.
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'test'");
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
  }

  @Override
  public void unbind() {
    JuPhoonVideoActivity target = this.target;
    // Guards against a double unbind; the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallInTitle = null;
    target.rivCallInHeader = null;
    target.ivCallInPickUp = null;
    target.ivCallInHandUp = null;
    target.callInLayout = null;
    target.rivCallOutHeader = null;
    target.tvCallOutTitle = null;
    target.ivCallOutHandUp = null;
    target.callOutLayout = null;
    target.callConnectingLayout = null;
    target.llControlOption = null;
    target.timeChronometer = null;
    target.rlVideos = null;
    target.ivSwitvhCamera = null;
    target.ivMuteAudio = null;
    target.ivHandDown = null;
    target.largeWindow = null;
    target.smallWindow = null;
    target.mTextStatistics = null;
    target.mTvNetStatus = null;

    // Listeners are detached after the fields are cleared, using the views kept in this binding
    // rather than the now-null activity fields.
    ivCallInPickUpView.setOnClickListener(null);
    ivCallInPickUpView = null;
    ivCallInHandUpView.setOnClickListener(null);
    ivCallInHandUpView = null;
    ivCallOutHandUpView.setOnClickListener(null);
    ivCallOutHandUpView = null;
    rlVideosView.setOnClickListener(null);
    rlVideosView = null;
    ivSwitchCameraView.setOnClickListener(null);
    ivSwitchCameraView = null;
    ivMuteAudioView.setOnClickListener(null);
    ivMuteAudioView = null;
    ivHandDownView.setOnClickListener(null);
    ivHandDownView = null;
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
