/*
 * Fetches one loan plan's detail from the server and reports it through the caller's
 * RequestListener. It builds a parameter map and sends it as the named task through the network
 * API. On success it parses the response data into a LoanDetail and passes it on; on error it
 * passes the message and an empty string. Both results are tagged with TASK_GET_LOAN_DETAIL.
 */
package com.velratix.cardealer.model.loandetail;

import android.text.TextUtils;

import com.velratix.cardealer.entity.LoanDetail;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.ApiObserver;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class LoanDetailModel implements LoanDetailContract.Model {
    /**
     * Request code passed to the listener, which the presenter switches on to route this result.
     */
    public static final int TASK_GET_LOAN_DETAIL = 1024;

    @Override
    public void getLoanDetail(String loan, String loanProgramId, int carId, final RequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty loan leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(loan)) {
            params.put("loan", loan);
        }
        // id and car_id are put unconditionally, so a null id or a car id of 0 is still sent.
        params.put("id", loanProgramId);
        params.put("car_id", carId);
        NetWorkHelper.getNetApi()
                .observableRequest("Task.platformNewCarFinancialPlanDetail", params)
                .compose(RxUtils.io2main())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onApiSuccess(HttpResponse resultJson) {
                        L.d("车辆贷款方案详情", resultJson.toString());
                        // Only the response's data part is parsed; the whole response is logged
                        // first.
                        LoanDetail loanDetail = GsonUtils.getInstance().fromJson(resultJson.getData(), LoanDetail.class);
                        listener.onRequestCallBack(TASK_GET_LOAN_DETAIL, true, "", loanDetail);
                    }

                    @Override
                    public void onApiError(String msg, Throwable e) {
                        // On failure the response slot holds "" rather than a LoanDetail, so
                        // receivers must check isSuccess before casting.
                        listener.onRequestCallBack(TASK_GET_LOAN_DETAIL, false, msg, "");
                    }
                });
    }
}
