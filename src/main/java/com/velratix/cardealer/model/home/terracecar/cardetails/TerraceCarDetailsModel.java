/*
 * Fetches share text for a car over the network and hands it back through a RequestListener tagged
 * with REQUEST_SHARE_MSG. The type argument picks the endpoint: types 1 and 2 use the platform-car
 * share call, and every other value uses the generic share call with the current account token.
 * Success passes the response data on, and failure passes null after the base error handling runs.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：平台车详情 model
 */
public class TerraceCarDetailsModel implements TerraceCarDetailsContract.Model {

    /**
     * Request codes handed to RequestListener so a listener shared by several requests can tell
     * the replies apart; the two values are distinct.
     */
    protected static final int REQUEST_GET_DETAILS_DATA = 0x400000;
    protected static final int REQUEST_SHARE_MSG = 0x800000;



    @Override
    public void getShareMsg(String carId, int type, final RequestListener listener) {
        // Example: type 2 posts to Task.sharePlatformCarPic with itype "2", while type 0 or 3
        // falls through to Task.sharePic.
        if (type == 1 || type == 2) {
            Map<String, Object> param = new HashMap<>();
            // carId is already a String; concatenating with "" sends a null id as the text "null".
            param.put("carid", carId + "");
            param.put("itype", type == 1 ? "1" : "2");
            NetWorkHelper.getNetApi().request("Task.sharePlatformCarPic", param).enqueue(new NetCallBack() {
                @Override
                public void onSuccess(HttpResponse result) {
                    L.e("多图分享文字信息：" + result.getData());
                    // The message argument is always empty; only the success flag and the data
                    // carry the outcome.
                    listener.onRequestCallBack(REQUEST_SHARE_MSG, true, "", result.getData());
                }

                @Override
                public void onError(String errorMsg, Throwable throwable) {
                    super.onError(errorMsg, throwable);
                    // On failure the data is null, so listeners must check the flag before using
                    // it.
                    listener.onRequestCallBack(REQUEST_SHARE_MSG, false, "", null);
                }
            });
        } else {
            Map<String, Object> param = new HashMap<>();
            // Only this branch sends the account token, and it reads the token from UserInfo at
            // the moment of the request.
            param.put("token", UserInfo.getAccount().getToken());
            param.put("carid", carId + "");
            NetWorkHelper.getNetApi().request("Task.sharePic", param).enqueue(new NetCallBack() {
                @Override
                public void onSuccess(HttpResponse result) {
                    L.e("多图分享文字信息：" + result.getData());
                    listener.onRequestCallBack(REQUEST_SHARE_MSG, true, "", result.getData());
                }

                @Override
                public void onError(String errorMsg, Throwable throwable) {
                    super.onError(errorMsg, throwable);
                    listener.onRequestCallBack(REQUEST_SHARE_MSG, false, "", null);
                }
            });
        }
    }
}
