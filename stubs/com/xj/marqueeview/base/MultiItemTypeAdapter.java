/* Stands in for the marquee library's adapter base (com.xj.marqueeview.base.MultiItemTypeAdapter): one view per item. */
package com.xj.marqueeview.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemTypeAdapter<T> {
    protected List<T> mDatas = new ArrayList<>();

    public int getItemCount() {
        return mDatas.size();
    }

    public abstract View getView(ViewGroup parent, int position);
}
