/*
 * Wraps starting an activity for a result, through AvoidOnResult bound to the given
 * FragmentActivity, and tests a result for RESULT_OK. call returns the Observable that
 * startForResult gives for the intent, and a caller subscribes to it to get the
 * ActivityResultInfo.
 */
package cn.privalio.gz.common.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.github.solrera.avoidonresult.AvoidOnResult;
import io.reactivex.Observable;

/**
 * startActivityForResult as an Observable: call(intent) starts the activity on subscribe and emits
 * its result once.
 */
public class OnResultUtil {

    private final AvoidOnResult mAvoidOnResult;

    public OnResultUtil(FragmentActivity activity) {
        mAvoidOnResult = new AvoidOnResult(activity);
    }

    public Observable<ActivityResultInfo> call(Intent intent) {
        return mAvoidOnResult.startForResult(intent);
    }

    public static boolean isOk(ActivityResultInfo info) {
        // Only RESULT_OK counts; RESULT_CANCELED and any custom code give false.
        return info.getResultCode() == Activity.RESULT_OK;
    }
}
