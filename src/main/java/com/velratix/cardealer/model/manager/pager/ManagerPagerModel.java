/*
 * Turns the presenter's requests into network calls that carry the user token. The four tab
 * methods share one paged list query with different endpoints, and a separate call posts an action
 * for one car. Each call answers asynchronously through the given RequestListener: every list page
 * uses TASK_GETSHOW, and an action uses the caller's type. The presenter tells the answers apart
 * by that request code.
 */
package com.velratix.cardealer.model.manager.pager;

import com.velratix.cardealer.application.ApiConstant;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ManagerPagerModel implements ManagerPagerContract.Model {

    protected static final int TASK_MANAGER = 1<<18;

    /**
     * Request code for every list page of every tab. It must differ from the action codes the
     * presenter switches on; the compiler enforces this because both appear as case labels in one
     * switch.
     */
    public static final int TASK_GETSHOW = 100;

    /**
     * Posts token and car_id to the api the caller names. The response body is not read, so
     * success reports an empty message and null data, and an error reports the network message.
     */
    @Override
    public void onItemManager(Account account, int car_id,String api, int type, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("car_id", String.valueOf(car_id));
        NetWorkHelper.getNetApi().request(api, map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        listener.onRequestCallBack(type, true, "", null);
                    }

                    @Override
                    public void onError(String msg, Throwable throwable) {
                        // The base callback's error handling runs before the listener hears of the
                        // failure.
                        super.onError(msg, throwable);
                        listener.onRequestCallBack(type, false, msg, null);
                    }
                });
    }

    /**
     * Each tab method passes its own endpoint to getList; id becomes carid_low and i becomes
     * carid_high.
     */
    @Override
    public void getShow(Account account, int id, int i, String type,RequestListener listener) {
        getList(ApiConstant.TASK_GETSHOW, id, i, type, listener);
    }

    @Override
    public void getSale(Account account, int id, int i, String type,RequestListener listener) {
        getList(ApiConstant.TASK_GETSALE, id, i, type, listener);
    }

    @Override
    public void getRefuse(Account account, int id, int i, String type,RequestListener listener) {
        getList(ApiConstant.TASK_GETREFUSE, id, i, type, listener);
    }

    @Override
    public void getPending(Account account, int id, int i, String type,RequestListener listener) {
        getList(ApiConstant.TASK_GETPENDING, id, i, type, listener);
    }

    /**
     * One page of a tab, by car id range as Task.QueryCarList pages: carid_low is the last id
     * shown, carid_high the first. The parsed ManageData goes back under TASK_GETSHOW.
     */
    private void getList(String api, int caridLow, int caridHigh, String type, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("carid_low", String.valueOf(caridLow));
        map.put("carid_high", String.valueOf(caridHigh));
        // The presenter sends "0" for a first page and "1" for a later page.
        map.put("itype", type);
        NetWorkHelper.getNetApi().request(api, map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        ManageData data = GsonUtils.getInstance().fromJson(resultJson.getData(), ManageData.class);
                        // A body that parses to null counts as a failure, so the presenter neither
                        // shows nor appends anything for it.
                        listener.onRequestCallBack(TASK_GETSHOW, data != null, "", data);
                    }

                    @Override
                    public void onError(String msg, Throwable throwable) {
                        super.onError(msg, throwable);
                        listener.onRequestCallBack(TASK_GETSHOW, false, msg, null);
                    }
                });
    }
}
