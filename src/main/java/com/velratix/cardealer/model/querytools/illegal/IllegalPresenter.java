/*
 * Runs the illegal-query form: it loads the province list and an example at start, then validates
 * and submits a query. A submit first checks the form locally, then asks the server whether the
 * VIN is legal, and only then requests the report. It keeps the validated plate, VIN and engine
 * number in fields, so a later confirmation can resend them without rereading the form. Every
 * network result arrives in onRequestCallBack, which dismisses the loading dialog and dispatches
 * on the request code.
 */
package com.velratix.cardealer.model.querytools.illegal;

import android.content.Intent;
import android.os.Handler;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.IllegalHistory;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ReportLayer;
import com.velratix.cardealer.utils.KeyboardUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own RequestListener, so each Model call it starts reports back to onRequestCallBack.
 */
public class IllegalPresenter extends IllegalContract.Presenter implements RequestListener {
    private AppApplication application;
    private Navigation mNavigation;
    private ArrayList<Province> provinceList;
    private Account account;
    /**
     * Example page address from the getExample response. It stays null until that response parses,
     * and the example click is refused until then.
     */
    private String wzurl;
    /**
     * Province shown when restored history lacks one. A matching account province id found in the
     * loaded list replaces it.
     */
    private String defaultProvince = "粤";
    /**
     * queryingVin, carInfo and carEngineInfo are set only after the form passes validation. Both
     * buy paths read them.
     */
    private String queryingVin;
    private String carInfo;
    private String carEngineInfo;
    /**
     * True when history supplied a province prefix. It stops processGetPlace from overwriting that
     * prefix with the account's province.
     */
    private boolean isInitProvince;

    @Override
    protected void onStart() {
        if (mView == null) {
            return;
        }
        application = (AppApplication) mView.getMyActivity().getApplication();
        mNavigation = new Navigation(application);
        if (application == null) {
            return;
        }
        account = application.getAccount();
        if (account == null) {
        }

    }


    @Override
    void init(Intent intent) {
        mView.showLoadingDialog();

        mModel.getProvinceList(account, this);
        mModel.getExample(account, this);
        // A vin extra fills the VIN box and refreshes its length counter.
        String VIN = intent.getStringExtra("vin");
        if (!StringUtils.isEmpty(VIN)) {
            mView.setVin(VIN);
            mView.setVinCount();
        }

        //初始化tips
        new ReportLayer().getTips(3).subscribe(new NextObserver<String>() {
            @Override
            public void onNext(String value) {
                if (null != mView) {
                    mView.setTips(value);
                }
            }
        });
        //需要自动填入信息时
        IllegalHistory history = (IllegalHistory) intent.getSerializableExtra("IllegalHistory");
        if (null != history) {
            isInitProvince = true;
            mView.setProvince(StringUtils.isEmpty(history.getCarNoFirst()) ? "" + defaultProvince : history.getCarNoFirst());
            // Only a real prefix from history blocks the account default. The fallback prefix does
            // not, so processGetPlace can still replace it.
            if (StringUtils.isEmpty(history.getCarNoFirst())) {
                isInitProvince = false;
            } else {
                isInitProvince = true;
            }
            mView.setCarNo(StringUtils.isEmpty(history.getCarNo()) ? "" : history.getCarNo());
            mView.setVin(StringUtils.isEmpty(history.getVin()) ? "" : history.getVin());
            mView.setCarEngine(StringUtils.isEmpty(history.getCarEngine()) ? "" : history.getCarEngine());
        }
    }

    @Override
    void onBuyReportProcess() {
        if (mView == null) return;
        if (account == null) {
            Navigation.getInstance(mView.getMyActivity()).toLoginRegister();
            return;
        }

        String shortName = mView.getProvince();
        // The plate is uppercased before it is stored, so "a12345" is sent as "A12345".
        String carNo = mView.getCarNo().toUpperCase();
        String vin = mView.getVin();
        String carEngineNum = mView.getCarEngine();

        if (StringUtils.isEmpty(shortName)) {
            mView.showShortToast("请补全车牌信息", false);
            return;
        }
        if (StringUtils.isEmpty(carNo)) {
            mView.showShortToast("请输入车牌号", false);
            return;
        }
        if (StringUtils.isEmpty(vin)) {
            mView.showShortToast("请输入VIN码", false);
            return;
        }
        // Only length is checked here, so a 16-character VIN is rejected and any VIN of 17 or more
        // characters goes on to the server check.
        if (vin.length() < 17) {
            mView.showShortToast(AppUtils.getString(R.string.error_vin_tips), false);
            return;
        }

        if (StringUtils.isEmpty(carEngineNum)) {
            mView.showShortToast("请输入发动机号", false);
            return;
        }
        mView.showLoadingDialog();
        queryingVin = vin;
        // The province short name is joined to the plate; for example prefix P and plate A12345
        // give "PA12345", which buyReoprt sends as carNo.
        carInfo = (shortName + carNo);
        carEngineInfo = (carEngineNum);
        mModel.isVinLegal(queryingVin, this);

    }

