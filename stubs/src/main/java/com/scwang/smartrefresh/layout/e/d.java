/*
 * Stand-in for SmartRefreshLayout 1.x: the refresh listener as the app's obfuscated calls name it (e.d).
 */
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    void onRefresh(i refreshLayout);
}
