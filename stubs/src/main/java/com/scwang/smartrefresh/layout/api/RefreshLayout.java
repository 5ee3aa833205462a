/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
 * beside AndroidX: the refresh-layout interface (api.RefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
