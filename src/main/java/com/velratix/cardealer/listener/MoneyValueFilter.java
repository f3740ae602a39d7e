/*
 * Rebuilds the text as it would read after the edit, then accepts it (null), rejects it ("") or
 * replaces the typed point.
 */
package com.velratix.cardealer.listener;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: one decimal point at most and two digits after it. A point typed first becomes
 * "0.".
 */
public class MoneyValueFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        // Example: dest "12.3" plus typed "4" gives "12.34", point 2, 5-2-1 = 2 digits, accepted.
        // A further "5" makes 3 digits and that input is dropped.
        if (point != result.lastIndexOf('.') || result.length() - point - 1 > DECIMAL_DIGITS) {
            return "";
        }
        if (point == 0 && ".".equals(input)) {
            return "0.";
        }
        return null;
    }
}
