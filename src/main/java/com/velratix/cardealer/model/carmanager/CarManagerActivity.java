/*
 * Shows a tabbed list of records in a RecyclerView and passes every user action to its presenter,
 * which decides what to load and answers through the view methods. initData and onNewIntent hand
 * the launching Intent to the presenter, and goInto builds those intents with a type and an
 * optional position. The presenter then drives setTitle, setTable, initAdapter, showEmptyView and
 * showToast, while tab selections and item-child clicks flow back as tabSelected and onItemClick.
 * The adapter is created once and reused, and one shared click timestamp filters rapid repeat taps
 * on list items.
 */
package com.velratix.cardealer.model.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.CarManagerAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.utils.LoadDialogUtils;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;

public class CarManagerActivity extends BaseActivity<CarManagerPresenter, CarManagerModel> implements CarManagerContract.View {
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.rly)
    RecyclerView rly;
    @BindView(R.id.tablayout_rep)
    TabLayout tablayout_rep;
    @BindView(R.id.ll_tablayout)
    ViewGroup lltablayout;

    @BindView(R.id.tv_empt_view)
    TextView tv_empt_view;
    @BindView(R.id.view_empty)
    ViewGroup view_empty;

    /**
     * Null until the first initAdapter call; after that, the same adapter receives each new list.
     */
    private CarManagerAdapter stroeAdapter;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_carmanager;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Only the placeholder text is set here; showEmptyView decides whether the placeholder
        // shows.
        tv_empt_view.setText("暂无数据");
    }

    @Override
    public void setTitle(String title) {
        actionbar_title.setText(title);
    }

    @Override
    public void showDelateDialog(final int id, final int position) {
        // Asks before deleting. The first listener registered asks the presenter to delete record
        // id at the given list position and then closes the dialog; the second only closes it.
        new EcarDialog(getMyActivity())
                .setTextFirst("是否删除?")
                .setTextModel(4369)
                .setBtnModel(17476)
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View view) {
                        // 删除某一项
                        mPresenter.deleteItem(id, position);
                        dialog.dismiss();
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
    public void setTable(String[] strings, final int tabIndex) {
        // Tabs are built only once. On later calls strings is ignored: the requested tab is
        // selected, tabSelected is called directly and the loading dialog is dismissed.
        if (tablayout_rep.getTabCount() > 0) {
            // -1 means leave the selection alone. Any other value must be an existing tab index,
            // since getTabAt returns null otherwise.
            if (-1 != tabIndex) {
                tablayout_rep.getTabAt(tabIndex).select();
                mPresenter.tabSelected(tabIndex);
            }
            LoadDialogUtils.dismissDialog(getMyActivity());
            return;
        }
        // First call: show the tab strip and add one custom-view tab per string, in array order.
        lltablayout.setVisibility(View.VISIBLE);
        tablayout_rep.removeAllTabs();
        for (String string : strings) {
            TabLayout.Tab tab = tablayout_rep.newTab();
            tab.setCustomView(R.layout.item_tab_fastvalue);
            final View view = tab.getCustomView();
            TextView title_value = view.findViewById(R.id.title_value);
            title_value.setText(string);
            tablayout_rep.addTab(tab);
        }
        if (-1 != tabIndex) {
            tablayout_rep.getTabAt(tabIndex).select();
            // On the first build, tabSelected is posted to the main-thread queue instead of called
            // directly, so it runs only after this method has returned.
            tablayout_rep.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.tabSelected(tabIndex);
                }
            });
        }
    }

    @Override
    public void setTablePosition(int tabIndex) {
        // Moves the selection only and never calls tabSelected itself; a changed selection reaches
        // the presenter through the listener set in initListener.
        if (lltablayout.getVisibility() == View.VISIBLE && -1 != tabIndex) {
            tablayout_rep.getTabAt(tabIndex).select();
        }
    }

    @Override
    public void showEmptyView(boolean empty) {
        view_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (null != intent) {
            mPresenter.handleIntent(intent);
        }
    }

    @Override
    protected void initListener() {
        rly.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps inside the debounce window are dropped before the presenter sees them.
                if (isFastDoubleClick()) {
                    return;
                }
                mPresenter.onItemClick(view, position);
            }
        });
        // Each change of selection, by the user or by code, reaches the presenter; reselecting the
        // current tab does nothing.
        tablayout_rep.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.tabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initAdapter(List list) {
        // The first list creates the adapter and its layout manager; later lists only swap the
        // data.
        if (null == stroeAdapter) {
            stroeAdapter = new CarManagerAdapter(list);
            rly.setLayoutManager(new LinearLayoutManager(this));
            stroeAdapter.openLoadAnimation();
            // With isFirstOnly(false), the load animation plays every time a row comes into view,
            // not only the first time.
            stroeAdapter.isFirstOnly(false);
            rly.setAdapter(stroeAdapter);
        } else {
            stroeAdapter.setNewData(list);
        }
    }

    @Override
    public void showToast(String str, int type) {
        ToastUtil.showShort(CarManagerActivity.this, str, type);
    }

    @OnClick({R.id.actionbar_back, R.id.add_store})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:// 返回
                finish();
                break;
            case R.id.add_store:// 添加门店
                mPresenter.handleAddProcess();
                break;
        }
    }

    /**
     * Time of the last list tap, whether it was accepted or not.
     */
    long lastClickTime;

    /**
     * Returns true when 800 ms or less have passed since the previous tap, and records every tap,
     * so a steady stream keeps being rejected. Taps at 10000, 10500 and 11200 give pass, drop,
     * drop, because 11200 minus 10500 is 700.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 800) {   //双击事件的时间间隔800ms
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }

    public static void goInto(Activity activity, int type) {
        Intent intent = new Intent(activity, CarManagerActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Same as the other goInto, but it also puts the position extra.
     */
    public static void goInto(Activity activity, int type, int position) {
        Intent intent = new Intent(activity, CarManagerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
