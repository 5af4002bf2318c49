/*
 * Binds the ten time-value TextViews and the save view of a SetTableTimeActivity layout to the
 * activity and sends every click on them to the activity's single onTimeSetItemClick handler. The
 * constructor finds each view by resource id under the source view, casts it, stores it on the
 * activity and keeps its own reference so unbind can later detach the listener. unbind may run
 * only once after binding. It clears the activity fields and listeners so the views no longer call
 * into the activity.
 */
package com.pribedex.blqapp.activities.time_table.set_time;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribedex.blqapp.R;

public class SetTableTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields. It is null after unbind, which is how a second unbind
   * call is detected.
   */
  private SetTableTimeActivity target;

  /**
   * Each view field keeps the clicked view apart from the activity's field. The save view has no
   * activity field, and unbind needs every view to remove its listener.
   */
  private View viewAmFirst;

  private View viewAmSecond;

  private View viewAmThird;

  private View viewAmFour;

  private View viewAmAfter;

  private View viewPmFirst;

  private View viewPmSecond;

  private View viewPmThird;

  private View viewPmFour;

  private View viewPmAfter;

  private View viewSave;

  public SetTableTimeActivity_ViewBinding(SetTableTimeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // layout must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetTableTimeActivity_ViewBinding(final SetTableTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_am_first_class_value, "field 'tvAmFirst' and method 'onTimeSetItemClick'");
    // castView checks that the found view is a TextView and throws otherwise, before it is
    // assigned to the activity field.
    target.tvAmFirst = Utils.castView(view, R.id.tv_am_first_class_value, "field 'tvAmFirst'", TextView.class);
    viewAmFirst = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread. The handler tells the slots apart only by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_am_second_class_value, "field 'tvAmSecond' and method 'onTimeSetItemClick'");
    target.tvAmSecond = Utils.castView(view, R.id.tv_am_second_class_value, "field 'tvAmSecond'", TextView.class);
    viewAmSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_am_third_class_value, "field 'tvAmThird' and method 'onTimeSetItemClick'");
    target.tvAmThird = Utils.castView(view, R.id.tv_am_third_class_value, "field 'tvAmThird'", TextView.class);
    viewAmThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_am_fourth_class_value, "field 'tvAmFour' and method 'onTimeSetItemClick'");
    target.tvAmFour = Utils.castView(view, R.id.tv_am_fourth_class_value, "field 'tvAmFour'", TextView.class);
    viewAmFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_am_afer_class_value, "field 'tvAmAfter' and method 'onTimeSetItemClick'");
    target.tvAmAfter = Utils.castView(view, R.id.tv_am_afer_class_value, "field 'tvAmAfter'", TextView.class);
    viewAmAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_first_class_value, "field 'tvPmFirst' and method 'onTimeSetItemClick'");
    target.tvPmFirst = Utils.castView(view, R.id.tv_pm_first_class_value, "field 'tvPmFirst'", TextView.class);
    viewPmFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_second_class_value, "field 'tvPmSecond' and method 'onTimeSetItemClick'");
    target.tvPmSecond = Utils.castView(view, R.id.tv_pm_second_class_value, "field 'tvPmSecond'", TextView.class);
    viewPmSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_third_class_value, "field 'tvPmThird' and method 'onTimeSetItemClick'");
    target.tvPmThird = Utils.castView(view, R.id.tv_pm_third_class_value, "field 'tvPmThird'", TextView.class);
    viewPmThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_fourth_class_value, "field 'tvPmFour' and method 'onTimeSetItemClick'");
    target.tvPmFour = Utils.castView(view, R.id.tv_pm_fourth_class_value, "field 'tvPmFour'", TextView.class);
    viewPmFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_afer_class_value, "field 'tvPmAfter' and method 'onTimeSetItemClick'");
    target.tvPmAfter = Utils.castView(view, R.id.tv_pm_afer_class_value, "field 'tvPmAfter'", TextView.class);
    viewPmAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
    // The save view only gets a click listener and no activity field. The same onTimeSetItemClick
    // handler must therefore tell it apart from the time slots.
    view = Utils.findRequiredView(source, R.id.save, "method 'onTimeSetItemClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeSetItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetTableTimeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so a later unbind hits the check above even if this
    // one fails part way.
    this.target = null;

    // After this, code that reads these activity fields gets null.
    target.tvAmFirst = null;
    target.tvAmSecond = null;
    target.tvAmThird = null;
    target.tvAmFour = null;
    target.tvAmAfter = null;
    target.tvPmFirst = null;
    target.tvPmSecond = null;
    target.tvPmThird = null;
    target.tvPmFour = null;
    target.tvPmAfter = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    viewAmFirst.setOnClickListener(null);
    viewAmFirst = null;
    viewAmSecond.setOnClickListener(null);
    viewAmSecond = null;
    viewAmThird.setOnClickListener(null);
    viewAmThird = null;
    viewAmFour.setOnClickListener(null);
    viewAmFour = null;
    viewAmAfter.setOnClickListener(null);
    viewAmAfter = null;
    viewPmFirst.setOnClickListener(null);
    viewPmFirst = null;
    viewPmSecond.setOnClickListener(null);
    viewPmSecond = null;
    viewPmThird.setOnClickListener(null);
    viewPmThird = null;
    viewPmFour.setOnClickListener(null);
    viewPmFour = null;
    viewPmAfter.setOnClickListener(null);
    viewPmAfter = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
