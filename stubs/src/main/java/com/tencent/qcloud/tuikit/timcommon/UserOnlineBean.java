/*
 * Stand-in for TUIKit's TIMCommon UserOnlineBean (com.tencent.qcloud.tuikit.timcommon.UserOnlineBean):
 * the backend's answer on users' online state, read with Gson.
 */
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 2: offline. */
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
