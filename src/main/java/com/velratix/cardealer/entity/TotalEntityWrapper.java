/*
 * Pairs a count, total, with a list of items of type T; both are read only through getters.
 */
package com.velratix.cardealer.entity;

import java.util.List;

public class TotalEntityWrapper<T> {
    private int total;
    private List<T> detail;

    public int getTotal() {
        return total;
    }

    public List<T> getDetail() {
        return detail;
    }
}
