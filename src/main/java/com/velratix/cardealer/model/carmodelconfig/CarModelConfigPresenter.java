/*
 * Holds the order id and VIN set from the activity's extras, requests option data for that order,
 * and submits the chosen model. Both requests show the view's loading dialog, and
 * onRequestCallBack dismisses it before dispatching on the request code. account comes from the
 * application in onStart.
 */
package com.velratix.cardealer.model.carmodelconfig;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarDiffData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.vintomodelresult.VinToModelResultActivity;

import org.json.JSONObject;

public class CarModelConfigPresenter extends CarModelConfigContract.Presenter implements RequestListener {

    private Account account;
    private String orderId;
    private String vin;

    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    void getCarDiffModelData() {
        mView.showLoading();
        mModel.getDiffCarConfig(account,orderId,this);
    }

    @Override
    public void chooseDiffModel(String modelId) {
        mView.showLoading();
        mModel.ChooseDiffModel(account, orderId, modelId, this);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        mView.dismissLoading();
        switch (requestCode){
            case CarModelConfigModel.REQUEST_GET_DIFF_CAR_CONFIG:
                if (success) {
                    handleCarDiffConfigData((CarDiffData) data);
                }
                break;
            case CarModelConfigModel.REQUEST_CHOOSE_DIFF_MODEL:
                handleChooseDiffModelData(success,msg,data);
                break;
        }
    }

    private void handleCarDiffConfigData(CarDiffData carDiffData) {
        // The model list goes to both adapters: to the option adapter alongside the options, and
        // to the result adapter as the candidates.
        mView.setDiffConfig(carDiffData.getCarConfigList(), carDiffData.getCarModelList());
        mView.setDiffModel(carDiffData.getCarModelList());
    }

    private void handleChooseDiffModelData(boolean success,String msg, Object data) {
        if (success) {
            try {
                // Example: data {"state":1} opens VinToModelResultActivity with the stored orderId
                // and vin. Any other state, or text that does not parse as an object with an int
                // "state", leaves the screen as is and prints the stack trace.
                JSONObject jsonObject = new JSONObject((String) data);
                int state =jsonObject.getInt("state");
                if (state == 1) {
                    VinToModelResultActivity.goInto(mView.getMyActivity(), orderId, vin);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mView.showError(msg);
        }
    }


}
