/*
 * Picks a camera size from the list the device supports. Video matches the wanted size by aspect
 * ratio and closest area. Preview and picture match the screen's aspect ratio and take the largest
 * size, with preview also capped at the screen's long side. Ratios are always long side over short
 * side, so portrait and landscape sizes compare equal.
 */
package com.lanlato.common.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Description: 相机尺寸选择工具
 */
public class CameraSizeUtils {

    /** 视频尺寸 */
    public static final int TYPE_VIDEO = -1;
    /** 拍照尺寸 */
    public static final int TYPE_PICTURE = 0;
    /** 预览尺寸 */
    public static final int TYPE_PREVIEW = 1;

    /** 宽高比视为相同的误差 */
    private static final float RATIO_TOLERANCE = 0.05f;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private CameraSizeUtils() {
    }

    /**
     * Description: 从支持的尺寸中选择一个
     * <ul>
     * <li>TYPE_VIDEO：与 wanted 宽高比相同、面积最接近的尺寸，没有同比例的则取面积最接近的；</li>
     * <li>TYPE_PREVIEW：与屏幕宽高比相同、长边不超过屏幕长边的最大尺寸；</li>
     * <li>TYPE_PICTURE：与屏幕宽高比相同的最大尺寸。</li>
     * </ul>
     * 预览和拍照没有合适尺寸时返回 wanted（相机当前尺寸）。
     *
     * @param sizes   相机支持的尺寸
     * @param wanted  期望（或当前）尺寸
     * @param model   设备型号（Build.MODEL）
     * @param context context
     * @param type    TYPE_VIDEO / TYPE_PICTURE / TYPE_PREVIEW
     */
    public static Camera.Size getCameraSize(List<Camera.Size> sizes, Camera.Size wanted, String model,
                                            Context context, int type) {
        // An empty or null list returns wanted for every type, including video.
        if (sizes == null || sizes.isEmpty()) return wanted;
        if (type == TYPE_VIDEO) {
            float ratio = ratio(wanted.width, wanted.height);
            // Areas are computed as long so that multiplying large dimensions cannot overflow int.
            long area = (long) wanted.width * wanted.height;
            Camera.Size sameRatio = null;
            Camera.Size any = null;
            for (Camera.Size size : sizes) {
                long diff = Math.abs((long) size.width * size.height - area);
                // Closest area regardless of ratio; it is used only when no size matches the
                // ratio.
                if (any == null || diff < Math.abs((long) any.width * any.height - area)) any = size;
                // Example: wanted 640x480 has ratio 1.333 and area 307200. Among 1280x720, 720x480
                // and 320x240, 720x480 is closest in area, but only 320x240 is within 0.05 of
                // 1.333, so 320x240 is returned.
                if (Math.abs(ratio(size.width, size.height) - ratio) <= RATIO_TOLERANCE
                        && (sameRatio == null
                        || diff < Math.abs((long) sameRatio.width * sameRatio.height - area))) {
                    sameRatio = size;
                }
            }
            return sameRatio != null ? sameRatio : any;
        }

        // The screen ratio is also long over short, so it does not depend on the current
        // orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
        int screenShort = Math.min(dm.widthPixels, dm.heightPixels);
        float screenRatio = ratio(screenLong, screenShort);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (Math.abs(ratio(size.width, size.height) - screenRatio) > RATIO_TOLERANCE) continue;
            // A preview longer than the screen's long side is skipped; picture sizes have no such
            // cap.
            if (type == TYPE_PREVIEW && Math.max(size.width, size.height) > screenLong) continue;
            // Largest area wins; a size with equal area does not replace an earlier one, so the
            // first in the list is kept.
            if (best == null || (long) size.width * size.height > (long) best.width * best.height) {
                best = size;
            }
        }
        // With no size of matching ratio, the camera's current size is kept.
        return best != null ? best : wanted;
    }

    /** 长边与短边之比 */
    private static float ratio(int w, int h) {
        // Dividing by at least 1 avoids dividing by zero on a zero dimension. The result is always
        // 1 or more, and 640x480 and 480x640 both give 1.333.
        return (float) Math.max(w, h) / Math.max(1, Math.min(w, h));
    }
}
