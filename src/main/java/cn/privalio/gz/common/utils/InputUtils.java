package cn.privalio.gz.common.utils;

import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InputUtils {

    /**
     * Keeps the number typed in editText within max and at most decimals digits after the point.
     * Returns false, after correcting the text, when the input broke a rule: extra decimals are cut
     * and a value above max becomes max.
     */
    public static boolean limitNumber(EditText editText, double max, int decimals) {
        String text = editText.getText().toString();
        if (text.isEmpty()) return true;
        String fixed = text;
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            fixed = text.substring(0, decimals == 0 ? dot : dot + decimals + 1);
        }
        try {
            if (Double.parseDouble(fixed) > max) {
                fixed = BigDecimal.valueOf(max).setScale(decimals, RoundingMode.DOWN).toPlainString();
            }
        } catch (NumberFormatException e) {
            // an unfinished number such as "." is left as typed
        }
        if (fixed.equals(text)) return true;
        editText.setText(fixed);
        editText.setSelection(fixed.length());
        return false;
    }
}
