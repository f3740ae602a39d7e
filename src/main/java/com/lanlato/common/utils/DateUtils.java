/*
 * Parses date strings with a given pattern and checks year-month dates against the current time.
 */
package com.lanlato.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 日期工具
 */
public class DateUtils {

    /**
     * 年月日期格式，如上牌时间 "2008-12"
     */
    public static final String DATE_FORMAT_DATE = "yyyy-MM";

    private DateUtils() {
    }

    /**
     * Description: 按格式解析日期，文本为空或无法解析时返回 null
     */
    public static Date string2Date(String text, String pattern) {
        // Null or blank text is rejected before parsing, and text is trimmed before parsing.
        if (text == null || text.trim().length() == 0) return null;
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state.
            // "2008-12" parses to 1 December 2008 at midnight, local time.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Description: 以 DATE_FORMAT_DATE 解析的日期是否晚于当前时间；无法解析时返回 false
     */
    public static boolean isGreaterNow(String date) {
        Date d = string2Date(date, DATE_FORMAT_DATE);
        // The text becomes the first instant of its month, so the current month's string gives
        // false.
        return d != null && d.after(new Date());
    }
}
