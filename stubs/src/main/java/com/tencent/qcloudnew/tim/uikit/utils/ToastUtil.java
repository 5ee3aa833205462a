/*
 * Stand-in for the TUIKit fork's toast utility (com.tencent.qcloudnew.tim.uikit.utils.ToastUtil).
 */
package com.tencent.qcloudnew.tim.uikit.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qcloudnew.tim.uikit.TUIKit;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toastShortMessage(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(TUIKit.getAppContext(), text, duration).show();
        }
    }
}
