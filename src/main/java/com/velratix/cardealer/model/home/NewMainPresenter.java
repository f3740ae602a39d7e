/*
 * Loads server data for the main screen through the layer objects and passes the results to its
 * view. init sends a login log after five seconds, copies the agreement texts into fields on the
 * application object, and loads the share URL. onResume refreshes the balance on every call. The
 * balance and share requests are made only while UserInfo reports a logged-in user. mShareEnable
 * caches the last share result for isShareActivityEnable. Most requests pass through bindLife, but
 * the delayed login-log request does not.
 */
package com.velratix.cardealer.model.home;

import cn.privalio.gz.common.net.function.ImplObserver;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.AgreementEntity;
import com.velratix.cardealer.entity.Balance;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.ShareUrlEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.ActivityLayer;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.modelLayer.UserLayer;
import com.velratix.cardealer.mvpBase.Presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewMainPresenter extends Presenter<NewMainContract.IView> implements NewMainContract.IPresenter{
    private ActivityLayer mActivityLayer;
    private TaskLayer mTaskLayer;
    private UserLayer mUserLayer;
    /**
     * Stays false until a share-URL response arrives, so isShareActivityEnable reports false
     * before that and whenever no user is logged in.
     */
    private boolean mShareEnable;

    public NewMainPresenter(NewMainContract.IView view) {
        super(view);
        mActivityLayer=new ActivityLayer();
        mTaskLayer=new TaskLayer();
        mUserLayer=new UserLayer();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshBalance();
    }

    @Override
    protected void init() {
        // Captured here so that the agreement callback can write into it later.
        AppApplication appApplication = (AppApplication) AppUtils.getApp();

        // just(1).take(1) emits one item. After the five-second delay, flatMap replaces that item
        // with the login-log request.
        Observable.just(1)
                .take(1)
                .delay(5, TimeUnit.SECONDS)
                .flatMap(i -> new RoleLayer().loginLog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImplObserver<>());

        //协议
        mTaskLayer.getAgreement()
                .compose(bindLife())
                .subscribe(new NextObserver<AgreementEntity>() {
                    @Override
                    public void onNext(AgreementEntity agreementEntity) {
                        // These application-wide fields keep their earlier values until this
                        // response arrives.
                        appApplication.userAgr = agreementEntity.getUserAgr();
                        appApplication.payAgr = agreementEntity.getPayAgr();
                        appApplication.payIntro = agreementEntity.getPayIntro();
                        appApplication.privacyPolicy = agreementEntity.getPrivacyPolicy();
                    }
                });

        refreshShareUrl();
    }

    @Override
    public void setAlterArea(LocationBean bean) {
        // bean must sit two levels below a province, because its parent and grandparent are read
        // without any check.
        LocationBean province = bean.getParent().getParent();
        LocationBean city = bean.getParent();
        LocationBean area = bean;
        new RoleLayer()
                .setAlterArea(province.getName(),province.getNid()
                        ,city.getName(),city.getNid()
                        ,area.getName(),area.getNid())
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The response string is not inspected, so any emitted value counts as
                        // success.
                        getView().onSetAlterArea();
                    }
                });
    }

    public void refreshShareUrl() {
        if (UserInfo.isLogin()) {
            mActivityLayer.getShareUrl()
                    .compose(bindLife())
                    .subscribe(new NextObserver<ShareUrlEntity>() {
                        @Override
                        public void onNext(ShareUrlEntity entity) {
                            // The share feature is enabled only when StringUtils does not treat
                            // the URL as empty. isSharedMember is true only when isapply equals 0.
                            mShareEnable=!StringUtils.isEmpty(entity.getUrl());
                            getView().setShareActivityEnable(mShareEnable, entity.getIsapply() == 0,entity.getUrl());
                        }
                    });
        }
    }

    @Override
    public boolean isShareActivityEnable() {
        return mShareEnable;
    }

    public void refreshBalance() {
        if (UserInfo.isLogin()) {
            mUserLayer.getBalance()
                    .compose(bindLife())
                    .subscribe(new NextObserver<List<Balance>>() {
                        @Override
                        public void onNext(List<Balance> balances) {
                            // The raw list is saved on the account before it is parsed, so the
                            // account holds it even when no entry has a recognised type.
                            UserInfo.getAccount().setBalance(balances);
                            float balance = 0;
                            int credit = 0;
                            boolean isRemind = false;      //是否到提醒额度
                            // When several entries share a type, the last one wins. Types other
                            // than 1 and 999 are skipped, and any type that is absent leaves its
                            // default of 0.
                            for (Balance it : balances) {
                                if (it.get_type() == 1) {   //余额
                                    balance = MNumberUtil.convertTofloat(it.getCount());
                                } else if (it.get_type() == 999) {   //查询免费次数
                                    credit = MNumberUtil.convertToint(it.getCount());
                                }
                            }
                            // Both conditions must hold for the reminder. For example, balance 9.5
                            // with credit 0 sets it, while balance 9.5 with credit 2, or balance
                            // 10 with credit 0, does not.
                            if (balance < 10 && credit == 0)
                                isRemind = true;
                            getView().setBalance(balance,credit,isRemind);
                        }
                    });
        }
    }
}
