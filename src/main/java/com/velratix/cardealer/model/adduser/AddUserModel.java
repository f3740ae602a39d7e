/*
 * Sends staff account requests through NetWorkHelper's API. Each request carries the token from
 * UserInfo plus call-specific fields, and each outcome is reported asynchronously to the given
 * RequestListener. The two request codes let one listener tell the calls apart; AddUserPresenter's
 * switch matches them by their literal values 100 and 101.
 */
package com.velratix.cardealer.model.adduser;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.StaffInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AddUserModel implements AddUserContract.Model {

    /**
     * Changing these values requires changing the literal cases in
     * AddUserPresenter.onRequestCallBack.
     */
    public static final int ROLE_GETSTAFFINFO = 100;
    public static final int ROLE_EDITSTAFF = 101;


    @Override
    public void getUserInfo(Account mAccount, String id, final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("id", id);
        NetWorkHelper.getNetApi().request("Role.getStaffInfo", params).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                // The response data is parsed with Gson into StaffInfo, which the listener
                // receives as its object.
                StaffInfo staffInfo = GsonUtils.getInstance().fromJson(resultJson.getData(), StaffInfo.class);

                listener.onRequestCallBack(ROLE_GETSTAFFINFO, true, "", staffInfo);
            }

            @Override
            public void onError(String message, Throwable throwable) {
                super.onError(message, throwable);
                // On failure the object is an empty string, not null, so listeners must check
                // result before casting.
                listener.onRequestCallBack(ROLE_GETSTAFFINFO, false, message, "");
            }
        });
    }

    @Override
    public void editStaff(Account mAccount, String userName, String tel, String password, String right, String id, String isdel, final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("name", userName);
        params.put("tel", tel);
        params.put("pwd", password);
        params.put("rightid", right);
        params.put("id", id);
        // isdel is sent under the key "add". AddUserPresenter passes "1" when creating and "0"
        // when editing.
        params.put("add", isdel);
        NetWorkHelper.getNetApi().request("Role.editStaff", params).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("员工编辑", resultJson.getData());
                listener.onRequestCallBack(ROLE_EDITSTAFF, true, "", resultJson.getData());
            }

            @Override
            public void onError(String message, Throwable throwable) {
                // The base error handling runs before the listener is told of the failure.
                super.onError(message, throwable);
                listener.onRequestCallBack(ROLE_EDITSTAFF, false, message, "");
            }
        });
    }

   
}
