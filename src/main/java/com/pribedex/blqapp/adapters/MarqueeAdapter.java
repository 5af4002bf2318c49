/*
 * Feeds the marquee widget one plain TextView per item showing the item's title, and passes taps
 * to the listener given at construction.
 */
package com.pribedex.blqapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribedex.blqapp.bean.MarqueeAdBean;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.util.List;

/** The lines of the home screen's scrolling notice; a tap reports the line. */
public class MarqueeAdapter extends MultiItemTypeAdapter<MarqueeAdBean> {

    public interface OnMarItemClickListener {
        void onMarItemClick(int position, MarqueeAdBean data);
    }

    private final Context context;
    private final OnMarItemClickListener listener;

    public MarqueeAdapter(Context context, OnMarItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(List<MarqueeAdBean> datas) {
        // Keeps the given list itself, not a copy, for the superclass to read.
        mDatas = datas;
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        TextView line = new TextView(context);
        line.setText(mDatas.get(position).getTitle());
        // The item is looked up at tap time, not when the view is built, so after setDatas a tap
        // reports whatever sits at that position in the new list.
        line.setOnClickListener(v -> listener.onMarItemClick(position, mDatas.get(position)));
        return line;
    }
}
