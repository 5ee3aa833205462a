package com.torteren.secondmoveliveproject.bean;

/** The background an upload stored. */
public class RoomBJUpLoadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String url;
        /**
         * Same id, url and leixing fields as a RoomBJDataBean entry.
         */
        private int leixing;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getLeixing() {
            return leixing;
        }
    }
}
