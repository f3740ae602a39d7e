/*
 * Declares the three roles of the phone-rebinding screen. The View is driven by the presenter, and
 * the Model makes the network calls and saves the account. The abstract Presenter receives the
 * activity's input. The Model reports results through a RequestListener, so the presenter tells
 * the replies apart by request code.
 */
package com.velratix.cardealer.model.changebindphone;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

public interface ChangePhoneContract {

    interface View extends BaseView {
        void setTel(String tel);

        String getPhone();

        /**
         * time is a duration in milliseconds; the presenter passes 60 * 1000.
         */
        void startCountDown(int time);

        void showToast(String msg, boolean success);

        void setPhone(String phone);

        void setGetCodeEnable(boolean enable);

        void setConfirmEnable(boolean enable);

        String getCode();

        void stopCountDown();

        void showLoadDialog(String msg);

        void dissLoadDialog();
    }

    interface Model extends BaseModel {
        void getCode(Account account, String tel, RequestListener requestListener);

        void changeUserName(Account account, String phone, String code, RequestListener requestListener);

        void saveAccount(Account account);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void initPage();

        public abstract void getCode();

        public abstract void checkPhoneFormat(String search);

        public abstract void checkAllInfo(String toString);

        public abstract void confirmChange();
    }

}
