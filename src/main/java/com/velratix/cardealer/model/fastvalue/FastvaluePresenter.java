/*
 * Drives a used-car valuation screen: it keeps the model id, full name and city id that come back
 * from picker screens or a VIN lookup. It checks these together with the mileage, registration
 * time, city and VIN the view reports. Depending on type, it then sends a quick valuation request,
 * opens the condition screen or starts a VIN check. Each model request gets this presenter as its
 * RequestListener, so replies return through onRequestCallBack, which dispatches on the request
 * code. The balance and price that checkBalance reads are filled only by the price-tip reply that
 * refreshPriceTip requests.
 */
package com.velratix.cardealer.model.fastvalue;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.entity.HasQuery;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.condition.ConditionActivity;
import com.velratix.cardealer.model.modify.cardtime.CardTimeActivity;
import com.velratix.cardealer.utils.DialogUtils;
import com.velratix.cardealer.utils.JsonUtils;
import com.velratix.cardealer.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.velratix.cardealer.application.Constants;

public class FastvaluePresenter extends FastvalueContract.Presenter implements RequestListener {


    /**
     * Values for type, set through setType and switched on in fastCheck; any other value makes
     * fastCheck do nothing once the inputs have been checked.
     */
    interface GUZHITYAPE {
        int FAST = 1;
        int HISTORY = 2;
        int PRECISE = 3;
    }

    /**
     * Defaults to the quick valuation, so fastCheck sends a quick request unless setType is called
     * first.
     */
    private int type = GUZHITYAPE.FAST;// 1 快速报价 2 历史报价 3精准报价
    private String modelid;
    private String fullName;//车型名称
    /**
     * balance and price hold the "count" and "price" strings from the price-tip reply and stay
     * null until it arrives; checkBalance parses them as doubles.
     */
    private String balance;
    private String price;
    private String cityId;
    /**
     * Set only by setVinToModelResult and cleared when a model is picked by hand, so
     * getVinToModelResult returns null after a manual pick.
     */
    private CarModelDiffResult carModelDiffResult;
    /**
     * onTextChanged skips all limits if either bound is -1; with 0.0 and 99.99 it keeps typed
     * mileage inside that range.
     */
    double MIN_MARK = 0.0;//Maximum and minimum settings for mileage input
    double MAX_MARK = 99.99;

    /**
     * When true, checkBaseInputError also demands a VIN of exactly 17 characters.
     */
    private boolean isVIN = false;

    @Override
    public void setDefaultCity() {
        if (UserInfo.isLogin()) {
            mView.setCity(UserInfo.getAccount().getCity());
            cityId = UserInfo.getAccount().getCity_id();
        } else {
            mView.setCity("");
            cityId = "0";
        }
    }

    @Override
    public void setChooseVIN(boolean isVIN) {
        this.isVIN = isVIN;
    }

    @Override
    public void refreshPriceTip() {
        // Needs both a model and a logged-in account; the reply arrives under
        // FastvalueModel.REQUEST_GET_PRICE_TIP and fills price and balance.
        if (mModel != null && UserInfo.isLogin()) {
            mModel.getPriceAndTicketCount(UserInfo.getAccount(), this);
        }
    }

