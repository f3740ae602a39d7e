/*
 * Asks a server for the latest app version and reports through a callback whether it is newer than
 * the installed one. checkNewVerison adds a timestamp query and sends the request through
 * AndroidKnife's HTTP utilities. The UI-thread callback then parses the JSON into an AppVersion.
 * It calls onSuccess with the comparison result, or onFail on a null response or a bad field.
 */
package com.lanlato.service.appupdate;

import android.content.Context;

import com.lanlato.common.device.AppPackageUtils;
import com.lanlato.common.framework.androidknife.AndroidKnife;
import com.lanlato.common.framework.androidknife.utils.UiAction;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCheckUpdate {

	/**
	 * 监测新版本事件监听
	 * 
	 */
	public interface ICheckAppNewVersionEvent {
		public void onSuccess(boolean hasNewVersion, AppVersion appVersion);

		public void onFail(Exception e);
	}

	/**
	 * 检查新版本请求
	 */
	public void checkNewVerison(final Context context, String urlPath,
			final ICheckAppNewVersionEvent checkAppNewVersionEvent) {

		// The millisecond timestamp makes every request URL distinct. The '?' is always added, so
		// urlPath is expected to carry no query of its own.
		StringBuilder sb = new StringBuilder();
		sb.append(urlPath);
		sb.append("?");
		sb.append("time=");
		sb.append(System.currentTimeMillis());
		urlPath = sb.toString();

		AndroidKnife.getHttpUtils(context).sendJsonObjectRequest(urlPath,
				new UiAction<JSONObject>() {

					@Override
					public void doInUI(JSONObject object) {
						if (object == null) {
							checkAppNewVersionEvent.onFail(new Exception(
									"数据错误"));
							return;
						}
						AppVersion appVersion = new AppVersion();
						// Any missing or wrongly typed key throws JSONException, which goes to
						// onFail instead of onSuccess.
						try {
							appVersion.setTitle(object.getString("title"));
							appVersion.setContent(object.getString("content"));
							appVersion.setVersionCode(object
									.getInt("versionCode"));
							appVersion.setVersionName(object
									.getString("versionName"));
							appVersion.setEnforce(object.getBoolean("enforce"));
							appVersion.setUrl(object.getString("url"));
							appVersion.setDate(object.getString("date"));

							Integer currentVersionCode = AppPackageUtils.getVersionCode(context);

							// Only a strictly larger code counts as new: server 13 against
							// installed 12 gives true, while 12 against 12 gives false.
							if (appVersion.getVersionCode() > currentVersionCode) {
								checkAppNewVersionEvent.onSuccess(true,
										appVersion);
							} else {
								checkAppNewVersionEvent.onSuccess(false,
										appVersion);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							checkAppNewVersionEvent.onFail(e);
						}
					}
				});
	}
}
