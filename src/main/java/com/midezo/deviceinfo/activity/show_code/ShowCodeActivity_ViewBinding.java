/*
 * ButterKnife binding of ShowCodeActivity, written by hand in the shape the processor writes.
 */
package com.midezo.deviceinfo.activity.show_code;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.CircleImageView;
import com.midezo.deviceinfo.R;

/**
 * Finds five views in ShowCodeActivity's layout and writes them into its fields, and unbind nulls
 * them again. It sets no click listeners.
 */
public class ShowCodeActivity_ViewBinding implements Unbinder {
  private ShowCodeActivity target;

  public ShowCodeActivity_ViewBinding(final ShowCodeActivity target, View source) {
    // Kept until unbind so that it knows which activity's fields to clear.
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the field, when the id is missing
    // or the view is of another type. For example, iv_head must be a CircleImageView.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'circleImageView'", CircleImageView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.tvInvitedCode = Utils.findRequiredViewAsType(source, R.id.tv_invited_code, "field 'tvInvitedCode'", TextView.class);
    target.tvCodeImei = Utils.findRequiredViewAsType(source, R.id.tv_code_imei, "field 'tvCodeImei'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowCodeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.circleImageView = null;
    target.tvImei = null;
    target.tvInvitedCode = null;
    target.tvCodeImei = null;
  }
}
