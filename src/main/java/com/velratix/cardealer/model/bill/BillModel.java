/*
 * Fetches the account log from the server and turns the JSON data into a list of BillList items.
 * It then reports back through a RequestListener, tagging the call with USERS_GETACCOUNTLOG so
 * that a listener handling several requests can tell which one answered.
 */
package com.velratix.cardealer.model.bill;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.BillList;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillModel implements BillContract.Model {
    public static final int USERS_GETACCOUNTLOG = 0x0064;
    @Override
    public void getAccountLog(Account account, final RequestListener listener) {
        Map<String,String> param  = new HashMap<>();
        param.put("token",UserInfo.getToken());
        NetWorkHelper.getNetApi().request("Users.getAccountLog",param)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        L.e("账单信息",response.getData());
                        // The TypeToken keeps the generic element type, so Gson builds BillList
                        // objects instead of untyped maps. The parsed list can be null or empty,
                        // and the presenter treats both as no data.
                        List<BillList> billLists = GsonUtils.getInstance().fromJson(response.getData()
                                , new TypeToken<List<BillList>>(){}.getType());
                        listener.onRequestCallBack(USERS_GETACCOUNTLOG,true,"",billLists);
                    }

                    @Override
                    public void onError(String error, Throwable e) {
                        super.onError(error, e);
                        // On failure the data argument is an empty string, not a list, so callers
                        // must check the success flag before casting.
                        listener.onRequestCallBack(USERS_GETACCOUNTLOG,false,error,"");
                    }
                });
    }
}
