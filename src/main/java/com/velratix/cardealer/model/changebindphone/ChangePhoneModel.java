/*
 * Makes the two network requests behind the rebinding screen and persists the returned account.
 * Each request sends the current token from UserInfo along with its own fields. It reports back
 * asynchronously to the given RequestListener, tagged with one of two request codes, so that one
 * listener can tell the results apart.
 */
package com.velratix.cardealer.model.changebindphone;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneModel implements ChangePhoneContract.Model {

    /**
     * Distinct tags passed as the first callback argument; the presenter switches on them to route
     * each reply.
     */
    public static final int RESULTCODE_CHANGE_USERNAME = 0x2222;
    public static final int RESULTCODE_GET_SIGN = 0x1111;

    @Override
    public void getCode(Account account, String tel, final RequestListener requestListener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("tel", tel);// 手机号

        NetWorkHelper.getNetApi().request("Role.SetPhoneSign", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                // A code request carries no payload on success; only the request code and the
                // success flag matter.
                requestListener.onRequestCallBack(RESULTCODE_GET_SIGN, true, "", "");
            }

            @Override
            public void onError(String msg, Throwable e) {
                // The base class's error handling runs first, and then the failure and its message
                // are passed on.
                super.onError(msg, e);
                requestListener.onRequestCallBack(RESULTCODE_GET_SIGN, false, msg, "");
            }
        });
    }

    @Override
    public void changeUserName(Account account, String phone, String code, final RequestListener requestListener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("tel_new", phone);// 新手机号
        map.put("code", code);// 验证码

        NetWorkHelper.getNetApi().request("Role.updateAccount", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                // The response data is parsed into a new Account that becomes the callback result,
                // with its login date set to the current time in milliseconds.
                Account bean = GsonUtils.getInstance().fromJson(result.getData(), Account.class);
                // 修改登录时间，并返回上层
                bean.setLoginDate(System.currentTimeMillis());
                requestListener.onRequestCallBack(RESULTCODE_CHANGE_USERNAME, true, "", bean);
            }

            @Override
            public void onError(String msg, Throwable e) {
                super.onError(msg, e);
                // The result is null on failure, so a listener must not cast or use it when
                // isSuccess is false.
                requestListener.onRequestCallBack(RESULTCODE_CHANGE_USERNAME, false, msg, null);
            }
        });
    }

    @Override
    public void saveAccount(Account account) {
        // Persistence is left to the entity's own saveOrUpdata.
        account.saveOrUpdata();
    }
}
