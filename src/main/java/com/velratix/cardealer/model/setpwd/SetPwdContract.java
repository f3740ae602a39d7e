/*
 * Defines the MVP pieces of the reset flow. The model sends the reset request, the view exposes
 * the field text plus feedback and button state, and the presenter reacts to text changes and to
 * the confirm click.
 */
package com.velratix.cardealer.model.setpwd;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.listener.RequestListener;

public interface SetPwdContract {

    interface Model extends BaseModel {

        void resetPass(String tel, String newpass, RequestListener requestListener);
    }

    interface View extends BaseView {

        String getPassword();

        String getConfirmPass();

        void showShortToast(String text, boolean isOk);

        void setRegiestEnable(boolean isEnable);

        void showDialog();

        void dismissDialog();
    }

    abstract class Presenter extends BasePresenter<SetPwdContract.View, SetPwdContract.Model> {

         /**
          * The Intent must carry the "tel" extra; without it the presenter does nothing.
          */
         abstract void setPasswordPross(Intent context);

         abstract  void passChanged(CharSequence s);

         public abstract void confirmPassChanged(String s);
    }

}
