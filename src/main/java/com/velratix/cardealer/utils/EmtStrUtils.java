/*
 * Returns "--" for text that StringUtils.isEmpty treats as empty, otherwise the text unchanged.
 */
package com.velratix.cardealer.utils;

import cn.privalio.gz.common.utils.StringUtils;

/**
 * Description：空字符串显示为 "--"
 */
public class EmtStrUtils {

    public static String trans (String msg){
        return StringUtils.isEmpty(msg)?"--":msg;
    }

}
