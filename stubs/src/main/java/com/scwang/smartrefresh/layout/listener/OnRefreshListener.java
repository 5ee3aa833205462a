/*
 * Stand-in for SmartRefreshLayout 1.x: the refresh listener under its readable name.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.e.d;

public interface OnRefreshListener extends d {
}
