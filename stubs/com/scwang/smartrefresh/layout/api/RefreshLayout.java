/* Stands in for SmartRefreshLayout's layout interface (com.scwang.smartrefresh.layout.api.RefreshLayout, 1.x). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);
}
