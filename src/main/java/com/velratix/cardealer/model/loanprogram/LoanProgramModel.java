/*
 * Fetches the loan plans for a car from the network API and reports the parsed result to a
 * RequestListener under TASK_GET_LOAN_PLAN. The two-argument query delegates to the four-argument
 * one with -1 for loan and period, which leaves both out of the request map. Both success and
 * failure end in onRequestCallBack.
 */
package com.velratix.cardealer.model.loanprogram;

import com.velratix.cardealer.entity.LoanProgramHolder;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.ApiObserver;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：贷款方案数据存储
 */
public class LoanProgramModel implements LoanProgramContract.Model {

    /**
     * 获取贷款方案
     */
    public static final int TASK_GET_LOAN_PLAN = 0x300;


    /**
     * 获取汽车贷款方案信息
     *
     * @param carId    车辆id
     * @param listener 获取之后的回调
     */
    @Override
    public void queryCarLoanProgram(int carId, RequestListener listener) {
        // -1 is below zero, so neither loan nor period goes into the request; only car_id is sent.
        queryCarLoanProgram(carId, -1, -1, listener);
    }

    /**
     * 获取汽车贷款方案信息
     *
     * @param carId    车辆id
     * @param loan     贷款金额;如果小于0,则无此参数;
     * @param period   贷款期限;如果小于0,则无此参数;
     * @param listener 获取之后的回调
     */
    @Override
    public void queryCarLoanProgram(int carId, final double loan, int period, final RequestListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("car_id", carId);
        // Zero counts as present: a loan of 0 is sent, and only negative values are left out.
        if (loan >= 0) {
            map.put("loan", loan);
        }
        if (period >= 0) {
            map.put("period", period);
        }

        // The request names the remote task and sends the map as its parameters; results arrive in
        // the ApiObserver callbacks.
        NetWorkHelper.getNetApi().observableRequest("Task.platformNewCarFinancialPlan", map)
                .compose(RxUtils.io2main())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onApiSuccess(HttpResponse resultJson) {
                        L.d("车辆贷款方案", resultJson.toString());
                        // The data part of the response is parsed into a LoanProgramHolder, which
                        // is handed on with an empty message.
                        LoanProgramHolder loanProgramHolder =
                                GsonUtils.getInstance().fromJson(resultJson.getData(), LoanProgramHolder.class);
                        listener.onRequestCallBack(TASK_GET_LOAN_PLAN, true, "", loanProgramHolder);
                    }

                    @Override
                    public void onApiError(String resultCode, Throwable throwable) {
                        // On error the result code goes into msg and the object is an empty
                        // string, so a listener checking for LoanProgramHolder ignores it.
                        listener.onRequestCallBack(TASK_GET_LOAN_PLAN, false, resultCode, "");
                    }
                });
    }
}
