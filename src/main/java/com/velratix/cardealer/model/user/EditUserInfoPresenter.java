/*
 * Loads the user's editable profile when initialised and hands it to the view. Each save method
 * sends one changed field to RoleLayer, and on success calls UserInfo.notifyUserInfoChange. Saving
 * the avatar takes two steps: the file is uploaded through UploadUtil, which reports a URL through
 * a subject, and that URL is then sent as the new logo. Success and failure toasts are shown on
 * the main thread. init creates the RoleLayer used by every save method, so it has to run first.
 */
package com.velratix.cardealer.model.user;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.UserEditEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.UploadUtil;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;

public class EditUserInfoPresenter extends Presenter<UserInfoContract.IView> implements UserInfoContract.IPresenter {

    /**
     * Created in init and used by every save method without a null check.
     */
    private RoleLayer mLayer;

    public EditUserInfoPresenter(UserInfoContract.IView iView) {
        super(iView);
    }

    @Override
    protected void init() {
        mLayer = new RoleLayer();
        // Switches to the main thread before setData, so the view is filled on the UI thread.
        mLayer.getUserEditableInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<UserEditEntity>bindLife())
                .subscribe(new NextObserver<UserEditEntity>() {

                    @Override
                    public void onNext(UserEditEntity userEditEntity) {
                        getView().setData(userEditEntity);
                    }
                });
    }


    @Override
    public void saveUserImg(File file) {
        // A missing file ends the call silently, with no toast and no upload.
        if(!file.exists() ){
            return;
        }
        // A BehaviorSubject replays its latest value to a new subscriber, so a URL that
        // uploadHeadIcon emits before the subscription below is still delivered.
        final Subject<String> subject = BehaviorSubject.create();
        UploadUtil.uploadHeadIcon(file.getPath(), subject);
        subject.safeSubscribe(new NextObserver<String>() {

            @Override
            public void onNext(String url) {
                // A result starting with "null" counts as a failed upload and is routed to
                // onError, so it gets the same failure toast.
                if(url.startsWith("null")){
                    onError(new Throwable());
                    return;
                }
                mLayer.uploadLogo(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NotifyUserObserver<String>(){

                            @Override
                            public void onNext(String s) {
                                // super.onNext notifies user-info listeners first. The view is
                                // refreshed only if it is still attached.
                                super.onNext(s);
                                if(getView() != null) {
                                    getView().refreshLogo();
                                    ToastUtil.showSucceed("上传头像成功");
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure toast goes through a one-item Observable observed on the main
                // thread, so the toast is shown on the UI thread whichever thread onError runs on.
                if(getView() != null) {
                    Observable
                            .just(Integer.valueOf(1))
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NextObserver<Integer>() {
                                @Override
                                public void onNext(Integer integer) {
                                    ToastUtil.showFault("上传头像失败");
                                }
                            });
                }
            }
        });
    }

    @Override
    public void saveUserName(String userName) {
        // The server's reply value is ignored. NotifyUserObserver only broadcasts that user info
        // changed.
        mLayer.editUserName(userName)
                .subscribe(new NotifyUserObserver());
    }

    @Override
    public void saveCompanyName(String companyName) {
        mLayer.editCompanyName(companyName)
                .subscribe(new NotifyUserObserver());
    }

    @Override
    public void saveCompanyType(String companyType) {
        // Removes every occurrence of "销售" before sending, so "二手车销售" is saved as "二手车".
        mLayer.editCompanyType(companyType.replaceAll("销售",""))
                .subscribe(new NotifyUserObserver());

    }

    @Override
    public void saveLocation(LocationBean bean) {
        // bean is the deepest chosen level, and its parent and grandparent must both be non-null.
        // For a chain A → B → C with C chosen, the area is sent as (A, B, C), each with its name
        // and nid.
        LocationBean pro = bean.getParent();
        LocationBean district = pro.getParent();
        mLayer.editCompanyArea(district.getName(), district.getNid(), pro.getName(), pro.getNid(),
                bean.getName(), bean.getNid())
                .doOnNext(s -> {
                    // This broadcast runs before the subscriber's onNext, which broadcasts again.
                    UserInfo.notifyUserInfoChange();
                }).subscribe(new NotifyUserObserver());
    }

    @Override
    public void saveAddress(String address) {
        mLayer.editCompanyAddress(address)
                .subscribe(new NotifyUserObserver());
    }



    /**
     * Used for edits whose result value does not matter. Success only triggers
     * UserInfo.notifyUserInfoChange, and errors are left to NextObserver's own handling.
     */
    private class NotifyUserObserver<T> extends NextObserver<T>{

        @Override
        public void onNext(T t) {
            UserInfo.notifyUserInfoChange();
        }
    }


}
