/*
 * Builds a focusable white PopupWindow whose content is a vertical list of text rows. refresh
 * clears the rows, writes the add-device row, and then writes one row per device name;
 * showPosition drops the window below the anchor given at construction. Each row keeps its own
 * position and reports it to whichever listener is current when tapped, so the listener can be set
 * or replaced after the rows are built.
 */
package com.lk.baselibrary.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

/**
 * The add / switch device list under its anchor: row 0 adds a device, row N is the N-th device of
 * the list; a tap reports the row's position.
 */
public class MocTypePopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    private final View anchor;
    private final LinearLayout rows;
    private OnItemClickListener listener;

    public MocTypePopupWindow(Activity activity, View anchor, List<DeviceInfo> devices) {
        // The final true makes the window focusable, so it takes key events and closes on a touch
        // outside it.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.anchor = anchor;
        rows = (LinearLayout) getContentView();
        rows.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        refresh(devices);
    }

    public void refresh(List<DeviceInfo> devices) {
        rows.removeAllViews();
        addRow(activity.getString(R.string.add_device), 0);
        // Device i becomes position i+1 because position 0 belongs to the add row; with three
        // devices, the positions run 0 to 3.
        for (int i = 0; i < devices.size(); i++) {
            addRow(devices.get(i).getName(), i + 1);
        }
    }

    private void addRow(String text, int position) {
        TextView row = new TextView(activity);
        // 12 dp converted to pixels: at density 3, pad is 36 px, which gives 72 px of padding left
        // and right.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setText(text);
        row.setOnClickListener(v -> {
            if (listener != null) {
                // The position is fixed when refresh builds the row, so after the device list
                // changes, refresh must run again for the positions to match the list.
                listener.onItemClick(position);
            }
        });
        rows.addView(row);
    }

    public void showPosition() {
        showAsDropDown(anchor);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
