/*
 * Wraps a list of activity entries from a reply; each ActEntity carries a link, an id, a title, a
 * mark, an image URL, a start time and an int type.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityShowEntity {
    private List<ActEntity> data;

    public List<ActEntity> getData() {
        return data;
    }

    /**
     * ActEntity is Serializable while the outer wrapper is not, so single entries can be
     * serialized on their own.
     */
    public static class ActEntity implements Serializable {
        private String url;
        private String atvtid;
        private String title;
        private String mark;
        private String img_url;
        /**
         * begin_time has no setter, unlike the other String fields, and itype is read-only too;
         * both are filled only when the object is parsed.
         */
        private String begin_time;
        private int itype;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAtvtid() {
            return atvtid;
        }

        public void setAtvtid(String atvtid) {
            this.atvtid = atvtid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public int getItype() {
            return itype;
        }
    }
}
