/*
 * Finds the view with id wv_lession in the inflated layout and assigns it to the fragment's
 * WebView field, failing if it is missing or not a WebView; unbind clears that field.
 */
package com.pribedex.blqapp.fragments.lesson_fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribedex.blqapp.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    target.wbActive = Utils.findRequiredViewAsType(source, R.id.wv_lession, "field 'wbActive'", WebView.class);
  }

  @Override
  public void unbind() {
    LessonFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbActive = null;
  }
}
