/*
 * A reply listing report records. Each ReportListBean has a state, two URLs, a model, a name,
 * c_time and an islook int; only islook has a setter.
 */
package com.velratix.cardealer.entity;

import java.util.List;

public class NewFastHistoryEntity {
    private List<ReportListBean> reportList;

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    /**
     * Public and static so that FastHistoryBean can subclass it.
     */
    public static class ReportListBean {
        private int state;
        private String url;
        private String fasturl;
        private String model;
        private String name;
        private String c_time;
        /**
         * An int flag; the setter lets a caller change it locally without fetching a new reply.
         */
        private int islook;

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public String getFasturl() {
            return fasturl;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getC_time() {
            return c_time;
        }

        public int getIslook() {
            return islook;
        }

        public void setIslook(int islook) {
            this.islook = islook;
        }
    }
}
