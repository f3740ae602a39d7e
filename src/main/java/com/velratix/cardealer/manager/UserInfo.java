/*
 * Holds the logged-in Account for the whole process in one static field. setAccount and loginOut
 * change it, keep push registration in step with the login state and emit a change event that
 * screens observe through getUserInfoChangeOb. A null account means logged out, and isLogin,
 * getToken and both login guards all read that one field.
 */
package com.velratix.cardealer.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.utils.PushUtils;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class UserInfo {


    private volatile static Account mAccount;

    public static void loginOut() {
        // delete is called on the stored account before the field is cleared, while it still
        // refers to the old session.
        if (mAccount != null) {
            mAccount.delete();
        }
        // setAccount(null) also tells push about the logout and fires a change event.
        UserInfo.setAccount(null);
        LoadService.getInstance().cancelTask();
        PushUtils.onLoginOut();
    }

    public static void loginOutByError() {
        loginOut();
    }

    public static void setAccount(Account account) {
        mAccount = account;
        if (isLogin()){
            PushUtils.onLogin();
        }else {
            PushUtils.onLoginOut();
        }
        notifyUserInfoChange();
    }

    public static Account getAccount() {
        return mAccount;
    }

    public static String getToken() {
        if (isLogin()) {
            return getAccount().getToken();
        }
        // Returns an empty string, not null, when logged out.
        return "";
    }


    public static boolean isLogin() {
        return mAccount != null;
    }

    /**
     * Returns false after opening the login screen, so the caller must stop its action; it is not
     * resumed after a later login.
     */
    public static boolean toLoginIfUnLogin(Context context) {
        if (isLogin()) {
            return true;
        } else {
            Navigation.getInstance(context).toLoginRegister();
            return false;
        }
    }

    /**
     * 自带登陆逻辑的的登陆校验
     * onNext 不是指登陆成功,onNext可能会有两种情况触发,
     * 1 是登陆成功时
     * 2 是已经登录过了
     */
    public static void toLoginIfUnLoginContinue(FragmentActivity context, NextObserver<ActivityResultInfo> nextObserver) {
        // When already logged in, onNext fires at once and synchronously with null, because no
        // login screen returned a result.
        if (isLogin()) {
            //成功!
            //之前已经登录,没有走登录流程,所以没有返回数据
            nextObserver.onNext(null);
            return;
        }
        // Otherwise the login screen runs for a result, and only results that OnResultUtil.isOk
        // accepts reach the observer; a cancelled login leads to no onNext.
        OnResultUtil onResultUtil = new OnResultUtil(context);
        onResultUtil
                .call(LoginRegisterMixActivity.getCallingIntent(context))
                .filter(OnResultUtil::isOk)
                .subscribe(nextObserver);
    }

    public static class UserInfoChangeEvent {

    }

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so a screen that subscribes
     * after a change still gets one event; before the first change there is nothing to replay.
     */
    private static BehaviorSubject<UserInfoChangeEvent> mBehaviorSubject = BehaviorSubject.create();

    public static void notifyUserInfoChange() {
        // Each event is a new, empty object carrying no data, so subscribers must query UserInfo
        // for the new state.
        mBehaviorSubject.onNext(new UserInfoChangeEvent());
    }

    public static Observable<UserInfoChangeEvent> getUserInfoChangeOb() {
        return mBehaviorSubject;
    }


}
