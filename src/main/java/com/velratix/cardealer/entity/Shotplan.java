/*
 * Holds a plan header (id, name, item count icount, istate, userid, cover) and its list of
 * ShotPlanItem entries. The constructor fills only the header. data stays null until setData is
 * called or the public field is written directly. There is no getter for it, so readers use the
 * field itself.
 */
package com.velratix.cardealer.entity;

import java.util.List;

public class Shotplan {
    private Long id;
    /**
     * Stored independently and never derived from data.size().
     */
    private int icount;
    private String name;
    private int istate;
    private int userid;
    private int cover;

    /**
     * Public, so callers may read or replace it directly; setData stores the given list itself
     * rather than a copy.
     */
    public List<ShotPlanItem> data;

    public Shotplan(Long id, int icount, String name, int istate, int userid,
                    int cover) {
        this.id = id;
        this.icount = icount;
        this.name = name;
        this.istate = istate;
        this.userid = userid;
        this.cover = cover;
    }

    public Shotplan() {
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIstate() {
        return istate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIstate(int istate) {
        this.istate = istate;
    }

    public void setData(List<ShotPlanItem> data) {
        this.data = data;
    }


    public int getIcount() {
        return this.icount;
    }

    public void setIcount(int icount) {
        this.icount = icount;
    }

    public int getUserid() {
        return this.userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    private int checkCover(List<ShotPlanItem> data) {
        int cover = 0;
        for (ShotPlanItem item : data) {
            if (item.getIscover() == 1) {
                cover = item.getSn();
                break;
            }
        }
        return cover;
    }


}
