/*
 * Pins how NumberUtils parses and formats: unparsable, null or empty text becomes zero, and
 * formatting rounds to two decimals with grouping commas.
 */
package cn.privalio.gz.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

/** The number rules that the price fields of the forms rest on. */
public class NumberUtilsTest {

    @Test
    public void parsesNumbersAndFallsBackToZero() {
        assertEquals(12, NumberUtils.getInt("12"));
        // A unit suffix is not stripped: the whole string fails to parse and gives 0, not 12.
        assertEquals(0, NumberUtils.getInt("12万"));
        assertEquals(0, NumberUtils.getInt(null));
        assertEquals(3.5, NumberUtils.getDouble("3.5"), 0);
        assertEquals(0, NumberUtils.getDouble(""), 0);
    }

    @Test
    public void formatsPricesWithTwoDecimals() {
        // Grouping and decimal marks depend on the default locale, so it is fixed to CHINA and
        // restored in finally for later tests.
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            assertEquals("3.00", NumberUtils.formatTwoDecimal("3"));
            assertEquals("12,345.68", NumberUtils.formatDecimal("12345.678"));
            assertEquals("0.00", NumberUtils.formatTwoDecimal("abc"));
            assertEquals("1.5", NumberUtils.formatDecimal(1.5, 2, 0));
        } finally {
            Locale.setDefault(old);
        }
    }
}
