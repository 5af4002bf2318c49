/*
 * ButterKnife binding of MocTopThreeHolder, written by hand in the shape the processor writes (the holder's R2 ids are the same constants as R's).
 */
package com.midezo.deviceinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lk.baselibrary.customview.CircleImageView;
import com.midezo.deviceinfo.R;

/**
 * Binds the fifteen views of the top-three block into the holder's fields at construction, and
 * clears them again in unbind.
 */
public class MocTopThreeHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private MocTopThreeHolder target;

  /**
   * Every lookup is required. A missing id, or a view of another type, throws at once with the
   * field named in the message, so the layout must contain all fifteen ids with these types.
   */
  public MocTopThreeHolder_ViewBinding(final MocTopThreeHolder target, View source) {
    this.target = target;

    // Each of the three places binds an ImageView, a CircleImageView and two TextViews, in that
    // order. The field ivSecondIocn must keep its spelling because it has to match the holder's
    // field name.
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
    target.firstCiV = Utils.findRequiredViewAsType(source, R.id.civ_first, "field 'firstCiV'", CircleImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstCount = Utils.findRequiredViewAsType(source, R.id.tv_first_count, "field 'tvFirstCount'", TextView.class);
    target.ivSecondIocn = Utils.findRequiredViewAsType(source, R.id.iv_second_icon, "field 'ivSecondIocn'", ImageView.class);
    target.secondCiV = Utils.findRequiredViewAsType(source, R.id.civ_second, "field 'secondCiV'", CircleImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tv_second_count, "field 'tvSecondCount'", TextView.class);
    target.ivThirdIcon = Utils.findRequiredViewAsType(source, R.id.iv_third_icon, "field 'ivThirdIcon'", ImageView.class);
    target.thirdCiV = Utils.findRequiredViewAsType(source, R.id.civ_third, "field 'thirdCiV'", CircleImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    // The three LinearLayout rows are bound last, after every place's own views.
    target.llTopOne = Utils.findRequiredViewAsType(source, R.id.ll_top_one, "field 'llTopOne'", LinearLayout.class);
    target.llTopSecond = Utils.findRequiredViewAsType(source, R.id.ll_top_second, "field 'llTopSecond'", LinearLayout.class);
    target.llTopThree = Utils.findRequiredViewAsType(source, R.id.ll_top_three, "field 'llTopThree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MocTopThreeHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above fires on any later call.
    this.target = null;

    // Dropping every reference lets the holder outlive its views without keeping them in memory.
    target.ivTopIcon = null;
    target.firstCiV = null;
    target.tvFirstName = null;
    target.tvFirstCount = null;
    target.ivSecondIocn = null;
    target.secondCiV = null;
    target.tvSecondName = null;
    target.tvSecondCount = null;
    target.ivThirdIcon = null;
    target.thirdCiV = null;
    target.tvThirdName = null;
    target.tvThirdCount = null;
    target.llTopOne = null;
    target.llTopSecond = null;
    target.llTopThree = null;
  }
}
