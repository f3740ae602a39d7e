package com.velratix.cardealer.utils;

import android.text.TextUtils;

public class FormatUtils {

    /**
     * 将字符串截取到最大长度
     *
     * @param source
     * @param max
     * @param bigHeader true 时保留开头部分，否则保留末尾部分
     * @return
     */
    public static String formatStrLen(String source, int max, boolean bigHeader) {
        // The source must not be null. If max is negative, substring throws. For example, with
        // "abcdef" and max 4, the result is "abcd" when bigHeader is true and "cdef" when it is
        // false.
        if (source.length() > max) {
            if (bigHeader) {
                return source.substring(0, max);
            } else {
                return source.substring(source.length() - max, source.length());
            }
        }
        return source;
    }

    /**
     * 字符串为空时返回替代字符串
     *
     * @param str
     * @param replaceStr
     * @return
     */
    public static String formatNullStr(String str, String replaceStr) {
        // Both null and "" are replaced.
        return TextUtils.isEmpty(str) ? replaceStr : str;
    }
}
