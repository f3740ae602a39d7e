/*
 * Holds the picture list and sysno for the pager fragment and answers its events. setPagerRes
 * reads the Bundle built by PreviewPresenter, pushes the list to the view and titles the start
 * page. refreshPager retitles on each page change and falls back to a generic title when a name is
 * empty. getCurrentPath returns an item's image address. confirmPic downloads the current item
 * into the app picture directory and reports the result through the view, or through an
 * application toast once the view is gone.
 */
package com.velratix.cardealer.model.carselling.preview.picture;

import android.os.Bundle;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.ImageUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.CarInfo;
import com.velratix.cardealer.entity.PicPreviewBean;
import com.velratix.cardealer.listener.DownListener;
import com.velratix.cardealer.utils.PicDownLoadUtils;
import com.velratix.cardealer.utils.TToast;
import com.lanlato.common.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class PreviewPicturePresenter extends PreviewPictureContract.Presenter {

    private String sysno;
    private List<PicPreviewBean> fileInfos;
    private int pager;
    private int istate;
    private int index;

    @Override
    protected void onStart() {

    }

    @Override
    public void setPagerRes(Bundle bundle) {

        // Without a view or arguments nothing is loaded, and fileInfos stays null.
        if (mView == null || bundle == null) return;

        //刷新和设置照片的索引
        int index = bundle.getInt("index");

        sysno = bundle.getString("sysno");
        //图片的列表
        fileInfos = (List<PicPreviewBean>) bundle.getSerializable("fileinfos");
        // setViewPagerData calls getCurrentPath back, so fileInfos must be assigned before this
        // call.
        mView.setViewPagerData(fileInfos, index);

        // The title is set only for an index inside the list. With 3 items, index 2 uses item 2's
        // name and index 3 sets none.
        if (fileInfos.size() > index) {
            mView.setTitle(StringUtils.isEmpty(fileInfos.get(index).getName()) ? "图片列表" : fileInfos.get(index).getName());
        }
    }

    @Override
    void confirmPic(int currentItem) {

        // currentItem comes from pager.getCurrentItem and must be a valid index into fileInfos.
        PicPreviewBean fileinfoBean = fileInfos.get(currentItem);

        // The name joins sysno, an underscore, the item's sn and the current milliseconds. For
        // example, sysno A1, sn 3 and time 123 give A1_3123.jpg, so repeat downloads of one item
        // get distinct names.
        String imageName = sysno + "_" + fileinfoBean.getSn() + System.currentTimeMillis() + ".jpg";
        String filePath1 = AppFileManager.getPictureDir() + File.separator + imageName;

            // This toast shows before the download starts, whatever the outcome.
            mView.showToast(R.mipmap.icon_success, "图片开始下载");

            File photoFile = new File(filePath1);

            PicDownLoadUtils.downWebPic(fileinfoBean.getImgUrl(), AppFileManager.getPictureDir().getAbsolutePath(), photoFile, new DownListener() {
                @Override
                public void downComplete(boolean success, Object object) {

                    if (success) {
                        // On success the callback object is a path. Its last segment, such as
                        // pic.jpg from /a/b/pic.jpg, is used to build the path shown in the toast.
                        String path = (String) object;

                        String[] split = path.split("/");
                        String name = split[split.length - 1];
                        // The gallery is notified with photoFile, the target file handed to the
                        // download.
                        ImageUtils.notifyImageToGallery(AppUtils.getApp(), photoFile);
                        String filePath = AppFileManager.getPictureDir() + File.separator + name;
                        // A null view means the fragment is gone, so the message goes to an
                        // application-wide toast.
                        if (mView == null) {
                            TToast.showLong(AppUtils.getApp(), "文件已保存到本地图库：" + filePath);
                        } else {
                            mView.showToast(R.mipmap.icon_success, "文件已保存到本地图库：" + filePath);
                        }
                    } else {
                        mView.showToast(R.mipmap.icon_success, "下载失败，请检查网络设置.");
                    }
                }
            });
    }

    @Override
    void initTipView() {

        // The network check needs the view's activity as its context.
        if (mView == null) {
            return;
        }

        boolean networkConnected = NetworkUtils.isNetworkConnected(mView.getMyActivity());
        if (!networkConnected) {
        }
    }

    /**
     * 刷新当前界面的标题
     */
    @Override
    void refreshPager(int position) {

        // An unset or empty list is ignored; otherwise position must be below its size.
        if (fileInfos == null || fileInfos.size() < 1) return;
        PicPreviewBean fileinfoBean = fileInfos.get(position);

        mView.setTitle(StringUtils.isEmpty(fileinfoBean.getName()) ? "图片列表" : fileinfoBean.getName());
    }

    @Override
    String getCurrentPath(int postion) {
        // Returns the item's imgUrl as stored. The fragment checks it with File.exists and edits
        // it with ExifInterface.
        return fileInfos.get(postion).getImgUrl();
    }

    /**
     * Like confirmPic, but for a CarInfo.FileInfoBean. It downloads the item's ishape address to
     * filePath, then passes the returned path and its last segment to PicDownLoadUtils.refrushSD
     * before reporting the path.
     */
    private void downImgForNet(CarInfo.FileInfoBean fileinfoBean, String filePath) {
        // 下载图片 保存图片
        PicDownLoadUtils.downWebPic(fileinfoBean.getIshape(), AppFileManager.getPictureDir().getAbsolutePath(), new File(filePath), new DownListener() {
            @Override
            public void downComplete(boolean success, Object object) {
                String path = (String) object;

                String[] split = path.split("/");
                String name = split[split.length - 1];
                PicDownLoadUtils.refrushSD(AppUtils.getApp(), path, name);
                if (mView == null) {
                    TToast.showLong(AppUtils.getApp(), "文件已保存到本地图库：" + path);
                } else {
                    mView.showToast(R.mipmap.icon_success, "文件已保存到本地图库：" + path);
                }
            }
        });
    }

}
