/*
 * Stand-in for PictureSelector's toast utility as the app's obfuscated calls name it
 * (com.luck.picture.lib.o.o): shows a short toast.
 */
package com.luck.picture.lib.o;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class o {

    private o() {
    }

    public static void showToast(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
