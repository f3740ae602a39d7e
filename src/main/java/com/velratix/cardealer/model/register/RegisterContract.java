/*
 * Declares the three roles of the registration screen. The presenter holds the actions the
 * activity triggers. The view supplies field getters and display setters that the presenter reads
 * and writes. The model makes two network calls, and each one reports back through a
 * RequestListener.
 */
package com.velratix.cardealer.model.register;

import android.content.Intent;
import android.widget.AdapterView;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.listener.RequestListener;

public interface RegisterContract {
    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void onCarManTypeClick(AdapterView<?> parent, android.view.View view, int position, long id);
        public abstract void handlerRegister();
        public abstract void getCode();
        public abstract void getAgreement();
        public abstract void setArea(LocationBean bean);
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    }
    interface View extends BaseView {
        /**
         * The value is in milliseconds; the presenter passes 60*1000.
         */
        void startCountDown(int millisInFuture);
        void stopCountDown();
        String getCompanyname();
        String getAddress();
        void setCity(String city);
        String getName();
        String getTel();
        String getPwd();
        String getPhoneCode();
        String getItype();
        void setItype(String itype);
        /**
         * img is a drawable resource id shown with the message, such as the presenter's success
         * and failure icons.
         */
        void showToast(String text,int img);
        boolean getAgreeChecked();
    }
    public interface Model extends BaseModel {

        void setPhoneSignOnSignUp(String tel, RequestListener callBack);
        /**
         * Each argument is sent as a form field of the same name in the sign-up request.
         */
        void editCS(String companyname,String type,String address,String city
                ,String province,String cityid,String provinceid,String name
                ,String tel,String pwd,String phoneCode,
                    RequestListener callBack);
    }
}
