package com.torteren.secondmoveliveproject.bean;

/** A room's details as the backend returns them. */
public class VoiceRoomDataBean {
    private int code;
    private String msg;
    /**
     * Starts as an empty DataBean, so getData() on a new instance is non-null, with zero and null
     * fields until data is filled in.
     */
    private DataBean data = new DataBean();

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Room fields. Int values left unset read as 0, and strings as null.
     */
    public static class DataBean {
        private String roomname;
        private String roomcode;
        private String tengxuncode;
        private String pic;
        private String roomimg;
        private String roombeiimg;
        private int roombeiimgid;
        private String roomnotice;
        private int onlinenum;
        private int lastroomtxcode;
        private int intoroomstate;
        private int passstate;
        private int gifteffects;
        private int xingzhi;
        private int roomrole;

        public String getRoomname() {
            return roomname;
        }

        public String getRoomcode() {
            return roomcode;
        }

        /** The room's IM group id. */
        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getPic() {
            return pic;
        }

        public String getRoomimg() {
            return roomimg;
        }

        public String getRoombeiimg() {
            return roombeiimg;
        }

        public int getRoombeiimgid() {
            return roombeiimgid;
        }

        public String getRoomnotice() {
            return roomnotice;
        }

        public int getOnlinenum() {
            return onlinenum;
        }

        public int getLastroomtxcode() {
            return lastroomtxcode;
        }

        public int getIntoroomstate() {
            return intoroomstate;
        }

        /**
         * intoroomstate and gifteffects are the only fields with setters, so they are the only
         * ones the app can change in place after loading.
         */
        public void setIntoroomstate(int intoroomstate) {
            this.intoroomstate = intoroomstate;
        }

        public int getPassstate() {
            return passstate;
        }

        public int getGifteffects() {
            return gifteffects;
        }

        public void setGifteffects(int gifteffects) {
            this.gifteffects = gifteffects;
        }

        public int getXingzhi() {
            return xingzhi;
        }

        public int getRoomrole() {
            return roomrole;
        }
    }
}
