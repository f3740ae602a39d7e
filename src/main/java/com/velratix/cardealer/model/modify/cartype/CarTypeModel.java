/*
 * Fetches the three levels of car types, plus one more list, from the network API. Each method
 * builds a parameter map with the user token, enqueues the named request and parses the response
 * data as a JSON list of CarType. It then hands the list to the listener with its own task code,
 * while a failure reports false, the error text and a null list. The second-level result is
 * reordered so that entries sharing a brand sit together.
 */
package com.velratix.cardealer.model.modify.cartype;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarType;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypeModel implements CarTypeContract.Model {
    /**
     * Task codes passed as the first callback argument, which let one RequestListener tell the
     * four responses apart.
     */
    public static final int FIRST_DATA = 1000;
    public static final int SECOND_DATA = 1001;
    public static final int THIRD_DATA = 1002;

    public static final int TASK_GETMODEL = 1003;
    @Override
    public void getFirstItemData(Account account, final RequestListener listener) {
        Map<String, String> publicParams = new HashMap<>();
        publicParams.put("token", UserInfo.getToken());
        // Asks for the brand list with full set to false.
        publicParams.put("full", "false");
        NetWorkHelper.getNetApi().request("CarType.getMasterBrand", publicParams).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                Log.e("第一页", result.getData());

                List<CarType> carTypes = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<List<CarType>>() {
                }.getType());
                listener.onRequestCallBack(FIRST_DATA,true,"", carTypes);
            }
            @Override
            public void onError(String error, Throwable e) {
                // super.onError runs the base callback's own error handling before the listener is
                // told.
                super.onError(error, e);
                Log.e("错误", error);
                listener.onRequestCallBack(FIRST_DATA,false,error,null);
            }
        });

    }

    @Override
    public void getSecondItemData(Account account, String masterid, final RequestListener listener) {
        Map<String, String> publicParams = new HashMap<>();
        publicParams.put("token", UserInfo.getToken());
        //查询参数
        publicParams.put("masterid", masterid);
        NetWorkHelper.getNetApi().request("CarType.getSerial", publicParams).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                Log.e("第二页", result.getData());
                List<CarType> carTypes = new ArrayList<>();
                List<CarType> result1 = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<List<CarType>>() {
                }.getType());

                // Groups entries by brand while keeping the order in which each brand first
                // appears. Each round takes the head, collects the later entries with the same
                // brand, then removes everything collected from result1. Example with brands
                // A,B,A,C,B: round one yields A,A and leaves B,C,B; round two yields B,B and
                // leaves C; round three yields C.
                while (result1.size() > 0) {
                    carTypes.add(result1.get(0));
                    int size = result1.size();
                    for (int i = 1; i < size; i++) {
                        if (result1.get(i).getBrand().equals(carTypes.get(carTypes.size() - 1).getBrand())) {
                            carTypes.add(result1.get(i));
                        }

                    }
                    // removeAll removes by equals, so the loop ends once every entry has been
                    // moved into carTypes.
                    result1.removeAll(carTypes);
                }

                listener.onRequestCallBack(SECOND_DATA,true,"", carTypes);
            }

            @Override
            public void onError(String error, Throwable e) {
                super.onError(error, e);
                listener.onRequestCallBack(SECOND_DATA,false,error,null);
            }
        });
    }

    @Override
    public void getThirdItemData(Account account, String serialid, final RequestListener listener) {
        Map<String, String> publicParams = new HashMap<>();
        // The third level is filtered by the id of the chosen second-level entry.
        publicParams.put("serialid", serialid);
        publicParams.put("token", UserInfo.getToken());
        NetWorkHelper.getNetApi().request("CarType.getModel", publicParams).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                Log.e("第三页", result.getData());
                List<CarType> carTypes = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<List<CarType>>() {
                }.getType());
                listener.onRequestCallBack(THIRD_DATA,true,"", carTypes);
            }

            @Override
            public void onError(String error, Throwable e) {
                super.onError(error, e);
                listener.onRequestCallBack(THIRD_DATA,false,error,null);
            }
        });
    }

    @Override
    public void getModel(Account accountInfo, final RequestListener listener) {
        Map<String, String> publicParams = new HashMap<>();
        publicParams.put("token", UserInfo.getToken());
        // Sends only the token, and the parsed list is reported under TASK_GETMODEL.
        NetWorkHelper.getNetApi().request("Task.GetModel", publicParams).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                Log.e("第一页品牌", result.getData());
                List<CarType> carTypes = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<List<CarType>>() {
                }.getType());
                listener.onRequestCallBack(TASK_GETMODEL,true,"", carTypes);
            }
            @Override
            public void onError(String error, Throwable e) {
                super.onError(error, e);
                Log.e("错误", error);
                listener.onRequestCallBack(TASK_GETMODEL,false,error,null);
            }
        });
    }


}
