/*
 * Drives the platform car list screen. init reads the page type from the launching Intent, sets
 * the title and requests the first page through the model, and onRequestCallBack parses each reply
 * into the view's adapter. Paging is keyed by car ids rather than offsets: after each non-empty
 * page, carid_high and carid_low take the ids of the first and last rows, and the next request
 * sends that window back. A carid_low equal to LOW marks a first page, which replaces the adapter
 * contents; any other value appends. Refresh resets the window and the counter before requesting
 * again.
 */
package com.velratix.cardealer.model.home.terracecar.list;

import android.content.Intent;

import cn.privalio.gz.common.utils.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.entity.TerraceCar;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.home.terracecar.serach.TerraceCarSerachActivity;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TerraceCarListPresenter extends TerraceCarListContract.Presenter implements RequestListener {

    /**
     * LOW and HIGH form the default id window for the first page and after a refresh;
     * onRequestCallBack compares carid_low against LOW to tell a first page from a later one.
     */
    private static final int LOW = 0;
    private static final int HIGH = 999999;

    private Account account;
    private int carid_low = LOW;
    private int carid_high = HIGH;
    /**
     * Sent to the model as the itype parameter; it keeps its starting value of 1 throughout this
     * class.
     */
    private int turnPage = 1;    //翻页类型
    private int currentCounter = 0;
    private int PAGE_SIZE = 10;
    /**
     * Filled from the reply's "total" field; onLoadMoreProcess stops requesting once the adapter
     * holds at least this many rows.
     */
    private int TOTAL_COUNTER;
    /**
     * While true, a load-more request fetches the next page; when false, onLoadMoreProcess reports
     * a load failure once and sets it back to true.
     */
    private boolean isErr = true;
    private List<TerraceCar> allDatas;
    private boolean isRefresh = false;
    /**
     * Stays -1 until init reads the "type" extra; 1 selects new cars and 2 used cars, both for the
     * model's remote method and for the view's adapter.
     */
    private int PAGE_TYPE = -1;

    public TerraceCarListPresenter() {
    }

    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
        allDatas = new ArrayList<>();
        if (account == null) return;

    }

    @Override
    void init(Intent intent) {
        if (intent == null) return;
        PAGE_TYPE = intent.getIntExtra("type", -1);
        switch (PAGE_TYPE) {
            case 1:
                //平台新车
                mView.setTitle("平台新车");
                break;
            case 2:
                //平台二手车
                mView.setTitle("平台二手车");
                break;
        }
        mView.showLoadingDialog();
        mModel.getListData(carid_low, carid_high, turnPage, this, PAGE_TYPE);
    }

    @Override
    void onItemClickProcess(int position) {
        // Ignores clicks before any page has loaded; position indexes allDatas, which receives the
        // same rows in the same order as the adapter.
        if (allDatas == null || allDatas.size() < 1) return;
        TerraceCar car = allDatas.get(position);
        int carId = car.getId();
        CarDetailsActivity.goInto(mView.getMyActivity(), carId, PAGE_TYPE);
    }

    @Override
    public void onSerachBtnClickProcess() {
        TerraceCarSerachActivity.goInto(mView.getMyActivity(), PAGE_TYPE);
    }

    @Override
    void onRefreshProcess() {
        mView.showLoadingDialog();
        isRefresh = true;
        // Resetting carid_low to LOW sends the reply down the first-page branch, which replaces
        // the adapter rows instead of appending.
        carid_low = LOW;
        carid_high = HIGH;
        currentCounter = 0;
        mModel.getListData(carid_low, carid_high, turnPage, this, PAGE_TYPE);
    }

    @Override
    void onLoadMoreProcess() {
        currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
        mView.setSwipeRefreshing(false);
        // Fewer than PAGE_SIZE rows means not even one full page is on screen, so the end marker
        // is shown without a request. For example, 7 rows against a PAGE_SIZE of 10 ends paging.
        if (mView.getCurrentAdapterDataSize(PAGE_TYPE) < PAGE_SIZE) {
            mView.setShowLoadMoreEndView(true, PAGE_TYPE);
        } else {
            currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
            // For example, 20 rows shown with a total of 20 ends paging, while 20 of 35 requests
            // the next window using the current carid_low and carid_high.
            if (currentCounter >= TOTAL_COUNTER) {
                mView.setShowLoadMoreEndView(false, PAGE_TYPE);
            } else {
                if (isErr) {
                    currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
                    mModel.getListData(carid_low, carid_high, turnPage, this, PAGE_TYPE);
                } else {
                    isErr = true;
                    mView.setLoadMoreFail(PAGE_TYPE);
                }
            }
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        if (mView == null) return;
        switch (requestCode) {
            case TerraceCarListModel.REQUEST_GET_LIST_DATA:
                // When this reply answers a refresh, the swipe spinner is cleared whether the
                // request succeeded or failed.
                if (isRefresh) {
                    mView.setSwipeRefreshing(false);
                    isRefresh = false;
                }
                if (!success) {
                    mView.showShortToast(msg, success);
                    mView.dismissLoadingDialog();
                    mView.setLoadMoreFail(PAGE_TYPE);
                    return;
                }
                String resultStr = (String) data;
                // An empty body shows the empty view and returns without changing the id window or
                // the stored rows.
                if (StringUtils.isEmpty(resultStr)) {
                    mView.setShowEmptView(true);
                    mView.dismissLoadingDialog();
                    return;
                }
                JSONObject json = null;
                List currentDatas = null;
                try {
                    json = new JSONObject(resultStr);
                    // The reply must hold a "detail" JSON array string and an integer "total"; a
                    // missing key raises JSONException, which is handled as a load-more failure.
                    String detail = json.getString("detail");
                    TOTAL_COUNTER = json.getInt("total");
                    // Page type 1 decodes the rows as PlatformNewCar and any other type as
                    // TerraceCar; both lists go through the same adapter calls.
                    if (PAGE_TYPE == 1){
                        currentDatas = GsonUtils.getInstance().fromJson(detail, new TypeToken<ArrayList<PlatformNewCar>>(){}.getType());
                    }else {
                        currentDatas = GsonUtils.getInstance().fromJson(detail, new TypeToken<ArrayList<TerraceCar>>(){}.getType());
                    }
                    L.e("currentDatas:", currentDatas.size() +"");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.dismissLoadingDialog();
                    mView.setLoadMoreFail(PAGE_TYPE);
                    return;
                }

                if (currentDatas == null || currentDatas.size() <= 0) {
                    // An empty page after an earlier one means the list is exhausted and the end
                    // marker is shown; an empty first page shows the empty view instead.
                    if (carid_low != LOW) {
                        mView.setShowLoadMoreEndView(false, PAGE_TYPE);
                    } else {
                        mView.setShowEmptView(true);
                    }
                    mView.dismissLoadingDialog();
                    return;
                }

                mView.setShowEmptView(false);
                // carid_low is 0 (LOW) only on the first page or after a refresh, so the list is
                // replaced and scrolled to the top. Otherwise the rows are appended and the
                // load-more spinner is stopped.
                if (carid_low == 0) {
                    if (allDatas != null) {
                        allDatas.clear();
                    }
                    mView.setAdapter(currentDatas, PAGE_TYPE);
                    mView.moveToPosition(0);
                } else {
                    mView.addData(currentDatas, PAGE_TYPE);
                    mView.setLoadMoreComplete(PAGE_TYPE);
                }

                allDatas.addAll(currentDatas);
                currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
                // The first row's id becomes the new upper bound and the last row's id the new
                // lower bound. For example, rows with ids 950 down to 941 set carid_high to 950
                // and carid_low to 941 for the next request.
                carid_high = ((TerraceCar)currentDatas.get(0)).getId();
                carid_low = ((TerraceCar)currentDatas.get(currentDatas.size()-1)).getId();
                mView.dismissLoadingDialog();

                break;
        }
        mView.dismissLoadingDialog();
    }
}
