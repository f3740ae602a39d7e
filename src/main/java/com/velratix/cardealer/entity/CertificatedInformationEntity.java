/*
 * Holds an integer itype and a url string, each read and written through a plain getter and setter
 * with no checks or defaults.
 */
package com.velratix.cardealer.entity;

public class CertificatedInformationEntity {

    /**
     * itype : 0
     */

    private int itype;
    private String url;

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
