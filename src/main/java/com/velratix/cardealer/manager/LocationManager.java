/*
 * Wraps an AMap client set up for a single high-accuracy fix with address. The client callback
 * keeps successful fixes in the static sLocation, shared by every instance, and forwards the fix,
 * or null, to the listener from setLocationListener. Set the listener before start; destroy stops
 * and releases the client and drops the listener.
 */
package com.velratix.cardealer.manager;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location. The listener gets the located fix, or null when there is none; the last
 * fix is kept for getLocation.
 */
public class LocationManager {

    /**
     * Static and volatile so isLocation and getLocation see the latest fix from any instance or
     * thread; failed attempts never clear it.
     */
    private static volatile AMapLocation sLocation;

    private final AMapLocationClient mClient;
    private AMapLocationListener mListener;

    public LocationManager(Context context) {
        mClient = new AMapLocationClient(context.getApplicationContext());
        mClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setNeedAddress(true)
                .setOnceLocation(true));
        mClient.setLocationListener(location -> {
            // A non-success error code counts as no fix, so the listener receives null instead of
            // a failed location object.
            AMapLocation fix = location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? location : null;
            if (fix != null) {
                sLocation = fix;
            }
            if (mListener != null) {
                mListener.onLocationChanged(fix);
            }
        });
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void start() {
        mClient.startLocation();
    }

    public void destroy() {
        mClient.stopLocation();
        mClient.onDestroy();
        mListener = null;
    }

    public static boolean isLocation() {
        return sLocation != null;
    }

    public static AMapLocation getLocation() {
        return sLocation;
    }

    /**
     * Posted on RxBus when a location attempt ends.
     */
    public static class LocationOverEvent {
        public boolean succeed;

        public LocationOverEvent(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
