/*
 * Contract between the editable car list and its presenter. The view asks the presenter to delete
 * one ManageData.ManageList row, put it on shelf or take it off shelf, and the presenter reports
 * each success through the matching on-callback.
 */
package com.velratix.cardealer.model.manager.main;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.list.IListContract;

public interface CarEditContract {

    interface IPresenter extends IListContract.IPresenter, IBasePresenter<IView> {

        void deleteCar(ManageData.ManageList manageData);

        void shelfCar(ManageData.ManageList manageData);

        void offShelfCar(ManageData.ManageList manageData);
    }

    interface IView extends IListContract.IView<ManageData.ManageList>, IProgressAble {


        void onDeleteCar(ManageData.ManageList manageData);

        void onShelfCar(ManageData.ManageList manageData);

        void onOffShelfCar(ManageData.ManageList manageData);
    }
}
