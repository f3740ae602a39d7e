/*
 * Base fragment for a paged list screen. init builds a data list, gets an adapter over it from the
 * subclass, and creates a LoadMoreManager that shares the list and drives the refresh layout. Page
 * requests reach the subclass through requestData with the manager's key, page size and page. The
 * subclass answers with addData or cleanData, and each of these also switches between the empty
 * text and the list. Row clicks go to onItemClick, and the fragment also serves as a progress host
 * with a loading dialog that is created on first use.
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
import com.lanlato.common.widget.lodding.LoadingDialog;
import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表状态fragment,自动封装了swip和recyclerview (the fragment twin of BaseListActivity)
 */
public abstract class BaseListFragment<T extends IBasePresenter, M> extends BaseMVPFragment<T> implements IProgressAble {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_empty_view)
    TextView mTvEmptyView;
    @BindView(R.id.swipe_sl)
    SmartRefreshLayout mSwipeSl;
    /**
     * Parent of the list. Headers are inserted at its top, and setBackgroundColor paints it.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private List<M> mDataList;
    private BaseListAdapter<M> mAdapter;
    private LoadMoreManager<M> mLoadMoreManager;
    /**
     * Read only in init(), so setAutoRefresh must be called before init().
     */
    private boolean mIsAutoRefresh = true;
    /**
     * Set by the first addHeader and reset in onDestroyView.
     */
    private boolean mHasHeader;
    /**
     * Created on the first showProgress and reused after that.
     */
    private LoadingDialog mDialog;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_base_list;
    }

    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void init() {
        // The adapter and the LoadMoreManager share this single list instance.
        mDataList = new ArrayList<>();
        mAdapter = initListAdapter(mDataList);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(initLayoutManager());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An exception from a subclass click handler is printed and swallowed instead of
                // being passed on.
                try {
                    BaseListFragment.this.onItemClick((BaseListAdapter<M>) adapter, view, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // addData and cleanData below go through the manager and never touch mDataList directly.
        mLoadMoreManager = new LoadMoreManager<>(mSwipeSl, mAdapter, mDataList);
        mLoadMoreManager.setOnKeyLoadMoreLinetener(new LoadMoreManager.KeyLoadMoreListener() {
            @Override
            public void onLoadMore(String key, int pageSize, int page) {
                requestData(key, pageSize, page);
            }
        });
        // With auto refresh the first page is requested at once. Otherwise no request is made, and
        // the empty view is set from the manager's current state.
        if (mIsAutoRefresh) {
            mLoadMoreManager.autoRefresh();
        } else {
            handleEmptyView();
        }
    }

    public void setAutoRefresh(boolean isAutoRefresh) {
        mIsAutoRefresh = isAutoRefresh;
    }

    /**
     * The key is sent with every page request from now on.
     */
    public void setKey(String key) {
        // Requires init to have run, because mLoadMoreManager is created there.
        mLoadMoreManager.setKey(key);
    }

    public void addData(List<M> data) {
        mLoadMoreManager.addData(data);
        // The empty view is checked again after each page is added.
        handleEmptyView();
    }

    /**
     * Only ends the loading state. It does not update the empty view.
     */
    public void refreshFinish() {
        mLoadMoreManager.loadFinish();
    }

    public void cleanData() {
        mLoadMoreManager.clearData();
        handleEmptyView();
    }

    public void refresh() {
        mSwipeSl.autoRefresh();
    }

    private void handleEmptyView() {
        boolean empty = mLoadMoreManager.isEmptyData();
        // Exactly one of the empty text and the list is visible at any time.
        mTvEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRvList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the first header is inserted, above the list. Later calls are ignored.
     */
    public void addHeader(View headerView) {
        if (!mHasHeader) {
            // Index 0 puts the header before every other child of mLlContent.
            mLlContent.addView(headerView, 0);
            mHasHeader = true;
        }
    }

    @Override
    public void onDestroyView() {
        // The next view starts without a header.
        mHasHeader = false;
        super.onDestroyView();
    }

    public void setBackgroundColor(int color) {
        mLlContent.setBackgroundColor(color);
    }

    public RecyclerView getListView() {
        return mRvList;
    }

    public BaseListAdapter<M> getListAdapter() {
        return mAdapter;
    }

    public List<M> getDataList() {
        return mDataList;
    }

    @Override
    public void showProgress() {
        if (mDialog == null) {
            // Built once with the fragment's context at that moment and reused by later calls.
            mDialog = new LoadingDialog(getContext(), "请稍候...");
        }
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Empty by default. Subclasses override it to react to row clicks at the given adapter
     * position.
     */
    protected void onItemClick(BaseListAdapter<M> adapter, View view, int position) {
    }

    /**
     * Called by the LoadMoreManager with its current key, page size and page.
     */
    protected abstract void requestData(String key, int pageSize, int page);

    /**
     * Must return an adapter over dataList itself.
     */
    protected abstract BaseListAdapter<M> initListAdapter(List<M> dataList);
}
