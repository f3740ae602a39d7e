/*
 * Fetches the share text for one car from the Task.sharePic endpoint, sending the user token and
 * the car ID. The result is reported to the RequestListener under the request code
 * REQUEST_SHARE_MSG.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.Map;

public class SharePictureModel implements SharePictureContract.Model {

  protected static final int REQUEST_SHARE_MSG = 1024;

  @Override public void getShareMsg(Account account, String carID, final RequestListener l) {
    Map<String, String> params = new HashMap<>();
    params.put("token", UserInfo.getToken());
    // Concatenating with an empty string turns a null carID into the text "null" instead of
    // throwing.
    params.put("carid", "" + carID);
    NetCallBack callBack = new NetCallBack() {
      @Override public void onSuccess(HttpResponse result) {
        L.e("多图分享文字信息：" + result.getData());
        l.onRequestCallBack(REQUEST_SHARE_MSG, true, "", result.getData());
      }

      @Override public void onError(String msg, Throwable e) {
        super.onError(msg, e);
        // On failure the listener is still called, with success false and null data, so the caller
        // can fall back to a default.
        l.onRequestCallBack(REQUEST_SHARE_MSG, false, "", null);
      }
    };

    NetWorkHelper.getNetApi().request("Task.sharePic", params).enqueue(callBack);
  }
}
