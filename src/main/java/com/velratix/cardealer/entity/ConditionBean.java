/*
 * Pairs a content string, such as a numeric range, with the description of the tab it belongs to;
 * both fields are package-private.
 */
package com.velratix.cardealer.entity;

public class ConditionBean {


    /**
     * content : 7550-13000
     * tabDesc : 售价区间
     */

    String content;
    String tabDesc;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTabDesc() {
        return tabDesc;
    }

    public void setTabDesc(String tabDesc) {
        this.tabDesc = tabDesc;
    }
}
