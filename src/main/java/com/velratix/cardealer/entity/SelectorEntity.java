/*
 * Bare data holder with three public, unvalidated fields: a title and two ints.
 */
package com.velratix.cardealer.entity;

public class SelectorEntity {
    public String title;
    public int res;
    public int colorRes;
}
