/*
 * Pairs the presenter and view interfaces for the paged activity list, typing the generic list
 * contract to ActivityShowEntity.ActEntity rows.
 */
package com.velratix.cardealer.model.specialActivities;

import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.list.IListContract;

public interface SpacialActivitiesContract {
    interface IPresenter extends IListContract.IPresenter, IBasePresenter<IView> {
    }

    interface IView extends IListContract.IView<ActivityShowEntity.ActEntity> {
    }
}
