/*
 * Binds StepActivity's three step TextViews to their layout ids, and unbind clears them again.
 */
package com.midezo.deviceinfo.activity.step;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  public StepActivity_ViewBinding(StepActivity target) {
    // Uses the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(StepActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not a TextView, naming the field in the
    // message.
    target.step_today = Utils.findRequiredViewAsType(source, R.id.step_today, "field 'step_today'", TextView.class);
    target.step_mileage = Utils.findRequiredViewAsType(source, R.id.step_mileage, "field 'step_mileage'", TextView.class);
    target.step_calories = Utils.findRequiredViewAsType(source, R.id.step_calories, "field 'step_calories'", TextView.class);
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step_today = null;
    target.step_mileage = null;
    target.step_calories = null;
  }
}
