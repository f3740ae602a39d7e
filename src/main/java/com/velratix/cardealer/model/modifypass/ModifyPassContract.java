/*
 * Groups the three roles of the password screen: the View that exposes field text and feedback,
 * the Model that sends the change request and stores the account, and the abstract Presenter that
 * ties them together. The presenter gets its view and model types from BasePresenter's type
 * parameters.
 */
package com.velratix.cardealer.model.modifypass;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

public interface ModifyPassContract {
    interface View extends BaseView {
        public String getOldPass();
        public String getNewPass();
        public String getCheckPass();
        public void showToast(String msg, boolean success);
        public void showLoadDialog(String msg);
        public void dissLoadDialog();
        /**
         * Lets the presenter enable confirm only when all fields pass its length check.
         */
        public void setComfirmBtnEnable(boolean b);
    }

    interface Model extends BaseModel {
        /**
         * The result arrives later through requestListener rather than as a return value.
         */
        public void modifyPass(Account account, String pass_old, String pass_new, RequestListener requestListener);
        public void saveAccount(Account account);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void confirmSubmit();
        public abstract void checkEditText(String old_pass,String new_pass,String check_pass);
    }
}
