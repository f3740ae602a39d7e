/*
 * List activity whose page requests go straight to an ISimpleListPresenter, and which shows a
 * loading dialog for the progress callbacks.
 */
package com.velratix.cardealer.mvpBase.list;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.lanlato.common.widget.lodding.LoadingDialog;

public abstract class AbstractSimpleListActivity<Model> extends BaseListActivity<ISimpleListPresenter, Model>
        implements IListContract.IView<Model>, IProgressAble {

    @Override
    protected ISimpleListPresenter initPresenter() {
        // Throws on purpose, so a subclass must override initPresenter and return its own
        // presenter.
        throw new RuntimeException("need implement init()");
    }

    @Override
    protected void requestData(String key, int pageSize, int index) {
        getPresenter().requestData(key, pageSize, index);
    }

    /**
     * Created on the first showProgress call and reused after that.
     */
    private LoadingDialog mDialog;

    @Override
    public void showProgress() {
        if (mDialog == null) {
            mDialog = new LoadingDialog(getContext(), "请稍候...");
        }
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if the dialog was never shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
