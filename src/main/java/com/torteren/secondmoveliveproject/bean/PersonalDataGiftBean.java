package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A user's gift wall and personal details. */
public class PersonalDataGiftBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the user has received no gifts or the key is absent.
         */
        private List<GiftListBean> giftList;
        private String biaoqian;
        /**
         * An int, so a missing age reads as 0.
         */
        private int age;
        private String xueli;
        private String address;
        private String nianshouru;
        private String xingzuo;
        /**
         * Height, income and the like arrive as text and are shown as given.
         */
        private String shengao;
        private String zhiye;
        private String accountNumber;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public int getAge() {
            return age;
        }

        public String getXueli() {
            return xueli;
        }

        public String getAddress() {
            return address;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiye() {
            return zhiye;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        /** A gift received: its picture and how many. */
        public static class GiftListBean {
            private String picture;
            /**
             * The count of this gift received.
             */
            private int giftnum;

            public String getPicture() {
                return picture;
            }

            public int getGiftnum() {
                return giftnum;
            }
        }
    }
}
