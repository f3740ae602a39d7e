/*
 * Pairs the register-completion screen with its presenter: the view supplies the agreement
 * checkbox state and shows the city, errors and a progress dialog, while the presenter reads the
 * intent, holds the chosen area and carries out registration.
 */
package com.velratix.cardealer.model.login.register;

import android.content.Intent;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

public interface CompletInforContract {


    interface Iview extends IContextView{
        boolean getChecked();

        void setCity(String text);

        void showError(String msg);

        void showLoginDialog(String text);

        void onRegistLogin();

        void disLoginDialog();
    }


    /**
     * The presenter works through the Iview methods declared above.
     */
    interface IPresenter extends IBasePresenter<Iview>{
        void initData(Intent intent);

        void setArea(LocationBean locationBean);

        boolean checkRegisterEnable(String name, String company, String area);

        void register(String name, String company, String area);

    }

}
