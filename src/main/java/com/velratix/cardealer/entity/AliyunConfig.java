package com.velratix.cardealer.entity;

/**
 * OSS access settings. imageAcessUrl is not sent; the app fills it in from bucketName and host.
 */
public class AliyunConfig {
    private String accessKey;
    private String secretKey;
    private String host;
    private String bucketName;
    private String imageAcessUrl;

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getHost() {
        return host;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getImageAcessUrl() {
        return imageAcessUrl;
    }

    public void setImageAcessUrl(String imageAcessUrl) {
        this.imageAcessUrl = imageAcessUrl;
    }
}
