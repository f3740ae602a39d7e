package cn.privalio.gz.common.net.function;

/**
 * A view that can show and hide a progress indicator while a request runs.
 */
public interface IProgressAble {

    void showProgress();

    void hideProgress();
}
