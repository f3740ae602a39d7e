/*
 * Fetches financing plans for a car from the network API and hands the parsed list to a listener.
 * Each call sends the user's token, the car id, the loan value and the period as string
 * parameters. Success and failure both come back through onRequestCallBack with the same request
 * code, so the caller matches replies by that code.
 */
package com.velratix.cardealer.model.carselling.loantype;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.LoanType;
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

public class LoanTypeModel implements LoanTypeContract.Model{
    // 贷款方案
    protected static final int REQUEST_GET_LOAN_TYPE_DATA = 0x200;

    @Override
    public void getLoanTypeData(Account account, int car_id, String with_loan, String term, final RequestListener listener) {
        // The token comes from UserInfo. car_id is turned into a string, so a missing id is sent
        // as "-1".
        Map<String ,String> params = new HashMap<>();
        params.put("token",UserInfo.getToken());
        params.put("car_id",car_id+"");
        params.put("loan",with_loan);
        params.put("period",term);
        NetWorkHelper.getNetApi().request("Task.GetFinancialPlan2_1",params).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("贷款方案："+result.getData() );
                // Parses the response data as a JSON array of LoanType; the TypeToken keeps the
                // element type for Gson.
                List<LoanType> data = GsonUtils.getInstance().fromJson(result.getData()
                        , new TypeToken<List<LoanType>>(){}.getType());
                listener.onRequestCallBack(REQUEST_GET_LOAN_TYPE_DATA
                        ,true,"",data);
            }

            @Override
            public void onError(String errorMessa, Throwable error) {
                // Failure reports an empty message and null data, so the listener can tell success
                // and failure apart only by the flag.
                super.onError(errorMessa, error);
                listener.onRequestCallBack(REQUEST_GET_LOAN_TYPE_DATA
                        ,false,"",null);
            }
        });
    }
}
