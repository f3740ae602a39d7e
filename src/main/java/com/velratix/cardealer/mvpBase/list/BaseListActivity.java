/*
 * Activity base for a paged list, in which a refresh layout wraps a RecyclerView and a text view
 * replaces it when there is no data. init builds one data list that the adapter and
 * LoadMoreManager both hold, so changes the manager makes show in the adapter. When the manager
 * asks for a page, requestData passes key, page size and page to the subclass. Results come back
 * through addData, and both addData and cleanData re-pick the empty or list view. The flags set by
 * setNeedItemClick and setAutoRefresh are read only in init.
 */
package com.velratix.cardealer.mvpBase.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privalio.gz.common.function.LoadMoreManager;
import cn.privalio.gz.common.net.function.IProgressAble;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表状态activity,自动封装了swip和recyclerview
 */
public abstract class BaseListActivity<T extends IBasePresenter, M> extends BaseMVPActivity<T> implements IProgressAble {

    /**
     * Read only in init, so setNeedItemClick(false) must be called before init to skip registering
     * the item click listener.
     */
    private boolean mNeedItemClick = true;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_empty_view)
    TextView mTvEmptyView;
    @BindView(R.id.swipe_sl)
    SmartRefreshLayout mSwipeSl;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private List<M> mDataList;
    private BaseListAdapter<M> mAdapter;
    private LoadMoreManager<M> mLoadMoreManager;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_base_list;
    }

    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * When false, init picks the empty or list view at once instead of starting a refresh; it must
     * be set before init.
     */
    private boolean mIsAutoRefresh = true;

    @Override
    protected void init() {
        mDataList = new ArrayList<>();
        // The same list instance goes to the adapter here and to LoadMoreManager below.
        mAdapter = initListAdapter(mDataList);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(initLayoutManager());
        if (mNeedItemClick) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Exceptions from the subclass's onItemClick are caught and printed, so they
                    // do not propagate out of the click callback.
                    try {
                        BaseListActivity.this.onItemClick((BaseListAdapter<M>) adapter, view, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        mLoadMoreManager = new LoadMoreManager<>(mSwipeSl, mAdapter, mDataList);
        mLoadMoreManager.setOnKeyLoadMoreLinetener(new LoadMoreManager.KeyLoadMoreListener() {
            @Override
            public void onLoadMore(String key, int pageSize, int page) {
                requestData(key, pageSize, page);
            }
        });
        // Set before the first refresh below, so the initial load already uses the subclass's
        // isReversal setting.
        mLoadMoreManager.setReversal(isReversal());
        if (mIsAutoRefresh) {
            autoRefresh();
        } else {
            handleEmptyView();
        }
    }

    protected void autoRefresh() {
        mLoadMoreManager.autoRefresh();
    }

    protected void setNeedItemClick(boolean needItemClick) {
        mNeedItemClick = needItemClick;
    }

    /**
     * Delegates to the manager, which is created in init, so this must be called after init.
     */
    protected void setLoadMoreEnable(boolean enable) {
        mLoadMoreManager.setLoadMoreEnable(enable);
    }

    protected void setRefreshEnable(boolean enable) {
        mLoadMoreManager.setRefreshEnable(enable);
    }

    protected void setKey(String key) {
        mLoadMoreManager.setKey(key);
    }

    protected String getKey() {
        return mLoadMoreManager.getKey();
    }

    /**
     * Hands the page to the manager, then picks the empty or list view from the manager's data
     * state.
     */
    public void addData(List<M> data) {
        mLoadMoreManager.addData(data);
        handleEmptyView();
    }

    public void refreshFinish() {
        mLoadMoreManager.loadFinish();
    }

    public void setAutoRefresh(boolean isAutoRefresh) {
        mIsAutoRefresh = isAutoRefresh;
    }

    public void cleanData() {
        mLoadMoreManager.clearData();
        handleEmptyView();
    }

    private void handleEmptyView() {
        if (mLoadMoreManager.isEmptyData()) {
            showEmptyView();
        } else {
            showListView();
        }
    }


    private boolean mHasHeader;
    private boolean mHasFooter;

    /**
     * Inserts at the top of the content layout; once a header is added, later calls are ignored.
     */
    public void addHeader(View headerView) {
        if (!mHasHeader) {
            mLlContent.addView(headerView, 0);
            mHasHeader = true;
        }
    }

    /**
     * Appends below all current children; as with headers, only the first footer is added.
     */
    public void addFooter(View tagView) {
        if (!mHasFooter) {
            int childCount = mLlContent.getChildCount();
            mLlContent.addView(tagView, childCount);
            mHasFooter = true;
        }
    }

    protected SmartRefreshLayout getRefreshView() {
        return mSwipeSl;
    }

    /**
     * Starts a refresh through the refresh layout itself, whereas autoRefresh goes through
     * LoadMoreManager.
     */
    public void refresh() {
        mSwipeSl.autoRefresh();
    }

    protected void showEmptyView(){
        mTvEmptyView.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
    }

    protected void showListView(){
        mTvEmptyView.setVisibility(View.GONE);
        mRvList.setVisibility(View.VISIBLE);
    }


    protected void noMoreData(){
        mLoadMoreManager.noMoreData();
    }


    protected LoadMoreManager<M> getListLoadMoreManager(){
        return mLoadMoreManager;
    }


    protected void onItemClick(BaseListAdapter<M> adapter, View view, int position) {

    }

    protected abstract void requestData(String key, int pageSize, int page);

    protected abstract BaseListAdapter<M> initListAdapter(List<M> dataList);

    protected boolean isReversal() {
        return false;
    }

}
