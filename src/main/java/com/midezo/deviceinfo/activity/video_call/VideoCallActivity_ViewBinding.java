/*
 * Connects the video-call screen's views to fields of VideoCallActivity and sends taps on the
 * renew button and the video-call button to the activity's onVideoClick. Each view is looked up by
 * resource id and checked against the expected type, and a missing or mistyped view makes the
 * constructor throw. unbind reverses the work exactly once: it clears the activity's fields, then
 * detaches the two click listeners.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  /**
   * Holds the same view as target.btnRenew so that unbind can still remove its listener after the
   * target fields are nulled.
   */
  private View btnRenewView;
  private View fbVideoCallView;

  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.rivVideoHeader = Utils.findRequiredViewAsType(source, R.id.riv_video_header, "field 'rivVideoHeader'", RoundedImageView.class);
    target.tvNickVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_nick, "field 'tvNickVideo'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOverTime'", TextView.class);
    target.llReNew = Utils.findRequiredViewAsType(source, R.id.ll_renew, "field 'llReNew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btnRenew' and method 'onVideoClick'");
    target.btnRenew = Utils.castView(view, R.id.btn_renew, "field 'btnRenew'", LinearLayout.class);
    btnRenewView = view;
    // Both buttons share onVideoClick and pass in the tapped view (p0), which is the only way the
    // handler can tell them apart. The debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_video_call, "field 'fbVideoCall' and method 'onVideoClick'");
    target.fbVideoCall = Utils.castView(view, R.id.f_video_call, "field 'fbVideoCall'", FilletButton.class);
    fbVideoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick(p0);
      }
    });
    target.rvFamilyVideo = Utils.findRequiredViewAsType(source, R.id.rv_family_video_list, "field 'rvFamilyVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivVideoHeader = null;
    target.tvNickVideo = null;
    target.tvOverTime = null;
    target.llReNew = null;
    target.btnRenew = null;
    target.fbVideoCall = null;
    target.rvFamilyVideo = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    btnRenewView.setOnClickListener(null);
    btnRenewView = null;
    fbVideoCallView.setOnClickListener(null);
    fbVideoCallView = null;
  }
}
