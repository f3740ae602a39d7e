/*
 * Downloads a remote file into the app's download directory and reports the result through a
 * Subject. download derives the local file name from the last URL segment, then hands a download
 * item to the shared load service on an IO thread. The item's callback emits the local path on
 * success, or an error. The static helpers strip the last extension from a path and rename a file
 * to that shorter name.
 */
package com.velratix.cardealer.model.webview;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.service.LoadService.download.DownLoadFileItem;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;
import com.velratix.cardealer.service.LoadService.item.LoadMessage;
import com.lanlato.common.io.FileUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

/**
 * 下载的辅助类
 */

public class DownloadHelper {

    public void download(final String url, final Subject<String> subject) {
        String path = AppFileManager.getDownFileDir().getAbsolutePath();
        // If the directory cannot be created, no download starts and the subject receives nothing.
        if (FileUtils.makeDirs(path)) {
            final String finalPath = path + "/" + url.substring(url.lastIndexOf("/") + 1);
            // just/map only moves loadFile onto an IO thread; the empty string it returns is
            // discarded by the bare subscribe().
            Observable.just(LoadService.getInstance()).subscribeOn(Schedulers.io()).map((loadService) -> {
                loadService.loadFile(getLoadItem(url, finalPath, subject));
                return "";
            }).subscribe();
        }
    }

    /**
     * 获取网络上文件的名字
     */
    public String getFileName(String netPath) {
        if (!StringUtils.isBlank(netPath)) {
            // lastIndexOf returns -1 when there is no slash, so the whole string is returned.
            return netPath.substring(netPath.lastIndexOf("/") + 1);
        }
        return "";
    }

    /**
     * 修改文件的名字
     */
    public String fileReName(String oldNetPath) {
        String newNetPath = getNativePath(oldNetPath);
        // Returns "" when the rename fails; otherwise it returns the path with its last extension
        // removed.
        if (!FileUtils.rename(oldNetPath, newNetPath)) {
            return "";
        }
        return newNetPath;
    }

    /**
     * 获取离线包的路径
     * 将缓存包的路径转成离线包的路径（去掉最后一个扩展名）
     * localhost/android_asset/123.zip.temp  --->  localhost/android_asset/123.zip
     *
     * @param path
     * @return
     */
    public static String getNativePath(String path) {
        if (!StringUtils.isBlank(path) && path.length() >= 4) {
            // Cuts at the last dot only: "123.zip.temp" gives "123.zip".
            String s = path.substring(0, path.lastIndexOf("."));
            return s;
        }
        return "";
    }

    /**
     * 获取处理的文件执行对象
     *
     * @param serverPath 服务器文件的路径
     * @param nativePath 本地文件的路径
     */
    private static LoadFileItem getLoadItem(String serverPath, String nativePath, Subject<String> subject) {
        LoadFileItem loadFileItem = new DownLoadFileItem()
                .setUrl(serverPath)
                .setPath(nativePath)
                .sendMessage(new LoadMessage() {
                    @Override
                    public void run(boolean b, LoadFileItem loadFileItem) {
                        // b is the service's success flag. Success emits the local path; failure
                        // sends a bare Throwable, which ends the subject, so later onNext calls
                        // are not delivered.
                        if (b) {
                            subject.onNext(nativePath);
                        } else {
                            subject.onError(new Throwable());
                        }
                    }
                })
                .setProgress(0);
        return loadFileItem;
    }
}
