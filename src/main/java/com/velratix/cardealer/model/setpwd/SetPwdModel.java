/*
 * Sends the phone number and new password as the "tel" and "pwd" parameters of the
 * "Role.updatePasswordBeforeLogin" request. The outcome is reported to the caller's
 * RequestListener, tagged with USER_RESETPASS.
 */
package com.velratix.cardealer.model.setpwd;

import android.util.Log;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

public class SetPwdModel implements SetPwdContract.Model {

    /**
     * Request code that the presenter's callback switches on.
     */
    public static final int USER_RESETPASS = 0x08;

    @Override
    public void resetPass(String tel, String newpass, final RequestListener requestListener) {
        Map<String,String> map=new HashMap<>();
        map.put("pwd",newpass);
        map.put("tel",tel);
        NetWorkHelper.getNetApi().request("Role.updatePasswordBeforeLogin",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse response) {
                Log.e("重设密码：",response.getData());
                // On success the detail is empty and the last argument is "ok".
                requestListener.onRequestCallBack(USER_RESETPASS,true,"","ok");
            }

            @Override
            public void onError(String msg, Throwable e) {
                // Runs the base callback's error handling before reporting failure.
                super.onError(msg, e);
                // On failure the server or network message is passed as the detail and the last
                // argument is null.
                requestListener.onRequestCallBack(USER_RESETPASS,false,msg,null);
            }
        });
    }
}
