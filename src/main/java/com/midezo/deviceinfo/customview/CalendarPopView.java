package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The calendar in a popup; a tapped day goes to the listener.
 */
public class CalendarPopView extends PopupWindow {

    public CalendarPopView(Context context, CalendarView.OnItemClickListener listener) {
        super(new CalendarView(context, listener), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
}
