/*
 * Maps each ASCII lower-case letter to the upper-case letter at the same index. This changes only
 * what is displayed; the text itself is not changed.
 */
package com.velratix.cardealer.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as upper case (VIN and plate inputs).
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    /**
     * The two arrays must keep the same length and order, because each replacement is matched by
     * index.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
