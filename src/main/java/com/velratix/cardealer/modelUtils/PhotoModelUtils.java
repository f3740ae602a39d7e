/*
 * Static converters that move photo data between the photo-selection wrapper, the car-info picture
 * bean, the photo entity and the upload-file entity. The file size is scaled going into and out of
 * the bean: wrapper2Pic multiplies the wrapper's size by 1048576 (1024 × 1024), and
 * handleUploadFile and pic2UploadFile divide by the same factor. So a wrapper size of 2.5 becomes
 * 2621440.0 in the bean and 2.5 again in the upload entity. No method keeps state; each builds new
 * objects for its result.
 */
package com.velratix.cardealer.modelUtils;

import cn.privalio.gz.common.utils.LogUtils;

import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.ImplUpLoadFileEntity;
import com.velratix.cardealer.entity.PhotoEntity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoContract;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PhotoModelUtils {

    /**
     * An empty file path stands for a photo with no local media; otherwise the path comes from
     * getLocalPath.
     */
    public static PhotoEntity wrapper2PhotoEntity(SelectPhotoContract.PhotoEntityWrapper entity){
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setUrl(entity.url);
        photoEntity.setFilePath(entity.getLocalMedia() == null ? "" : getLocalPath(entity.getLocalMedia()));
        return photoEntity;
    }

    public static SelectPhotoContract.PhotoEntityWrapper picBean2Wrapper(CarInfoEntity.PicBean entity) {
        SelectPhotoContract.PhotoEntityWrapper wrapper = new SelectPhotoContract.PhotoEntityWrapper();
        wrapper.url = entity.getUrl();
        // The bean's size is copied as is here, with no 1048576 scaling, and the local media, sn
        // index and id travel with it.
        wrapper.webFileSize = entity.getFile_size();
        wrapper.mLocalMedia = entity.getMedia();
        wrapper.index = entity.getSn();
        wrapper.id = entity.getId();
        return wrapper;
    }

    public static List<CarInfoEntity.PicBean> wrapper2Pic(List<SelectPhotoContract.PhotoEntityWrapper> wrapperList) {

        List<CarInfoEntity.PicBean> list = new ArrayList<>();

        // The output keeps the input's order and length, one bean per wrapper, so an empty list
        // gives an empty list.
        for (int i = 0; i < wrapperList.size(); i++) {
            CarInfoEntity.PicBean bean = new CarInfoEntity.PicBean();
            SelectPhotoContract.PhotoEntityWrapper wrapper = wrapperList.get(i);
            bean.setUrl(wrapper.url);
            bean.setFile_size(wrapper.getWebFileSize() * 1024.0 * 1024.0);
            bean.setMedia(wrapper.getLocalMedia());
            bean.setSn(wrapper.index);
            bean.setId(wrapper.id);
            list.add(bean);
        }

        return list;
    }

    /**
     * CarInfoEntity.PicBean 转换 ImplUpLoadFileEntity
     */
    public static ArrayList<ImplUpLoadFileEntity> handleUploadFile(List<CarInfoEntity.PicBean> picBeans) {

        ArrayList<ImplUpLoadFileEntity> list = new ArrayList<>();

        for (CarInfoEntity.PicBean bean : picBeans){

            ImplUpLoadFileEntity entity = new ImplUpLoadFileEntity();
            entity.sn = bean.getSn();
            entity.id = bean.getId();
            entity.file_size = bean.getFile_size()/(1024.0 * 1024.0);
            entity.url = bean.getUrl();

            list.add(entity);
        }

        return list;
    }

    /**
     * picBeans 转换
     */
    public static List<ImplUpLoadFileEntity> pic2UploadFile(List<CarInfoEntity.PicBean> wrapperList) {
        List<ImplUpLoadFileEntity> list = new ArrayList<>();
        // A null list yields an empty list here, while the for-each in handleUploadFile would
        // throw NullPointerException on null.
        if(wrapperList == null) {
            return list;
        }
        for (CarInfoEntity.PicBean wrapper : wrapperList) {
            ImplUpLoadFileEntity im = new ImplUpLoadFileEntity();
            im.sn = wrapper.getSn();
            im.id = wrapper.getId();
            im.file_size = wrapper.getFile_size()/(1024.0 * 1024.0);
            im.url = wrapper.getUrl();

            // Logs each converted size and URL, one line per bean.
            LogUtils.v("im.file_size:" + im.file_size + "  阿里云地址:" + im.url);

            list.add(im);
        }

        return list;
    }

    public static String getLocalPath(LocalMedia media) {
        return media.getPath();
    }

}
