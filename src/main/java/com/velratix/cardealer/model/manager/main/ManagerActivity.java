/*
 * Hosts the car management screen. Four pager pages, each a ManagerPagerFragment for one status,
 * sit under tabs that show a title and a count. initView sets up the action bar, initData builds
 * the pages and tabs, and setAllTabCount later rewrites the counts. The back button closes the
 * screen, while the confirm view, drawn as a search icon, records a statistics event and opens
 * ManagerSerachActivity.
 */
package com.velratix.cardealer.model.manager.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ManagerPagerAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.model.manager.pager.ManagerPagerFragment;
import com.velratix.cardealer.model.manager.serach.ManagerSerachActivity;

import java.util.ArrayList;
import java.util.List;

public class ManagerActivity extends BaseActivity<ManagerPresenter, ManagerModel> implements ManagerContract.View {

    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.manager_vp)
    ViewPager manager_vp;

    /**
     * Built in initData. setAllTabCount reads its size, so it must not be called before initData.
     */
    private List<Fragment> fragments;

    /**
     * Tab titles, matched by index to the fragments and to their type values 0 to 3.
     */
    private String[] titles;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_manager;
    }

    @Override
    protected void initView() {
        title.setText("车辆管理");

        // The text is cleared so the confirm view shows only its search background image.
        actionbar_confirm.setText("");
        actionbar_confirm.setVisibility(View.VISIBLE);
        actionbar_confirm.setBackgroundResource(R.mipmap.manager_serach);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(newInstance(0));
        fragments.add(newInstance(1));
        fragments.add(newInstance(2));
        fragments.add(newInstance(3));
        titles = new String[]{"展示中", "待展示", "已出售", "拒收车辆"};

        manager_vp.setAdapter(new ManagerPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of size minus one, which is 3 here, keeps all four pages alive while the user
        // switches tabs.
        manager_vp.setOffscreenPageLimit(fragments.size() - 1);
        // Must run before the loop below. It creates the tabs from the pager, and without it
        // getTabAt would return null.
        tabLayout.setupWithViewPager(manager_vp);

        for (int i = 0, count = fragments.size(); i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets a custom view with a title and a count. The count starts at "0" until
            // setAllTabCount runs.
            tab.setCustomView(R.layout.item_tab_manager);

            TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
            TextView tabCount = tab.getCustomView().findViewById(R.id.tab_count);

            tabTitle.setText(titles[i]);
            tabTitle.setTextSize(10);
            tabCount.setText("0");

        }
    }

    /**
     * cars needs at least one entry per tab, in the same order as titles. Extra entries are
     * ignored, and a shorter array throws ArrayIndexOutOfBoundsException. For {5, 2, 0, 1}, the
     * first tab shows 5 and the last shows 1.
     */
    public void setAllTabCount(int[] cars) {
        for (int i = 0, count = fragments.size(); i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tabCount = tab.getCustomView().findViewById(R.id.tab_count);
            tabCount.setText(cars[i] + "");
        }
    }

    @Override
    protected void initListener() {
        // All three callbacks are empty, so page changes trigger nothing here.
        manager_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Stores status in the fragment's arguments under "type", so the value survives if the
     * fragment is recreated.
     */
    public ManagerPagerFragment newInstance(int status) {
        ManagerPagerFragment homeFragment = new ManagerPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", status);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                statistics("app_carmanagement_search");
                ManagerSerachActivity.goInto(this);
                break;
        }
    }
}
