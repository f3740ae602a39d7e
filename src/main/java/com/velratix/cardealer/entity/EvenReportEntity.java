/*
 * A reply that carries only an int state, which stays 0 if never set.
 */
package com.velratix.cardealer.entity;

public class EvenReportEntity {
    private int state;

    public int getState() {
        return state;
    }
}
