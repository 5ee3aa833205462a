package com.torteren.secondmoveliveproject.bean;

/** A user as a room's user card shows them, from the viewer's side. */
public class RoomUserDataBean {
    private int code;
    private String msg;
    /**
     * Starts non-null, so getData() returns null only if the parser writes null.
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

    public static class DataBean {
        private int id;
        private int tengxuncode;
        private String nick;
        private String pic;
        /**
         * sex is a String here, not an int.
         */
        private String sex;
        private int guanzhuState;
        private int kickOut;
        private int isjinyan;
        private int roomrole;

        public int getId() {
            return id;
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

        public String getSex() {
            return sex;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public int getKickOut() {
            return kickOut;
        }

        public int getIsjinyan() {
            return isjinyan;
        }

        public int getRoomrole() {
            return roomrole;
        }
    }
}
