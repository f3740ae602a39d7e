/*
 * Shows a searchable car list for one page type, which goInto passes as the "type" Intent extra
 * and the presenter's init reads. The bound view fields come from the layout. Listeners forward
 * refresh, item clicks, load-more and the search/cancel button to the presenter, and the presenter
 * calls the View methods here to fill and page the list. Two adapters are kept, one for page type
 * 1 (new cars) and one for 2 (used cars); each is created on the first setAdapter call for its
 * type and reused after that.
 */
package com.velratix.cardealer.model.home.terracecar.serach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.PlatformNewCarAdapter;
import com.velratix.cardealer.adapter.TerraceOldCarAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.entity.TerraceCar;
import com.velratix.cardealer.utils.TToast;

import java.util.List;

/**
 * The activity is its own load-more listener, so each adapter's end-of-list trigger arrives at
 * onLoadMoreRequested.
 */
public class TerraceCarSerachActivity extends BaseActivity<TerraceCarSerachPresenter, TerraceCarSerachModel> implements TerraceCarSerachContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.serach_rly)
    RecyclerView serach_rly;

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.edt_search_input)
    EditText edtSearchInput;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.btn_to_top)
    ImageView btnToTop;
    @BindView(R.id.tv_empt_view)
    TextView tvEmptView;
    @BindView(R.id.rl_empt_view_item)
    RelativeLayout rlEmptViewItem;
    @BindView(R.id.total_tv)
    TextView tvTotal;

    // 二手车Adapter
    private TerraceOldCarAdapter oldCarAdapter;

    // 新车Adapter
    private PlatformNewCarAdapter newCarAdapter;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_serach;
    }

    @Override
    protected void initView() {
        // This sets a default layout manager; setAdapter installs a fresh one when it first
        // creates either adapter.
        serach_rly.setLayoutManager(new LinearLayoutManager(this));
        tvEmptView.setText("无记录");
        edtSearchInput.setHint("请输入品牌");
        // The list starts visible and the empty view hidden, until the presenter reports results.
        setShowEmptView(false);
    }

    @Override
    protected void initData() {
        mPresenter.init(getIntent());
    }

    @Override
    protected void initListener() {
        edtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the trimmed input: any non-blank text reads 搜索 (search)
                // and blank input reads 取消 (cancel). viewOnclick uses the same test to choose
                // between searching and closing.
                if (edtSearchInput.getText().toString().trim().length() > 0) {
                    tvSearch.setText("搜索");
                } else {
                    tvSearch.setText("取消");
                }
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshProcess();
            }
        });
        serach_rly.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onItemClickProcess(position);
            }
        });
        serach_rly.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout position of the last attached child serves as the scroll depth. The
                // back-to-top button appears once that position passes 20, for example when row 21
                // is on screen.
                View lastView = serach_rly.getChildAt(serach_rly.getChildCount()-1);
                int lastPos = serach_rly.getChildLayoutPosition(lastView);
                if (lastPos > 20){
                    btnToTop.setVisibility(View.VISIBLE);
                }else {
                    btnToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.tv_search, R.id.btn_to_top})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                getMyActivity().finish();
                break;
            case R.id.tv_search:
                // Blank input makes the button act as cancel and finish the screen; otherwise the
                // keyboard is hidden before the presenter runs the search.
                if (edtSearchInput.getText().toString().trim().length() > 0) {
                    closeInput();
                    mPresenter.onSearchClickProcess();
                } else {
                    getMyActivity().finish();
                }
                break;
            case R.id.btn_to_top:
                serach_rly.scrollToPosition(0);
                break;
        }
    }

    public void closeInput() {
        // Hides the soft keyboard for whichever view has focus; with no focused view, nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setAdapter(List<TerraceCar> datas, int pageType) {
        switch (pageType) {
            case 1:
                //新车
                if (newCarAdapter == null) {
                    newCarAdapter = new PlatformNewCarAdapter((List) datas);
                    serach_rly.setLayoutManager(new LinearLayoutManager(getMyActivity()));
                    serach_rly.setAdapter(newCarAdapter);
                    newCarAdapter.setOnLoadMoreListener(this, serach_rly);
                } else {
                    newCarAdapter.setNewData((List<PlatformNewCar>) (List) datas);
                }
                break;
            case 2:
                //二手车
                if (oldCarAdapter == null) {
                    oldCarAdapter = new TerraceOldCarAdapter(datas);
                    serach_rly.setLayoutManager(new LinearLayoutManager(getMyActivity()));
                    serach_rly.setAdapter(oldCarAdapter);
                    oldCarAdapter.setOnLoadMoreListener(this, serach_rly);
                } else {
                    oldCarAdapter.setNewData(datas);
                }
                break;
        }
    }

    @Override
    public void setTotalCount(int totalCount) {
        tvTotal.setVisibility(View.VISIBLE);
        // For example, a totalCount of 12 shows 共12条结果 (12 results) and makes the label visible.
        tvTotal.setText(String.format("共%s条结果", totalCount));
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMoreProcess();
    }

    /**
     * Both dialog methods have empty bodies, so presenter calls to show or dismiss loading have no
     * visible effect on this screen.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public String getSearchInput() {
        // The input is returned trimmed, matching the blank test that drives the search/cancel
        // button.
        return edtSearchInput.getText().toString().trim();
    }

    @Override
    public void setSearchInput(String searchStr) {
        edtSearchInput.setText(searchStr);
    }

    @Override
    public void showShortToast(String msg) {
        TToast.showShort(getMyActivity(), msg);
    }

    @Override
    public void setSwipeRefreshing(boolean isRefreshing) {
        swipe.setRefreshing(isRefreshing);
    }

    @Override
    public int getCurrentAdapterDataSize(int pageType) {
        switch (pageType) {
            case 1:
                if (newCarAdapter != null){
                    return newCarAdapter.getData().size();
                }
                break;
            case 2:
                if (oldCarAdapter != null){
                    return oldCarAdapter.getData().size();
                }
                break;
        }
        return 0;
    }

    @Override
    public void setShowLoadMoreEndView(boolean showLoadMoreEndView, int pageType) {
        switch (pageType) {
            case 1:
                newCarAdapter.loadMoreEnd(showLoadMoreEndView);
                break;
            case 2:
                oldCarAdapter.loadMoreEnd(showLoadMoreEndView);
                break;
        }
    }

    @Override
    public void setLoadMoreComplete(int pageType) {
        switch (pageType) {
            case 1:
                if (newCarAdapter != null){
                    newCarAdapter.loadMoreComplete();
                }
                break;
            case 2:
                if (oldCarAdapter != null){
                    oldCarAdapter.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void setLoadMoreFail(int pageType) {
        switch (pageType) {
            case 1:
                if (newCarAdapter != null){
                    newCarAdapter.loadMoreFail();
                }
                break;
            case 2:
                if (oldCarAdapter != null){
                    oldCarAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void addData(List datas, int pageType) {
        switch (pageType) {
            case 1:
                newCarAdapter.addData(datas);
                break;
            case 2:
                oldCarAdapter.addData(datas);
                break;
        }
    }

    @Override
    public void setShowEmptView(boolean showEmptyView) {
        // Shows the empty view and the list in opposite states, so exactly one of the two is
        // visible.
        rlEmptViewItem.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        serach_rly.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
    }

    /**
     * Entry point for this screen; the page type travels in the "type" extra, which the
     * presenter's init reads.
     */
    public static void goInto(Activity activity,int pageType) {
        Intent intent = new Intent(activity, TerraceCarSerachActivity.class);
        intent.putExtra("type", pageType);
        activity.startActivity(intent);
    }
}
