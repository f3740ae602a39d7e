/*
 * Cleans up numeric text typed into an EditText through a fluent chain: start loads the trimmed
 * input into the shared str field, each rule method rewrites str and returns this, and end or
 * setTextAndSelection hands the result back. Because every rule reads str, start must be called
 * first, and rules run in the order they are chained. Limit rules clamp the value and show a short
 * toast on the app context.
 */
package cn.privalio.gz.common.function;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.Toast;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Factor {

    public String str;
    private String rex;


    public Factor() {
        rex = "^(-?\\d+)(.\\d+)?$";
    }


    public Factor start(Editable editable) {
        str = editable.toString().trim();
        return this;
    }

    private static boolean match(String rex, String str) {
        Pattern pattern = Pattern.compile(rex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Same as the Editable overload; a null argument fails on trim.
     */
    public Factor start(String edtStr) {
        this.str = edtStr.trim();
        return this;
    }


    public static void setSelectionEnd(EditText editText) {
        Selection.setSelection(editText.getText(), editText.getText().length());
    }

    public Factor limitTheDecimal(int limit) {
        int ind = str.indexOf(".");
        // Cuts only when more than limit digits follow the dot, e.g. "3.14159" with limit 2: ind
        // is 1 and 1 < 7 - 3, so str becomes "3.14".
        if (ind != -1 && ind != str.length() && ind < str.length() - (limit + 1)) {
            str = str.substring(0, ind + (limit + 1));
        }
        return this;
    }


    /**
     * ".": becomes "0.", and ".5" becomes "0.5"; other text is left as is.
     */
    public Factor notStartOfDot() {
        if (str.startsWith(".")) {
            if (str.length() == 1) {
                str = "0.";
            } else if (str.length() > 1) {
                str = "0" + str;
            }
        }
        return this;
    }

    public Factor notStartOfZero() {
        if (str.startsWith("0") && str.length() > 1) {
            // Drops a single leading zero, so "05" becomes "5" but "005" only becomes "05"; "0"
            // and "0.x" are kept.
            if (!str.startsWith("0.")) {
                str = str.substring(1, str.length());
            }
        }
        return this;
    }

    /**
     * 不能有多个小数点
     */
    public Factor noMoreDot() {
        // 不能有多个小数点
        if (str.endsWith(".")) {
            // Acts only when text ends in a dot and holds another one, e.g. "1.2." becomes "1.2";
            // a dot typed mid-text is not caught here.
            if (str.indexOf(".") != str.lastIndexOf(".")) {
                str = str.substring(0, str.lastIndexOf("."));
            }
        }
        return this;

    }

    public void setTextAndSelection(EditText editText) {
        // Writing back only on a change leaves the cursor alone when nothing was altered;
        // otherwise the cursor is moved to the end.
        if (!str.equals(editText.getText().toString().trim())) {
            editText.setText(str);
            setSelectionEnd(editText);
        }
    }


    /**
     * 设置double类型最大数值
     */
    public Factor maxDouble(double maxVaule) {
        // Empty input counts as zero, so it never exceeds a non-negative maximum.
        if (str.isEmpty()) {
            str = "0";
        }
        double value = MNumberUtil.convertTodouble(str);
        if (value > maxVaule) {
            str = MNumberUtil.format2Decimal(maxVaule);
            Toast.makeText(AppUtils.getApp(), "不能大于" + MNumberUtil.format2Decimal(maxVaule), Toast.LENGTH_SHORT).show();
        }
        return this;
    }

    /**
     * 设置int类型最大数值
     *
     * @param maxVaule 最大值
     */
    public Factor maxInt(int maxVaule) {
        if (str.isEmpty()) {
            str = "0";
        }
        int value = MNumberUtil.convertToint(str);
        if (value > maxVaule) {
            str = Integer.toString(maxVaule);
            Toast.makeText(AppUtils.getApp(), "不能大于" + maxVaule, Toast.LENGTH_SHORT).show();

        }
        return this;
    }


    /**
     * 最小值double值
     *
     * @param minVaule 最小值
     */
    public Factor minDouble(double minVaule) {
        if (str.isEmpty()) {
            str = "0";
        }
        double value = MNumberUtil.convertTodouble(str);
        if (value < minVaule) {
            // Double.toString writes the bound as, e.g., "1.0" for 1, unlike the two-decimal form
            // in the toast.
            str = Double.toString(minVaule);
            Toast.makeText(AppUtils.getApp(), "不能小于" + MNumberUtil.format2Decimal(minVaule), Toast.LENGTH_SHORT).show();
        }

        return this;
    }

    public Factor minInt(int min) {
        if (str.isEmpty()) {
            str = "0";
        }
        // Needs a plain integer string; Integer.valueOf throws NumberFormatException on input like
        // "1.5".
        int value = Integer.valueOf(str);
        if (value < min) {
            str = Integer.toString(min);
            Toast.makeText(AppUtils.getApp(), "不能小于" + min, Toast.LENGTH_SHORT).show();
        }

        return this;
    }

    /**
     * 文本为空
     */
    public Factor notNone() {
        if (StringUtils.isEmpty(str)) {
            str = "0";
        }

        return this;
    }

    public Factor maxLength(int maxinum) {

        // Keeps the first maxinum characters.
        if (str.length() > maxinum) {
            str = str.substring(0, maxinum);

            Toast.makeText(AppUtils.getApp(), "不能大于最多只能输入" + maxinum + "位字符", Toast.LENGTH_SHORT).show();
        }
        return this;
    }



    public String end() {
        return str;
    }
}
