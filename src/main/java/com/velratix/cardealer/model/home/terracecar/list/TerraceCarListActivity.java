/*
 * List screen for platform cars. It hosts one of two adapters, chosen by an int page type (1 uses
 * PlatformNewCarAdapter, 2 uses TerraceOldCarAdapter). The presenter drives the screen: init
 * receives the launch Intent, then calls setAdapter, addData and the load-more state methods with
 * the same page type. The activity forwards pull-to-refresh, item taps, load-more requests and
 * search clicks back to the presenter. Each adapter is created on its first setAdapter call and
 * reused afterwards.
 */
package com.velratix.cardealer.model.home.terracecar.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.PlatformNewCarAdapter;
import com.velratix.cardealer.adapter.TerraceOldCarAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述：平台车源 列表页面
 */
public class TerraceCarListActivity extends BaseActivity<TerraceCarListPresenter, TerraceCarListModel> implements TerraceCarListContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar_back)
    TextView actionbarBack;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.actionbar_confirm)
    TextView actionbarConfirm;
    @BindView(R.id.rl_custom_actionbar_title)
    RelativeLayout customActionbarTitle;
    @BindView(R.id.ll_cartype_sl)
    LinearLayout llCartypeSl;
    @BindView(R.id.tv_store_sl)
    TextView tvStoreSl;
    @BindView(R.id.tv_car_type_sl)
    TextView tvCarTypeSl;
    @BindView(R.id.tv_screen_price_sl)
    TextView tvScreenPriceSl;
    @BindView(R.id.item_price_select_sl)
    LinearLayout itemPriceSelectSl;
    @BindView(R.id.tv_empt_view)
    TextView tvEmptView;
    @BindView(R.id.rl_empt_view_item)
    RelativeLayout rlEmptViewItem;
    @BindView(R.id.recycler_view_sl)
    RecyclerView recyclerViewSl;
    @BindView(R.id.swipe_sl)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_to_top_sl)
    ImageView btnToTop;

    /**
     * Non-null only while a loading dialog is showing; it is cleared on dismiss, so the next show
     * builds a fresh dialog.
     */
    private LoadingDialog loaddingDialog;
    /**
     * Both adapters stay null until setAdapter is called for their page type; methods that take a
     * page type must cope with that.
     */
    private PlatformNewCarAdapter newCarAdapter;
    private TerraceOldCarAdapter oldCarAdapter;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_selling_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Default title; setTitle can replace it later.
        actionbarTitle.setText("平台新车");
        // Hides the car-type filter row, which this screen does not use.
        llCartypeSl.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.search);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The confirm button shows only the search icon, with its text cleared; tapping it reaches
        // onSerachBtnClickProcess through onViewClicked.
        actionbarConfirm.setCompoundDrawables(drawable, null, null, null);
        actionbarConfirm.setText("");
        actionbarConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mPresenter.init(getIntent());
    }


    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉 刷新 功能
                mPresenter.onRefreshProcess();
            }
        });
        recyclerViewSl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onItemClickProcess(position);
            }
        });
        recyclerViewSl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once the last attached row's layout position passes
                // 20. Example: last visible row at position 21 shows it; at 20 it is hidden.
                if (recyclerViewSl.getChildLayoutPosition(recyclerViewSl.getChildAt(recyclerViewSl.getChildCount() - 1)) > 20) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getCurrentAdapterDataSize(int pageType) {
        // Returns 0 when the adapter for the type has not been created yet, or when the type is
        // neither 1 nor 2.
        switch (pageType) {
            case 1:
                if (newCarAdapter != null) {
                    return newCarAdapter.getData().size();
                }
                break;
            case 2:
                if (oldCarAdapter != null) {
                    return oldCarAdapter.getData().size();
                }
                break;
        }
        return 0;
    }

    @Override
    public void setShowLoadMoreEndView(boolean isLast, int pageTypa) {
        // Has no null check, so setAdapter must already have created the adapter for this type.
        // The flag is passed as the adapter's gone argument, which hides the end footer when true.
        switch (pageTypa) {
            case 1:
                newCarAdapter.loadMoreEnd(isLast);
                break;
            case 2:
                oldCarAdapter.loadMoreEnd(isLast);
                break;
        }
    }

    @Override
    public void setLoadMoreComplete(int pageTypa) {
        // Does nothing if the adapter for the type does not exist yet; the same holds for
        // setLoadMoreFail.
        switch (pageTypa) {
            case 1:
                if (newCarAdapter != null) {
                    newCarAdapter.loadMoreComplete();
                }
                break;
            case 2:
                if (oldCarAdapter != null) {
                    oldCarAdapter.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void setLoadMoreFail(int pageTypa) {
        switch (pageTypa) {
            case 1:
                if (newCarAdapter != null) {
                    newCarAdapter.loadMoreFail();
                }
                break;
            case 2:
                if (oldCarAdapter != null) {
                    oldCarAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void setShowEmptView(boolean show) {
        if (show) {
            tvEmptView.setText("好车都被抢光啦~");
        }
        // The empty view and the list are always toggled opposite each other, so only one is
        // visible.
        rlEmptViewItem.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerViewSl.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addData(List list, int pageTypa) {

        // Appends to the existing adapter without a null check; setAdapter for this type must have
        // run first.
        switch (pageTypa) {
            case 1:
                newCarAdapter.addData(list);
                break;
            case 2:
                oldCarAdapter.addData(list);
                break;
        }
    }

    @Override
    public void setAdapter(List list, int pageType) {
        // The first call for a type creates the adapter, installs a LinearLayoutManager, attaches
        // the adapter to the RecyclerView and registers this activity for load-more. Later calls
        // for that type only replace its data with setNewData and do not reattach the adapter.
        switch (pageType) {
            case 1:
                if (newCarAdapter == null) {
                    newCarAdapter = new PlatformNewCarAdapter(list);
                    recyclerViewSl.setLayoutManager(new LinearLayoutManager(getMyActivity()));
                    recyclerViewSl.setAdapter(newCarAdapter);
                    newCarAdapter.setOnLoadMoreListener(this, recyclerViewSl);
                } else {
                    newCarAdapter.setNewData(list);
                }
                break;
            case 2:
                if (oldCarAdapter == null) {
                    oldCarAdapter = new TerraceOldCarAdapter(list);
                    recyclerViewSl.setLayoutManager(new LinearLayoutManager(getMyActivity()));
                    recyclerViewSl.setAdapter(oldCarAdapter);
                    oldCarAdapter.setOnLoadMoreListener(this, recyclerViewSl);
                } else {
                    oldCarAdapter.setNewData(list);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMoreProcess();
    }

    @Override
    public void setSwipeRefreshing(boolean refreshing) {
        // Either value ends the refresh animation; the flag only sets the success state passed to
        // finishRefresh: false reports success, true reports failure.
        swipeRefreshLayout.finishRefresh(!refreshing);
    }

    @Override
    public void showLoadingDialog() {
        // Skips showing when the activity is gone or finishing. Showing only when no dialog exists
        // keeps repeated calls from stacking dialogs.
        if (activity != null && !activity.isFinishing()) {
            if (loaddingDialog == null) {
                loaddingDialog = new LoadingDialog(activity, "数据加载中，请稍后...");
                loaddingDialog.show();
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
    }

    @Override
    public void showShortToast(String msg, boolean succeed) {
        // Blank messages produce no toast; otherwise the icon follows succeed.
        if (!StringUtils.isBlank(msg)) {
            if (succeed) {
                ToastUtil.showShort(this, msg, R.mipmap.icon_success);
            } else {
                ToastUtil.showShort(this, msg, R.mipmap.icon_fail);
            }
        }
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }


    @Override
    public void moveToPosition(int position) {
        // Returns quietly when the views are unbound or no adapter is attached.
        RecyclerView recyclerView = recyclerViewSl;
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // Example: with 10 items, positions up to 10 pass this check and scroll; 11 does nothing.
        if (recyclerView.getAdapter().getItemCount() >= position) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void setTitle(String title) {
        actionbarTitle.setText(title);
    }

    /**
     * Starts this screen with the page type stored under the key type, which reaches the
     * presenter's init through getIntent.
     */
    public static void goInto(Activity activity, int type) {
        Intent intent = new Intent(activity, TerraceCarListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm, R.id.btn_to_top_sl})
    public void onViewClicked(View view) {
        // Back closes the screen, confirm runs the search, and the top button jumps to row 0
        // without animating.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                mPresenter.onSerachBtnClickProcess();
                break;
            case R.id.btn_to_top_sl:
                recyclerViewSl.scrollToPosition(0);
                break;
        }
    }
}
