/*
 * Sends the password change to the server, reports the outcome to a RequestListener under
 * REQUEST_MODIFY_PASS, and persists an Account. On success the response data is parsed into an
 * Account stamped with the current time. On error the message is passed on with a null object.
 */
package com.velratix.cardealer.model.modifypass;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPassModel implements ModifyPassContract.Model {
    public static final int REQUEST_MODIFY_PASS = 0x1111;

    @Override
    public void modifyPass(Account account, String pass_old, String pass_new, final RequestListener requestListener) {
        Map<String, String> map = new HashMap<>();
        // The request's token comes from UserInfo.
        map.put("token", UserInfo.getToken());
        map.put("pwd_old", pass_old);
        map.put("pwd_new", pass_new);
        NetWorkHelper.getNetApi().request("Role.updatePassword",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                // The response data becomes an Account whose login date is set to the current time
                // in milliseconds before it reaches the listener.
                Account resultAccount = GsonUtils.getInstance().fromJson(result.getData(),Account.class);
                    resultAccount.setLoginDate(System.currentTimeMillis());
                    requestListener.onRequestCallBack(REQUEST_MODIFY_PASS,true,"",resultAccount);
            }

            @Override
            public void onError(String msg, Throwable t) {
                // Runs the base class error handling first, then reports failure with the message
                // in the result slot and a null object.
                super.onError(msg, t);
                requestListener.onRequestCallBack(REQUEST_MODIFY_PASS,false,msg,null);
            }
        });
    }

    @Override
    public void saveAccount(Account account) {
        // Persistence is left to the Account's own saveOrUpdata.
        account.saveOrUpdata();
    }
}
