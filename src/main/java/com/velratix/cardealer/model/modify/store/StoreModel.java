/*
 * Sends store requests to the backend and reports the answers through a RequestListener. Each
 * method builds a parameter map holding the current user token, names the remote task and enqueues
 * the call. On success the reply is parsed or passed on with a request code, so one listener can
 * tell replies apart. Calls are asynchronous, so results arrive later in the callback.
 */
package com.velratix.cardealer.model.modify.store;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.StoreData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreModel implements StoreContract.Model {
	/**
	 * Request codes passed first to onRequestCallBack to tag which call a reply belongs to.
	 */
	public static final int GETSHOP=100;
	public static final int ROLE_EDITSHOP=101;
	public static final int TASK_GETSHOPONQUERYSELLING=102;

	@Override
	public void getShop(Account account, final RequestListener listener) {
		Map<String,String> map=new HashMap<>();
		map.put("token",UserInfo.getToken());
		NetWorkHelper.getNetApi().request("Task.getShop", map)
				.enqueue(new NetCallBack() {
					@Override
					public void onSuccess(HttpResponse data) {
						// The TypeToken keeps the List<StoreData> element type, which would be
						// lost to erasure with a plain List.class, so Gson builds StoreData items.
						Type type = new TypeToken<List<StoreData>>(){}.getType();
						List<StoreData> data1 = GsonUtils.getInstance().fromJson(data.getData(), type);
						Log.e("门店数据",data.getData()+data1.size());
						// Passes an empty message and the parsed list. This callback has no
						// onError override, so failures go to NetCallBack's own handling.
						listener.onRequestCallBack(GETSHOP, true,"",data1);
					}
				});
	}

	@Override
	public void editShop(Account account, final String name, String shopid, String isdefault, String istate, final RequestListener listener) {
		Map<String,String> map=new HashMap<>();
		map.put("token",UserInfo.getToken());
		map.put("shopid",shopid);
		map.put("name",name);
		map.put("isdefault",isdefault);
		map.put("istate",istate);
		NetWorkHelper.getNetApi().request("Task.editShop", map)
				.enqueue(new NetCallBack() {
					@Override
					public void onSuccess(HttpResponse data) {
						Log.e("门店修改",data.getData());
						// The submitted name goes in the message slot and the raw reply string as
						// data, so the listener gets the new name without parsing.
						listener.onRequestCallBack(ROLE_EDITSHOP, true,name,data.getData());
					}

					@Override
					public void onError(String msg, Throwable t) {
						// After the base handling only a log line is written, and the listener is
						// not called on failure.
						super.onError(msg, t);
						Log.e("门店",msg);
					}
				});
	}

	@Override
	public void getShopOnQuerySelling(Account account, final RequestListener listener) {
		Map<String,String> map=new HashMap<>();
		map.put("token",UserInfo.getToken());
		NetWorkHelper.getNetApi().request("Task.getShopOnQuerySelling", map)
				.enqueue(new NetCallBack() {
					@Override
					public void onSuccess(HttpResponse data) {
						Type type = new TypeToken<List<StoreData>>(){}.getType();
						List<StoreData> data1 = GsonUtils.getInstance().fromJson(data.getData(), type);
						Log.e("在售门店数据",data.getData()+data1.size());
						// Replies are tagged GETSHOP, the same code getShop uses, so a listener
						// handles both lists the same way.
						listener.onRequestCallBack(GETSHOP, true,"",data1);
					}
				});

	}
}
