/*
 * The screen only renders; FastHistoryPresenter owns the list logic. The presenter reads the
 * intent, builds the tabs through setTable and setDefaultPosition, and pushes pages through
 * initAdapter, loadMoreComplete and loadMoreEnd. Tab selections, pull-to-refresh, paging and row
 * child taps are all forwarded to it. The adapter exists only after the first initAdapter call,
 * which notifyAdapter, loadMoreComplete and setType depend on.
 */
package com.velratix.cardealer.model.fasthistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.FastHistoryAdapter;
import com.velratix.cardealer.base.BaseActivity;

import java.util.List;

/**
 * Older pricing-history list with the tabs 快速估值/车史定价/精准定价; the "position" extra picks the
 * first tab. Pull to refresh, paging at the end of the list, and "查看报告" opens the report.
 */
public class FastHistoryActivity extends BaseActivity<FastHistoryPresenter, FastHistoryModel>
        implements FastHistoryContract.View {

    RecyclerView fast_rly;
    TextView title;
    SmartRefreshLayout refresh;
    LinearLayout nodata_lly;
    TabLayout tablayout_rep;

    private FastHistoryAdapter adapter;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_fast_history;
    }

    @Override
    protected void initPresenter() {
        // The presenter needs both the view and the model before any of its methods run, since
        // they call back into this view.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        title.setText("最近定价");
        fast_rly.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Runs before initListener, so selecting the starting tab here does not load twice.
     */
    @Override
    protected void initData() {
        mPresenter.hanldIntent(getIntent());
    }

    @Override
    protected void initListener() {
        tablayout_rep.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is the tab's index, matching the order of the titles passed to
                // setTable.
                mPresenter.tabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> mPresenter.onRefresh());
        // Only taps on child views of a row, such as the 查看报告 button, reach the presenter, and
        // they arrive as the row position.
        fast_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onItemClick(position);
            }
        });
    }

    /**
     * Only the back view is handled; any other id does nothing.
     */
    public void viewOnclick(View view) {
        if (view.getId() == R.id.actionbar_back) {
            finish();
        }
    }

    @Override
    public void initAdapter(List data) {
        // The first call builds the adapter and attaches paging to fast_rly. Later calls only
        // replace the data, so the load-more listener is set once.
        if (adapter == null) {
            adapter = new FastHistoryAdapter(data);
            adapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), fast_rly);
            fast_rly.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
        }
    }

    @Override
    public void notifyAdapter(int pos) {
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Also called at the start of the first refresh, before the adapter exists.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        if (adapter != null) {
            adapter.loadMoreEnd(gone);
        }
    }

    /**
     * Posted, so the presenter finishes handling the tap before the list is reloaded.
     */
    @Override
    public void perRefresh() {
        fast_rly.post(() -> refresh.autoRefresh());
    }

    @Override
    public void dimissRefresh() {
        // A refresh result that arrives after the screen starts finishing is ignored.
        if (isFinishing()) return;
        refresh.finishRefresh();
    }

    @Override
    public void setTable(String[] titles) {
        // Tabs are appended after any already present, in the order of titles.
        for (String t : titles) {
            tablayout_rep.addTab(tablayout_rep.newTab().setText(t));
        }
    }

    @Override
    public void setDefaultPosition(int position) {
        // An out-of-range position gives a null tab and is skipped. Selecting a tab that is
        // already selected fires only onTabReselected.
        TabLayout.Tab tab = tablayout_rep.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void setType(int type) {
        // Needs the adapter created by initAdapter; if called before that, it throws
        // NullPointerException.
        adapter.setType(type);
    }

    @Override
    public void setNoDataVisivable(boolean visivable) {
        nodata_lly.setVisibility(visivable ? View.VISIBLE : View.GONE);
    }
}
