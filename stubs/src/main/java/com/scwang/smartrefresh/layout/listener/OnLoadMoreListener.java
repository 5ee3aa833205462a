/*
 * Stand-in for SmartRefreshLayout 1.x: the load-more listener under its readable name.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.e.b;

public interface OnLoadMoreListener extends b {
}
