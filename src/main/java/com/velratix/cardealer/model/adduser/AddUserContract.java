/*
 * Declares the three roles of the staff account screen. The Model performs requests and reports
 * through a RequestListener, and the View exposes setters and getters for the form. The Presenter,
 * typed on both, handles the intent, save and role choice.
 */
package com.velratix.cardealer.model.adduser;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

public interface AddUserContract {
    interface Model extends BaseModel {

        void getUserInfo(Account mAccount, String id, RequestListener listener);

        /**
         * right and isdel are passed as text, and AddUserModel sends isdel under the key "add".
         */
        void editStaff(Account mAccount, String userName, String tel, String password, String right, String id, String isdel, RequestListener listener);
    }

    interface View extends BaseView {
        void setTiTle(String title);

        void setUsername(String userName);

        void setTel(String tel);

        void setPassword(String password);

        void setUser(String user);

        String getUsername();

        String getTel();

        String getPassword();

        String getUser_2();

        /**
         * Lets the presenter lock the phone field when editing.
         */
        void setTelEnable(boolean en);

        void showToast(String string, int sucess);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void handlerIntent(Intent intent);

        public abstract void save();

        public abstract void onUserTypeClick(int position);
    }
}
