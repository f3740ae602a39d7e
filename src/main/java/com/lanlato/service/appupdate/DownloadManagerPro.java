/*
 * Wraps a DownloadManager to look up the status of one download by its id.
 */
package com.lanlato.service.appupdate;

import android.app.DownloadManager;
import android.database.Cursor;

/**
 * DownloadManager 查询辅助
 */
public class DownloadManagerPro {

	private final DownloadManager downloadManager;

	public DownloadManagerPro(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/**
	 * 下载任务的状态（DownloadManager.STATUS_*），查不到任务时返回 -1
	 */
	public int getStatusById(long downloadId) {
		Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		if (c == null) return -1;
		try {
			// A null cursor and an empty result (unknown id) both give -1. The finally block
			// closes the cursor even if the column lookup throws.
			return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) : -1;
		} finally {
			c.close();
		}
	}
}
