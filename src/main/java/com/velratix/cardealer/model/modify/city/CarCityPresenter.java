/*
 * Feeds the region screen: it asks the model for the province list, shows it, then on a tap parses
 * that province's city array into the drawer. A city tap sends its id and name, with the
 * remembered province, back to the view as the result. onFirstItemClick must run before
 * secondItemClick, because it sets the city list and province fields.
 */
package com.velratix.cardealer.model.modify.city;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.List;

public class CarCityPresenter extends CarCityContract.Presenter implements RequestListener {

    private List<JsonObject> first_list;
    private List<JsonObject> sencondList;
    private Account account;
    private String token;
    private String province;
    private String provinceId;

    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    void getAreaJSON() {
        // If the application has no account, a new one is built from the intent token, which is
        // null when getIntent has not been called first.
        if (account == null) {
            account = new Account();
            account.setToken(token);
        }
        mModel.getAreaJSON(account, this);
    }


    @Override
    void onFirstItemClick(View view, int position) {
        if (first_list == null) return;
        JsonObject jsonObject = first_list.get(position);
        // Each province object carries a "c" array of cities, an "i" id and an "n" name; the city
        // array is serialized and parsed again as a list of objects.
        String city = jsonObject.get("c").getAsJsonArray().toString();
        provinceId = jsonObject.get("i").getAsString().toString();
        province = jsonObject.get("n").getAsString().toString();
        sencondList = GsonUtils.getInstance().fromJson(city, new TypeToken<List<JsonObject>>() {
        }.getType());

        Log.e("城市长度", sencondList.size() + "");
        // An empty city list leaves the drawer closed and the previous list in place.
        if (sencondList != null && sencondList.size() > 0) {
            mView.initSecondAdapter(sencondList);
        }
    }

    @Override
    void secondItemClick(int position) {
        // position indexes the last city list opened; each city object carries "i" and "n" like a
        // province.
        String cityId = sencondList.get(position).get("i").getAsString();
        String cityName = sencondList.get(position).get("n").getAsString();
        mView.setResult(cityId, cityName, province, provinceId);
    }

    @Override
    public void getIntent(Intent intent) {
        token = intent.getStringExtra("token");
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        switch (requestCode) {
            case CarCityModel.CITY_CODE://城市获取
                first_list = (List<JsonObject>) data;
                // The province list is kept even when the view is gone, so a later tap can still
                // use it.
                if (mView == null) return;
                mView.initAdapter(first_list);
                break;
        }
    }
}
