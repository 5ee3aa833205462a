package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A user's verifications (status 2: passed). */
public class UserAuth {
    /**
     * Null when the response carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String authName;
        /**
         * Values other than 2 are not told apart here.
         */
        private int status;
        private String logo;
        private String blackLogo;

        public String getAuthName() {
            return authName;
        }

        public int getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBlackLogo() {
            return blackLogo;
        }
    }
}