    @Override
    void onExampleClickProcess() {
        if (StringUtils.isEmpty(wzurl)) {
            mView.showShortToast("暂无数据，请稍后再试！", false);
            return;
        }
        WebViewActivity.goInto(mView.getMyActivity(), Constants.WebViewType.WZ, wzurl);
    }

    @Override
    void provinceProcess() {
        KeyboardUtils.hideSoftInput(mView.getMyActivity());
        if (null == provinceList || provinceList.size() < 1) {
            mView.showShortToast("数据加载中，请稍后再试", false);
            return;
        }
        mView.showProvinceDialog(provinceList);
    }

    @Override
    void provinceItemClickProcess(int position) {
        String shortName = provinceList.get(position).getShortName();
        mView.setProvince(shortName);
        mView.dismissProvinceDialog();
    }


    /**
     * @param nBeans 将原始数据转换封装类
     * @return 待提出数据的列表
     */
    private ArrayList<Province> getProvinceList(ArrayList<ProvinceEntity> nBeans) {
        ArrayList<Province> sells = new ArrayList<>();
        for (ProvinceEntity nBean : nBeans) {
            Province sell = new Province();
            sell.setShortName(nBean.l);
            sell.setLongName(nBean.n);
            sell.setId(nBean.i);
            sells.add(sell);
        }
        return sells;
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String failMsg, Object obj) {
        if (mView == null) {
            return;
        }
        mView.dismissLoadingDialog();
        switch (requestCode) {
            case IllegalModel.REQUEST_GET_EXAMPLE:
                if (!isSuccess) {
                    mView.showShortToast(failMsg, isSuccess);
                    mView.dismissLoadingDialog();
                    mView.setExampleVisible(false);
                } else {
                    // Reads carNo and wzurl from the example JSON. If either key is missing,
                    // getString throws, neither the example text nor the page address changes, and
                    // a wzurl from an earlier response is kept.
                    String data = (String) obj;
                    JSONObject object;
                    String carNo;
                    try {
                        object = new JSONObject(data);
                        carNo = object.getString("carNo");
                        wzurl = object.getString("wzurl");
                        //更新样例车牌
                        mView.setExample(carNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case IllegalModel.REQUEST_GET_CITY:
                processGetPlace(isSuccess, failMsg, obj);
                break;
            case IllegalModel.REQUEST_BUY_REPORT_WZ:
                //购买验证
                if (!isSuccess) {
                    mView.showShortToast(failMsg, isSuccess);
                    mView.dismissLoadingDialog();
                } else {
                    // On success the server's data string is shown as the toast. After 1000 ms the
                    // history screen opens, but only if the activity still exists and is not
                    // finishing.
                    mView.showShortToast((String) obj, isSuccess);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null && mView.getMyActivity() != null && !mView.getMyActivity().isFinishing()) {
                                Navigation.getInstance(mView.getMyActivity()).toIllegalHistory();
                            }

                        }
                    }, 1000L);

                }
                break;
            case IllegalModel.REQUEST_IS_VIN_LEGAL:
                if (!isSuccess) {
                    mView.showShortToast(failMsg, isSuccess);
                    mView.dismissLoadingDialog();
                } else {
                    handleIsVinLegal((String) obj);
                }
                break;
        }
    }

    /**
     * A server answer of "true", in any letter case, goes straight to the report purchase. Any
     * other answer shows the VIN dialog, whose confirmation leads to goOnBuyReportWhenVinIsError.
     */
    private void handleIsVinLegal(String result) {
        if (result.equalsIgnoreCase("true")) {
            mModel.buyReoprt(account, carInfo, queryingVin, carEngineInfo, this);
        } else {
            mView.showVinIsErrorDialog();
            mView.dismissLoadingDialog();
        }
    }

    @Override
    void goOnBuyReportWhenVinIsError() {
        mView.showLoadingDialog();
        mModel.buyReoprt(account, carInfo, queryingVin, carEngineInfo, this);
    }

    private void processGetPlace(boolean isSuccess, String failMsg, Object obj) {
        if (!isSuccess) {
            return;
        }
        // Replaces provinceList on every successful response. A failure keeps the previous list
        // and shows nothing.
        provinceList = getProvinceList((ArrayList<ProvinceEntity>) obj);

        // not logged in: no default province to look up
        if (isInitProvince || account == null) return;

        // Searches the list for the account's province id, skips entries with an empty id, and on
        // the first match shows that entry's short name and stores it as defaultProvince.
        String province_id = account.getProvince_id();
        LogUtils.v("登录省份id:" + province_id);
        if (!StringUtils.isEmpty(province_id) && provinceList != null) {
            int size = provinceList.size();
            for (int i = 0; i < size; i++) {
                if (StringUtils.isEmpty(provinceList.get(i).getId())) {
                    continue;
                }
                LogUtils.v("检查id:" + provinceList.get(i).getId());
                if (provinceList.get(i).getId().equals(province_id)) {
                    defaultProvince = provinceList.get(i).getShortName();
                    LogUtils.v("查找到相同id " + defaultProvince);
                    mView.setProvince(defaultProvince);
                    return;
                }

            }
        }

    }


}
