/*
 * Declares the MVP contract for one car-management tab. The presenter asks the model for a page of
 * cars or for an action on one car. The model answers through a RequestListener that the presenter
 * implements. The presenter then drives the view, which fills or extends the list, shows result
 * toasts, and opens delete and loading dialogs.
 */
package com.velratix.cardealer.model.manager.pager;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface ManagerPagerContract {

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getData(int type,boolean isRefresh);
        abstract void onItemClick(android.view.View view,int position);
        public abstract void deleteOnclick(int position);
        public abstract void addData();

    }

    interface Model extends BaseModel{
        /**
         * Sends one action for a single car to the named api and answers with type as the request
         * code.
         */
        void onItemManager(Account account, int car_id,String api, final int type, final RequestListener listener);
        /**展示中*/
        void getShow(Account account, int id, int i, String type,RequestListener listener);
        /**代售中*/
        void getSale(Account account, int id, int i, String type,RequestListener listener);
        /**审核失败*/
        void getRefuse(Account account, int id, int i, String type,RequestListener listener);
        /**待展示*/
        void getPending(Account account, int id, int i, String type,RequestListener listener);

    }

    interface View extends BaseView{

        void addData(List datas);

        void initAdapter(List datas,int total,Account account);

        void setTabCount(int[] array);

        void refreshFinish();

        void showShortToast(String msg, boolean isSuccess);

        void showDeleteDialog(int position);

        void showLoginDialog(String currentData);

        void disLoginDialog();
    }
}
