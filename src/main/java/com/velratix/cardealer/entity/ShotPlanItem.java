/*
 * Describes one item of a shot plan: a name, a sequence number sn, the owning planid and a set of
 * int flags and string settings. It offers a full constructor taking all fourteen fields in
 * declaration order. It also has a no-arg constructor and setters for building an item piecemeal.
 * It is Serializable with a fixed version id.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;

public class ShotPlanItem implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized items readable after compatible class changes;
     * Java serialization honours it even without the private modifier.
     */
    static final long serialVersionUID = 42L;
    /**
     * Two separate nullable Long ids, _id and id; get_id and getId return different fields, so
     * they are not interchangeable.
     */
    private Long _id;
    private Long id;
    private String name;
    private int sn;
    private int planid;
    private int itype;
    private int ilimit;
    private int ineed;
    private int islocal;
    private String ishape;
    private String iexample;
    private String ibackground;
    private int iscover;
    private int ispaper;

    /**
     * Arguments follow field order, _id first and ispaper last; the many adjacent int parameters
     * type-check in any order, so a swapped pair compiles without warning.
     */
    public ShotPlanItem(Long _id, Long id, String name, int sn, int planid, int itype, int ilimit, int ineed, int islocal,
            String ishape, String iexample, String ibackground, int iscover, int ispaper) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.sn = sn;
        this.planid = planid;
        this.itype = itype;
        this.ilimit = ilimit;
        this.ineed = ineed;
        this.islocal = islocal;
        this.ishape = ishape;
        this.iexample = iexample;
        this.ibackground = ibackground;
        this.iscover = iscover;
        this.ispaper = ispaper;
    }

    /**
     * Leaves both ids and all strings null and every int 0.
     */
    public ShotPlanItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

    public int getIlimit() {
        return ilimit;
    }

    public void setIlimit(int ilimit) {
        this.ilimit = ilimit;
    }

    public int getIneed() {
        return ineed;
    }

    public void setIneed(int ineed) {
        this.ineed = ineed;
    }

    public int getIslocal() {
        return islocal;
    }

    public void setIslocal(int islocal) {
        this.islocal = islocal;
    }

    public String getIshape() {
        return ishape;
    }

    public void setIshape(String ishape) {
        this.ishape = ishape;
    }

    public String getIexample() {
        return iexample;
    }

    public void setIexample(String iexample) {
        this.iexample = iexample;
    }

    public String getIbackground() {
        return ibackground;
    }

    public void setIbackground(String ibackground) {
        this.ibackground = ibackground;
    }

    public int getIscover() {
        return iscover;
    }

    public void setIscover(int iscover) {
        this.iscover = iscover;
    }

    public int getIspaper() {
        return ispaper;
    }

    public void setIspaper(int ispaper) {
        this.ispaper = ispaper;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
