/*
 * Adds, subtracts, multiplies and divides doubles through BigDecimal built from their decimal
 * text, then converts the result back. For example, add(0.1, 0.2) gives 0.3 instead of
 * 0.30000000000000004.
 */
package com.velratix.cardealer.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles (through their decimal text).
 */
public class DoubleUtil {
    private static final int DIVIDE_SCALE = 10;

    public static Double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static Double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static Double mul(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * a / b, rounded half-up to 10 decimal places.
     */
    public static Double divide(Double a, Double b) {
        // Takes boxed Doubles, so a null argument throws NullPointerException, and a zero divisor
        // throws ArithmeticException. For example, 1 / 3 gives 0.3333333333.
        return new BigDecimal(a.toString()).divide(new BigDecimal(b.toString()), DIVIDE_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