    @Override
    protected void onStart() {

    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {

        // A new model clears any VIN-derived result and empties the registration time, because the
        // time picker is opened for one specific model id (see carTimeOnclick).
        if (requestcode == Constants.FastValue.cartype_requestCode && resultcode == 111) {// 选择车型
            carModelDiffResult = null;
            fullName = data.getStringExtra("fullName");
            modelid = data.getStringExtra("modelid");
            mView.setFullName(fullName);
            mView.setCarTime("");

        } else if (requestcode == Constants.FastValue.cardtime_requestCode && resultcode == Activity.RESULT_OK) {// 选择上牌时间
            String data_choose = data.getStringExtra("data");
            mView.setCarTime(data_choose);
        } else if (requestcode == Constants.FastValue.carcity_requestCode && resultcode == 111) {// 选择城市
            String city = data.getStringExtra("city");
            cityId = data.getStringExtra("cityId");
            LogUtils.v("cityId:" + cityId);
            mView.setCity(city);
        }
    }

    @Override
    public void setVinToModelResult(CarModelDiffResult result) {
        this.carModelDiffResult = result;
        modelid = carModelDiffResult.getModelId();
        fullName = carModelDiffResult.getFullName();
    }

    @Override
    public CarModelDiffResult getVinToModelResult() {
        return carModelDiffResult;
    }

    @Override
    public void carTimeOnclick() {

        // The time picker needs the model id, so it cannot be opened before a model is chosen.
        if (modelid == null) {
            mView.showToast("请选择车型");
            return;
        }

        CardTimeActivity.goInto(mView.getThis(), modelid, Constants.FastValue.cardtime_requestCode);
    }

    @Override
    public void fastCheck() {

        // The check itself shows the message or opens login, so a failure needs no further
        // handling here.
        if (checkBaseInputError()) return;//check 基本数据

        switch (type) {

            case GUZHITYAPE.FAST:
                /**
                 * 快速检测
                 */
                mView.showLoadding();
                // The loading indicator shown above is hidden at the start of onRequestCallBack,
                // whatever the outcome.
                mModel.fastCheck(UserInfo.getAccount(), fullName, modelid, mView.getMiles(), mView.getFirstregtime(), cityId, this);
                break;
            // The precise path sends no request here: it hands the checked inputs to the condition
            // screen, so no loading indicator is shown.
            case GUZHITYAPE.PRECISE:
                /**
                 * 精准检测
                 */
                ConditionActivity.goInto((Activity) mView.getContext(), fullName, modelid, mView.getMiles(), mView.getFirstregtime(), cityId, mView.getCity());
                break;
            case GUZHITYAPE.HISTORY:
                /**
                 * 历史报告
                 */
                mView.showLoadding();
                // Only the VIN is sent; the history flow continues in onRequestCallBack.
                mModel.checkVIN(mView.getVin(), this);
                break;
        }
    }

    @Override
    public boolean checkBaseInputError() {

        // Checks run in this order and the first failure wins. For example, a logged-in user with
        // a model but no registration time sees only the registration-time message.
        if (!UserInfo.isLogin()) {
            Navigation.getInstance(mView.getMyActivity()).toLoginRegister();
            return true;//若没有登录，则跳转到登录页面
        }

        if (modelid == null) {
            mView.showToast("请选择车型");
            return true;
        }

        if (StringUtils.isBlank(mView.getFirstregtime())) {
            mView.showToast("请选择上牌时间");
            return true;
        }

        if (StringUtils.isBlank(mView.getCity())) {
            mView.showToast("请选择车辆属地");
            return true;
        }

        if (StringUtils.isBlank(mView.getMiles())) {
            mView.showToast("请输入行驶里程");
            return true;
        }

        //里程不能小于0.01
        if (Double.parseDouble(mView.getMiles().toString().trim()) < 0.01) {
            // For example, "0.005" is rejected here; the 99.99 upper bound is kept while typing,
            // in onTextChanged.
            mView.showToast("请输入0.01-99.99之间的里程数");
            return true;
        }
        // The VIN is checked only in VIN mode, set through setChooseVIN.
        if (isVIN) {
            if (StringUtils.isBlank(mView.getVin()) || mView.getVin().length() != 17) {
                mView.showToast("请输入正确的VIN码");
                return true;
            }
        }


        return false;
    }

    @Override
    public Intent createDataIntent() {

        // Carries the same inputs that ConditionActivity receives, with the city id under
        // "areaid"; the action string is empty, so the intent only transports extras.
        Intent intent = new Intent("");
        intent.putExtra("fullName", fullName);
        intent.putExtra("modelid", modelid);
        intent.putExtra("miles", mView.getMiles());
        intent.putExtra("firstregtime", mView.getFirstregtime());
        intent.putExtra("areaid", cityId);
        intent.putExtra("city", mView.getCity());
        return intent;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit of the mileage field and corrects it through mView.setMileage.
        if (StringUtils.isBlank(s.toString())) return;

        if (MIN_MARK != -1 && MAX_MARK != -1) {
            int posDot = s.toString().indexOf("."); // posDot 就是小数点所在的位置
            // Accepts text with at most one dot that is not its first character; a leading dot or
            // a second dot clears the field in the else branch.
            if (posDot != 0 && s.toString().indexOf(".") == s.toString().lastIndexOf(".")) {
                if (posDot > 0) {
                    // Drops a third decimal. For "12.345", posDot is 2 and subSequence(2,5) is
                    // ".34" (length 3), so the field becomes "12.34"; for "12.34", ".3" has length
                    // 2 and the text is kept.
                    if (s.subSequence(posDot, s.length() - 1).toString().length() > 2) {
                        mView.setMileage(s.subSequence(0, s.length() - 1).toString());
                    }
                }
                // A trailing dot still parses, e.g. "12." gives 12.0. Typing "100" gives 100 >
                // 99.99, so the last character is dropped and "10" remains.
                double tempMark = Double.parseDouble(s.toString().equals("") || s.toString().equals(".") ? "0" : s.toString());
                if (tempMark > MAX_MARK) {
                    mView.showToast("请输入0.01-99.99之间的里程数");
                    CharSequence modifyS = s.subSequence(0, s.length() - 1);
                    mView.setMileage(modifyS.toString());
                } else if (tempMark < MIN_MARK) {
                    mView.setMileage("");
                    mView.showToast("请输入0.01-99.99之间的里程数");
                    return;
                }
                mView.setSelection();
            } else {
                mView.setMileage("");
                mView.showToast("请输入0.01-99.99之间的里程数");
            }
        }
    }


    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        // Hidden for every reply, including replies to requests that showed no indicator, such as
        // the price tip.
        mView.dimissLoadding();
        // On failure only msg is shown and data is not read.
        if (!success) {

            ToastUtil.showLong((Activity) mView.getContext(), msg, R.mipmap.icon_fail);
            return;
        }

        switch (requestCode) {

            // The reply is a JSON string. A "state" of "-1" shows its "msg" as a failure; any
            // other state opens the history screen with arguments 0 and false. If a key is
            // missing, the JSONException is caught and nothing further happens.
            case 111:
                try {

                    JSONObject jsonObject = new JSONObject(data.toString());
                    String state = jsonObject.getString("state");

                    if (state.equals("-1")) {
                        String dateStr = jsonObject.getString("msg");
                        ToastUtil.showLong((Activity) mView.getContext(), dateStr, R.mipmap.icon_fail);
                    } else {
                        Navigation.getInstance(mView.getMyActivity()).toFastHistory(0, false);
                    }
                } catch (JSONException e) {
                }
                break;
            case 112://查询历史报告

                String isHasPast = data.toString();
                // Case is ignored, so "TRUE" also counts; any other reply asks the user to confirm
                // before querying anyway.
                if (isHasPast.equalsIgnoreCase("true")) {//若有数据，那么跳转到历史报价页面进行查询
                    checkPast();
                } else {
                    new DialogUtils(mView.getBaseActivity(), "vin码输入可能错误，是否确认查询？", new DialogUtils.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            checkPast();
                        }

                        @Override
                        public void onCancle() {


                        }
                    }).showDialog();
                }
                break;

