package com.velratix.cardealer.application;

import java.io.File;

/**
 * Build settings, the car-type choice of the model picker, and the file names of car photos.
 */
public class AppConfig {

    public static final boolean IS_DEBUG = false;
    /**
     * With IS_DEBUG, true keeps the release server instead of the test server.
     */
    public static final boolean RELEASE_DEBUG_MODE = false;
    /**
     * Sent as "ver" with every request.
     */
    public static final String dversion = "3.0.2";
    public static final String VIEW_DVERSION = "3.0.2";

    /**
     * Java system property with the API base URL (e.g. "http://127.0.0.1:8080/", with the trailing
     * slash). When set it replaces the release and test hosts.
     */
    public static final String API_URL_PROPERTY = "cardealer.api.url";

    /**
     * Brand, series and model ids and the full name last chosen in the car-type picker.
     */
    public static String FIRST_ID;
    public static String SECOND_ID;
    public static String THIRD_ID;
    public static String FUll_NAME;

    /**
     * The API base URL setting, or null when it is not set.
     */
    public static String getApiUrl() {
        String url = System.getProperty(API_URL_PROPERTY);
        return url == null || url.isEmpty() ? null : url;
    }

    /**
     * Public address of an object in the OSS bucket.
     */
    public static String getAliyunFileAssessUrl(String objectKey) {
        return AliKey.getAliyunConfig().getImageAcessUrl() + "/" + objectKey;
    }

    /**
     * OSS object key of the sn-th photo of a car.
     */
    public static String getFileUploadFileName(String carId, String gid, int sn) {
        return "car/" + carId + "/" + gid + "_" + sn + ".jpg";
    }

    /**
     * Where a shot is recorded before it is kept; itype 2 is a video, anything else a photo.
     */
    public static String getFilePathTemp(String gid, int itype, int sn) {
        return new File(AppFileManager.getTempDir(), gid + "_" + sn + extension(itype)).getAbsolutePath();
    }

    /**
     * Where the kept shot of a car order lives.
     */
    public static String getFilePathNotTemp(String gid, int itype, int sn) {
        return new File(AppFileManager.getCarFileDir(gid), sn + extension(itype)).getAbsolutePath();
    }

    private static String extension(int itype) {
        return itype == 2 ? ".mp4" : ".jpg";
    }
}
