/*
 * Sends each server request for this screen and reports the outcome through a RequestListener.
 * Every method puts the token from UserInfo into a parameter map, names a remote method and
 * enqueues it on the API from NetWorkHelper. Its callback then calls onRequestCallBack with one of
 * the constants below, a success flag, an error code and the payload. Listeners tell replies apart
 * only by that constant. Only getFinancialplanlist keeps state between calls, which it uses to
 * drop quick repeats.
 */
package com.velratix.cardealer.model.carmanager;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

public class CarManagerModel implements CarManagerContract.Model {
    // 管理车商列表
    public static final int ROLE_GETCSLIST = 100;
    /**
     * Reply code for deleteCS, which calls Role.editCS.
     */
    public static final int Role_editCS = 101;
    // 管理员工列表
    public static final int ROLE_GETSTAFFLIST = 200;
    /**
     * Reply code for deleteUser.
     */
    public static final int ROLE_EDITSTAFF = 201;
    // 获取金融方案列表
    public static final int TASK_GETFINANCIALPLANLIST = 300;
    // 设置首层方案
    public static final int TASK_SETDEFAULTFINANCEPLAN = 301;
    // 删除金融方案
    public static final int TASK_EDITFINANCIALPLAN = 302;

    @Override
    public void getCSList(Account account, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        // On success the response's data string is passed on as it is; on failure the payload is 0
        // for the list calls.
        NetWorkHelper.getNetApi().request("Role.getCSList", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("获取车商列表", resultJson.getData());
                listener.onRequestCallBack(ROLE_GETCSLIST, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                // The base callback handles the error first, and only then is the listener told.
                super.onError(errorCode, error);
                listener.onRequestCallBack(ROLE_GETCSLIST, false, errorCode, 0);
            }
        });
    }

    @Override
    public void getStafflist(Account account, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        // Same flow as getCSList; only the remote method and the reply code differ.
        NetWorkHelper.getNetApi().request("Role.getStaffList", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("获取员工列表", resultJson.getData());
                listener.onRequestCallBack(ROLE_GETSTAFFLIST, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                super.onError(errorCode, error);
                listener.onRequestCallBack(ROLE_GETSTAFFLIST, false, errorCode, 0);
            }
        });
    }

    /**
     * Filter state shared by every getFinancialplanlist call, whatever its type. A new type always
     * passes and takes over the window: type 1 at 1000, type 2 at 1100 and type 1 at 1200 all
     * pass.
     */
    private long time = 0;
    private int lastType = 0;

    @Override
    public void getFinancialplanlist(Account account, int type, long currentTimeMillis, final RequestListener listener) {
        // A call for the same type within 300 ms of the last accepted one returns without ever
        // calling the listener. Only accepted calls move the time. Calls for one type at 1000 and
        // 1200: the second is dropped. A call at 1350 passes, 350 ms after 1000.
        if (type == lastType && (currentTimeMillis - time) < 300) {
            return;
        }
        time = currentTimeMillis;
        lastType = type;
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        // type is sent as decimal text, so 3 becomes "3".
        param.put("itype", type + "");
        NetWorkHelper.getNetApi().request("Task.GetFinancialPlanList2_1", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("获取金融列表", resultJson.getData());
                listener.onRequestCallBack(TASK_GETFINANCIALPLANLIST, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                super.onError(errorCode, error);
                listener.onRequestCallBack(TASK_GETFINANCIALPLANLIST, false, errorCode, 0);
            }
        });
    }

    @Override
    public void deleteCS(Account account, String id, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("company_id", id);
        // Each delete request here sends add as -1 along with the record id.
        param.put("add", "-1");
        NetWorkHelper.getNetApi().request("Role.editCS", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("车商删除", resultJson.getData());
                listener.onRequestCallBack(Role_editCS, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                super.onError(errorCode, error);
                // Edit calls report an empty string as the failure payload, not the 0 the list
                // calls use.
                listener.onRequestCallBack(Role_editCS, false, errorCode, "");
            }
        });
    }

    @Override
    public void deleteUser(Account account, String id, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("id", id);
        param.put("add", "-1");
        // Staff deletion sends the id under id, while deleteCS sends it under company_id.
        NetWorkHelper.getNetApi().request("Role.editStaff", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("员工删除", resultJson.getData());
                listener.onRequestCallBack(ROLE_EDITSTAFF, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                super.onError(errorCode, error);
                listener.onRequestCallBack(ROLE_EDITSTAFF, false, errorCode, "");
            }
        });
    }

    @Override
    public void setBankDefault(Account account, String id, String leve, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("id", id);
        // leve is sent unchanged as isdefault, and the reply comes under
        // TASK_SETDEFAULTFINANCEPLAN.
        param.put("isdefault", leve);
        NetWorkHelper.getNetApi().request("Task.setDefaultFinancePlan", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("设置首层", resultJson.getData());
                listener.onRequestCallBack(TASK_SETDEFAULTFINANCEPLAN, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                super.onError(errorCode, error);
                listener.onRequestCallBack(TASK_SETDEFAULTFINANCEPLAN, false, errorCode, "");
            }
        });
    }

    @Override
    public void deleteBank(Account account, String id, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("id", id);
        param.put("add", "-1");
        // Deletes a finance plan by id, following the same pattern as deleteUser but with its own
        // remote method and reply code.
        NetWorkHelper.getNetApi().request("Task.EditFinancialPlan2_1", param).enqueue(new NetCallBack(){
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("删除方案", resultJson.getData());
                listener.onRequestCallBack(TASK_EDITFINANCIALPLAN, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errorCode, Throwable error) {
                super.onError(errorCode, error);
                listener.onRequestCallBack(TASK_EDITFINANCIALPLAN, false, errorCode, "");
            }
        });
    }
}
