/*
 * MVP contract for a single dealer's page. The view fills a header from an ICarDealerEntity and
 * shows a paged list of selling entries, and the presenter serves the list's page requests.
 */
package com.velratix.cardealer.model.outsideSource.car_dealer;

import com.velratix.cardealer.entity.CompanySellingEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.list.IListContract;

public interface CarDealerContract {
    interface IView extends IListContract.IView<CompanySellingEntity.SellingListBean> {

        void showData(ICarDealerEntity data);
    }

    interface IPresenter extends IListContract.IPresenter, IBasePresenter<IView> {
    }

    interface ICarDealerEntity {

        String getLogoUrl();

        String getName();

        String getPhone();

        String getLocation();

        int getCount();
    }
}
