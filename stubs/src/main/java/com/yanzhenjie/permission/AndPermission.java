/*
 * Stand-in for AndPermission (com.yanzhenjie.permission.AndPermission): a permission request that
 * answers from the permissions the app holds: granted when it holds all of them, else denied.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private final Activity activity;
    private List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private AndPermission(Activity activity) {
        this.activity = activity;
    }

    public static AndPermission with(Activity activity) {
        return new AndPermission(activity);
    }

    public AndPermission permission(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public AndPermission onGranted(Action<List<String>> action) {
        granted = action;
        return this;
    }

    public AndPermission onDenied(Action<List<String>> action) {
        denied = action;
        return this;
    }

    /**
     * Never prompts the user: missing permissions go straight to onDenied, where the library shows
     * the system request first.
     */
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(permissions);
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}
