/*
 * Groups six lists of ChildItem options, one for each category named in the field comments:
 * region, engine, interior, accident, exterior and color. Every field is marked Expose, and Gson
 * only takes that mark into account when it is built with excludeFieldsWithoutExposeAnnotation.
 * Each setter returns this, so several lists can be set in one chained expression. A list missing
 * from the input stays null. Java serialization of an instance also needs ChildItem to be
 * serializable.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PreciseEnumInfo implements Serializable{

    @Expose
    protected List<ChildItem> dq; // 地区
    @Expose
    protected List<ChildItem> fdj; // 发动机
    @Expose
    protected List<ChildItem> ns; // 内饰
    @Expose
    protected List<ChildItem> sg; // 事故
    @Expose
    protected List<ChildItem> wg; // 外观
    @Expose
    protected List<ChildItem> ys; // 颜色


    public List<ChildItem> getDq() {
        return dq;
    }

    public PreciseEnumInfo setDq(List<ChildItem> dq) {
        this.dq = dq;
        return this;
    }

    public List<ChildItem> getFdj() {
        return fdj;
    }

    public PreciseEnumInfo setFdj(List<ChildItem> fdj) {
        this.fdj = fdj;
        return this;
    }

    public List<ChildItem> getNs() {
        return ns;
    }

    public PreciseEnumInfo setNs(List<ChildItem> ns) {
        this.ns = ns;
        return this;
    }

    public List<ChildItem> getSg() {
        return sg;
    }

    public PreciseEnumInfo setSg(List<ChildItem> sg) {
        this.sg = sg;
        return this;
    }

    public List<ChildItem> getWg() {
        return wg;
    }

    public PreciseEnumInfo setWg(List<ChildItem> wg) {
        this.wg = wg;
        return this;
    }

    public List<ChildItem> getYs() {
        return ys;
    }

    public PreciseEnumInfo setYs(List<ChildItem> ys) {
        this.ys = ys;
        return this;
    }
}
