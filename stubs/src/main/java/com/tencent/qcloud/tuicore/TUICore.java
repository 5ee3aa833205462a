/*
 * Stand-in for TUICore (com.tencent.qcloud.tuicore.TUICore), the TUIKit router, which no registry
 * serves. The TUIKit screens are not part of the app, so a start is recorded instead: the screen's
 * name and its parameters, in order.
 */
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TUICore {

    /** Every screen asked for: its name and parameters. */
    public static final List<Map.Entry<String, Bundle>> STARTED = new ArrayList<>();

    private TUICore() {
    }

    public static void startActivity(String activityName, Bundle param) {
        STARTED.add(new AbstractMap.SimpleEntry<>(activityName, param));
    }
}
