/*
 * Sends two requests for a car order, one fetching option and model data and one submitting the
 * chosen model, each with a token from UserInfo and the order id. Results go to the given
 * RequestListener under the codes below. The fetch result is parsed into CarDiffData before it is
 * passed on, while the choose result is passed on as the raw data string. On error both pass the
 * message, with the Throwable as data.
 */
package com.velratix.cardealer.model.carmodelconfig;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarDiffData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.ApiObserver;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class CarModelConfigModel implements CarModelConfigContract.Model {

    /**
     * Request codes the presenter switches on in onRequestCallBack.
     */
    public static final int REQUEST_GET_DIFF_CAR_CONFIG = 1280;
    public static final int REQUEST_CHOOSE_DIFF_MODEL = 1281;


    @Override
    public void getDiffCarConfig(Account account, String orderId, final RequestListener listener) {
        Map<String,String> args = new HashMap<>();
        args.put("token",UserInfo.getToken());
        args.put("orderid", orderId);

        NetWorkHelper.getNetApi()
                .observableRequest("Report.getDiffPZ", args)
                .compose(RxUtils.io2main())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onApiSuccess(HttpResponse resultJson) {
                        L.e("差异车型配置: "+resultJson.getData());

                        // data must be JSON matching CarDiffData; the parsed object is what the
                        // presenter casts back.
                        CarDiffData carDiffData = GsonUtils.getInstance().fromJson(resultJson.getData(), CarDiffData.class);
                        listener.onRequestCallBack(REQUEST_GET_DIFF_CAR_CONFIG, true, "", carDiffData);
                    }

                    @Override
                    public void onApiError(String msg, Throwable throwable) {
                        L.e("差异车型配置: "+msg);
                        listener.onRequestCallBack(REQUEST_GET_DIFF_CAR_CONFIG, false, msg, throwable);
                    }
                });

    }

    @Override
    public void ChooseDiffModel(Account account, String orderId, String modelId, final RequestListener listener) {
        Map<String,String> args = new HashMap<>();
        args.put("token",UserInfo.getToken());
        args.put("orderid", orderId);
        args.put("modelid", modelId);

        NetWorkHelper.getNetApi()
                .observableRequest("Report.ChoseDiffModel", args)
                .compose(RxUtils.io2main())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onApiSuccess(HttpResponse resultJson) {
                        L.e("选择差异车型: "+resultJson.getData());
                        // The presenter casts this to String and reads its "state" field.
                        listener.onRequestCallBack(REQUEST_CHOOSE_DIFF_MODEL, true, "", resultJson.getData());
                    }

                    @Override
                    public void onApiError(String msg, Throwable throwable) {
                        L.e("选择差异车型: "+msg);
                        listener.onRequestCallBack(REQUEST_CHOOSE_DIFF_MODEL, false, msg, throwable);
                    }
                });
    }


}
