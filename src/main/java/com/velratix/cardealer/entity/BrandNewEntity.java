/*
 * A group of brands under one char value, with each brand's id and name.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BrandNewEntity {
    /**
     * char is a Java keyword, so Gson maps the JSON key char onto the field charX.
     */
    @SerializedName("char")
    private String charX;
    private List<DetailBean> detail;

    public String getCharX() {
        return charX;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
