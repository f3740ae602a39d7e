/*
 * Joins the generic list contract with the history view and presenter, which adds only initPType
 * to tell the presenter which history type to load.
 */
package com.velratix.cardealer.model.fasthistory;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.entity.NewFastHistoryEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.list.IListContract;

public interface NewFastHistoryContract {
    interface Ipresenter extends IBasePresenter<IView>, IListContract.IPresenter {
        /**
         * Receives the type from the fragment's arguments before list requests are made.
         */
        void initPType(int type);
    }

    interface IView extends IListContract.IView<NewFastHistoryEntity.ReportListBean>, IProgressAble {
    }
}
