/*
 * Declares the three roles of the car search screen. The View supplies the query and shows
 * results, totals and dialogs. The Presenter reacts to search, refresh, load-more, delete and item
 * clicks. The Model sends the search and per-car action requests and reports back through a
 * RequestListener.
 */
package com.velratix.cardealer.model.manager.serach;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface ManagerSerachContract {

    interface View extends BaseView {

        String getSerachText();

        /**
         * The list is raw; the activity hands it straight to ManagerSerachAdapter.
         */
        void initAdapter(List list, Account account);

        void setTotal(int detail_total);

        void refreshFinish();

        void addData(List<ManageData.ManageList> manageList);

        void showDeleteDialog(int position);

        void showLoginDialog(String mesage);

        void disLoginDialog();

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void queryCarList();
        public abstract void onRefresh();
        public abstract void addData();
        public abstract void deleteOnclick(int position);
        public abstract void onItemClick(android.view.View view, int position);

    }

    interface Model extends BaseModel {

        /**
         * The result reaches listener asynchronously, keyed by a request code.
         */
        void queryCarList(Account account, String search_content, String carid_low, String carid_high, RequestListener listener);

        /**
         * api names the remote action to call for car_id, and tag is echoed back to listener so
         * the caller can tell which action finished.
         */
        void allAPI(Account account, String car_id, String api, int tag, RequestListener listener);

    }

}
