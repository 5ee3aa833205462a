package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The room backgrounds a user can choose from. */
public class RoomBJDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Setters exist here, unlike in RoomBJUpLoadBean, so an entry can be built in code.
         */
        private int id;
        private String url;
        /** 1 a background of the app (not removable), 2 one the user uploaded. */
        private int leixing;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLeixing() {
            return leixing;
        }

        public void setLeixing(int leixing) {
            this.leixing = leixing;
        }
    }
}
