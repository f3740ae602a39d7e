/*
 * Shows a view's progress indicator from the moment a request is subscribed, and hides it when the
 * stream completes or fails. After that, errors still go on to ExceptionHandler through
 * NextObserver. A null view turns the progress calls off.
 */
package cn.privalio.gz.common.net.function;

import io.reactivex.disposables.Disposable;

/**
 * NextObserver that shows the view's progress from subscribe until complete or error.
 */
public class ProgressObserver<T> extends NextObserver<T> {

    private final IProgressAble mView;

    public ProgressObserver(IProgressAble view) {
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (mView != null) mView.showProgress();
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) mView.hideProgress();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        if (mView != null) mView.hideProgress();
        super.onComplete();
    }
}
