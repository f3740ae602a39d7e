/*
 * Calls a listener on the main thread at a fixed period, given in seconds, until destroy disposes
 * the subscription held in a static field.
 */
package com.velratix.cardealer.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public class LoopUtils {

    /**
     * Only the latest loop2Main subscription is kept, so destroy stops that one alone.
     */
    private static Disposable subscribe;

    public static void loop2Main(long delay, long period, final LoopListener loopListener) {
        subscribe = Flowable.interval(delay, period, TimeUnit.SECONDS)
                .compose(new FlowableTransformer<Long, Long>() {
                    @Override
                    public Publisher<Long> apply(Flowable<Long> upstream) {
                        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) {
                        // Once destroy has disposed or cleared the field, a tick already on its
                        // way is dropped instead of reaching the listener.
                        if (loopListener != null && subscribe != null && !subscribe.isDisposed()) {
                            loopListener.executeOn();
                        }
                    }
                })
                .subscribe()
        ;
    }

    public static void destroy(){
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    public interface LoopListener {
        void executeOn();
    }
}
