/*
 * Drives the screen that shows the result of matching a VIN to a car model, and the paid report
 * purchase that follows it. Each model request passes this presenter as its RequestListener, and
 * onRequestCallBack routes each reply by request code to one handler. The purchase path runs
 * queryMaintenance, then handleGetPriceTip stores the charge type, price, name and count, and
 * getRank fetches the brand rank. Next comes either reportState or a price confirm dialog.
 * handleReportState then opens the contain dialog, the query history or the order confirm dialog.
 * onStart must run first because it sets the account, navigation and report layer that the request
 * methods use.
 */
package com.velratix.cardealer.model.vintomodelresult;

import android.app.Activity;
import android.os.Handler;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.BrandPriceEntity;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.VinToModelResultNotifyHelper;
import com.velratix.cardealer.model.carmodelconfig.CarModelConfigActivity;
import com.velratix.cardealer.model.home.subfunction.CarInfoActivity;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;
import com.velratix.cardealer.modelLayer.ReportLayer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json结果处理
 */

public class VinToModelResultPresenter extends VinToModelResultContract.Presenter implements RequestListener {
    private Account account;
    private Navigation mNavigation;

    private String orderId;
    private String vin;
    /**
     * Brand rank from getRank. It decides whether reportState runs directly, and it is sent with
     * every buyReport call.
     */
    private int mRank;
    /**
     * Filled by handleGetPriceTip from the price tip JSON. showBuyReportConfigDialog reads them,
     * and type 1 selects the branch that checks count as a balance.
     */
    private int type;
    private String price, name, count;
    /**
     * Last successful diff result. It stays null until handleGetDiffResult succeeds, and while it
     * is null reConfig only shows the confirmed-model toast.
     */
    private CarModelDiffResult carModelDiffResult;
    /**
     * State from the last buy report reply. A value of 1 makes the next buyReport pass true, after
     * which it is cleared to 0.
     */
    private int containState;
    private ReportLayer mReportLayer;

    @Override
    protected void onStart() {
        AppApplication application = (AppApplication) (mView.getMyActivity().getApplication() );
        account = application.getAccount();
        mNavigation = new Navigation(application);
        mReportLayer = new ReportLayer();
    }

    @Override
    void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setVin(String vin) {
        this.vin = vin;
    }


    @Override
    void getDiffResult() {
        // Loading stays visible until handleGetDiffResult dismisses it.
        mView.showLoading();
        mModel.getDiffResult(account, orderId, this);
    }

    @Override
    void queryMaintenance() {
        // On success handleGetPriceTip does not dismiss the loading indicator. It goes straight on
        // to getRank, so the indicator stays up through the rank lookup.
        mView.showLoading();
        mModel.getPriceAndTicketCount(account, this);
    }

    @Override
    void sendModelDataToFastValue() {
        // Hands the VIN and current diff result to the notify helper. It then closes the car info,
        // model config and query history screens if they are open, and finally this one.
        VinToModelResultNotifyHelper.getInstance().notify(vin, carModelDiffResult);
        AppManager.finishActivity(CarInfoActivity.class);
        Activity baseActivity = AppManager.getBaseActivity(CarModelConfigActivity.class);
        if(baseActivity != null) {
            baseActivity.finish();
        }
        Activity baseActivity2 = AppManager.getBaseActivity(NewQueryHistoryListActivity.class);
        if(baseActivity2 != null) {
            baseActivity2.finish();
        }
        mView.getMyActivity().finish();
    }

