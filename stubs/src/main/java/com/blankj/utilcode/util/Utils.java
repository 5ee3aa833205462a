/*
 * Stand-in for AndroidUtilCode's Utils (com.blankj:utilcode), which no registry here serves: it
 * keeps the Application that the toast stand-in shows its toasts with.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
