/*
 * Sets the layout, lets the base activity wire the title bar's back action, and starts the
 * class-times screen through jump2activity when that one row is tapped.
 */
package com.pribedex.blqapp.activities.time_table;

import android.os.Bundle;

import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.activities.time_table.set_time.SetTableTimeActivity;

/** The timetable screen; its one row opens the class times (SetTableTimeActivity). */
public class TimeTableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        titlebarSetLeftFinish();
        findViewById(R.id.tv_set_table_time).setOnClickListener(v -> jump2activity(SetTableTimeActivity.class));
    }

    @Override
    public int getTitleText() {
        return R.string.title_time_table;
    }
}
