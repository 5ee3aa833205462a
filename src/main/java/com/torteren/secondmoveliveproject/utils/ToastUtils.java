package com.torteren.secondmoveliveproject.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.torteren.secondmoveliveproject.MyApplication;

/** Short toasts from anywhere in the app. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
