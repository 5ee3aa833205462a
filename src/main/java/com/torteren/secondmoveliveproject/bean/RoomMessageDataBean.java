package com.torteren.secondmoveliveproject.bean;

/** A room message as sent through the room's IM group (JSON). */
public class RoomMessageDataBean {

    public static class MessageDataBean {
        private String message;
        private String pic;
        private String userid;
        private int messageType;
        private String name;
        /**
         * The mixed-case field name is kept as it stands.
         */
        private String TXuserId;
        private String maiId;
        /**
         * sex is a String here, while DyNamicListDataBean holds it as an int.
         */
        private String sex;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTXuserId() {
            return TXuserId;
        }

        public void setTXuserId(String TXuserId) {
            this.TXuserId = TXuserId;
        }

        public String getMaiId() {
            return maiId;
        }

        public void setMaiId(String maiId) {
            this.maiId = maiId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
