/*
 * Stand-in for SmartRefreshLayout 1.x: the load-more listener as the app's obfuscated calls name it (e.b).
 */
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.i;

public interface b {
    void onLoadMore(i refreshLayout);
}
