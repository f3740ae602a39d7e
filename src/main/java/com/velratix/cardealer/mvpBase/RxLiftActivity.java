/*
 * Publishes each activity lifecycle step on a BehaviorSubject so that RxLift can end streams tied
 * to this screen. Create, start and resume are emitted after the framework callback has run, while
 * pause, stop and destroy are emitted before it. Subscribers therefore see a teardown event while
 * the activity is still in that state. Both bindLife methods hand this activity to RxLift, which
 * reads the events through getRxLiftSubject.
 */
package com.velratix.cardealer.mvpBase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.privalio.gz.common.base.RxLift;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity that emits its lifecycle on an RxLift subject. It is not generic, so screens that
 * extend BaseMVPActivity raw still inherit (and may override) the generic bindLife methods.
 */
public abstract class RxLiftActivity extends AppCompatActivity implements RxLift.IRxLift {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound after
     * onResume still learns the current state.
     */
    private final BehaviorSubject<RxLift.Event> mRxLiftSubject = BehaviorSubject.create();

    @Override
    public <T> ObservableTransformer<T, T> bindLife() {
        return RxLift.bindLife(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLife(RxLift.Event event) {
        return RxLift.bindLife(this, event);
    }

    @Override
    public BehaviorSubject<RxLift.Event> getRxLiftSubject() {
        return mRxLiftSubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxLiftSubject.onNext(RxLift.Event.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mRxLiftSubject.onNext(RxLift.Event.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRxLiftSubject.onNext(RxLift.Event.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause so that bound streams end before the framework pauses the
        // activity.
        mRxLiftSubject.onNext(RxLift.Event.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mRxLiftSubject.onNext(RxLift.Event.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mRxLiftSubject.onNext(RxLift.Event.DESTROY);
        super.onDestroy();
    }
}
