/*
 * Holds PAGE_COUNT, a compile-time constant copied into each class that reads it.
 */
package com.velratix.cardealer.net.api;

public class Api {

    public static final int PAGE_COUNT = 10;

}
