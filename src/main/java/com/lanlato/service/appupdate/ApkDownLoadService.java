/*
 * Downloads an update APK through the system DownloadManager into a folder on external storage,
 * then opens the package installer on it. downLoadApk first checks for a file already at that
 * path. If that file's versionCode equals the wanted one, it installs it directly. Otherwise it
 * deletes the file, enqueues a new download, saves the id in preferences and registers a
 * CompleteReceiver. The receiver keeps its own copy of the id and installs the file once that
 * download succeeds. The folder and file names are static and shared, so the receiver rebuilds the
 * same path when the download completes.
 */
package com.lanlato.service.appupdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.lanlato.common.device.AppPackageUtils;
import com.lanlato.common.io.FileUtils;
import com.lanlato.common.utils.PreferencesUtils;

import java.io.File;

public class ApkDownLoadService {
	/**
	 * Overwritten by every downLoadApk call and read again by the receiver at completion time, so
	 * both use the names from the most recent call.
	 */
	public static  String DOWNLOAD_FOLDER_NAME = "yanche";
	public static  String DOWNLOAD_FILE_NAME = "yanche.apk";

	private DownloadManager downloadManager;
	private long downloadId = 0;

	public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";

	public ApkDownLoadService() {

	}
	public void downLoadApk(final Context context, AppVersion appVersion,String downLoadfolderName,String downLoadfileName) {

		DOWNLOAD_FOLDER_NAME = downLoadfolderName;
		DOWNLOAD_FILE_NAME = downLoadfileName;
		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
		sb.append(File.separator)
				.append(DOWNLOAD_FOLDER_NAME).append(File.separator)
				.append(DOWNLOAD_FILE_NAME);
		String downFilePath = sb.toString();

		File file = new File(downFilePath);
		File dir = file.getParentFile();
		// Creates the target folder before any check or download uses the path.
		if(!dir.exists()){
			dir.mkdirs();
		}

		// A file from an earlier download is reused only when its versionCode matches, e.g. 12 on
		// disk and 12 requested. Any other file, including one whose package info comes back null,
		// is deleted and fetched again.
		if (FileUtils.isFileExist(downFilePath)) {
			PackageInfo info = AppPackageUtils.getPackageInfo(context,
					downFilePath);
			// 下载的apk和现在的版本相同，安装
			if (info != null
					&& info.versionCode == appVersion.getVersionCode()) {
				install(context, downFilePath);
				return;
			}
			// 安装包版本不对，删除
			FileUtils.deleteFile(downFilePath);
		}

		String apkName = AppPackageUtils.getAppName(context);
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(appVersion.getUrl()));
		request.setDestinationInExternalPublicDir(DOWNLOAD_FOLDER_NAME,
				DOWNLOAD_FILE_NAME);
		request.setTitle(apkName);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setVisibleInDownloadsUi(false);

		// The returned id is what completion broadcasts carry. It must be set before the receiver
		// below is constructed, because the receiver copies it then.
		downloadId = downloadManager.enqueue(request);

		// 保存到xml
		PreferencesUtils.putLong(context, KEY_NAME_DOWNLOAD_ID, downloadId);


		context.registerReceiver(new CompleteReceiver(), new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

	}

	class CompleteReceiver extends BroadcastReceiver {
		/**
		 * Fixed at construction, so a later downLoadApk call that changes downloadId does not
		 * affect this receiver.
		 */
		private final long expectedId = downloadId;

		@Override
		public void onReceive(Context context, Intent intent) {
			downloadManager= (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManagerPro d = new DownloadManagerPro(downloadManager);
			long id = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);

			// ACTION_DOWNLOAD_COMPLETE arrives for every finished download, so other ids are
			// skipped and the receiver stays registered.
			if (id != expectedId) {
				return;
			}
			// Unregisters before the status check, so a failed download also ends listening and
			// nothing is retried.
			context.unregisterReceiver(this);
			if (d.getStatusById(expectedId) == DownloadManager.STATUS_SUCCESSFUL) {
				StringBuilder sb = new StringBuilder();
				sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
				sb.append(File.separator)
						.append(DOWNLOAD_FOLDER_NAME).append(File.separator)
						.append(DOWNLOAD_FILE_NAME);
				String downFilePath = sb.toString();
				install(context, downFilePath);
			}
		}
	}

	public static boolean install(Context context, String downFilePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(downFilePath);
		// Returns false without starting anything when the file is missing, empty or not a regular
		// file.
		if (file.length() > 0 && file.exists() && file.isFile()) {
			// From Android 7 a file:// URI may not leave the app; the app's FileProvider shares it.
			Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file)
					: Uri.parse("file://" + downFilePath);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			// Lets the installer read the content URI handed out by the FileProvider.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Needed because the context may not be an Activity, such as the receiver's context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}
		return false;
	}

}
