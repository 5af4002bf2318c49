package com.midezo.deviceinfo.customview;

import android.content.Context;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The platform calendar, limited to days up to today; a tapped day is reported as its local
 * midnight.
 */
public class CalendarView extends android.widget.CalendarView implements android.widget.CalendarView.OnDateChangeListener {

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    private final OnItemClickListener listener;

    public CalendarView(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
        setMaxDate(System.currentTimeMillis());
        setOnDateChangeListener(this);
    }

    @Override
    public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
        listener.OnItemClick(new GregorianCalendar(year, month, dayOfMonth).getTime());
    }
}
