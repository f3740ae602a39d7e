/*
 * Draws each PhotoEntity as one grid cell. The image and close icon are exposed as child clicks,
 * which the activity handles, and the close icon is shown only for real photos, never for the
 * empty "add" placeholder.
 */
package com.velratix.cardealer.model.function.selectPhoto;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PhotoEntity;

import java.util.List;

public class SelectPhotoAdapter extends BaseQuickAdapter<PhotoEntity, BaseViewHolder> {

	public SelectPhotoAdapter(@Nullable List<PhotoEntity> data) {
		super(R.layout.item_select_photo, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PhotoEntity item) {
		ImageView imageView = helper.getView(R.id.image);
		// Loading is left to the entity itself, which picks its own source.
		item.load(imageView.getContext(),imageView);
		helper.addOnClickListener(R.id.iv_close)
		.addOnClickListener(R.id.image)
		.setGone(R.id.iv_close,!item.isEmpty());
	}
}
