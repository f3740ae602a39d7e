/*
 * Formats strings for display: empty input becomes "--", and numeric strings are padded to two
 * decimal places.
 */
package com.velratix.cardealer.utils;

import cn.privalio.gz.common.utils.StringUtils;

public class StringFormatUtils {

    /**
     * 判空，将空字符串赋默认值=="--"
     */
    public static String emtStrUtils(String str) {
        if (StringUtils.isEmpty(str))
            return "--";
        else
            return str;
    }

    /**
     * 将一个数字的字符串，格式化为两位点分格式
     * 已经包含了判空
     */
    public static String formatNumber2Decimal(String str) {
        if (StringUtils.isEmpty(str))
            return "--";

        //截取后格式化为两位点分的东西
        if (!"面议".equals(str)) {
            // Only appends digits. "12" becomes "12.00" and "3.5" becomes "3.50", while "3.456"
            // and "3." stay as they are, and the literal 面议 is left untouched.
            int index = str.indexOf(".");
            if (-1 == index) {
                str = str + ".00";
            } else if (index == str.length() - 2) {//点后面只有1位数字
                str = str + "0";
            }
        }
        return str;
    }

}
