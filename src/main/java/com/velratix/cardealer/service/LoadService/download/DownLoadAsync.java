/*
 * Download worker for file items. An item already at progress 100 is reported complete at once.
 * Otherwise a URL that begins with the configured image access URL is fetched as an object from
 * the OSS bucket, and any other URL by plain HTTP on an AsyncTask. Both paths stream into the
 * item's path through syncInputStream, which updates progress. Both also store their running task
 * in the item with setLoadObject so DownLoadFileItem.cancel can stop it. Results end in the
 * callback's complete, fail or cancel.
 */
package com.velratix.cardealer.service.LoadService.download;

import android.os.AsyncTask;

import cn.privalio.gz.common.utils.StringUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.service.LoadService.base.BaseAsync;
import com.velratix.cardealer.service.LoadService.item.LoadCallback;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;
import com.velratix.cardealer.utils.IOUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class DownLoadAsync implements BaseAsync {
    public Logger logger = Logger.getLogger(DownLoadAsync.class);
    @Override
    public void startLoad(OSSClient oss, LoadFileItem item, LoadCallback callback) {

        // Progress 100 is taken as already downloaded; the file on disk is not checked.
        if(item.getProgress() == 100){
            callback.complete(item);
        }else{
            if(item.getUrl().startsWith(AliKey.getAliyunConfig().getImageAcessUrl())){
                aliYunDownLoad(oss,item,callback);
            }else{
                httpDownLoad(item,callback);
            }
        }

    }

    private void httpDownLoad(LoadFileItem item, LoadCallback callback) {

        // The returned flag means 1 done, 0 cancelled and -1 failed.
        AsyncTask<Void,Void,Integer> task = new AsyncTask<Void,Void,Integer>(){


            @Override
            protected Integer doInBackground(Void... voids) {

                try {
                    URL url = new URL(item.getUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream in = conn.getInputStream();
                    // Cancellation is checked only once, after connecting; once copying starts it
                    // runs to the end.
                    if(isCancelled()){
                        IOUtils.close(in);
                        conn.disconnect();
                        return 0;
                    }
                    // -1 when the server sends no length, and syncInputStream then skips progress
                    // updates.
                    int length = conn.getContentLength();//不一定能获取到：由服务器配置
                    return syncInputStream(in,item,length);
                }catch (Throwable e){
                    e.printStackTrace();
                    // Progress -1 marks the item as failed.
                    item.setProgress(-1);
                    return -1;
                }
            }

            @Override
            protected void onPostExecute(Integer flag) {
                // Runs on the main thread; a flag other than 0, -1 or 1 produces no callback.
                switch (flag){
                    case 0:
                        callback.cancel(item);
                        break;
                    case -1:
                        callback.fail(item,"网络异常");
                        break;
                    case 1:
                        callback.complete(item);
                        break;
                }
            }
        };
        // The thread pool executor lets several downloads run in parallel rather than one after
        // another.
        item.setLoadObject(task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));

    }

    /**
     * 云下载
     */
    private void aliYunDownLoad(OSSClient oss, LoadFileItem item, LoadCallback callback) {

        String url = item.getUrl().replace(AliKey.getAliyunConfig().getImageAcessUrl(),"");
        if(url.startsWith("/")){
            url = url.substring(1);
        }
        GetObjectRequest get = new GetObjectRequest(AliKey.getAliyunConfig().getBucketName(), url);

        OSSAsyncTask task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                InputStream in = result.getObjectContent();
                long length = result.getContentLength();
                // Any result other than 1 from the copy is reported as a network failure.
                if(syncInputStream(in,item,length) != 1){
                    if(callback != null){
                        callback.fail(item,"网络异常");
                    }
                    return;
                }
                if(callback != null){
                    callback.complete(item);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                StringBuilder failMessage = new StringBuilder();
                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    // A client error whose message contains cancel adds no text, so with no
                    // service error it ends as a cancel.
                    if (clientExcepion.getMessage().indexOf("cancel") == -1) {
                        failMessage.append("网络异常");
                    }
                    logger.debug("网络发生异常--->" + clientExcepion.getCause() + "-->" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    logger.debug("服务器发生异常--->" + serviceException.toString());
                    // 服务异常
                    if (StringUtils.isBlank(failMessage.toString())) {
                        // A service error is joined with a dash when a client error text is
                        // already present.
                        failMessage.append("服务器异常: " + serviceException.toString());
                    } else {
                        failMessage.append("-服务器异常: " + serviceException.toString());
                    }
                }

                // Fail is reported only when some text was collected; an empty message falls
                // through to cancel.
                if (callback != null && !StringUtils.isBlank(failMessage.toString())) {
                    callback.fail(item, failMessage.toString());
                } else {
                    callback.cancel(item);
                }



            }
        });
        // Kept in the item so DownLoadFileItem.cancel can stop the OSS request.
        item.setLoadObject(task);
    }


    /**
     * Copies the stream into the item's path in 2048-byte chunks, replacing any existing file, and
     * returns 1 on success or -1 on any exception; both streams are closed in every case.
     */
    private Integer syncInputStream(InputStream in,  LoadFileItem item ,long length){

        FileOutputStream os = null;
        try {
            byte[] buf = new byte[2048];
            os = new FileOutputStream(item.getPath());
            int len = 0;
            long sum = 0;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
                sum += len;
                //每一次加载进度
                if(length > 0){
                    // Multiplying by 1.0 forces floating division; integer division would stay 0
                    // until the end. E.g. 1024 of 3000 bytes gives 34.13, stored as 34.
                    int progress = (int) (sum * 1.0 / length * 100);
                    item.setProgress(progress);
                }
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            IOUtils.close(os);
            IOUtils.close(in);
        }

        // With an unknown length the copy still succeeds, but progress is never updated.
        return 1;
    }


}
