/*
 * Turns text into a double, int or float, and formats numbers as two-decimal strings. Each parse
 * catches any exception, so null, empty or malformed text gives 0.
 */
package cn.privalio.gz.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Lenient number parsing: null, empty or malformed text gives 0.
 */
public class MNumberUtil {

    public static double convertTodouble(String str) {
        try {
            // trim lets " 2.5 " parse; a null input throws in trim and falls into the catch.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0D;
        }
    }

    /**
     * Decimal text is cut to its integer part, so "3.00" gives 3.
     */
    public static int convertToint(String str) {
        try {
            // BigDecimal accepts "3.00" and "1e2", which Integer.parseInt rejects. intValue drops
            // the fraction and keeps only the low 32 bits on overflow.
            return new BigDecimal(str.trim()).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static float convertTofloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0F;
        }
    }

    public static float convertToFloat(String str) {
        return convertTofloat(str);
    }

    /**
     * Two decimals, rounded half up: 3.14159 gives "3.14", 2 gives "2.00".
     */
    public static String format2Decimal(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 gives "2.68", where new
        // BigDecimal(2.675) would give "2.67".
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format2Decimal(float f) {
        // Float.toString gives the short decimal form, so 0.1f becomes "0.10" rather than coming
        // from its longer binary expansion.
        return new BigDecimal(Float.toString(f)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format2Decimal(String str) {
        try {
            return new BigDecimal(str.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            // Text that cannot be read formats as 0, giving "0.00".
            return format2Decimal(0D);
        }
    }
}
