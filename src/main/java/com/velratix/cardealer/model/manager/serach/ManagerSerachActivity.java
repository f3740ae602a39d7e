/*
 * Screen for searching managed cars. The user types a query and taps the search button, and
 * results fill a pull-to-refresh list that loads more when scrolled to its end. The activity acts
 * as the view of an MVP trio: it supplies the query text and forwards clicks, refreshes and
 * load-more events to ManagerSerachPresenter. The presenter answers through initAdapter, setTotal,
 * addData, refreshFinish and the dialog methods. mCount and mTotal are written by initAdapter,
 * addData and setTotal, and together they decide whether reaching the list's end asks for more
 * rows or ends loading.
 */
package com.velratix.cardealer.model.manager.serach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ManagerSerachAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.widget.EcarDialog;
import com.lanlato.common.widget.lodding.LoadingDialog;

import java.util.List;

public class ManagerSerachActivity extends BaseActivity<ManagerSerachPresenter, ManagerSerachModel> implements ManagerSerachContract.View, SwipeRefreshLayout.OnRefreshListener {
   @BindView(R.id.serach_rly)
    RecyclerView serach_rly;
   @BindView(R.id.tv_search)
   TextView tv_search;
   @BindView(R.id.edt_search_input)
   EditText edt_search_input;
   //共n个结果
   @BindView(R.id.total_tv)
   TextView total_tv;
   //暂无数据
   @BindView(R.id.rl_empt_view_item)
   View rl_empt_view_item;
   @BindView(R.id.swipe)
   SwipeRefreshLayout swipe;

    /**
     * Built on the first initAdapter call. Later calls only swap its data, so it keeps the account
     * it was created with.
     */
    private ManagerSerachAdapter adapter;
    /**
     * Non-null only while a loading dialog is showing, which stops a second one from stacking on
     * top.
     */
    private LoadingDialog loaddingDialog;
    /**
     * Number of rows the adapter currently holds, refreshed after every initAdapter and addData.
     */
    int mCount;
    /**
     * Result count reported by the server through setTotal. Load-more stops once mCount reaches
     * it.
     */
    int mTotal;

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
        serach_rly . setLayoutManager(new LinearLayoutManager(this));
        // The empty-state view stays hidden until setTotal reports a count.
        rl_empt_view_item.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        serach_rly . setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        edt_search_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
              // A blank query turns the button into "取消" (cancel) and any other text turns it into
              // "搜索" (search). viewOnclick compares against the same "取消" string to choose between
              // closing and searching, so the two must match.
              tv_search.setText(StringUtils.isBlank(getSerachText()) ? "取消" : "搜索");
            }
        });

        swipe.setOnRefreshListener(this);
        // Child-view clicks go to the presenter together with the clicked view, because the
        // presenter picks its action from the view's id.
        serach_rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onItemClick(view, position);
            }
        });
    }

    @Override
    public String getSerachText() {
        // The text is trimmed, so a query made only of spaces counts as blank.
        return edt_search_input.getText().toString().trim();
    }

    /**
     * 初始化adapter
     */
    @Override
    public void initAdapter(List list, Account account) {
        if (adapter == null) {
            adapter = new ManagerSerachAdapter(list, true, account);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            serach_rly.setAdapter(adapter);
        } else {
          adapter.setNewData(list);
        }
        // The count is taken after any data swap so the load-more check sees the new size.
        mCount = adapter.getData().size();

            // The listener is registered again on every initAdapter call. After a 600 ms delay it
            // compares counts. For example, with a total of 25 and 25 rows it calls loadMoreEnd,
            // while with 20 rows it asks the presenter for more.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    serach_rly.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCount >= mTotal) {
                                adapter.loadMoreEnd();
                            } else {//上啦加载没有达到总数的时候；
                                mPresenter.addData();
                            }
                        }
                    }, 600);

                }
            }, serach_rly); //执行加载更多
    }

    @Override
    public void setTotal(int detail_total) {
        mTotal = detail_total;
        // The total is shown even when it is 0, and in that case the empty-state view also
        // appears.
        total_tv.setText("共" + detail_total + "条结果");
        total_tv.setVisibility(View.VISIBLE);
        rl_empt_view_item.setVisibility(detail_total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshFinish() {
        // Does nothing when swipe has been cleared by unbinding or no refresh is running, so the
        // presenter can call it after every response.
        if (swipe != null && swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void addData(List<ManageData.ManageList> manageList) {
        adapter.addData(manageList);
        mCount = adapter.getData().size();
        // loadMoreComplete re-arms the adapter so that reaching the end again fires
        // onLoadMoreRequested once more.
        adapter.loadMoreComplete();
    }

    @OnClick({R.id.tv_search, R.id.back_iv})
    public void  viewOnclick(View v){
        switch (v.getId()){
            case R.id.back_iv:
                closeInput();
                finish();
                break;
            case R.id.tv_search:
                // When the label reads "取消" the screen just closes. Otherwise the keyboard is
                // hidden before the presenter starts a fresh search.
                if (tv_search.getText().equals("取消"))
                    finish();
                else {
                    closeInput();
                    mPresenter.queryCarList();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
       mPresenter.onRefresh();
    }

    /**
     * 关闭软键盘
     */
    public void closeInput() {
        // The keyboard is hidden through whichever view holds focus. If nothing is focused there
        // is no window token, so nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showDeleteDialog(final int position) {
        // The confirm dialog registers two listeners. The first dismisses the dialog and passes
        // the row position to the presenter's deleteOnclick, and the second only dismisses it.
        new EcarDialog(getMyActivity())
                .setTextModel(4369)
                .setTextFirst("是否确认删除？")
                .setBtnModel(17476)
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View view) {
                        //确定删除逻辑
                        dialog.dismiss();
                        mPresenter.deleteOnclick(position);

                    }
                })
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showLoginDialog(String mesage) {
        // A dialog is created only for a live activity with none already showing. A repeated call
        // while one is visible is ignored, so its message is not shown.
        if (activity != null && !activity.isFinishing() && loaddingDialog == null) {
            loaddingDialog = new LoadingDialog(activity, mesage);
            loaddingDialog.show();
        }
    }

    @Override
    public void disLoginDialog() {
        if (loaddingDialog != null) {
            // Clearing the field after dismissing lets the next showLoginDialog create a fresh
            // dialog.
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
    }

    public static void goInto(Activity activity) {
        // Starts this screen with a plain intent that carries no extras.
        activity.startActivity(new Intent(activity, ManagerSerachActivity.class));
    }

}
