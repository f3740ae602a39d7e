package com.velratix.cardealer.model.modify.city;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

/**
 * Ties the region screen's view, model and presenter together: the model loads the area list into
 * a RequestListener, and the presenter turns taps into city lists and a final result on the view.
 */
public interface CarCityContract {
    interface View extends BaseView {
        void initAdapter(List t);

        void initSecondAdapter(List t);

        /**
         * Called once a city is tapped; the activity returns these four values and finishes.
         */
        void setResult(String cityId, String name, String province, String provinceId);
    }

    interface Model extends BaseModel {
        /**
         * Results come back through requestListener.onRequestCallBack with the model's request
         * code.
         */
        void getAreaJSON(Account account, RequestListener requestListener);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getAreaJSON();

        public abstract void getIntent(Intent intent);

        abstract void onFirstItemClick(android.view.View view, int position);

        abstract void secondItemClick(int position);
    }
}
