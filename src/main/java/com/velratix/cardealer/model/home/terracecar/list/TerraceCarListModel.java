/*
 * Requests one page of platform car listings for a car-id window and a page-turn type, and reports
 * the reply to a RequestListener. The remote method is chosen from the page type, and the reply
 * comes back under a single request code. The presenter supplies the id bounds and reads the raw
 * data string from the callback.
 */
package com.velratix.cardealer.model.home.terracecar.list;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.Map;

public class TerraceCarListModel implements TerraceCarListContract.Model {

    /**
     * The same request code comes back on both success and failure, so the listener's switch can
     * route the result by this constant alone.
     */
    protected static final int REQUEST_GET_LIST_DATA = 0x200000;   // 获取平台车源列表数据
    @Override
    public void getListData(int carid_low, int carid_high, int turnPage, final RequestListener listener, int pageType) {
        Map<String, String> params = new HashMap<>();
        // The bounds are sent as strings; after each page the presenter narrows them to the ids of
        // the first and last rows it received.
        params.put("carid_low",""+carid_low);
        params.put("carid_high",""+carid_high);
        params.put("itype",""+turnPage);
        // This stays empty when pageType is neither 1 nor 2, and the request is still sent with
        // this empty method name.
        String method ="";
        switch (pageType) {
            case 1:
                //平台新车
                method = "Task.getPlatformNewCar2_1";
                break;
            case 2:
                //平台二手车
                method = "Task.getPlatformUsedCar";
                break;
        }
        NetWorkHelper.getNetApi().request(method, params).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e( "平台车辆：" + result.getData());
                listener.onRequestCallBack(REQUEST_GET_LIST_DATA, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                // The failure path passes an empty message and null data, so no error text reaches
                // the listener from here.
                listener.onRequestCallBack(REQUEST_GET_LIST_DATA, false, "", null);
            }
        });
    }

}
