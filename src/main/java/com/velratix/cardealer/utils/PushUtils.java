/*
 * onLogin emits the current Account from UserInfo, and onLoginOut a new empty Account. Each emits
 * to a PublishSubject created on the spot and not kept, so only observers of that same instance
 * could receive it.
 */
package com.velratix.cardealer.utils;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.manager.UserInfo;

import io.reactivex.subjects.PublishSubject;

public class PushUtils {
    private static final String TAG = "PushUtils";

    public static void onLogin() {
        Account account = UserInfo.getAccount();
        PublishSubject.create().onNext(account);
    }

    public static void onLoginOut() {
        Account account = new Account();
        PublishSubject.create().onNext(account);
    }
}
