/*
 * A full-width, content-high PopupWindow that takes focus and closes on an outside touch.
 * getVolumeView inflates pop_volume and fills it with one check box per volume level, and init
 * installs that view as the content. Callers build the view, pass it to init, and then show the
 * window.
 */
package com.lk.baselibrary.customview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lk.baselibrary.R;

/** A pop-up from the bottom of the screen; getVolumeView builds its volume choice. */
public class GllPopWindow extends PopupWindow {

    private final Activity activity;

    public GllPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** One CheckBox per level of R.array.volume_grade (its text is the level), the selected index checked. */
    public View getVolumeView(int selected, View.OnClickListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.pop_volume, null);
        LinearLayout options = view.findViewById(R.id.ll_pop_volume);
        String[] grades = activity.getResources().getStringArray(R.array.volume_grade);
        // Every box shares one listener, and checking one box does not uncheck the others, so the
        // listener has to work from the clicked view. A selected index outside the array leaves
        // every box unchecked.
        for (int i = 0; i < grades.length; i++) {
            CheckBox box = new CheckBox(activity);
            box.setText(grades[i]);
            box.setChecked(i == selected);
            box.setOnClickListener(listener);
            // Zero width with weight 1 splits the row evenly; with four levels, each box gets a
            // quarter.
            options.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return view;
    }

    public void init(View view) {
        setContentView(view);
    }
}
