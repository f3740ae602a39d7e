/*
 * Holds the input checks and the login pipeline shared by the phone login presenter, and leaves
 * the data layer to a subclass through initLayer, whose result init keeps in mLayer.
 * getHandleLoginOb turns a stream of AccountWrapper into AliyunConfig. It first copies the account
 * into mUserInfo, then uses the account token to ask mLayer for the config, and then saves the
 * account and publishes the account and the config. It delivers on the main thread. mUserInfo is
 * the state the two doOnNext steps share, so for each item the first step must run before the
 * second.
 */
package com.velratix.cardealer.model.login.old;

import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AccountWrapper;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.Presenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class IntegratedLoginPresenter extends Presenter<IntegratedLoginContract.IView> implements IntegratedLoginContract.Presenter {
    /**
     * Set only in init; getHandleLoginOb reads it, so init must run before that pipeline is
     * subscribed.
     */
    private RoleLayer mLayer;
    Account mUserInfo;

    public IntegratedLoginPresenter(IntegratedLoginContract.IView integratedLoginActivity) {
        super(integratedLoginActivity);


    }

    @Override
    protected void init() {
        this.mLayer = initLayer();
    }


    @Override
    public boolean checkKeyValueEnable(String s1, String s2) {
        // True only when both strings are non-empty and the second has at least 4 characters;
        // ("abc", "123") gives false and ("abc", "1234") gives true.
        return !StringUtils.isEmpty(s1) && !StringUtils.isEmpty(s2) && s2.length() >= 4;
    }

    @Override
    public boolean checkKeyValuePwdEnable(String s1, String s2, String pwd) {
        // Adds a password of at least 6 characters to the first check; pwd must be non-null
        // because its length is read without a null check.
        return !StringUtils.isEmpty(s1) && !StringUtils.isEmpty(s2) && s2.length() >= 4 && pwd.length() >= 6;
    }

    /**
     * mNameKey becomes the stored userpass of the account; the returned transformer is applied by
     * the caller to its login request stream.
     */
    protected ObservableTransformer<AccountWrapper, AliyunConfig> getHandleLoginOb(String key, String mNameKey) {
        return observable ->
                observable
                        .doOnNext(new Consumer<AccountWrapper>() {
                            @Override
                            public void accept(AccountWrapper it) throws Exception {
                                // Fills the shared mUserInfo before the token lookup, so the later
                                // save step sees the login date, userpass and completion flag.
                                mUserInfo = it.getUserInfo();
                                mUserInfo.setLoginDate(System.currentTimeMillis());
                                mUserInfo.setUserpass(mNameKey);
                                // A status of exactly 1 marks the profile as completed; any other
                                // status leaves it incomplete.
                                mUserInfo.setUserInformationCompleted(it.getStatus() == 1);
                            }
                        })
                        .flatMap(accountWrapper -> mLayer.getAliyunOSSConfig(accountWrapper.getUserInfo().getToken()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<AliyunConfig>() {
                            @Override
                            public void accept(AliyunConfig aliyunConfig) {
                                LogUtils.i("保存登录信息");
                                // Runs only after the config arrives, so the account is saved and
                                // made current only when both the login and the config request
                                // succeed.
                                mUserInfo.saveOrUpdata();
                                UserInfo.setAccount(mUserInfo);
                                AliKey.setAliyunConfig(aliyunConfig);
                            }
                        })
                        .delay(100, TimeUnit.MILLISECONDS)
                        .compose(bindLife())
                        .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Supplied by each subclass and called once from init.
     */
    protected abstract RoleLayer initLayer();


}
