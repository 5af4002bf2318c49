package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A list of choices that pops up from the bottom of the screen. A tap reports the choice's
 * position counted from the first position given to setData.
 */
public class SpinnerPopWindow extends PopupWindow {

    public interface IOnItemSelectListener {
        void onItemClick(View clickView, int pos);
    }

    private final Context context;
    private IOnItemSelectListener listener;

    public SpinnerPopWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void setItemListener(IOnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the items over the anchor's window; item i reports position firstPos + i. */
    public void setData(List<String> items, int firstPos, View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 36, 0, 36);
            int pos = firstPos + i;
            item.setOnClickListener(v -> listener.onItemClick(v, pos));
            list.addView(item);
        }
        setContentView(list);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
