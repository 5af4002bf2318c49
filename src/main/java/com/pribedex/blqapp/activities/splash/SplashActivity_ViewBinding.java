/*
 * Binds SplashActivity's ad container, skip label and logo to their views in the layout, and
 * clears them again on unbind.
 */
package com.pribedex.blqapp.activities.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribedex.blqapp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'rlContainer'", FrameLayout.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipButton'", TextView.class);
    target.appLogoImage = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'appLogoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.skipButton = null;
    target.appLogoImage = null;
  }
}
