/*
 * Drives the vehicle-condition form for a precise valuation: initData copies the car's model,
 * mileage, registration date, area and city from the launching Intent, getPrice and getPreciseEnum
 * start requests, and onRequestCallBack routes their replies by request code. Reply 1001 stores
 * price and balance, reply 1002 builds seven option groups for the view, and reply 1003 is the
 * check result. onConfirm reads those stored values, so getPrice must have answered before a
 * submit can pass the balance check. onStart must run before a 1003 reply arrives, because that
 * reply navigates through the Navigation it creates.
 */
package com.velratix.cardealer.model.condition;

import android.content.Intent;
import android.text.TextUtils;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.entity.PreciseEnumInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionPresenter extends ConditionContract.Presenter implements RequestListener{

    /**
     * Vehicle parameters copied from the Intent in initData; onConfirm sends them unchanged to
     * exactCheck.
     */
    private String modelid;
    private String fullName;
    private String miles;
    private String firstregtime;
    private String areaid;
    private String mCityName;
    private Navigation mNavigation;
    /**
     * Option groups built from reply 1002, in this order: accident, appearance, interior,
     * electrical equipment, engine, body colour, transfer count.
     */
    private List<Child> list;
    /**
     * Price and balance are strings read from reply 1001; both stay null until that reply arrives.
     */
    private String price;
    private String balance;
    /**
     * Fixed transfer-count choices 0 to 10, built together with the other groups.
     */
    private List<ChildItem> itemsGrild2;

    @Override
    protected void onStart() {
        mNavigation = new Navigation(mView.getContext());
    }

    @Override
    public void initData(Intent intent) {
        modelid = intent.getStringExtra("modelid");
        fullName = intent.getStringExtra("fullName");
        miles = intent.getStringExtra("miles");
        firstregtime = intent.getStringExtra("firstregtime");
        areaid = intent.getStringExtra("areaid");
        mCityName = intent.getStringExtra("city");

    }

    @Override
    public void getPreciseEnum() {
        // The loading indicator shown here is hidden in onRequestCallBack, whether the request
        // succeeds or fails.
        mView.showLoadding();
        mModel.getPreciseEnum(UserInfo.getToken(), this);
    }

    @Override
    public void onConfirm() {
        String equip = mView.getAppearance();
        // Each group is checked in turn, and the first blank one stops the submit with a prompt
        // that asks the user to choose it.
        if(StringUtils.isBlank(mView.getAccident())){
            mView.showToast("请选择事故情况");
            return;
        }
        if(StringUtils.isBlank(equip)){
            mView.showToast("请选择外观情况");
            return;
        }
        if(StringUtils.isBlank(mView.getInterAppearance())){
            mView.showToast("请选择内饰情况");
            return;
        }
        if(StringUtils.isBlank(mView.getEquipment())){
            mView.showToast("请选择车辆设备");
            return;
        }
        if(StringUtils.isBlank(mView.getEngine())){
            mView.showToast("请选择发动机情况");
            return;
        }
        if(StringUtils.isBlank(mView.getCorlor())){
            mView.showToast("请选择车身颜色");
            return;
        }
        if(StringUtils.isBlank(mView.getOwners())){
            mView.showToast("请选择过户次数");
            return;
        }

        // The submit is refused when the balance is missing, zero or below the price. For example,
        // balance "5" with price "10" fails because 5 < 10, and a null balance fails because
        // getPrice has not answered yet.
        if(TextUtils.isEmpty(balance) || Double.parseDouble(balance) == 0 || Double.parseDouble(balance) < Double.parseDouble
                (price)){
            mView.showToast(mView.getMyActivity().getString(R.string.has_no_enough_balance));
            return;
        }

        mView.showLoadding();
        List<Child> select = mView.getData();
        // The selections are passed as group indices 1, 2, 3 and 4, then 0, then 5 and 6.
        // Reordering these arguments changes which condition fills which request field.
        mModel.exactCheck(UserInfo.getAccount(), fullName, modelid, miles,
                firstregtime, areaid, mCityName, getSelectChildItem(select.get(1)),
                getSelectChildItem(select.get(2)), getSelectChildItem(select.get(3)),
                getSelectChildItem(select.get(4)), getSelectChildItem(select.get(0)),
                getSelectChildItem(select.get(5)), getSelectChildItem(select.get(6)), this);
    }

    @Override
    public void getPrice() {
        // The price request is skipped when the model is absent or the user is not logged in,
        // which leaves balance null.
        if(mModel != null && UserInfo.isLogin()) {
            mModel.getPriceAndTicketCount(UserInfo.getAccount(), this);
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean state, String msg, Object data) {
        // Hidden before the state check, so a failed request also clears the indicator and then
        // does nothing more.
        mView.dimissLoadding();
        if(state) {
            String result = data.toString();
            switch (requestCode){
                case 1001:
                    // Reply 1001 is treated as a JSON string holding name, price and count, and
                    // count is stored as the balance.
                    String countData = (String)data;
                    String name = JsonUtils.getJSONObjectKeyVal(countData, "name");
                    price = JsonUtils.getJSONObjectKeyVal(countData, "price");
                    balance = JsonUtils.getJSONObjectKeyVal(countData, "count");
                    mView.setPrice(price, name);
                    break;
                case 1002:
                    PreciseEnumInfo info = JsonUtils.json2Object(result, PreciseEnumInfo.class);
                    if(info != null) {
                        // Every 1002 reply replaces list, so earlier selections are lost. The
                        // first five groups are built with 1 as the third argument, and colour and
                        // transfer count with 2.
                        list = new ArrayList<>();
                        list.add(new Child("事故情况", info.getSg(), 1));
                        list.add(new Child("外观情况", info.getWg(), 1));
                        list.add(new Child("内饰情况", info.getNs(), 1));
                        list.add(new Child("电器设备", info.getDq(), 1));
                        list.add(new Child("发动机情况", info.getFdj(), 1));
                        list.add(new Child("车身颜色", info.getYs(), 2));
                        itemsGrild2 = new ArrayList<ChildItem>();
                        itemsGrild2.add(new ChildItem("0", "0"));
                        itemsGrild2.add(new ChildItem("1", "1"));
                        itemsGrild2.add(new ChildItem("2", "2"));
                        itemsGrild2.add(new ChildItem("3", "3"));
                        itemsGrild2.add(new ChildItem("4", "4"));
                        itemsGrild2.add(new ChildItem("5", "5"));
                        itemsGrild2.add(new ChildItem("6", "6"));
                        itemsGrild2.add(new ChildItem("7", "7"));
                        itemsGrild2.add(new ChildItem("8", "8"));
                        itemsGrild2.add(new ChildItem("9", "9"));
                        itemsGrild2.add(new ChildItem("10", "10"));
                        list.add(new Child("过户次数", itemsGrild2, 2));

                        mView.setAdatper(list);
                    }
                    break;
                case 1003:
                    handleQueryResult(result);
                    break;
            }
        }
    }

    private void handleQueryResult(String result){
        String state = JsonUtils.getJSONObjectKeyVal(result, "state");
        String msg = JsonUtils.getJSONObjectKeyVal(result, "msg");
        // A state of "-1" means the check was rejected, and the server's msg is shown. Any other
        // state opens the history screen with the arguments 2 and true.
        if(state.equalsIgnoreCase("-1")){
            mView.showToast(msg);
            return;
        }
        mNavigation.toFastHistory(2, true);
    }

    /**
     * Returns the level of the first selected item in the group, or "" when nothing is selected.
     * For items 0, 1 and 2 with only 1 selected, it returns that item's level.
     */
    private String getSelectChildItem(Child child) {
        String value = "";
        List<ChildItem> items = child.getChildItems();
        for (ChildItem item : items) {
            if(item.isSelect()) {
                value = item.getLevel();
                break;
            }
        }
        return value;
    }
}
