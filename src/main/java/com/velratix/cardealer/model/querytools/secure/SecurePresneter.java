/*
 * Drives a vehicle report query screen: it gathers the VIN, plate prefix, car number, engine
 * number and chosen regions from the view, has the model check the VIN and whether a report was
 * already bought, checks the balance, then submits the search. Every network result comes back
 * through onRequestCallBack and is dispatched by request code. The region entity list is shared
 * state: selectList holds indices into it, and buyReport turns those indices back into region
 * codes. onStart must run before init, because init and later calls use the account and selectList
 * it sets up.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.content.Intent;
import android.os.Handler;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.entity.SecureHistory;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ReportLayer;
import com.velratix.cardealer.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurePresneter extends SecureContract.Presenter implements RequestListener {

    /**
     * Null for a guest user; onSearchClickProcess sends guests to login, and refreshPriceTip skips
     * its request.
     */
    private Account account;
    private String vin;
    private String engineNo;
    /**
     * Set from the state returned by the BUY_REPOST request; while it is 1, buyReport passes true
     * as the contained flag and then resets it.
     */
    private int containState;
    /**
     * Plate prefix used when a history record has none; processGetCity replaces it with the short
     * name of the province that matches the account.
     */
    private String defaultProvince = "粤";
    /**
     * Built from list in the same order, so a picker position here is also an index into list.
     */
    private ArrayList<Province> provinceList;
    /**
     * count, type, name and price come from the REQUEST_GET_PRICE_TIP response;
     * showBuyReportConfigDialog refuses to buy while count or price is blank.
     */
    private String count;
    private int type;
    private String name;
    private String price;
    private List<ProvinceEntity> list;
    /**
     * Indices into list, not region codes.
     */
    private List<Integer> selectList;
    /**
     * Comma-separated region codes from a history record, kept until the region list has arrived
     * and then cleared once applied.
     */
    private String initProvince;
    /**
     * Set only by a successful example request; onExampleClickProcess checks it before opening the
     * web view.
     */
    private String bxurl;
    private Navigation mNavigation;

    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
        selectList = new ArrayList<>();
        mNavigation = new Navigation(mView.getMyActivity());
    }

    @Override
    void init(Intent intent) {
        // Both requests are asynchronous, and their results reach onRequestCallBack later.
        getRegion();
        mModel.getExample(account, this);
        String vinCode = intent.getStringExtra("vin");
        if (!StringUtils.isEmpty(vinCode)) {
            mView.setVin(vinCode);
            mView.setVinCount();
        }

        new ReportLayer().getTips(2).subscribe(new NextObserver<String>() {

            @Override
            public void onNext(String response) {
                // The tips response can arrive after the view has been detached, so it is dropped
                // when mView is null.
                if (mView != null)
                    mView.setTips(response);
            }
        });

        SecureHistory secureHistory = (SecureHistory) intent.getSerializableExtra("SecureHistory");
        if (secureHistory != null) {
            mView.setVin(StringUtils.isEmpty(secureHistory.getVin()) ? "" : secureHistory.getVin());
            mView.setProvince(StringUtils.isEmpty(secureHistory.getCarNoFirst()) ? "" + defaultProvince : secureHistory.getCarNoFirst());
            mView.setCarNum(StringUtils.isEmpty(secureHistory.getCarNo()) ? "" : secureHistory.getCarNo());
            mView.setEngineNo(StringUtils.isEmpty(secureHistory.getCarEngine()) ? "" : secureHistory.getCarEngine());
            initProvince = secureHistory.getProvince();
            // list is non-null only if the region list has already been loaded; otherwise
            // initProvince stays set and processGetCity applies it when the list arrives.
            if (list != null && !StringUtils.isEmpty(secureHistory.getProvince())) {
                String[] split = secureHistory.getProvince().split(",");
                if (split.length > 0) {
                    selectList.clear();
                }
                // Maps each region code to its index; if a code appears twice, the later index
                // wins.
                HashMap<String, Integer> hashMap = new HashMap<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    hashMap.put(list.get(i).l, i);
                }
                StringBuilder sb = new StringBuilder();
                int length = split.length;
                // Codes not found in the map are skipped. For example, with list
                // [{l:"44",n:"A"},{l:"11",n:"B"}] and history "11,x,44", selectList becomes [1,0]
                // and the region text is "B,A".
                for (int i = 0; i < length; i++) {
                    if (hashMap.get(split[i]) != null) {
                        selectList.add(hashMap.get(split[i]));
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(list.get(hashMap.get(split[i])).n);
                    }
                }
                mView.setRegion(sb.toString());
                // Cleared so that processGetCity does not apply the same selection a second time.
                initProvince = "";
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with result code 111 marks a return from the region picker; any other
        // result leaves the selection as it was.
        if (requestCode == 0 && resultCode == 111) {
            selectList = (List) data.getSerializableExtra("selectList");
            if (selectList != null && selectList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Joins the names of the selected regions with commas and leaves no trailing
                // comma.
                for (Integer i : selectList) {
                    if (selectList.indexOf(i) < selectList.size() - 1) {
                        sb.append(list.get(i).n).append(",");
                    } else {
                        sb.append(list.get(i).n);
                    }
                }
                mView.setRegion(sb.toString());
            } else {
                // An empty or missing selection clears the region text.
                mView.setRegion("");
            }
        }
    }

    @Override
    public void getRegion() {
        // The loading dialog is dismissed in onRequestCallBack, whichever request code comes back.
        mView.showLoaddingDialog();
        mModel.getRegionList(account, this);
    }

    @Override
    public void onSearchClickProcess() {
        if (account == null) {
            //游客
            Navigation.getInstance(mView.getMyActivity()).toLoginRegister();
            return;
        }
        vin = mView.getVin();
        engineNo = mView.getEngineNo();
        // VINs shorter than 17 characters are rejected here; longer ones are left to the server
        // check.
        if (StringUtils.isEmpty(vin) || vin.length() < 17) {
            mView.showShortToast(AppUtils.getString(R.string.error_vin_tips), false);
            return;
        }
        mView.showLoaddingDialog();
        // Starts the chain isVinLegal, then reportState, then showBuyReportConfigDialog, then
        // buyReport, then onSearch, each step started from the previous result in
        // onRequestCallBack.
        mModel.isVinLegal(vin, this);
    }

    @Override
    void onContainClickProcess(boolean isConfig) {
        // When isConfig is true, nothing happens.
        if (isConfig) {
            return;
        }
        // Navigation only happens while the activity is alive.
        if (mView != null && mView.getMyActivity() != null && !mView.getMyActivity().isFinishing()) {
            mNavigation.toQueryHistory(2, true);
        }
    }

    @Override
    void onExampleClickProcess() {
        if (StringUtils.isEmpty(bxurl)) {
            mView.showShortToast("暂无数据，请稍后再试！", false);
        } else {
            WebViewActivity.goInto(mView.getMyActivity(), Constants.WebViewType.BX, new String[]{bxurl});
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String message, Object responseObj) {
        // Results that arrive after the view has been detached are ignored.
        if (mView == null) {
            return;
        }
        // Dismissed once for every response before it is dispatched by request code.
        mView.dismissLoaddingDialog();
        switch (requestCode) {
            case SecureModel.REQUEST_GET_CITY: {
                //获取省份列表
                processGetCity(success, message, responseObj);
                break;
            }
            case SecureModel.BUY_REPOST: {
                //查询
                containState = 0;
                if (!success) {
                    mView.showShortToast(message, success);
                    return;
                }
                String result = (String) responseObj;
                String msg = null;
                try {
                    JSONObject o = new JSONObject(result);
                    containState = o.getInt("state");
                    // With state 1, the toast and the redirect to history are skipped, and
                    // containState stays 1 for the next buyReport call.
                    if (containState == 1) {
                        //包含
                        mView.showContainDialog();
                        return;
                    }
                    msg = o.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.dismissLoaddingDialog();
                mView.showShortToast(msg, success);
                // Waits 1000 ms before opening history so the toast can be seen, and checks again
                // that the activity still exists, since it may have closed during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mView == null || mView.getMyActivity() == null || mView.getMyActivity().isFinishing()) {
                            return;
                        }
                        mNavigation.toQueryHistory(2, true);
                    }
                }, 1000);
                break;
            }
            case SecureModel.REQUEST_IS_VIN_LEGAL: {
                //判断vin码是否合法
                if (success) {
                    // The response body is the string "true" when the VIN is accepted, compared
                    // without case.
                    String resultData = (String) responseObj;
                    handleIsVinLegal(resultData);
                } else {
                    mView.showShortToast(message, false);
                    mView.dismissLoaddingDialog();
                }
                break;
            }
            case SecureModel.REQUEST_GET_EXAMPLE: {
                //报告样例
                if (success) {
                    String result = (String) responseObj;
                    try {
                        JSONObject o = new JSONObject(result);
                        // This local vin is the sample VIN to display and hides the field that
                        // holds the user's VIN.
                        String vin = o.getString("vin");
                        bxurl = o.getString("bxurl");
                        mView.setExample(vin);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mView.showShortToast(message, success);
                    mView.setExampleVisible(false);
                }
                break;
            }
            case SecureModel.REQUEST_GET_PRICE_TIP: {
                //积分和券的个数和价格
                if (success) {
                    String result = (String) responseObj;
                    try {
                        JSONObject o = new JSONObject(result);
                        type = o.getInt("_type");
                        price = o.getString("price");
                        name = o.getString("name");
                        count = o.getString("count");
                        // For type 1, price and name are joined into the label, so price "5" with
                        // name "X" shows "5X"; any other type shows a fixed one-ticket label.
                        if (type == 1) {
                            mView.setPriceTip(price + name);
                        } else {
                            mView.setPriceTip("1券");
                        }
                        mView.setTicketCount(count, name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case SecureModel.REQUEST_REPORT_STATE: {
                //判断是否购买过
                if (!success) {
                    mView.showShortToast(message, false);
                    mView.dismissLoaddingDialog();
                    return;
                }
                String data = (String) responseObj;
                // A blank body shows a toast and stops; the loading dialog was already dismissed
                // above.
                if (StringUtils.isBlank(data)) {
                    mView.showShortToast("网络异常，请稍后再试", false);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(data);
                    int state = object.getInt("state");
                    // -1 means not yet bought, so the purchase flow continues; 0 means already
                    // bought, so history opens; 1 means the report is contained; any other value
                    // shows a network error toast.
                    switch (state) {
                        case -1:
                            //未购买过，检查余额后购买
                            showBuyReportConfigDialog();
                            break;
                        case 0:
                            //已购买过，跳转至历史记录
                            mNavigation.toQueryHistory(2, true);
                            break;
                        case 1:
                            //已包含在留档，弹出提示框
                            mView.showContainDialog();
                            break;
                        default:
                            mView.showShortToast("网络异常，请稍后再试", false);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
        }
    }

    private void handleIsVinLegal(String result) {
        // The VIN only counts as legal when the response is exactly "true".
        if (result.equalsIgnoreCase("true")) {
            //vin合法，查询是否购买过报告
            mModel.reportState(account, vin, this);
        } else {
            mView.dismissLoaddingDialog();
            //vin不合法
            mView.showVinIsErrorDialog();
        }
    }

    @Override
    public void goOnBuyReportWhenVinIsError() {
        //vin不合法，但仍检测是否购买过报告
        mView.showLoaddingDialog();
        // Skips the VIN check and asks for the purchase state directly, using the VIN saved by
        // onSearchClickProcess.
        mModel.reportState(account, vin, this);
    }

    private void processGetCity(boolean success, String message, Object responseObj) {
        if (success) {
            // On failure, list, provinceList and the default prefix stay unchanged.
            list = (List) responseObj;
            provinceList = getProvinceList(list);
            // Applies a history selection that init had to put off because the list was not loaded
            // yet.
            if (list != null && !StringUtils.isEmpty(initProvince)) {
                String[] split = initProvince.split(",");
                if (split.length > 0) {
                    selectList.clear();
                }
                HashMap<String, Integer> hashMap = new HashMap<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    hashMap.put(list.get(i).l, i);
                }
                StringBuilder sb = new StringBuilder();
                int length = split.length;
                for (int i = 0; i < length; i++) {
                    if (hashMap.get(split[i]) != null) {
                        selectList.add(hashMap.get(split[i]));
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(list.get(hashMap.get(split[i])).n);
                    }
                }
                mView.setRegion(sb.toString());
                initProvince = "";
            }
            // Guests have no province, so the default prefix stays as it is.
            String province = account == null ? null : account.getProvince();
            if (StringUtils.isEmpty(province) || provinceList == null) {
                return;
            }
            int size = provinceList.size();
            // The first entry whose long name contains the account province wins, and its short
            // name becomes the default plate prefix.
            for (int i = 0; i < size; i++) {
                if (!StringUtils.isEmpty(provinceList.get(i).getLongName()) && provinceList.get(i).getLongName().contains(province)) {
                    defaultProvince = provinceList.get(i).getShortName();
                    mView.setProvince(defaultProvince);
                    return;
                }
            }
        }
    }

    @Override
    public void refreshPriceTip() {
        if (mModel == null || account == null)
            return;
        mModel.getPriceAndTicketCount(account, this);
    }

    @Override
    public void buyReport() {
        if (mView == null) {
            return;
        }
        // Holds the car number from the view, which onSearch receives as its third argument.
        String province = mView.getCarNum();
        StringBuilder sb = new StringBuilder();
        // Turns the selected indices back into region codes, so selectList [1,0] over the example
        // list in init gives "11,44".
        if (selectList != null && selectList.size() > 0) {
            for (Integer i : selectList) {
                if (selectList.indexOf(i) < selectList.size() - 1) {
                    sb.append(list.get(i).l).append(",");
                } else {
                    sb.append(list.get(i).l);
                }
            }
        }
        mView.showLoaddingDialog();
        // The contained flag is sent only once; containState goes back to 0 so the next search
        // sends false.
        if (containState == 1) {
            //已留档
            mModel.onSearch(account, vin, province, engineNo, sb.toString(), true, this);
            containState = 0;
        } else {
            mModel.onSearch(account, vin, province, engineNo, sb.toString(), false, this);
        }
    }

    @Override
    protected void showBuyReportConfigDialog() {
        // Needs a successful price tip response first; otherwise count or price is still blank.
        if (StringUtils.isBlank(count) || StringUtils.isBlank(price)) {
            mView.showShortToast("网络异常，请稍后再试", false);
            return;
        }
        // Type 1 compares price with count as numbers, so price "3" with count "2" shows the
        // low-balance toast, and a value that does not parse shows the network toast; other types
        // buy without checking the balance.
        if (type == 1) {
            try {
                if (Double.valueOf(price) > Double.valueOf(count)) {
                    mView.showShortToast("余额不足，请联系管理员充值后使用", false);
                } else {
                    buyReport();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mView.showShortToast("网络异常，请稍后再试", false);
            }
        } else {
            buyReport();
        }
    }

    @Override
    protected List getRegionList() {
        return list;
    }

    @Override
    protected List getSelectList() {
        return selectList;
    }

    @Override
    public void provinceProcess() {
        // Hides the keyboard before the dialog opens.
        KeyboardUtils.hideSoftInput(mView.getMyActivity());
        // The province list is filled only after the region request succeeds.
        if (provinceList == null || provinceList.size() < 1) {
            mView.showShortToast("数据加载中，请稍后再试", false);
            return;
        }
        mView.showProvinceDialog(provinceList);
    }

    @Override
    public void provinceItemClickProcess(int position) {
        // position must be an index into provinceList as it was shown in the dialog.
        String shortName = provinceList.get(position).getShortName();
        mView.setProvince(shortName);
        mView.dismissProvinceDialog();
    }

    private ArrayList<Province> getProvinceList(List<ProvinceEntity> list) {
        // Copies each entity's l into the short name and its n into the long name, keeping the
        // order.
        ArrayList<Province> provinceList = new ArrayList();
        for (ProvinceEntity province : list) {
            Province newProvince = new Province();
            newProvince.setShortName(province.l);
            newProvince.setLongName(province.n);
            provinceList.add(newProvince);
        }
        return provinceList;
    }
}
