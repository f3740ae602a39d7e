/*
 * Binds each SharePictureBean to a grid cell: the hook view is visible only while the bean is
 * selected, and the thumbnail is loaded center-cropped with a cross-fade.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.SharePictureBean;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class NewSharePictureAdapter extends BaseListAdapter<SharePictureBean> {
	public NewSharePictureAdapter(List<SharePictureBean> data) {
		super(R.layout.item_share_priture, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SharePictureBean item) {
		ImageView imageView = helper.getView(R.id.iv_share_priture);
		// This runs on every bind, so a recycled cell never keeps the check mark of the bean it
		// showed before.
		helper.setVisible(R.id.iv_hook, item.isSelect());
		ImageLoader.load(mContext, item.getThumbnail(), ImageLoader.Option.newOption().crossFade().centerCrop(), imageView);
	}
}
