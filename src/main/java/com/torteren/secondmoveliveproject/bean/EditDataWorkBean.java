package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The job categories of the profile editor, each with its jobs (zhiye). */
public class EditDataWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Two levels only: a category and its jobs, each known by name alone.
         */
        private List<ZhiyeListBean> zhiyeList;

        public String getName() {
            return name;
        }

        public List<ZhiyeListBean> getZhiyeList() {
            return zhiyeList;
        }

        public static class ZhiyeListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
