/*
 * Base presenter for simple paged lists: it binds to a list view and leaves requestData to
 * subclasses.
 */
package com.velratix.cardealer.mvpBase.list;

import com.velratix.cardealer.mvpBase.Presenter;

/**
 * 简单的传入key，页数来实现
 */
public abstract class AbstractSimpleListPresenter extends Presenter<IListContract.IView> implements ISimpleListPresenter {

    public AbstractSimpleListPresenter(IListContract.IView view) {
        super(view);
    }

}
