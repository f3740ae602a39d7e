/*
 * Holds the Aliyun configuration for the whole process; getAliyunConfig returns null until
 * setAliyunConfig runs.
 */
package com.velratix.cardealer.application;

import com.velratix.cardealer.entity.AliyunConfig;

public class AliKey {

    private static AliyunConfig aliyunConfig;

    public static AliyunConfig getAliyunConfig() {
        return aliyunConfig;
    }

    public static void setAliyunConfig(AliyunConfig aliyunConfig) {
        System.out.println("-----设置阿里云信息");
        aliyunConfig.setImageAcessUrl("http://" + aliyunConfig.getBucketName() + "." + aliyunConfig.getHost());
        AliKey.aliyunConfig = aliyunConfig;
    }

}
