/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
 * beside AndroidX: the refresh-layout interface as the app's obfuscated calls name it (a.i).
 */
package com.scwang.smartrefresh.layout.a;

public interface i {
}
