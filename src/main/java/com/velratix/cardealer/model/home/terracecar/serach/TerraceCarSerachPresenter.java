/*
 * Drives a paged car search screen: a search or pull-to-refresh resets paging and asks the model
 * for the first page, and scrolling to the end asks for the next page. After every successful
 * response, carid_high and carid_low take the ids of the first and last car in that page and go
 * out with the next request, while carid_low equal to LOW marks a first-page load. Results replace
 * or extend the view's adapter and are mirrored in allDatas, so an item click can map a position
 * to a car id. PAGE_TYPE, read from the launching intent, selects both the server interface and
 * the entity type that is parsed.
 */
package com.velratix.cardealer.model.home.terracecar.serach;

import android.content.Intent;

import cn.privalio.gz.common.utils.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.entity.TerraceCar;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台车辆搜索Presenter
 */
public class TerraceCarSerachPresenter extends TerraceCarSerachContract.Presenter implements RequestListener{

    private int PAGE_TYPE; //页面类型：1表示新车，2表示二手车
    private int currentCounter = 0; //当前已加载的数据条数
    private static final int PAGE_SIZE = 10; //每页至少加载10条数据
    private static final int LOW = 0,HIGH = 999999; //编号查询的基准条件
    private boolean isErr = true; //是否错误
    private boolean isRefresh = false; //是否下拉刷新
    private int carid_low = LOW,carid_high = HIGH; //最低编号条件 carid_low 和 最高编号条件 carid_high
    private int turnPage = 1; //请求参数 itype
    private int TOTAL_COUNTER = 0; //所有数据的总数，用于加载判断

    /**
     * Every car currently shown, in adapter order; it is created in onStart, which must run before
     * any result arrives because the callback appends to it.
     */
    private List<TerraceCar> allDatas;


    @Override
    protected void onStart() {
        if (mView == null)return;
        allDatas = new ArrayList<>();
    }

    @Override
    public void init(Intent intent) {
        if (intent == null)return;
        // A missing "type" extra gives -1, which the model's switch maps to neither interface.
        PAGE_TYPE = intent.getIntExtra("type",-1);
    }

    /**
     * 点击搜索逻辑处理
     */
    @Override
    void onSearchClickProcess() {
        if (mView == null)return;
        String search_input = mView.getSearchInput();
        if (StringUtils.isEmpty(search_input)){
            mView.showShortToast("请输入搜索条件");
            return;
        }
        // Marks the pending response so its callback stops the swipe spinner, and resets the range
        // so the result replaces the list instead of appending.
        isRefresh = true;
        carid_low = LOW;
        carid_high = HIGH;
        currentCounter = 0; //搜索的时候将adapter数据源加载第一页
        mView.showLoadingDialog();
        //拿到页面在输入框输入的内容
        mModel.searchData(search_input,carid_low,carid_high,turnPage,PAGE_TYPE,this);
    }

    /**
     * 点击每一项item的逻辑处理
     *
     * @param postion 点击的位置
     */
    @Override
    void onItemClickProcess(int postion) {

        if (allDatas == null || allDatas.size() < 1)return;

        // Positions match allDatas because the callback clears it before setAdapter and appends to
        // it after addData.
        int carid = allDatas.get(postion).getId();
        CarDetailsActivity.goInto(mView.getMyActivity(),carid,PAGE_TYPE);
    }

    /**
     * 上拉加载更多处理
     */
    @Override
    void onLoadMoreProcess() {
        //每页至少少于10条，说明数据不够，禁止加载
        currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);

        mView.setSwipeRefreshing(false);

