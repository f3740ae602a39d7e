/*
 * Section list adapter for a car order's shot-plan photos, binding header rows through convertHead
 * and photo rows through convert. Header rows show the section title, and in push mode the first
 * header also shows a reason message picked from the order's assess and paid status. Photo rows
 * colour the shot name red or black and load a thumbnail. The thumbnail is a fixed video image,
 * the taken file's path, or the shot plan's background image for untaken shots. Both binders read
 * the isPush flag and carOrder given to the constructor.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GetCarAdapter extends BaseSectionQuickAdapter<RecyclerEntity,BaseViewHolder> {

    /**
     * When true, enables the reason text on the first header and the red highlighting of shot
     * names.
     */
    private boolean isPush;
    private CarOrder carOrder;

    public GetCarAdapter(List<RecyclerEntity> data, boolean isshot, CarOrder carOrder) {
        super(R.layout.item_desc_getcar, R.layout.item_head_getcar, data);
        isPush = isshot;
        this.carOrder = carOrder;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, RecyclerEntity item) {
        AutoUtils.auto(helper.convertView);
        // reason_tv is shown only in push mode and only at layout position 0, so later headers
        // keep it hidden.
        helper.setText(R.id.title_getcar,item.header)
                .setVisible(R.id.reason_tv,isPush&&helper.getLayoutPosition() ==0);
        // Outside push mode the reason view is already hidden, so no message is built.
        if (!isPush){return;}
        String reasonMsg = "";
        // Status 0 gives a prompt to check the required shots only when getIspaid() is 1, -3 an
        // expiry notice, -1 the reject message appended to a prefix, and -4 a voided notice; any
        // other value leaves the text empty.
        switch (carOrder.getIsassess()){
            case 0:
                if (carOrder.getIspaid() == 1){
                    reasonMsg = "请检查是否完整拍摄所有必拍照片";
                }
                break;
            case -3:
                reasonMsg = "评估报告已过期，请重新拍摄。";
                break;
            case -1:
                reasonMsg = "未评估原因: "+carOrder.getRejectmsg();
                break;
            case -4:
                reasonMsg = "因评估图片长时间未补齐，已作废。请重新拍摄";
                break;
        }
        helper.setText(R.id.reason_tv, reasonMsg);
        ((TextView) helper.getView(R.id.reason_tv)).setTextColor(Color.parseColor("#0294F5"));
    }

    @Override
    protected void convert(BaseViewHolder helper, RecyclerEntity item) {
        AutoUtils.auto(helper.convertView);
        // Every non-header entity is expected to carry a PictureListEntity in t, otherwise this
        // cast throws ClassCastException.
        PictureListEntity items = (PictureListEntity) item.t;
        helper.setText(R.id.file_name, items.shotPlanItem.getName())
                .addOnClickListener(R.id.image_item);
        TextView tvTitle = (TextView) helper.getView(R.id.file_name);
        if (items.isTake){
            // A taken shot turns red only when all three hold: push mode, the file is rejected,
            // and getIsreload() is 0; otherwise black is set so recycled rows lose an earlier red.
            if(isPush && items.pictureFile.isReject() && items.pictureFile.getIsreload()==0) {
                tvTitle.setTextColor(Color.RED);
            } else {
                tvTitle.setTextColor(Color.BLACK);
            }
            // Type 2 files show a fixed video thumbnail resource instead of decoding the file.
            if (items.pictureFile.getItype() == 2) {
                // 显示视频缩略图
                ImageLoader.load(helper.getConvertView().getContext(), R.mipmap.pic_shot_video,R.mipmap.img_placeholder_list,(ImageView) helper.getView(R.id.image_item));
            } else {
                ImageLoader.load(mContext,items.pictureFile.getFilePath(), ImageLoader.Option.newOption(R.mipmap.img_placeholder_list),(ImageView) helper.getView(R.id.image_item));
            }

        }else {
            // Untaken shot: required items (ineed 1) are red only when the order is paid and in
            // push mode. Otherwise the title is black.
            if (carOrder.getIspaid() == 1 && isPush){
                if (items.shotPlanItem.getIneed() ==1){
                    tvTitle.setTextColor(Color.RED);
                }else {
                    tvTitle.setTextColor(Color.BLACK);
                }
            } else {
                tvTitle.setTextColor(Color.BLACK);
            }
            // Untaken shots show the shot plan's background image, with the list placeholder while
            // it loads.
            ImageLoader.load(mContext,items.shotPlanItem.getIbackground(),ImageLoader.Option.newOption(R.mipmap.img_placeholder_list),(ImageView) helper.getView(R.id.image_item));
        }

    }
}
