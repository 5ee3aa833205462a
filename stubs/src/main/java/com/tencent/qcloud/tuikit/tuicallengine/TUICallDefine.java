/*
 * Stand-in for TUICallEngine's definitions (com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine).
 */
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {

    public enum Status {
        None, Waiting, Accept
    }
}
