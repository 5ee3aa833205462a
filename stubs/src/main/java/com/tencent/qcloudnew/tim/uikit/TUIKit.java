/*
 * Stand-in for the TUIKit fork's entry class (com.tencent.qcloudnew.tim.uikit.TUIKit): it keeps
 * the application context that the toast stand-in uses.
 */
package com.tencent.qcloudnew.tim.uikit;

import android.content.Context;

public final class TUIKit {

    private static Context appContext;

    private TUIKit() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
