/*
 * Sends registration requests through NetWorkHelper's generic request call, each with a method
 * name and a string map of parameters. Replies reach the caller's RequestListener asynchronously.
 * Each reply carries one of the task constants, so a single listener can tell the calls apart.
 */
package com.velratix.cardealer.model.register;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel implements RegisterContract.Model {

    /**
     * Task codes passed as the first argument of onRequestCallBack. RegisterPresenter compares
     * against the literal 200, so it depends on ROLE_SETPHONESIGNONSIGNUP keeping that value.
     */
    public static final int ROLE_EDITCS = 100;
    public static final int ROLE_SETPHONESIGNONSIGNUP = 200;
    public static final int TASK_GETAGREEMENT = 300;

    @Override
    public void editCS(String companyname, String type, String address, String city, String province, String cityid, String provinceid, String name, String tel, String pwd, String phoneCode, RequestListener listener) {
        // Keys are the field names sent in the request; HashMap accepts a null argument as a null
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("companyname",companyname);
        map.put("type",type);
        map.put("address",address);
        map.put("city",city);
        map.put("province",province);
        map.put("cityid",cityid);
        map.put("provinceid",provinceid);
        map.put("name",name);
        map.put("tel",tel);
        map.put("pwd",pwd);
        map.put("phoneCode",phoneCode);

        NetWorkHelper.getNetApi().request("Role.SignUp",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                // On success the listener gets an empty error string and the response data. On
                // failure it gets the message and an empty-string result, never null.
                listener.onRequestCallBack(ROLE_EDITCS,true,"",resultJson.getData());
            }

            @Override
            public void onError(String errMsg, Throwable throwable) {
                // The base NetCallBack error handling runs first, then the listener is told.
                super.onError(errMsg, throwable);
                listener.onRequestCallBack(ROLE_EDITCS,false,errMsg,"");
            }
        });
    }
    @Override
    public void setPhoneSignOnSignUp(String tel, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("tel",tel);
        // Runs when the user taps the code button, and the phone number is the only parameter
        // sent.
        NetWorkHelper.getNetApi().request("Role.SetPhoneSignOnSignUp",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                listener.onRequestCallBack(ROLE_SETPHONESIGNONSIGNUP,true,"",resultJson.getData());
            }

            @Override
            public void onError(String errMsg, Throwable throwable) {
                super.onError(errMsg, throwable);
                listener.onRequestCallBack(ROLE_SETPHONESIGNONSIGNUP,false,errMsg,"");
            }
        });
    }
}
