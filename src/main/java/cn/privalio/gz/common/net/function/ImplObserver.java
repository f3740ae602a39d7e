package cn.privalio.gz.common.net.function;

import cn.privalio.gz.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for calls whose result is not needed; an error is only logged.
 */
public class ImplObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("ImplObserver: " + e);
    }

    @Override
    public void onComplete() {
    }
}
