/*
 * Shows a three-column grid of pictures passed in through the launching intent, and lets the user
 * toggle a selection flag on each one by tapping it. getCallingIntent packs the list as a
 * parcelable extra. onPostCreate reads the list back, closes the screen with a toast when it is
 * missing, turns off paging and hands the list to the base list screen, which builds a
 * NewSharePictureAdapter through initListAdapter. Nothing is loaded from the network: requestData
 * only ends the refresh state.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.SharePictureBean;
import com.velratix.cardealer.mvpBase.list.BaseListActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.IListContract;
import com.velratix.cardealer.mvpBase.list.ISimpleListPresenter;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSharePictureActivity extends BaseListActivity<ISimpleListPresenter, SharePictureBean>
		implements IListContract.IView<SharePictureBean> {

	private static final String PARAMS_SHARE_LIST = "params_share_list";

	public static Intent getCallingIntent(Context context, ArrayList<SharePictureBean> list) {
		Intent intent = new Intent(context, NewSharePictureActivity.class);
		intent.putParcelableArrayListExtra(PARAMS_SHARE_LIST, list);
		return intent;
	}

	@Override
	protected RecyclerView.LayoutManager initLayoutManager() {
		return new GridLayoutManager(NewSharePictureActivity.this, 3);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ArrayList<SharePictureBean> list = getIntent().getParcelableArrayListExtra(PARAMS_SHARE_LIST);
		// Only a null list closes the screen; an empty list carries on and shows an empty grid.
		if (list == null) {
			ToastUtil.showShort("没有可分享的图片");
			finish();
			return;
		}
		// Paging is switched off because the whole list is already in hand.
		setLoadMoreEnable(false);
		addData(list);
	}

	@Override
	protected BaseListAdapter<SharePictureBean> initListAdapter(List<SharePictureBean> data) {
		return new NewSharePictureAdapter(data);
	}

	@Override
	protected void requestData(String tag, int pageNo, int pageSize) {
		// 不需要请求数据
		refreshFinish();
	}

	@Override
	protected void onItemClick(BaseListAdapter<SharePictureBean> adapter, View view, int position) {
		SharePictureBean bean = adapter.getData().get(position);
		// The flag is flipped on the bean held by the adapter, and only that cell is redrawn, so
		// its check mark follows the new state.
		bean.setSelect(!bean.isSelect());
		adapter.notifyItemChanged(position);
	}
}
