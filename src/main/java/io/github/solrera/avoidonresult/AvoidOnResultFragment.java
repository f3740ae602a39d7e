package io.github.solrera.avoidonresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment that starts activities for a result and emits each result once on its own
 * subject, so callers need no onActivityResult of their own.
 */
public class AvoidOnResultFragment extends Fragment {

    private final SparseArray<PublishSubject<ActivityResultInfo>> mSubjects = new SparseArray<>();
    /** Starts asked for before the fragment was created; run in onCreate. */
    private final List<Runnable> mPendingStarts = new ArrayList<>();
    private int mNextRequestCode = 1;

    public Observable<ActivityResultInfo> startForResult(Intent intent) {
        // Fragment request codes must fit in the lower 16 bits.
        int requestCode = mNextRequestCode;
        mNextRequestCode = mNextRequestCode % 0xffff + 1;
        PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        mSubjects.put(requestCode, subject);
        Runnable start = () -> startActivityForResult(intent, requestCode);
        return subject.doOnSubscribe(d -> {
            if (isAdded()) {
                start.run();
            } else {
                mPendingStarts.add(start);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Runnable start : mPendingStarts) {
            start.run();
        }
        mPendingStarts.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PublishSubject<ActivityResultInfo> subject = mSubjects.get(requestCode);
        if (subject != null) {
            mSubjects.remove(requestCode);
            subject.onNext(new ActivityResultInfo(resultCode, data));
            subject.onComplete();
        }
    }
}
