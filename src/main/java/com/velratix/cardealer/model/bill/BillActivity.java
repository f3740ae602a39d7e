/*
 * Shows the account log as a pull-to-refresh list and leaves every decision to BillPresenter,
 * which calls back through the BillContract.View methods here. The first load starts in
 * initListener, which triggers a refresh. The presenter then asks BillModel for the data and
 * answers with dimissRefresh, then showListData and initAdapter, or showNoData. Tapping a row
 * sends its position to the presenter, which opens the detail screen, and the back button closes
 * the activity.
 */
package com.velratix.cardealer.model.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.BillAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BillActivity extends BaseActivity<BillPresenter, BillModel>
        implements BillContract.View {
    @BindView(R.id.bill_rly)
    RecyclerView bill_rly;
    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    private BillAdapter adapter;
    public static Intent getCallingIntent(Context context){
        return new Intent(context,BillActivity.class);
    }
    @Override
    protected Integer getContentId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        title.setText("我的账单");
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    protected void initListener() {
        // Reacts to clicks on child views inside a row, not on the whole row. Only the position is
        // passed on, because the presenter keeps its own copy of the list to look the item up.
        bill_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter
                    , View view, int position) {
                mPresenter.onItemClick(position);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.onRefresh();
            }
        });

        // Starts a refresh from code after the listener above is in place, so the first load runs
        // through the same onRefresh path as a pull.
        refresh.autoRefresh();

    }

    @Override
    public void initAdapter(List data) {
        // The first result creates the adapter and the layout manager. Later refreshes only
        // replace the adapter's data, so the list keeps a single adapter.
        if (adapter == null){
            adapter = new BillAdapter(data);
            bill_rly.setLayoutManager(new LinearLayoutManager(this));
            bill_rly.setAdapter(adapter);
        }else{
            adapter.setNewData(data);
        }
    }

    @Override
    public void dimissRefresh() {
        // Skips stopping the refresh animation when a response arrives after the activity has
        // begun to finish.
        if (activity.isFinishing())return;
        refresh.finishRefresh();
    }

    @OnClick(R.id.actionbar_back)
    public void viewOnclick(View v){
        switch (v.getId()){
            case R.id.actionbar_back:
                finish();
                break;
        }
    }

    @Override
    public void showListData() {
        nodata_tv.setVisibility(View.GONE);
        bill_rly.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        nodata_tv.setVisibility(View.VISIBLE);
        bill_rly.setVisibility(View.GONE);
    }

    /**
     * Builds the same intent as getCallingIntent but starts it at once.
     */
    public static void goInto(Activity act){
        Intent i = new Intent(act,BillActivity.class);
        act.startActivity(i);
    }
}
