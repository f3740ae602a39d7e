/*
 * Shows one tab of cars in a pull-to-refresh list; the tab index comes from the "type" argument.
 * Refresh, load-more and item-button clicks go to the presenter, which calls back into the View
 * methods here to fill or extend the adapter, show toasts and open dialogs. The adapter is built
 * on the first result and refilled on later ones. Paging stops once the rows shown reach the total
 * that the last first page reported.
 */
package com.velratix.cardealer.model.manager.pager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ManagerSerachAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.base.BaseFragment;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.model.manager.main.ManagerActivity;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ManagerPagerFragment extends BaseFragment<ManagerPagerPresenter,ManagerPagerModel> implements ManagerPagerContract.View {

    /**
     * Tab index read in initView and passed to the presenter with every list request.
     */
    private int type;
    @BindView(R.id.manager_rly)
    RecyclerView manager_rly;

    @BindView(R.id.swipe_mp)
    SmartRefreshLayout swipe_mp;

    private ManagerSerachAdapter adapter;

    private LoadingDialog loaddingDialog;

    /**
     * Row count in the adapter, updated after each fill or append and compared with total to
     * decide whether to load more.
     */
    int mCurrentCounter;

    /**
     * Total reported with the latest first page.
     */
    int total;

    @Override
    protected Integer getContentId() {
        return R.layout.fragment_managerpager;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "type".
        type = getArguments().getInt("type");
        manager_rly.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        mPresenter.getData(type, true);
        isCreate = true;
    }

    @Override
    protected void initListener() {
        swipe_mp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getData(type, true);
            }
        });
        // Records a statistics event for the tapped button, then forwards every child click to the
        // presenter, including clicks with no event such as offshelf.
        manager_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.deleterefuse:
                        statistics("app_carmanagement_delete");
                        break;
                    case R.id.modify_iv:
                        statistics("app_carmanagement_edit");
                        break;
                    case R.id.onshelf:
                        statistics("app_carmanagement_upshelive");
                        break;
                    case R.id.outstore_tv:
                        statistics("app_carmanagement_reshelve");
                        break;
                    case R.id.sale:
                        statistics("app_carmanagement_sell");
                        break;
                }
                mPresenter.onItemClick(view, position);
            }
        });
    }

    @Override
    public void addData(List datas) {
        // Only reached after initAdapter, because the presenter appends a page only once it holds
        // a first page.
        adapter.addData(datas);
        mCurrentCounter = adapter.getData().size();
        adapter.loadMoreComplete();
    }

    @Override
    public void initAdapter(List datas,int total,Account account) {

        // The adapter is created once; later first pages replace its data through setNewData, so
        // the RecyclerView keeps the same adapter.
        if (adapter == null) {
            adapter = new ManagerSerachAdapter(datas, false,account);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            manager_rly.setAdapter(adapter);
        }else {
            adapter.setNewData(datas);
        }
        mCurrentCounter = adapter.getData().size();
        this.total = total;
        // The load-more listener is set again on every fill, so each fill replaces the previous
        // listener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                manager_rly.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified name is needed: inside this method a plain total would
                        // mean the parameter captured by this call, not the field. Example: with
                        // total 25 and 20 rows shown, the presenter is asked for the next page;
                        // once 25 rows are shown, loading ends.
                        if (mCurrentCounter>=ManagerPagerFragment.this.total) {
                            adapter.loadMoreEnd();
                        }else {
                            mPresenter.addData();
                        }
                    }
                },600);
            }
        },manager_rly);

    }

    @Override
    public void refreshFinish() {
        // The view binding's unbind sets swipe_mp to null, so a network answer that arrives after
        // the view is torn down would otherwise throw here.
        if (swipe_mp == null){
            return;
        }
        swipe_mp.finishRefresh();
    }

    @Override
    public void showShortToast(String msg, boolean isSuccess) {
        // Blank messages show no toast; isSuccess only chooses the icon.
        if (!StringUtils.isBlank(msg)) {
            if (isSuccess){
                ToastUtil.showShort(getMyActivity(), msg, R.mipmap.icon_success);
            }else {
                ToastUtil.showShort(getMyActivity(), msg, R.mipmap.icon_fail);
            }

        }
    }

    /**
     * Casts the host to ManagerActivity to pass the tab counts, so this only works inside that
     * activity.
     */
    @Override
    public void setTabCount(int[] array) {
        ((ManagerActivity) getMyActivity()).setAllTabCount(array);
    }

    /**
     * A host of another activity type throws ClassCastException; with no activity attached this
     * returns null, which showLoginDialog checks for.
     */
    @Override
    public BaseActivity getMyActivity() {
        return (ManagerActivity) getActivity();
    }

    @Override
    public void showDeleteDialog(final int position) {
        // The first button listener dismisses the dialog and then deletes the row at position
        // through the presenter; the second listener only dismisses.
        new EcarDialog(getMyActivity()).setTextModel(4369).setTextFirst("是否确认删除？").setBtnModel(17476).
                setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog ecarDialog, android.view.View view) {
                        ecarDialog.dismiss();
                        mPresenter.deleteOnclick(position);
                    }
                }).setBtnListener(new EcarDialog.OnClickBtnListener() {
            @Override
            public void onClick(EcarDialog ecarDialog, android.view.View view) {
                ecarDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void showLoginDialog(String data) {
        if (getMyActivity()!=null&&!getMyActivity().isFinishing()){
            // Only one loading dialog exists at a time; while it is up, further calls are ignored,
            // including their text.
            if (loaddingDialog == null) {
                loaddingDialog = new LoadingDialog(getMyActivity(), data);
                loaddingDialog.show();
            }

        }
    }

    @Override
    public void disLoginDialog() {
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
            // Clearing the field lets the next showLoginDialog create a fresh dialog.
            loaddingDialog = null;
        }
    }
}
