package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A page of posts. */
public class DyNamicListDataBean {
    public int code;
    public String msg;
    /**
     * Stays null when the response carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A post with its author. */
    public static class DataBean {
        private int id;
        private int userid;
        private int tengxuncode;
        private String nick;
        private String pic;
        private int sex;
        /** The recommend tag. */
        public String definition;
        private String medal;
        private String toushi;
        private String fabuTime;
        private String message;
        /**
         * May be null or empty for a post without images.
         */
        private List<String> imageList;
        /**
         * Only givenum, dzstate and isBeckoning have setters. They are the fields changed in place
         * after parsing.
         */
        private int givenum;
        private int commentnum;
        private int zhuanfa;
        /** 1: liked by the viewer. */
        private int dzstate;
        /** 1: the viewer has beckoned the author. */
        private int isBeckoning;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
        }

        public int getTengxuncode() {
            return tengxuncode;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        public String getMedal() {
            return medal;
        }

        public String getToushi() {
            return toushi;
        }

        public String getFabuTime() {
            return fabuTime;
        }

        public String getMessage() {
            return message;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public int getGivenum() {
            return givenum;
        }

        public void setGivenum(int givenum) {
            this.givenum = givenum;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public int getZhuanfa() {
            return zhuanfa;
        }

        public int getDzstate() {
            return dzstate;
        }

        public void setDzstate(int dzstate) {
            this.dzstate = dzstate;
        }

        public int getIsBeckoning() {
            return isBeckoning;
        }

        public void setIsBeckoning(int isBeckoning) {
            this.isBeckoning = isBeckoning;
        }
    }
}
