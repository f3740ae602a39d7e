package cn.privalio.gz.common.function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages a list shown by adapter: a pull to refresh asks for page 1, which replaces the list; the
 * adapter's load-more footer asks for the next page, which is appended. A page shorter than
 * PAGE_SIZE means there is no more data. The data list is the adapter's own list, and the adapter
 * must already be set on its RecyclerView.
 */
public class LoadMoreManager<M> {

    private static final int PAGE_SIZE = 10;

    public interface KeyLoadMoreListener {
        void onLoadMore(String key, int pageSize, int page);
    }

    private final SmartRefreshLayout mRefresh;
    private final BaseQuickAdapter<M, ?> mAdapter;
    private final List<M> mData;
    private KeyLoadMoreListener mListener;
    private String mKey;
    private boolean mReversal;
    private boolean mNoMore;
    /** Pages held in the list, and the page the next addData belongs to. */
    private int mPage;
    private int mRequestPage = 1;

    public LoadMoreManager(SmartRefreshLayout refresh, BaseQuickAdapter<M, ?> adapter, List<M> data) {
        mRefresh = refresh;
        mAdapter = adapter;
        mData = data;
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mNoMore = false;
                request(1);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(mPage + 1);
            }
        }, mAdapter.getRecyclerView());
    }

    private void request(int page) {
        mRequestPage = page;
        if (mListener != null) {
            mListener.onLoadMore(mKey, PAGE_SIZE, page);
        }
    }

    public void setOnKeyLoadMoreLinetener(KeyLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Reversed lists show each page in reverse order above the pages already held (newest last).
     */
    public void setReversal(boolean reversal) {
        mReversal = reversal;
    }

    public void autoRefresh() {
        mRefresh.autoRefresh();
    }

    public void setLoadMoreEnable(boolean enable) {
        mAdapter.setEnableLoadMore(enable);
    }

    public void setRefreshEnable(boolean enable) {
        mRefresh.setEnableRefresh(enable);
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Adds the page that was asked for; page 1 replaces what the list held.
     */
    public void addData(List<M> data) {
        if (mRequestPage <= 1) {
            mData.clear();
        }
        List<M> page = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (mReversal) {
            Collections.reverse(page);
            mData.addAll(0, page);
        } else {
            mData.addAll(page);
        }
        mPage = mRequestPage;
        mRequestPage = mPage + 1;
        if (page.size() < PAGE_SIZE) {
            mNoMore = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh or load-more in progress.
     */
    public void loadFinish() {
        mRefresh.finishRefresh();
        if (mNoMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void clearData() {
        mData.clear();
        mPage = 0;
        mRequestPage = 1;
        mAdapter.notifyDataSetChanged();
    }

    public boolean isEmptyData() {
        return mData.isEmpty();
    }

    public void noMoreData() {
        mNoMore = true;
        mAdapter.loadMoreEnd();
    }
}
