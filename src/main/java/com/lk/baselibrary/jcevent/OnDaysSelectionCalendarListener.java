/*
 * Days picked in a CalendarDialog: several days, or a single day (milliseconds).
 */
package com.lk.baselibrary.jcevent;

import java.util.List;

public interface OnDaysSelectionCalendarListener {
    void onDaysSelected(List<Long> days);

    void onDaysSelected(Long day);
}
