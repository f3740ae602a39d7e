/*
 * Drives the registration screen. It validates the form through the view's getters, submits it
 * through RoleLayer as an Rx stream, requests verification codes through the model, and holds the
 * chosen province, city and area. The picked area is a leaf LocationBean, and its parents supply
 * the city and province. Model callbacks come back through onRequestCallBack, which closes the
 * loading dialog and stops the countdown when a code request fails.
 */
package com.velratix.cardealer.model.register;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.privalio.gz.common.net.function.ImplObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.utils.LoadDialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RegisterPresenter extends RegisterContract.Presenter implements RequestListener {
    private AppApplication application;
    private RoleLayer mLayer;
    /**
     * setArea sets all three together and clears them together. handlerRegister treats any of them
     * being null as an incomplete form.
     */
    private LocationBean mCity,mProvince,mArea;

    @Override
    protected void onStart() {
        // getAgreement and handlerRegister use application and mLayer, so they rely on this having
        // run first.
        application = (AppApplication) mView.getMyActivity().getApplication();
        mLayer = new RoleLayer();
    }

    @Override
    public void onCarManTypeClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the two-option sheet in RegisterActivity; any other position leaves the
        // type unchanged.
        if (position == 0){
            mView.setItype("新车");
        }else if (position == 1){
            mView.setItype("二手车");
        }
    }

    @Override
    public void handlerRegister() {
        // Checks run in order and stop at the first failure: required fields and area, then
        // password length, then code length, then the agreement box. For example, a 5-character
        // password with every field filled is rejected before the agreement box is checked.
        if (StringUtils.isBlank(mView.getCompanyname()) || StringUtils.isBlank(mView.getItype())
                || StringUtils.isBlank(mView.getAddress()) || mCity == null || mProvince == null ||
                                mArea == null || StringUtils.isBlank(mView.getName()) ||
                StringUtils.isBlank(mView.getTel()) || StringUtils.isBlank(mView.getPwd()) ||
                StringUtils.isBlank(mView.getPhoneCode())){
            mView.showToast("请完善车商信息",R.mipmap.icon_fail);
            return;
        }
        // 6 characters passes and 5 fails.
        if (mView.getPwd().length()<6){
            mView.showToast("请输入6-16位密码",R.mipmap.icon_fail);
            return;
        }
        // A code of 4 or more characters passes; a 3-character code fails.
        if (mView.getPhoneCode().length() <4){
            mView.showToast("请输入4位验证码",R.mipmap.icon_fail);
            return;
        }
        if (!mView.getAgreeChecked()){
            mView.showToast("请同意服务协议",R.mipmap.icon_fail);
            return;
        }
        LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中...");

        // Province, city and area are passed as name-then-id pairs. On success the stream shows a
        // toast, waits one second, then finishes the activity; on error it only dismisses the
        // loading dialog, and ImplObserver receives the error. delay switches to another
        // scheduler, so the second observeOn brings finish() back to the main thread.
        mLayer.signUpCompany(mView.getCompanyname(),mView.getItype(),mView.getAddress(),
                mProvince.getName(),mProvince.getNid(),mCity.getName(),mCity.getNid(),mArea.getName(),mArea.getNid(),
                mView.getName(),mView.getTel(),mView.getPwd(),mView.getPhoneCode())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> mView.showToast("注册成功",R.mipmap.icon_success))
                .delay(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> LoadDialogUtils.dismissDialog(mView.getMyActivity()))
                .doOnNext(s -> mView.getMyActivity().finish())
                .subscribe(new ImplObserver());
    }

    @Override
    public void getCode() {
        String tel = mView.getTel().toString();
        mModel.setPhoneSignOnSignUp(tel,this);
        // The countdown starts as soon as the request is queued, before any reply arrives; a
        // failure reply stops it in onRequestCallBack.
        mView.startCountDown(60*1000);
    }

    @Override
    public void getAgreement() {
        // Opens the agreement screen in WebViewActivity with application.userAgr as its only
        // string argument.
        WebViewActivity.goInto(mView.getMyActivity(),Constants.WebViewType.userAgr,new String[]{application.userAgr});
    }

    @Override
    public void setArea(LocationBean bean) {
        // A null pick clears all three levels and the displayed text.
        if(bean == null){
            mCity  = null;
            mProvince = null;
            mArea = null;
            mView.setCity("");
            return;
        }
        mArea = bean;
        // Expects a three-level chain in which the area's parent is the city and the city's parent
        // is the province. Province P, city C and area A display as "P - C - A".
        mCity =  mArea.getParent();
        mProvince = mCity.getParent();
        mView.setCity(mProvince.getName()+" - "+mCity.getName()+" - "+mArea.getName());
    }

    @Override
    public void onRequestCallBack(Integer task, boolean success, String error, Object result) {
        // Runs for every task and outcome, success or failure.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        // Only a failed code request (task 200) stops the countdown early. A failed sign-up or any
        // success leaves the countdown alone.
        if (task == 200 && !success){
            mView.stopCountDown();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
