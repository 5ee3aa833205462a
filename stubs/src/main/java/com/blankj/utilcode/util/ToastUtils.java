/*
 * Stand-in for AndroidUtilCode's ToastUtils (com.blankj.utilcode.util.ToastUtils): showShort shows a
 * short toast, showLong a long one.
 */
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(Utils.getApp(), text, duration).show();
        }
    }
}
