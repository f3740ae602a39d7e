/*
 * Download item whose cancel stops whichever task DownLoadAsync stored in loadObject, either an
 * AsyncTask or an OSS async task; a null or other object is ignored and exceptions are only
 * printed.
 */
package com.velratix.cardealer.service.LoadService.download;

import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;

/**
 * 下载文件对象
 */

public class DownLoadFileItem extends LoadFileItem{

    @Override
    public void cancel() {
        try {
            // cancel(true) also interrupts the AsyncTask's worker thread.
            if(loadObject instanceof AsyncTask){
                ((AsyncTask) loadObject).cancel(true);
            }else if(loadObject instanceof OSSAsyncTask){
                ((OSSAsyncTask) loadObject).cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
