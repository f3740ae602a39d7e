/*
 * Ties the bill list screen's three parts together: the view exposes list, refresh and empty-state
 * calls, the presenter takes user events, and the model fetches the account log.
 */
package com.velratix.cardealer.model.bill;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface BillContract {
    interface Model extends BaseModel {
        /**
         * Reports its result through the listener instead of returning it.
         */
        void getAccountLog(Account account,RequestListener listener);
    }
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void initData();

        public abstract void onItemClick(int position);

        public abstract void onRefresh();
    }
    interface View extends BaseView {
        void initAdapter(List data);

        void dimissRefresh();

        void showListData();

        void showNoData();
    }
}
