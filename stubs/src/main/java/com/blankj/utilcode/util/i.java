/*
 * Stand-in for AndroidUtilCode's toast utility as the app's obfuscated calls name it
 * (com.blankj.utilcode.util.i): u shows a short toast, v a long one.
 */
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.widget.Toast;

public final class i {

    private i() {
    }

    public static void u(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void v(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(Utils.getApp(), text, duration).show();
        }
    }
}
