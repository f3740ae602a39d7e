package com.velratix.cardealer.mvpBase.list;

import com.velratix.cardealer.mvpBase.IBasePresenter;

/**
 * 简单的传入key，页数来实现
 */
public interface ISimpleListPresenter extends IBasePresenter<IListContract.IView>, IListContract.IPresenter {

}
