/*
 * Renders each share picture as a grid cell: the image is loaded from the bean's URL with a
 * cross-fade, and a check mark overlay is shown or hidden according to the bean's checked flag.
 */
package com.velratix.cardealer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ShareImagesBean;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class SharePictureAdapter extends BaseQuickAdapter<ShareImagesBean, BaseViewHolder> {


    public SharePictureAdapter(List<ShareImagesBean> datas) {
        super(R.layout.item_share_priture, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShareImagesBean shareImagesBean) {
        ImageView imageView= baseViewHolder.getView(R.id.iv_share_priture);
        baseViewHolder.setVisible(R.id.iv_hook,shareImagesBean.isCheck());
        // Each bind gives the bean the mark view of the holder now showing it, which replaces any
        // view the bean held before.
        shareImagesBean.setHook((ImageView)baseViewHolder.getView(R.id.iv_hook));
        ImageLoader.load(mContext,shareImagesBean.getImgUrl(), ImageLoader.Option.newOption().crossFade(),imageView);

    }
}
