/*
 * Sends search requests and single-car action requests to the server and reports each outcome to a
 * RequestListener. queryCarList posts the query with a token and fixed type and id bounds, parses
 * the response data into ManageData and returns it under TASK_QUERYCARLIST. allAPI posts any named
 * action for one car and echoes the caller's tag with no data. Both report success with an empty
 * message and failure with the error text and null data.
 */
package com.velratix.cardealer.model.manager.serach;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ManagerSerachModel implements ManagerSerachContract.Model{

    /**
     * The presenter's switch uses this code alongside the Constants.MANAGER action codes, so it
     * must not equal any of them.
     */
    public static final int TASK_QUERYCARLIST = 100;//搜索车源
    @Override
    public void queryCarList(Account account, String search_content, String carid_low, String carid_high, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        // Every request carries the current token from UserInfo and passes the caller's bounds
        // through as carid_low and carid_high.
        map.put("token", UserInfo.getToken());
        map.put("itype", "2");
        map.put("search_content", search_content);
        map.put("carid_low" ,carid_low);
        map.put("carid_high", carid_high);
        NetWorkHelper.getNetApi().request("Task.QueryCarList", map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        Log.e("车辆管理搜索", resultJson.getData());
                        // The response data string is parsed into ManageData before being handed
                        // on with success true and an empty message.
                        ManageData data = GsonUtils.getInstance().fromJson(resultJson.getData(), ManageData.class);
                        listener.onRequestCallBack(TASK_QUERYCARLIST,true,"",data);
                    }

                    @Override
                    public void onError(String s, Throwable e) {
                        // The base handler runs first, then the listener gets the message s with
                        // null data.
                        super.onError(s, e);
                        listener.onRequestCallBack(TASK_QUERYCARLIST,false,s,null);
                    }
                });
    }

    @Override
    public void allAPI(Account account, String car_id, final String api, final int tag, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("car_id", car_id);   //车辆ID
        NetWorkHelper.getNetApi().request(api, map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        Log.e("搜索所有", resultJson.getData());
                        // Success passes only the tag; the response body is logged but not parsed.
                        listener.onRequestCallBack(tag,true,"",null);
                    }

                    @Override
                    public void onError(String s, Throwable e) {
                        super.onError(s, e);
                        // The failure message is reported under the same tag, so the caller can
                        // tell which action failed.
                        listener.onRequestCallBack(tag,false,s,null);
                    }
                });
    }


}
