/*
 * Renders upload entries as rows with a percent progress bar, a state label, the file name, an
 * error icon and a thumbnail. Each entity's obj must hold an UploadFileItem, whose progress value
 * alone decides the label and whether the error icon shows.
 */
package com.velratix.cardealer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.LoadRecyclerEntity;
import com.velratix.cardealer.service.LoadService.upload.UploadFileItem;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.DiyProgressBar;

import java.util.List;

public class UploadAdapter extends BaseQuickAdapter<LoadRecyclerEntity, BaseViewHolder> {

    public UploadAdapter(List<LoadRecyclerEntity> data) {
        super(R.layout.item_upload, data);
    }

    /**
     * getStateStr indexes these labels as 0 waiting, 1 uploading, 2 failed and 3 done, so
     * reordering them changes which label each state gets.
     */
    public static final String[] uploadState = new String[]{"等待上传", "正在上传", "上传失败", "上传完成"};

    @Override
    protected void convert(BaseViewHolder helper, LoadRecyclerEntity entity) {
        // An obj that is not an UploadFileItem throws ClassCastException here.
        UploadFileItem item = (UploadFileItem) entity.obj;

        DiyProgressBar diyProgressBar = helper.getView(R.id.diy_progress);
        diyProgressBar.setMax(100);
        diyProgressBar.setProgress(item.getProgress());
        helper
                .setText(R.id.tv_state, getStateStr(item))
                .setText(R.id.textView_tag, item.getName())
                .setVisible(R.id.iv_error, item.getProgress() == -1);
        ImageLoader.load(mContext, item.getPath(), ImageLoader.Option.newOption(R.mipmap.pic_upload_fail).crossFade(), (ImageView) helper.getView(R.id.imageView_pic));
    }

    private String getStateStr(UploadFileItem item) {
        //0未上传
        //-1失败
        //100成功
        String state;
        final int progress = item.getProgress();
        // Progress 45, for instance, hits the default branch and yields index 1; only exact 0, -1
        // and 100 pick other labels.
        switch (progress) {
            case 0:
                state = uploadState[0];
                break;
            case -1:
                state = uploadState[2];
                break;
            case 100:
                state = uploadState[3];
                break;
            default:
                state = uploadState[1];
                break;
        }
        return state;
    }
}
