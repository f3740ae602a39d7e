package com.velratix.cardealer.utils;

import cn.privalio.gz.common.net.ExceptionHandler;

import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers: unwrap the server envelope and move work off the main thread.
 */
public class RxUtils {

    /**
     * Emits the envelope's data (code 1) or fails with APIErrorException; subscribes on io.
     */
    public static <T> ObservableTransformer<RxHttpResponse<T>, T> httpAsyn() {
        return upstream -> upstream.map(RxUtils::<T>unwrap).subscribeOn(Schedulers.io());
    }

    /**
     * As httpAsyn, observed on the main thread.
     */
    public static <T> ObservableTransformer<RxHttpResponse<T>, T> httpAsyn2Main() {
        return upstream -> upstream.map(RxUtils::<T>unwrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io2main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void unSub(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static <T> T unwrap(RxHttpResponse<T> response) {
        if (response.getCode() != 1) {
            throw new ExceptionHandler.APIErrorException(response.getMessage(), response.getCode());
        }
        return response.getData();
    }
}
