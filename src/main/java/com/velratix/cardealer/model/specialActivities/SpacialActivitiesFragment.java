/*
 * Shows the paged activity list. The base list fragment calls requestData with paging values,
 * which go to the presenter, and the presenter pushes rows back through the view contract into the
 * adapter built in initListAdapter. Tapping a row opens that entry's URL in the web view screen
 * and passes the whole entry along.
 */
package com.velratix.cardealer.model.specialActivities;

import android.view.View;

import cn.privalio.gz.common.function.SpacesItemDecoration;
import cn.privalio.gz.common.utils.AppUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;

import java.util.List;

public class SpacialActivitiesFragment extends BaseListFragment<SpacialActivitiesContract.IPresenter, ActivityShowEntity.ActEntity> implements SpacialActivitiesContract.IView {
    private SpacialActivitiesAdapter mSpacialActivitiesAdapter;

    @Override
    protected void init() {
        // Runs the base setup before decorating the list view it exposes, adding a divider of size
        // 1 in the bg_gray color.
        super.init();
        getListView().addItemDecoration(new SpacesItemDecoration(1
                , AppUtils.getColor(R.color.bg_gray)));
    }

    public static SpacialActivitiesFragment newInstance() {
        SpacialActivitiesFragment fragment = new SpacialActivitiesFragment();
        return fragment;
    }

    @Override
    protected SpacialActivitiesContract.IPresenter initPresenter() {
        return new SpacialActivitiesPresenter(this);
    }

    @Override
    protected BaseListAdapter<ActivityShowEntity.ActEntity> initListAdapter(List<ActivityShowEntity.ActEntity> list) {
        mSpacialActivitiesAdapter = new SpacialActivitiesAdapter(list);
        return mSpacialActivitiesAdapter;
    }

    @Override
    protected void requestData(String keyWord, int pageSize, int pageIndex) {
        // The keyword is forwarded, but the presenter passes only pageSize and pageIndex to its
        // data layer.
        getPresenter().requestData(keyWord, pageSize, pageIndex);
    }

    @Override
    protected void onItemClick(BaseListAdapter<ActivityShowEntity.ActEntity> adapter, View view, int position) {
        // The entry is looked up in the adapter's current data by the clicked position, so it
        // matches the row on screen.
        ActivityShowEntity.ActEntity entity = adapter.getData().get(position);
        WebViewActivity.goIntoAct(mContext, Constants.WebViewType.activity, entity.getUrl(), entity.getAtvtid(), entity);
    }
}
