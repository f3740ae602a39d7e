package cn.privalio.gz.common.net.function;

import cn.privalio.gz.common.net.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for requests: subclasses override what they need; errors go to ExceptionHandler.
 */
public class NextObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.handle(e);
    }

    @Override
    public void onComplete() {
    }
}
