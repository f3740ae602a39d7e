/*
 * Declares the view, model and presenter roles for the model-picking screen. The presenter is
 * given an order id and VIN, asks the model for option and model data, and pushes the results to
 * the view, while the model reports back through a RequestListener.
 */
package com.velratix.cardealer.model.carmodelconfig;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarDiffConfig;
import com.velratix.cardealer.entity.CarDiffModel;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface CarModelConfigContract {

    interface View extends BaseView {

        void setDiffConfig(List<CarDiffConfig> configItemList, List<CarDiffModel> carModelSet);

        void setDiffModel(List<CarDiffModel> diffModelList);

        void showError(String errMsg);

        void showLoading();

        void dismissLoading();


    }

    interface Model extends BaseModel{

        void getDiffCarConfig(Account account, String orderId, final RequestListener listener);

        void ChooseDiffModel(Account account, String orderId, String modelId, final RequestListener listener);
    }

    abstract class Presenter extends BasePresenter<View, Model>{

        /**
         * These presenter methods are package-private abstract, so only classes in this package
         * can call or implement them.
         */
        abstract void setOrderId(String orderId);

        abstract void setVin(String vin);

        abstract void getCarDiffModelData();

        abstract void chooseDiffModel(String modelId);
    }
}
