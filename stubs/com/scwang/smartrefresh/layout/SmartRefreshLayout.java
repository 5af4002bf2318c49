/*
 * Stands in for the pull-to-refresh container com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x API),
 * which no registry here serves: a downward drag of a quarter of its height, started while its content is
 * scrolled to the top, starts a refresh (when refresh is enabled) until finishRefresh.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean enabled = true, refreshing, atTop;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            atTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && enabled && atTop && !refreshing
                && event.getY() - downY > getHeight() / 4f && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
        return super.dispatchTouchEvent(event);
    }
}