        // Fewer than PAGE_SIZE items, e.g. 7, means even the first page was short, so there is
        // nothing more to fetch.
        if (mView.getCurrentAdapterDataSize(PAGE_TYPE) < PAGE_SIZE) {
            mView.setShowLoadMoreEndView(true, PAGE_TYPE ); //如果每页数据少于10条，则禁止加载更多
        } else {
            currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
            // TOTAL_COUNTER holds the "total" from the last response; e.g. 30 shown of a total of
            // 30 ends loading.
            if (currentCounter >= TOTAL_COUNTER) { //是否加载完全部数据
                mView.setShowLoadMoreEndView(false, PAGE_TYPE); //false动态显示或隐藏加载更多
            }else {
                if (isErr) {
                    //拿到当前currentCounter作为 当前已经加载完数据的item的数量
                    currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
                    // Sends the carid_low and carid_high left by the previous page, so the
                    // callback sees carid_low != LOW and appends.
                    mModel.searchData(mView.getSearchInput(),carid_low,carid_high,turnPage, PAGE_TYPE,this);
                } else {
                    isErr = true;
                    mView.setLoadMoreFail(PAGE_TYPE);
                }
            }
        }
    }

    /**
     * 下拉刷新处理
     */
    @Override
    void onRefreshProcess() {
        mView.showLoadingDialog();
        isRefresh = true;
        carid_low = LOW;
        carid_high = HIGH;
        currentCounter = 0; //刷新页面后，将adapter数据源加载第一页

        // The loading dialog was already shown, so an empty query must dismiss it as well as stop
        // the refresh spinner.
        if (StringUtils.isEmpty(mView.getSearchInput())){
            mView.dismissLoadingDialog();
            mView.setSwipeRefreshing(false);
            return;
        }

        mModel.searchData(mView.getSearchInput(),carid_low,carid_high,turnPage,PAGE_TYPE,this);

    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String errorCode, Object obj) {
        if (mView == null) return;

        switch (requestCode){
            case TerraceCarSerachModel.REQUEST_GET_SELLING_SEARCH_DATA:
                // Only responses to a search or refresh stop the pull-to-refresh indicator;
                // clearing the flag leaves later load-more responses alone.
                if (isRefresh){
                    mView.setSwipeRefreshing(false);
                    isRefresh = false;
                }

                if (!isSuccess){
                    mView.showShortToast(errorCode);
                    mView.dismissLoadingDialog();
                    mView.setLoadMoreFail(PAGE_TYPE);
                    return;
                }
                String responseStr = ((String) obj);
                // An empty body is shown as no results and leaves the paging range untouched.
                if (StringUtils.isEmpty(responseStr)){
                    mView.setShowEmptView(true);
                    mView.setTotalCount(0);
                    mView.dismissLoadingDialog();
                    return;
                }

                List currentDatas = null; //数据

                try {
                    JSONObject jsonObject = new JSONObject(responseStr);

                    // "detail" holds the car list as a JSON array string, and "total" holds the
                    // overall count that onLoadMoreProcess compares against.
                    String total = jsonObject.getString("detail");
                    TOTAL_COUNTER = jsonObject.getInt("total");
                    mView.setTotalCount(TOTAL_COUNTER);

                    // New-car pages parse into PlatformNewCar; every other page type parses into
                    // TerraceCar.
                    if (PAGE_TYPE == 1){ //新车
                        currentDatas = GsonUtils.getInstance().fromJson(total,new TypeToken<ArrayList<PlatformNewCar>>(){}.getType());
                    }else {
                        currentDatas = GsonUtils.getInstance().fromJson(total,new TypeToken<ArrayList<TerraceCar>>(){}.getType());
                    }

                    L.e("currentDatas:" , currentDatas.size() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (currentDatas == null || currentDatas.size() <= 0){
                    // A load-more that yields nothing keeps the shown list: a null list (the parse
                    // threw) is reported as a load-more failure, an empty one as the end of data.
                    if (carid_low != LOW){ //加载更多时保留已显示的数据
                        mView.dismissLoadingDialog();
                        if (currentDatas == null) mView.setLoadMoreFail(PAGE_TYPE);
                        else mView.setShowLoadMoreEndView(false, PAGE_TYPE);
                        return;
                    }
                    mView.setShowEmptView(true);
                    mView.setTotalCount(0);
                    mView.dismissLoadingDialog();
                    return;
                }

                mView.setShowEmptView(false);

                // carid_low still at LOW means this is a first page, so the adapter and mirror are
                // replaced; otherwise the page is appended and the load-more state is completed.
                if (carid_low == LOW){
                    if (allDatas != null){
                        allDatas.clear();
                    }
                    mView.setAdapter(currentDatas,PAGE_TYPE);
                }
                else {
                    mView.addData(currentDatas,PAGE_TYPE);
                    mView.setLoadMoreComplete(PAGE_TYPE);
                }

                allDatas.addAll(currentDatas);

                //表示加载到第currentCounter条
                currentCounter = mView.getCurrentAdapterDataSize(PAGE_TYPE);
                // Example: a page whose first id is 120 and last id is 111 sets carid_high to 120
                // and carid_low to 111 for the next request.
                carid_high = ((TerraceCar) currentDatas.get(0)).getId();
                carid_low = ((TerraceCar) currentDatas.get(currentDatas.size() - 1)).getId();
                mView.dismissLoadingDialog();

                break;
        }
    }
}
