package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lk.baselibrary.jcevent.OnDaysSelectionCalendarListener;
import com.midezo.deviceinfo.customview.CalendarView;

import java.util.HashSet;
import java.util.Set;

/**
 * A calendar up to today; tapping a day reports its midnight (epoch milliseconds) as the single
 * selected day.
 */
public class CalendarDialog extends Dialog {

    /** Days that have records; the platform calendar cannot mark them, so they are only kept. */
    private Set<Long> markedDays = new HashSet<>();

    public CalendarDialog(Context context, OnDaysSelectionCalendarListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new CalendarView(context, date -> listener.onDaysSelected(date.getTime())));
    }

    public void setData(Set<Long> days) {
        markedDays = days;
    }
}
