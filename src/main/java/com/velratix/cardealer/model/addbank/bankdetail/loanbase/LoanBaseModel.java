package com.velratix.cardealer.model.addbank.bankdetail.loanbase;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

public class LoanBaseModel implements LoanBaseContract.Model {
    @Override
    public void getLoanBase(int iType, RequestListener listener) {
        Map<String,String> map =new HashMap<>();
        map.put("iType",iType+"");
        // iType is sent as a decimal string, for example 2 becomes "2". Success and failure both
        // call the listener here, with code 1001, which the presenter matches.
        NetWorkHelper.getNetApi().request("Task.getLoanBase",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                listener.onRequestCallBack(1001, true, "", resultJson.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(1001, false, msg, "");
            }
        });
    }
}
