package io.github.solrera.avoidonresult;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Starts activities for a result through one headless AvoidOnResultFragment per activity.
 */
public class AvoidOnResult {

    private static final String TAG = "AvoidOnResult";

    private final AvoidOnResultFragment mFragment;

    public AvoidOnResult(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        AvoidOnResultFragment fragment = (AvoidOnResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AvoidOnResultFragment();
            // Not executed at once: this may run while the manager is executing a transaction.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        mFragment = fragment;
    }

    /**
     * The activity is started on subscribe; the result is emitted once, then the stream completes.
     */
    public Observable<ActivityResultInfo> startForResult(Intent intent) {
        return mFragment.startForResult(intent);
    }
}
