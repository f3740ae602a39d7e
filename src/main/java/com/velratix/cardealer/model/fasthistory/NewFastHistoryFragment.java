/*
 * One page of the history list for a single type. The type is passed in through the arguments
 * Bundle, and the list loading is left to BaseListFragment and NewFastHistoryPresenter. Clicks on
 * a row's child views open that report in a web view, then mark the row as viewed and redraw it.
 */
package com.velratix.cardealer.model.fasthistory;

import android.os.Bundle;

import com.velratix.cardealer.adapter.NewFastHistoryAdapter;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.entity.NewFastHistoryEntity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;

import java.util.List;

public class NewFastHistoryFragment extends BaseListFragment<NewFastHistoryContract.Ipresenter, NewFastHistoryEntity.ReportListBean> implements NewFastHistoryContract.IView {
    private int mPType;

    /**
     * Factory that stores the type under "history_price_type" so the fragment can be recreated
     * with the same type.
     */
    public static NewFastHistoryFragment getIntent(int type) {
        NewFastHistoryFragment mFragment = new NewFastHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("history_price_type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to -1 when no type was stored; that value matches no case in the click
        // switch.
        mPType = getArguments().getInt("history_price_type", -1);
    }

    @Override
    protected void init() {
        super.init();
        getPresenter().initPType(mPType);
        // The listener reads mPType when a click happens, not when it is registered. Only rows in
        // state 1 open; the others ignore the click.
        getListAdapter().setOnItemChildClickListener((adapter, view, i) -> {
            NewFastHistoryEntity.ReportListBean data = (NewFastHistoryEntity.ReportListBean) adapter.getData().get(i);

            if (data.getState() != 1) {
                return;
            }
            ActivityShowEntity.ActEntity entity = new ActivityShowEntity.ActEntity();
            entity.setUrl(data.getUrl());
            entity.setTitle(data.getModel());
            entity.setMark(data.getName());
            switch (mPType) {
                case 1:
                    // Quick valuations open fasturl, so the entity's url is replaced to match.
                    entity.setUrl(data.getFasturl());
                    WebViewActivity.goIntoAct(getView().getContext(), Constants.WebViewType.fastValue, data.getFasturl(), "", entity);
                    break;
                case 3:
                    WebViewActivity.goIntoAct(getView().getContext(), Constants.WebViewType.carHistory, data.getUrl(), "", entity);
                    break;
                case 2:
                    WebViewActivity.goIntoAct(getView().getContext(), Constants.WebViewType.crocetValue, data.getUrl(), "", entity);
                    // Precise-pricing rows also reload this list after the page is opened.
                    refresh();
                    break;
            }
            // Sets islook on the clicked row and redraws only that position.
            data.setIslook(1);
            notifyAdapter(i);
        });
    }

    @Override
    protected NewFastHistoryPresenter initPresenter() {
        return new NewFastHistoryPresenter(this);
    }

    @Override
    protected BaseListAdapter<NewFastHistoryEntity.ReportListBean> initListAdapter(List<NewFastHistoryEntity.ReportListBean> dataList) {
        return new NewFastHistoryAdapter(dataList);
    }

    /**
     * The progress hooks required by IProgressAble do nothing here.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void requestData(String firstUserId, int limit, int offset) {
        // The base class supplies the paging values, and this forwards them to the presenter
        // unchanged.
        getPresenter().requestData(firstUserId, limit, offset);
    }

    private void goIntoWeb(int type, String fileUrl) {
        WebViewActivity.goInto(getActivity(), type, new String[]{fileUrl});
    }

    private void notifyAdapter(int position) {
        getListAdapter().notifyItemChanged(position);
    }
}
