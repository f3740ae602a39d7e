/*
 * Carries real-name authentication data: a state, a failure reason and a list of uploaded material
 * images. Gson fills errorContent from the JSON key progressBak and state from authState. The four
 * URL getters scan materialJson for the first item whose itype is 1, the business licence, or 2,
 * the identity card. They return that item's compressed sl_url or its full url, or an empty string
 * when no item matches.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 实名认证信息
 */

public class AuthenticationEntity {
    @SerializedName("progressBak")
    private String errorContent;//失败原因

    @SerializedName("authState")
    private int state;
    //厅：营业执照照片url
    public String getBusinessLicenseUrl() {
        // Needs materialJson to be non-null. The first match wins, so for items typed 2 then 1
        // this returns the second item's sl_url, which may itself be null rather than empty.
        for (MaterialJsonBean bean : materialJson) {
            if (bean.getItype() == 1) {
                return bean.getSl_url();
            }
        }
        return "";
    }

    //厅：营业执照照片url（未压缩）
    public String getBusinessLicenseUrlFull() {
        for (MaterialJsonBean bean : materialJson) {
            if (bean.getItype() == 1) {
                return bean.getUrl();
            }
        }
        return "";
    }

    //B:身份证照片url
    public String getIdentityCardUrl() {
        for (MaterialJsonBean bean : materialJson) {
            if (bean.getItype() == 2) {
                return bean.getSl_url();
            }
        }
        return "";
    }

    //B:身份证照片url（未压缩）
    public String getIdentityCardUrlFull() {
        for (MaterialJsonBean bean : materialJson) {
            if (bean.getItype() == 2) {
                return bean.getUrl();
            }
        }
        return "";
    }

    public String getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<MaterialJsonBean> getMaterialJson() {
        return materialJson;
    }

    public void setMaterialJson(List<MaterialJsonBean> materialJson) {
        this.materialJson = materialJson;
    }

    private List<MaterialJsonBean> materialJson;

    /**
     * One uploaded image with its full and compressed URLs; itype decides which of the getters
     * above picks it.
     */
    public static class MaterialJsonBean {
        /**
         * url : 未压缩url
         * sl_url : 压缩url
         * itype : 1  1：营业执照；2：身份证照片
         */

        private String url;
        private String sl_url;
        private int itype;

        public int getItype() {
            return itype;
        }

        public void setItype(int itype) {
            this.itype = itype;
        }

        public String getSl_url() {
            return sl_url;
        }

        public void setSl_url(String sl_url) {
            this.sl_url = sl_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
