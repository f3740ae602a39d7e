/*
 * Builds a platform-car search request from the search text, an id range and a page flag, then
 * picks the remote interface by page type: 1 for new cars, 2 for used cars. It sends the request
 * asynchronously through NetWorkHelper. Either outcome reaches the given RequestListener under
 * REQUEST_GET_SELLING_SEARCH_DATA, with the raw response data on success and null on error.
 */
package com.velratix.cardealer.model.home.terracecar.serach;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.zhy.autolayout.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台车辆搜索Model层
 */
public class TerraceCarSerachModel implements TerraceCarSerachContract.Model{
    /**
     * Request code the presenter switches on in its callback to recognise this search result.
     */
    public static final int REQUEST_GET_SELLING_SEARCH_DATA = 0x100;

    @Override
    public void searchData(String search_content, int carid_low, int carid_high, int turnPage, int pageType,final RequestListener listener) {

        Map<String,String> map = new HashMap<>();
        map.put("searchContent",search_content);
        map.put("carid_low",carid_low+"");
        map.put("carid_high",carid_high+"");
        // The page argument travels to the server under the key "itype".
        map.put("itype",turnPage+"");
        String interfaceName = "";
        // Any page type other than 1 or 2 keeps the name the variable was initialised with.
        switch (pageType){
            case 1:
                interfaceName = "Task.queryPlatFormNewCar2_1";
                break;
            case 2:
                interfaceName = "Task.queryPlatFormUsedCar";
                break;
        }

        NetWorkHelper.getNetApi().request(interfaceName,map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse response) {
                L.e("平台车辆搜索：" + response.getData());
                listener.onRequestCallBack(REQUEST_GET_SELLING_SEARCH_DATA,true,"",response.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                // The error message and throwable are not forwarded, so the listener only learns
                // that the request failed.
                listener.onRequestCallBack(REQUEST_GET_SELLING_SEARCH_DATA,false,"",null);
            }
        });
    }
}
