/*
 * Collects a new user's name, company and area, sends them with the login token from the intent,
 * then logs the account in. register validates the inputs in a fixed order, calls
 * editRegisterInfo, and passes the resulting AccountWrapper through getHandleLoginOb. That
 * transformer records the account in mUserInfo, fetches the Aliyun OSS configuration with the
 * account token, and only then saves the account and configuration. setArea must have been given a
 * non-null area before register runs, because register reads the city, province and area stored
 * there.
 */
package com.velratix.cardealer.model.login.register;

import android.content.Intent;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AccountWrapper;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.CarDealerSPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CompletInforPresenter extends Presenter<CompletInforContract.Iview>
        implements CompletInforContract.IPresenter {

    /**
     * The three values come from the intent in initData; value later becomes the account's stored
     * password.
     */
    private String loginToken;
    private String user;
    private String value;

    private LocationBean mArea;
    private LocationBean mCity;
    private LocationBean mProvince;
    private RoleLayer mLayer;


    /**
     * Written in the first doOnNext of getHandleLoginOb and read in the later one, so it carries
     * the account across the config request.
     */
    Account mUserInfo;


    public CompletInforPresenter(CompletInforContract.Iview view) {
        super(view);
    }

    @Override
    protected void init() {
        mLayer = new RoleLayer();
    }

    @Override
    public void initData(Intent intent) {
        // A missing extra leaves the matching field null.
        loginToken = intent.getStringExtra("login_token");
        user = intent.getStringExtra("user_phone");
        value = intent.getStringExtra("value");

    }

    /**
     * Expects a leaf area whose parent is a city and whose grandparent is a province; for area A
     * in city C of province P the view shows "P - C - A". A null argument clears all three and
     * shows an empty city.
     */
    @Override
    public void setArea(LocationBean locationBean) {
        if (locationBean == null) {
            mArea = null;
            mCity = null;
            mProvince = null;
            getView().setCity("");
        } else {
            mArea = locationBean;
            mCity = mArea.getParent();
            mProvince = mCity.getParent();
            getView().setCity(mProvince.getName() + " - " + mCity.getName() + " - " + mArea.getName());
        }


    }

    @Override
    public boolean checkRegisterEnable(String name, String company, String area) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        if (StringUtils.isEmpty(company)) {
            return false;
        }
        if (StringUtils.isEmpty(area)) {
            return false;
        }
        return true;
    }

    /**
     * Checks run in the order name, company, area, agreement; the first one that fails shows its
     * message and stops before any request.
     */
    @Override
    public void register(String name, String company, String area) {

        if (StringUtils.isEmpty(name)) {
            getView().showError("请输入姓名/昵称");
            return;
        }
        if (StringUtils.isEmpty(company)) {
            getView().showError("请输入车行名称");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            getView().showError("请选择车行所在地区");
            return;
        }

        if (!getView().getChecked()) {
            getView().showError("请阅读并勾选隐私政策及用户协议");
            return;
        }
        getView().showLoginDialog("注册登录中，请稍等......");
        mLayer.editRegisterInfo(loginToken, user, name, company, mCity.getName(), mProvince.getName(), mArea.getName(), mCity.getNid(), mProvince.getNid(), mArea.getNid())
                .doOnNext(accountWrapper -> {
                    // The phone number is saved as the last login phone as soon as the
                    // registration response arrives, before the login steps that follow.
                    CarDealerSPUtils.setLastLoginPhone(user);
                })
                .compose(getHandleLoginOb(user, value))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .doOnError(throwable -> {
                    // The progress dialog is dismissed on failure here, and on success in onNext.
                    getView().disLoginDialog();
                })
                .subscribe(new NextObserver<AliyunConfig>() {
                    @Override
                    public void onNext(AliyunConfig aliyunConfig) {
                        getView().disLoginDialog();
                        getView().onRegistLogin();
                    }
                });
    }

    /**
     * Turns each AccountWrapper into an AliyunConfig while logging the account in; password is
     * stored on the account as given.
     */
    protected ObservableTransformer<AccountWrapper, AliyunConfig> getHandleLoginOb(String usernameInput, String password) {
        return new ObservableTransformer<AccountWrapper, AliyunConfig>() {
            @Override
            public ObservableSource<AliyunConfig> apply(Observable<AccountWrapper> upstream) {
                return upstream
                        .doOnNext(new Consumer<AccountWrapper>() {
                            @Override
                            public void accept(AccountWrapper accountWrapper) throws Exception {
                                mUserInfo = accountWrapper.getUserInfo();
                                mUserInfo.setLoginDate(System.currentTimeMillis());
                                mUserInfo.setUserpass(password);
                                // The account counts as having complete information only when the
                                // wrapper status is 1.
                                mUserInfo.setUserInformationCompleted(accountWrapper.getStatus() == 1);
                            }
                        })
                        //调用aliyunConfig
                        .flatMap(accountWrapper -> mLayer.getAliyunOSSConfig(accountWrapper.getUserInfo().getToken()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<AliyunConfig>() {
                            @Override
                            public void accept(AliyunConfig aliyunConfig) {
                                LogUtils.i("保存登录信息");
                                // This step runs only after the config request succeeds, so if
                                // that request fails neither the account nor the config is saved.
                                mUserInfo.saveOrUpdata();
                                UserInfo.setAccount(mUserInfo);
                                AliKey.setAliyunConfig(aliyunConfig);

                            }
                        })
                        .delay(100, TimeUnit.MILLISECONDS)
                        .compose(bindLife())
                        .observeOn(AndroidSchedulers.mainThread());

            }
        };
    }
}
