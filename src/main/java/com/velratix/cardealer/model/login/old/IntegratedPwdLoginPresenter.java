/*
 * Password login presenter for the integrated login screen. Once the terms are accepted, it asks
 * the server whether the account still needs its info completed. It then either logs in with the
 * password or sends the view to the completion screen with the token the server returned. On start
 * it prefills the last login name. The verification-code and next-step methods of the contract are
 * empty here.
 */
package com.velratix.cardealer.model.login.old;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.NeedEditInfoEntity;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.utils.CarDealerSPUtils;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class IntegratedPwdLoginPresenter extends IntegratedLoginPresenter {
    private RoleLayer mRoleLayer;

    public IntegratedPwdLoginPresenter(IntegratedLoginContract.IView view) {

        super(view);
    }

    @Override
    protected RoleLayer initLayer() {
        mRoleLayer = new RoleLayer();
        return mRoleLayer;
    }

    /**
     * 1、获取上次登陆的账号
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reads the last login name, which loginByPwd stores. This is a different key from the
        // last login phone used by the phone presenter.
        if (!StringUtils.isEmpty(CarDealerSPUtils.getLastLoginName())) {
            getView().setLastKey(CarDealerSPUtils.getLastLoginName());
        }
    }

    @Override
    public void queryVerificationCode(String tel) {

    }

    @Override
    public void login(String key, String value) {
        if (!getView().checkAccept()) {
            ToastUtil.showFault("请阅读并勾选隐私政策及用户协议");
            return;
        }
        getView().showLoginDialog("登录中，稍等片刻......");
        // checkIsNeedEditInfo gets 1 here, where the phone presenter passes 2.
        mRoleLayer.checkIsNeedEditInfo(key, value, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<NeedEditInfoEntity>() {
                    @Override
                    public void onNext(NeedEditInfoEntity needEditInfoEntity) {
                        getView().disLoginDialog();
                        if (needEditInfoEntity.isCompletion()) {
                            loginByPwd(key, value);
                        } else {
                            getView().showError("您需要补全信息后才可登陆");
                            getView().toCompletInfor(needEditInfoEntity.getSignup_token());
                        }
                    }
                });
    }

    /**
     * 密码登陆
     */
    private void loginByPwd(String phone, String pwd) {
        getView().showLoginDialog("登陆中，请稍后......");
        // Unlike loginByCode, the switch to the main thread comes before getHandleLoginOb, so that
        // transformer receives items on the main thread. The name is saved as soon as the login
        // call emits.
        mRoleLayer.login(phone, pwd)
                .doOnNext(wrapper -> CarDealerSPUtils.setLastLoginName(phone))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getHandleLoginOb(phone, pwd))
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<AliyunConfig>() {
                    @Override
                    public void onNext(AliyunConfig aliyunConfig) {
                        getView().disLoginDialog();
                        getView().onLogin();
                    }
                });
    }

    @Override
    public void queryNextTip(String tel, String code, String pwds) {

    }
}
