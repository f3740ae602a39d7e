/*
 * Tracks one picture upload: its PictureFile, the OSS task handle, progress counters, a state code
 * and a failure count, and mirrors changes onto optional progress bar, text and error views.
 * setState and setProgress only store the value and post a message; the Handler then updates the
 * views on the thread whose Looper it was created with, so these setters may be called from upload
 * callbacks. The interface methods getId, getSn, getUrl and getFile_size read through to
 * pictureFile.
 */
package com.velratix.cardealer.entity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privalio.gz.common.utils.StringUtils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.velratix.cardealer.widget.DiyProgressBar;

public class UploadEntity implements IUpLoadFileEntity {

    /**
     * The four state codes double as indexes into uploadState, so their values must stay 0 to 3 in
     * this order.
     */
    public static final int UPLOAD_STATE_WAIT = 0;
    public static final int UPLOAD_STATE_ING = 1;
    public static final int UPLOAD_STATE_FAIL = 2;
    public static final int UPLOAD_STATE_COMPLETE = 3;

    public static final String[] uploadState = {
            "等待上传",
            "正在上传",
            "上传失败",
            "上传完成"
    };

    private OSSAsyncTask httpHandler;
    public PictureFile pictureFile;
    private DiyProgressBar progressBar;
    private ImageView error;
    private TextView textView;
    public long progress, max;
    private int state = 0;//状态
    /**
     * Only setFailCount changes this; nothing in this class increments it.
     */
    private int failCount = 0;//失败多少次了

    public void setProgressBar(DiyProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        // The Handler reads the field when it handles the message, so several quick updates may
        // show only the latest value.
        handler.sendEmptyMessage(1);
    }


    public void setState(int state) {
        this.state = state;
        handler.sendEmptyMessage(0);
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        // A state outside 0 to 3 makes this throw ArrayIndexOutOfBoundsException.
        return uploadState[state];
    }

    public int getFailCount() {
        return failCount;
    }

    public OSSAsyncTask getHttpHandler() {
        return httpHandler;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setHttpHandler(OSSAsyncTask httpHandler) {
        this.httpHandler = httpHandler;
    }

    public PictureFile getPictureFile() {
        return pictureFile;
    }

    public void setPictureFile(PictureFile pictureFile) {
        this.pictureFile = pictureFile;
    }

    public long getProgress() {
        return progress;
    }

    public void setprogressMax(long progress) {
        // The long is narrowed to int for the bar; the bar is only updated if it is already
        // attached.
        this.max = progress;
        if (progressBar != null)
            progressBar.setMax((int) progress);
    }

    public ImageView getError() {
        return error;
    }

    public void setError(ImageView error) {
        this.error = error;
    }

    public DiyProgressBar getProgressBar() {
        return progressBar;
    }

    public long getMax() {
        return max;
    }


    /**
     * Created with the no-arg Handler constructor, which binds to the constructing thread's
     * Looper; building this object on a thread without a Looper throws.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 refreshes the state text and view visibility; message 1 pushes the stored
            // progress to the bar.
            switch (msg.what) {
                case 0://设置状态
                {
                    if (textView != null) {
                        textView.setText(getStateStr());
                    }

                    if (error != null) {
                        if (getState() == UPLOAD_STATE_FAIL) {
                            error.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            error.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
                case 1:
                    if (progressBar != null)
                        progressBar.setProgress((int) progress);
                    break;
            }
        }
    };

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public long getId() {
        // Returns 0 when there is no file or the uid is empty; otherwise a uid like "42" gives 42,
        // and a non-numeric uid throws NumberFormatException.
        if (pictureFile == null) return 0;

        if (StringUtils.isEmpty(pictureFile.getUid())) return 0;

        return Long.valueOf(pictureFile.getUid());
    }

    @Override
    public int getSn() {
        return pictureFile.getSn();
    }

    @Override
    public String getUrl() {
        return pictureFile.getServicePath();
    }

    @Override
    public long getFile_size() {
        return pictureFile.getFileSize();
    }
}
