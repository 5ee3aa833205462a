package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** Another user's profile as the profile page shows it. */
public class GetOtherUserDataBean {
    public int code;
    public String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so it can be put in an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        public int sex;
        private String usercode;
        /** The user's tags, comma-separated. */
        private String xingxiang;
        public String definition;
        /** The user's circle: id, name, cover, post count and whether the viewer still has to join (1). */
        public String minGroupId;
        public String minGroupName;
        public String groupHeads;
        public int trendsNum;
        public int isJoin;

        public String getUsercode() {
            return usercode;
        }

        public String getXingxiang() {
            return xingxiang;
        }
    }
}
