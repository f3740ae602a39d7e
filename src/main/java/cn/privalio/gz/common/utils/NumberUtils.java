package cn.privalio.gz.common.utils;

import java.text.NumberFormat;

public class NumberUtils {
    /**
     * 把字符串转换为整数
     *
     * @return 如果转换过程中出现异常，则返回0
     */
    public static int getInt(String str) {
        int num = 0;
        try {
            num = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    /**
     * 把字符串转换为单精度浮点数
     *
     * @return 如果转换过程中出现异常，则返回0
     */
    public static float getFloat(String str) {
        float num = 0F;
        try {
            num = Float.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }


    public static double getDouble(String str) {
        double num = 0D;
        try {
            num = Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    /***
     * 格式化 double
     *
     * @param d ： 被格式化的数字
     * @param max ： 控制小数点后面的大位数
     * @param min ： 控制小数点后面的小位数
     * @return String
     */
    public static String formatDecimal(double d, int max,int min) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(max);
        nf.setMinimumFractionDigits(min);


        return nf.format(d);
    }

    /***
     * 格式化 double
     * @param str ： 被格式化的数字
     * @return String
     */
    public static String formatTwoDecimal(String str) {
        double d = getDouble(str);
        return formatDecimal(d,2,2);
    }

    /***
     * 格式化 double
     * @param str ： 被格式化的数字
     * @return String
     */
    public static String formatDecimal(String str) {
        double d = getDouble(str);
        return formatDecimal(d,2,2);
    }
}