            case 113://验证Vin码查看历史记录前,返回-1则表示忽略比对

                // The reply is parsed into HasQuery and its state chooses the next step in
                // handleVinCheckResult.
                handleVinCheckResult(data.toString());
                break;
            case 114://验证Vin码查看历史记录前

                String dataAction = data.toString();
                handleQueryResult(dataAction);

                break;
            case FastvalueModel.REQUEST_GET_PRICE_TIP:

                // The reply is a JSON string; price and count are cached for checkBalance, and the
                // name is shown with the price.
                String str_data = (String) data;
                String name = JsonUtils.getJSONObjectKeyVal(str_data, "name");
                price = JsonUtils.getJSONObjectKeyVal(str_data, "price");
                balance = JsonUtils.getJSONObjectKeyVal(str_data, "count");
                mView.setPrice(price, name);

                break;

        }
    }

    // 查询该VIN码的历史报告
    private void checkPast() {
        mView.showLoadding();
        // The tab position is sent as text, e.g. tab 1 becomes "1", and the reply comes back to
        // this presenter.
        mModel.checkPast(UserInfo.getAccount(), mView.getCheckTabPosition() + "", mView.getVin(), this);
    }

    /**
     * 处理查询历史报告的结果
     */
    private void handleQueryResult(String result) {
        String state = JsonUtils.getJSONObjectKeyVal(result, "state");
        String msg = JsonUtils.getJSONObjectKeyVal(result, "msg");
        // Any state other than "-1" or "0" leaves the screen unchanged.
        switch (state) {
            case "-1":
                mView.showToast(msg);
                break;
            case "0":
                Navigation.getInstance(mView.getMyActivity()).toFastHistory(1,true);
                break;
        }

    }

    /**
     * 处理验证Vin码前的事件
     */
    private void handleVinCheckResult(String result) {

        HasQuery hasquery = JsonUtils.json2Object(result, HasQuery.class);
        int state = hasquery.getState();
        // State -1 goes straight to the balance check and re-query, 0 offers to open the report,
        // and 1 offers a choice between re-pricing and the existing report; other states do
        // nothing.
        switch (state) {
            case -1:
                checkBalance();
                break;
            case 0:
                DialogUtils succDialog = new DialogUtils((Activity) mView.getContext(), hasquery.getMsg(), new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 正常跳转到鉴定报告页
                        Navigation.getInstance(mView.getMyActivity()).toFastHistory(1,false);
                    }

                    @Override
                    public void onCancle() {
                    }
                });
                succDialog.setCancle("取消");
                succDialog.setConfirm("确定");

                succDialog.showDialog();
                break;

            case 1:
                DialogUtils dialog = new DialogUtils((Activity) mView.getContext(), hasquery.getMsg(), new DialogUtils.onConfirmListener() {

                    @Override
                    public void onConfirm() {//重新定价

                        checkBalance();


                    }

                    @Override
                    public void onCancle() {//确定，跳转到鉴定报告
                        Navigation.getInstance(mView.getMyActivity()).toFastHistory(2,false);

                    }
                });
                // The buttons differ from case 0: cancel carries the confirming label and opens
                // the existing report with argument 2, while confirm re-prices.
                dialog.setCancle("确定");
                dialog.setConfirm("重新定价");
                dialog.showDialog();
                break;
        }
    }

    private void checkBalance() {

        // An empty or zero balance counts as insufficient; otherwise the balance must be at least
        // the price. For example, balance "30" with price "50" stops here with the toast, while
        // "50" with "50" goes on to the history query.
        if (!TextUtils.isEmpty(balance) && Double.parseDouble(balance) != 0) {
            if (Double.parseDouble(balance) < Double.parseDouble(price)) {//若余额不足
                mView.showToast(AppUtils.getApp().getString(R.string.has_no_enough_balance));
                return;
            }
        } else {
            mView.showToast(AppUtils.getApp().getString(R.string.has_no_enough_balance));
            return;
        }
        //重新定价的时候先验证下钱够不够


        mModel.queryHistory(UserInfo.getAccount(), fullName, modelid, mView.getMiles(), mView.getFirstregtime(), mView.getCity(), cityId, mView.getVin(), this);

    }
}
