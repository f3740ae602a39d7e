// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Location is a device and a remote service, so this client reports, on the main thread, the
 * location it is set to (setLocation), and with none set a failed fix
 * (ERROR_CODE_FAILURE_LOCATION); also a failed fix until the privacy terms are shown and agreed.
 * Reports repeat every 2 s unless the option asks for one.
 */
public class AMapLocationClient {

    private static volatile AMapLocation sLocation;
    private static boolean sPrivacyShown, sPrivacyAgreed;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    /** The location every client reports from now on; null for none. */
    public static void setLocation(AMapLocation location) {
        sLocation = location;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(this::report);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void report() {
        if (!mStarted) {
            return;
        }
        AMapLocation location = sLocation;
        if (location == null || !sPrivacyShown || !sPrivacyAgreed) {
            location = failure();
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
        if (mOption.onceLocation) {
            mStarted = false;
        } else {
            mHandler.postDelayed(this::report, mOption.interval);
        }
    }

    private static AMapLocation failure() {
        AMapLocation failed = new AMapLocation("stand-in");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        return failed;
    }
}
