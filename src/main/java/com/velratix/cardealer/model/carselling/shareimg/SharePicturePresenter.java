/*
 * Holds the selection state behind the share screen. init reads the picture list, the ID and the
 * message from the intent, shows the list, and starts downloading each picture that is not yet
 * saved in the share directory under the MD5 of its URL. The selection lives in map, keyed by
 * image URL with the local file as value. It grows when a tap or a finished download checks a
 * picture, is capped at nine entries, and drives the title count. shareProcess opens the copy
 * dialog only when map is non-empty, and copyProcess puts the message on the clipboard and sends
 * every file in map through the system share chooser.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.Md5Utils;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ShareImagesBean;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.utils.DownloadService;
import com.velratix.cardealer.utils.WechatShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SharePicturePresenter extends SharePictureContract.Presenter implements
    RequestListener {
  /**
   * Beans from the intent that have a non-empty image URL, kept in intent order.
   */
  private List<ShareImagesBean> list;
  private Map<String, File> map;
  /**
   * URLs whose file was not yet on disk when init ran.
   */
  private List<String> downUrls;
  /**
   * 对应的当前用户
   */
  private Account account;
  private String shareMsg, miles, regdate, modelname, tid;
  private DownloadService mDownloadService;
  Logger logger = Logger.getLogger(SharePictureActivity.class);

  @Override protected void onStart() {
    // Creates the empty collections that init fills; account stays null when there is no
    // application or no account.
    list = new ArrayList<>();
    map = new HashMap<>();
    downUrls = new ArrayList<>();
    AppApplication application = (AppApplication) mView.getMyActivity().getApplication();
    if (application == null) {
      return;
    }
    account = application.getAccount();
    if (account == null) {
      return;
    }
  }

  @Override void init(Intent i) {
    if (i == null) {
      return;
    }
    ArrayList fileInfoList;
    // The extra is expected to be an ArrayList of ShareImagesBean, as SharePictureActivity.goInto
    // stores it.
    fileInfoList = (ArrayList) i.getSerializableExtra("FileInfo");
    tid = i.getStringExtra("ID");
    shareMsg = i.getStringExtra("SHARE_MSG");
    int size = fileInfoList.size();
    for (int index = 0; index < size; ++index) {
      ShareImagesBean bean = (ShareImagesBean) fileInfoList.get(index);
      if (!StringUtils.isEmpty(bean.getImgUrl())) {
        // Every file name in this class is the MD5 of the URL plus .jpg in the share directory, so
        // a file that already exists is reused instead of downloaded again.
        String fileName = Md5Utils.MD5(bean.getImgUrl());
        File temp = new File(AppFileManager.getSharePictureDir().getAbsolutePath(),
            fileName + ".jpg");
        if (!temp.exists()) {
          downUrls.add(bean.getImgUrl());
        }
        list.add(bean);
      }
    }

    mView.setAdapter(list, tid);
    // The download service gets the target directory, the queued URLs and tid.
    mDownloadService =
        new DownloadService(AppFileManager.getSharePictureDir().getAbsolutePath(), downUrls,
            new DownloadService.DownloadStateListener() {
              @Override public void onFinish() {
                logger.error("下载完成");
              }

              @Override public void onFailed() {
                logger.error("下载失败");
              }

              // Called once for each finished URL. A finished download selects its picture
              // automatically, subject to the nine-picture cap.
              @Override public void onOneFinish(String urlStr) {
                Log.e("------------>", "url:" + urlStr);
                if (mView == null) {
                  return;
                }
                int downSize;
                downSize = downUrls.size();
                // Only the first nine queued URLs are matched. For example, with 12 queued, a URL
                // finishing at index 9 is not selected automatically.
                if (downSize > 9) {
                  downSize = 9;
                }
                String dataPath = AppFileManager.getSharePictureDir().getAbsolutePath();

                for (int index = 0; index < downSize; ++index) {
                  if (downUrls.get(index).equals(urlStr)) {
                    String fileName = Md5Utils.MD5(urlStr);
                    File f = new File(dataPath, fileName + ".jpg");
                    // The file is checked on disk again before the picture is selected.
                    if (!f.exists()) {
                      mView.showShortToast("图片未下载完成，请稍后再试！", false);
                      return;
                    }
                    if (mView.getAdapter() == null) {
                      return;
                    }
                    // 按图片地址找到对应的条目，下载列表与适配器数据的下标并不一致
                    ShareImagesBean found = null;
                    for (ShareImagesBean item : mView.getAdapter().getData()) {
                      if (urlStr.equals(item.getImgUrl())) {
                        found = item;
                        break;
                      }
                    }
                    if (found == null) {
                      return;
                    }
                    final ShareImagesBean shareImagesBean = found;

                    // More than eight entries means nine are already chosen. A picture that is
                    // already checked passes this check, so its entry is only refreshed.
                    if (map.size() > 8) {
                      if (!shareImagesBean.isCheck()) {
                        mView.showShortToast("你最多只能选择9张图片！", false);
                        return;
                      }
                    }

                    if (!shareImagesBean.isCheck()) {
                      shareImagesBean.setCheck(true);
                    }

                    if (shareImagesBean.getHook() != null) {
                      // The visibility change is posted to the hook view, so it runs on the UI
                      // thread whichever thread makes this callback.
                      shareImagesBean.getHook().post(new Runnable() {
                        @Override public void run() {
                          shareImagesBean.getHook().
                              setVisibility(
                                  shareImagesBean.isCheck() ? View.VISIBLE : View.INVISIBLE);
                        }
                      });
                    }

                    /**
                     * 添加进分享map列表
                     */
                    if (shareImagesBean.isCheck()) {
                      // Because map is keyed by URL, a repeated URL counts only once.
                      map.put(shareImagesBean.getImgUrl(), f);
                    } else {
                      if (map.containsKey(shareImagesBean.getImgUrl())) {
                        map.remove(shareImagesBean.getImgUrl());
                      }
                    }

                    mView.setTitles(map.size());
                  }
                }
              }
            }, tid);
    mDownloadService.startDownload();
  }

  @Override
  void itemClickProcess(BaseQuickAdapter adapter, SharePictureContract.View view, int position) {
    if (mView == null) {
      return;
    }
    // Taps are refused until the tapped picture's file exists on disk.
    String fileName = Md5Utils.MD5(((ShareImagesBean) adapter.getData().get(position)).getImgUrl());
    File f = new File(AppFileManager.getSharePictureDir().getAbsolutePath(), fileName + ".jpg");
    if (!f.exists()) {
      mView.showShortToast("图片未下载完成，请稍后再试！", false);
      return;
    }
    ShareImagesBean shareImagesBean;
    shareImagesBean = (ShareImagesBean) adapter.getData().get(position);

    /**
     * 计算当前选中图片数量；
     */

    if (map.size() > 8) {
      // With nine chosen, tapping an unchecked picture is rejected, but unchecking is still
      // allowed: with map size 9, a tap on a checked bean brings it to 8.
      if (!shareImagesBean.isCheck()) {
        mView.showShortToast("您最多只能选择9张图片！", false);
        return;
      }
    }
    shareImagesBean.setCheck(!shareImagesBean.isCheck());
    // getHook must be non-null here; unlike the download callback, this path does not check it.
    shareImagesBean.getHook().setVisibility(
        shareImagesBean.isCheck() ? View.VISIBLE : View.INVISIBLE);

    /**
     * 添加进分享map列表
     */
    if (shareImagesBean.isCheck()) {
      map.put(shareImagesBean.getImgUrl(), f);
    } else {
      if (map.containsKey(shareImagesBean.getImgUrl())) {
        map.remove(shareImagesBean.getImgUrl());
      }
    }

    mView.setTitles(map.size());
  }

  /**
   * 分享
   */
  @Override void shareProcess() {
    // Nothing is shared while the selection is empty; the dialog's copy button leads on to
    // copyProcess.
    if (map.size() < 1) {
      mView.showShortToast("请选择分享的图片", false);
      return;
    }
    mView.showCopyDialog("车辆详情", shareMsg);
  }

  @Override void copyProcess() {
    ClipboardManager cm =
        (ClipboardManager) mView.getMyActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    // The message goes to the clipboard because the send intent built below carries only the image
    // streams.
    cm.setText(shareMsg);
    //推送选中图片
    shareMultipleImage(map);
  }

  public void shareMultipleImage(Map<String, File> map) {
    ArrayList<Uri> uris = new ArrayList<>();
    Collection<File> collection = map.values();
    // From Android 7.0, file URIs passed to other apps are refused, so content URIs are used;
    // older versions send file URIs directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android7.0及以上使用content Uri
      for (File file : collection) {
        Uri contentUri = WechatShareUtils.getImageContentUri(AppUtils.getApp(), file);
        uris.add(contentUri);
      }
    } else {
      for (File file : collection) {
        Uri uri = Uri.fromFile(file);
        uris.add(uri);
      }
    }
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    intent.setType("image/*");
    // Lets the receiving app read the content URIs.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    mView.getMyActivity().startActivity(Intent.createChooser(intent, "分享到"));
  }

  @Override
  public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
    // Only the share-text request is handled here; on failure the message becomes a single dash.
    if (requestCode == SharePictureModel.REQUEST_SHARE_MSG) {
      if (success) {
        shareMsg = (String) data;
      } else {
        shareMsg = "-";
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops the downloads when the presenter is torn down; mDownloadService is null if init never
    // reached it.
    if (mDownloadService != null) {
      mDownloadService.shutDown();
    }
  }
}