    @Override
    void reConfig() {
        // Re-selection needs a result with getCanReelect equal to 1. If the config screen is still
        // in the stack, finishing this screen returns to it; otherwise the config screen is opened
        // first.
        if (carModelDiffResult != null && carModelDiffResult.getCanReelect() == 1) {
            if (AppManager.getBaseActivity(CarModelConfigActivity.class) != null){
                mView.getMyActivity().finish();
            }else {
                mNavigation.toDiffCarModelConfig(orderId, vin);
                mView.getMyActivity().finish();
            }
        } else {
            mView.showSuccessToast(mView.getMyActivity().getString(R.string.has_confirm_model));
        }
    }


    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String errMsg, Object obj) {
        // The model passes back one of four request codes; any other code is ignored.
        switch (requestCode) {
            case VinToModelResultModel.REQUEST_GET_DIFF_RESULT:
                handleGetDiffResult(success, errMsg, obj);
                break;
            case VinToModelResultModel.REQUEST_REPORT_STATE:
                handleReportState(success, errMsg, obj);
                break;
            case VinToModelResultModel.REQUEST_GET_PRICE_TIP:
                handleGetPriceTip(success, errMsg, obj);
                break;
            case VinToModelResultModel.REQUEST_BUY_REPORT:
                handleBuyReport(success, errMsg, obj);
                break;
            default:
                break;
        }
    }

    private void handleGetDiffResult(boolean success, String errMsg, Object obj) {
        mView.dismissLoading();
        if (!success) {
            mView.showErrorToast(errMsg);
            return;
        }
        // Kept so reConfig, sendModelDataToFastValue and getResultEntity can read it later.
        carModelDiffResult = (CarModelDiffResult) obj;
        mView.showResult(carModelDiffResult);
    }

    private void handleGetPriceTip(boolean success, String errMsg, Object obj) {
        if (success) {
            // Expects a JSON object with _type, price, name and count. Any missing key or
            // malformed text lands in the catch, which ends the flow with the network error toast.
            String value = (String) obj;
            try {
                JSONObject jsonObject = new JSONObject(value);
                type = jsonObject.getInt("_type");
                price = jsonObject.getString("price");
                name = jsonObject.getString("name");
                count = jsonObject.getString("count");
            } catch (JSONException e) {
                e.printStackTrace();
                mView.dismissLoading();
                mView.showErrorToast("网络异常，请稍后再试");
                return;
            }
            // The flow reaches the rank lookup only after all four values have parsed.
            getRank();
        } else {
            mView.dismissLoading();
            mView.showErrorToast("网络异常，请稍后再试");
        }
    }

    private void handleReportState(boolean success, String errMsg, Object obj) {
        mView.dismissLoading();
        if (!success) {
            mView.showErrorToast(errMsg);
            return;
        }
        String value = (String) obj;
        if ( StringUtils.isBlank(value) ) {
            mView.showErrorToast("网络异常，请稍后再试");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            // State 1 shows the contain dialog, 0 opens query history with (1, false), and -1 asks
            // to confirm the purchase. Any other value shows the network error toast.
            int state = jsonObject.getInt("state");
            switch (state) {
                case 1:
                    mView.showContainDialog();
                    break;
                case 0:
                    mNavigation.toQueryHistory(1, false);
                    break;
                case -1:
                    showBuyReportConfigDialog();
                    break;
                default:
                    mView.showErrorToast("网络异常，请稍后再试");
                    break;
            }
        } catch (JSONException e) {
            // A parse failure only prints the trace: loading is already dismissed and no toast is
            // shown.
            e.printStackTrace();
        }
    }

    private void handleBuyReport(boolean success, String errMsg, Object obj) {
        mView.dismissLoading();
        // Reset before anything else, so that a failed request or bad JSON leaves 0 and the next
        // buyReport passes false.
        containState = 0;
        if (!success) {
            mView.showErrorToast(errMsg);
            return;
        }
        String value = (String) obj;
        String message = null;
        try {
            JSONObject jsonObject = new JSONObject(value);
            containState = jsonObject.getInt("state");
            // State 1 keeps containState at 1, so confirming the contain dialog makes the next
            // buyReport send true.
            if (containState == 1) {
                mView.showContainDialog();
                return;
            }
            message = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing failed, message is still null here and null is what reaches the toast.
        mView.showSuccessToast(message);
        // After 1000 ms it opens query history with (1, true). It skips this if the view or
        // activity is gone or finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView == null || mView.getMyActivity() == null || mView.getMyActivity().isFinishing()) {
                    return;
                }
                mNavigation.toQueryHistory(1, true);
            }
        }, 1000);
    }

    @Override
    public void getRank() {
        // Requests the brand price for the VIN with "1" and handles the reply on the main thread.
        // A rank of 2 or less goes straight to reportState. A rank of 3 or more first shows a
        // confirm dialog with the brand name, master brand and price.
        mReportLayer.getBrandPrice( vin,"1").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<BrandPriceEntity>() {
                    @Override
                    public void onNext(BrandPriceEntity brandPriceEntity) {
                        mRank = brandPriceEntity.getRank();
                        if (mRank <= 2) {
                            mModel.reportState(account, vin, VinToModelResultPresenter.this);
                        } else {
                            mView.showVinMoneySureDialog(brandPriceEntity.getBrandname() + " " + brandPriceEntity.getMasterbrand() , brandPriceEntity.getPrice());
                        }
                    }
                });
    }

    /**
     * 显示订单确认dialog
     */
    @Override
    void showBuyReportConfigDialog() {
        // count and price are set only by a successful handleGetPriceTip parse, so until then this
        // path ends with the error toast.
        if (StringUtils.isBlank(count) || StringUtils.isBlank(price)) {
            mView.showErrorToast("网络异常，请稍后再试");
            return;
        }
        // For type 1, count is parsed as a number. "0" or "0.0" gives the low-balance toast, a
        // value such as "5" shows the dialog with the price, and non-numeric text gives the
        // network error.
        if (type != 1) {
            mView.showBuyReportConfigDialog("本次查询将扣取1" + name);
        } else {
            try {
                double countDouble = Double.valueOf(count);
                if (countDouble == 0) {
                    mView.showErrorToast("余额不足，请联系管理员充值后使用");
                } else {
                    mView.showBuyReportConfigDialog(String.format("本次查询将扣取%s币，查询失败会立即退款", price));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mView.showErrorToast("网络异常，请稍后再试");
            }
        }
    }

    /**
     * 未选择配置时跳转到查询历史
     */
    @Override
    void onContainClickProcess(boolean isConfig) {
        // Does nothing when isConfig is true or the activity is gone or finishing. Otherwise it
        // opens query history with (2, true).
        if (isConfig) {
            return;
        }
        if (mView == null || mView.getMyActivity() == null || mView.getMyActivity().isFinishing()) {
            return;
        }
        mNavigation.toQueryHistory(2, true);
    }

    @Override
    void buyReport() {
        if (mView == null) {
            return;
        }
        mView.showLoading();
        // A contain state of 1 from the last buy reply sends true once and is then cleared.
        if (containState == 1) {
            mModel.buyReport(account, vin, mRank,true, this);
            containState = 0;
        } else {
            mModel.buyReport(account, vin, mRank, false, this);
        }
    }

    @Override
    CarModelDiffResult getResultEntity() {
        return carModelDiffResult;
    }

    @Override
    public void continueWeiBaoCheck() {
        // Re-enters the flow at the report state step, skipping the price tip and the rank lookup.
        mModel.reportState(account, vin, this);
    }
}
