/*
 * Carries the details of a newer app build. Title, content, version name, enforce flag and date
 * can only be written here. Only versionCode and url have getters.
 */
package com.lanlato.service.appupdate;

/**
 * 服务端返回的新版本信息
 */
public class AppVersion {

	private String title;
	private String content;
	private int versionCode;
	private String versionName;
	private boolean enforce;
	private String url;
	private String date;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setEnforce(boolean enforce) {
		this.enforce = enforce;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
