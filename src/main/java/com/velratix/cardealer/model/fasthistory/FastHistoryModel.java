/*
 * Fetches one page of the pricing history from the Valuation.PricingList endpoint. The current
 * login token, the history type and the two paging values are sent as strings. The reportList
 * field of the reply is parsed into FastHistoryBean objects and passed to the listener with code
 * PRICINGLIST.
 */
package com.velratix.cardealer.model.fasthistory;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.FastHistoryBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class FastHistoryModel implements FastHistoryContract.Model {

    /**
     * Request code that the presenter uses to recognise this reply.
     */
    public static final int PRICINGLIST=100;



    @Override
    public void pricingList(Account account, int itype, int pagesize, int pagenumber, final RequestListener listener) {
        Map<String,String> param=new HashMap<>();
        // The token comes from UserInfo; the account parameter is not used when building the
        // request.
        param.put("token", UserInfo.getToken());
        // Integers are turned into strings by concatenation; for example, itype 3 is sent as "3".
        param.put("itype",itype+"");
        param.put("pagesize",pagesize+"");
        param.put("pagenumber",pagenumber+"");

        NetWorkHelper.getNetApi().request("Valuation.PricingList",param)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        L.e("最近定价"+resultJson.getData());
                        try {
                            JSONObject jsonObject=new JSONObject(resultJson.getData());
                                // reportList holds a JSON array in text form, which Gson turns
                                // into a typed list through the TypeToken.
                                String  reportList = jsonObject.getString("reportList");
                                List<FastHistoryBean> list =GsonUtils.getInstance().fromJson(reportList,new TypeToken<List<FastHistoryBean>>(){}.getType());

                            listener.onRequestCallBack(PRICINGLIST,true,"",list);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String msg, Throwable throwable) {
                        super.onError(msg, throwable);
                        // Failures report state false with an empty string as data, so callers
                        // must check state before casting the data.
                        listener.onRequestCallBack(PRICINGLIST,false,msg,"");
                    }
                });
    }
}
