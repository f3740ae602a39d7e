/*
 * Uploads one LoadFileItem to the configured OSS bucket and reports the outcome through a
 * LoadCallback. An item already at 100 is reported complete without a request. Otherwise its
 * progress is reset and then updated from the SDK's progress callback. The async task is stored on
 * the item so that the item's cancel can stop it. A cancelled upload is reported to cancel, and
 * any other failure to fail with a short message built from the client and service errors.
 */
package com.velratix.cardealer.service.LoadService.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.service.LoadService.base.BaseAsync;
import com.velratix.cardealer.service.LoadService.item.LoadCallback;
import com.velratix.cardealer.service.LoadService.item.LoadFileItem;

import org.apache.log4j.Logger;

/**
 * 云上传: puts the item's local file into the configured bucket under the item's url (object key).
 */
public class UploadAsync implements BaseAsync {
    public Logger logger = Logger.getLogger(UploadAsync.class);

    @Override
    public void startLoad(OSSClient oss, LoadFileItem item, LoadCallback callback) {
        // Files that already reached 100 are skipped, so running a task again re-sends only the
        // unfinished ones.
        if (item.getProgress() == 100) {
            callback.complete(item);
            return;
        }
        item.setProgress(0);
        PutObjectRequest put = new PutObjectRequest(AliKey.getAliyunConfig().getBucketName(), item.getUrl(), item.getPath());
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // When the total size is unknown (zero or less), progress is left unchanged. For
            // example, 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
            if (totalSize > 0) {
                // 100 is left for the completion callback.
                item.setProgress((int) Math.min(99, currentSize * 100 / totalSize));
            }
        });
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.complete(item);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A cancellation arrives as a failure whose client exception is flagged as
                // cancelled, and it is reported as cancel rather than fail. Boolean.TRUE.equals
                // also handles a null flag.
                if (clientException != null && Boolean.TRUE.equals(clientException.isCanceledException())) {
                    callback.cancel(item);
                    return;
                }
                StringBuilder failMessage = new StringBuilder();
                if (clientException != null) {
                    logger.debug("网络发生异常--->" + clientException.getMessage());
                    failMessage.append("网络异常");
                }
                if (serviceException != null) {
                    logger.debug("服务器发生异常--->" + serviceException.toString());
                    // When both errors are present, the message is the network part, a dash, and
                    // then the server part with its error code.
                    failMessage.append(failMessage.length() == 0 ? "" : "-").append("服务器异常: ").append(serviceException.getErrorCode());
                }
                callback.fail(item, failMessage.toString());
            }
        });
        item.setLoadObject(task);
    }
}
