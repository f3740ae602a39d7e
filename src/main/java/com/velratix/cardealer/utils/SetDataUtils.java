/*
 * Turns blank strings into the placeholder "--" for display. max4Length also cuts longer text to
 * its first four characters plus an ellipsis.
 */
package com.velratix.cardealer.utils;

import cn.privalio.gz.common.utils.StringUtils;

public class SetDataUtils {

    /**
     * 替换控制在4个字符
     */
    public static String max4Length(String oldStr) {
        if (StringUtils.isBlank(oldStr)) {
            return "--";
        } else if (oldStr.length() > 4) {
            return oldStr.substring(0, 4) + "……";
        } else {
            return oldStr;
        }
    }

    /**
     * 判断数据是否为空
     */
    public static String checkEmptData(String data) {
        return StringUtils.isBlank(data) ? "--" : data;
    }
}
