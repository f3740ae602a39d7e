package com.velratix.cardealer.service.LoadService.upload;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;

import java.io.File;

/**
 * 上传文件对象: path is the local file, url the OSS object key it is stored under.
 */
public class UploadFileItem extends LoadFileItem {

    /**
     * The local file name, shown in the upload list.
     */
    public String getName() {
        return getPath() == null ? "" : new File(getPath()).getName();
    }

    @Override
    public void cancel() {
        try {
            if (loadObject instanceof OSSAsyncTask) {
                ((OSSAsyncTask) loadObject).cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
