/*
 * Declares the wallet screen's view, model and presenter roles. The two model requests report back
 * through a RequestListener. The presenter pushes the balance, voucher counts and activity images
 * to the view. The view calls getData, goRecharge, handlerItemClick and skipAgreement on the
 * presenter.
 */
package com.velratix.cardealer.model.wallet;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

/**
 * 钱包
 */

public interface WalletContract {

    interface View extends BaseView {
        void showImgList(List<ActivityBean> imgList);
        void showImgListTitle();
        void hideImgListTitle();
        void  setAllData(String money, String jp, String wb, String bx);
    }

    interface Model extends BaseModel{
        void getBalance(Account account, RequestListener listener);
        void getActivity(Account account, RequestListener listener);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
       abstract void getData();
        public abstract void goRecharge();
        public abstract void handlerItemClick(android.view.View v);
        public abstract void skipAgreement();

    }
}
