package com.torteren.secondmoveliveproject;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start (README): the backend stand-in, a signed-in user, the launcher screen, what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

    @Test
    public void start() {
        BackendServer backend = TestBackend.start();
        TestBackend.signIn(backend, 7, "小明", 100);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Awaited so the answers to the launch requests are drawn before the screen is printed.
        TestBackend.await();
        System.out.println("== MainActivity");
        print(activity.getWindow().getDecorView());
        // Dialogs have their own windows, so each one still showing is printed after the main
        // window.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        backend.stop();
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, even children that are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
