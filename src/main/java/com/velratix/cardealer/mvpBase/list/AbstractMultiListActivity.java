/*
 * Hosts a set of fragments as swipeable pages with a tab strip above them, for activities that
 * subclass it and supply the fragments and tab titles. onCreate builds a pager adapter that reads
 * the mFragments array lazily, so the pager shows zero pages until init fills the array and
 * notifies the adapter. init then swaps the tab strip's tabs for custom label views whose selected
 * state follows the current tab. Each page selection is forwarded to the overridable
 * onPageSelected hook.
 */
package com.velratix.cardealer.mvpBase.list;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.FragmentPagerNotifyAdapter;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.mvpBase.IBasePresenter;

/**
 * 多标签页activity,自动封装了TabLayout和ViewPager
 */
public abstract class AbstractMultiListActivity<T extends IBasePresenter> extends BaseMVPActivity<T> {

    /**
     * Filled by init from initFragments, where index i is page i, so it has to line up with the
     * titles array.
     */
    private Fragment[] mFragments;
    private String[] mTagTitles;
    private FragmentPagerAdapter mAdapter;

    @BindView(R.id.tb_layout)
    TabLayout mTbLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_mulity_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in init. init calls notifyDataSetChanged on it, so the adapter
        // must exist before init runs.
        mAdapter = new FragmentPagerNotifyAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // Reports zero pages while the array is still null, which lets the adapter be
                // attached before init supplies fragments.
                return mFragments == null ? 0 : mFragments.length;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current page alive instead of recreating them
        // when swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(20);
        mTbLayout.setupWithViewPager(mViewPager);
        // Scrollable by default; initTagItems switches to fixed mode when there are three titles
        // or fewer.
        mTbLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                AbstractMultiListActivity.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * No-op hook called with the new page index when the pager selects a page; subclasses override
     * it to react.
     */
    protected void onPageSelected(int position) {
    }

    @Override
    protected void init() {
        mFragments = initFragments();
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BaseMVPFragment) {
                ((BaseMVPFragment) fragment).isUseViewPager();
            }
        }
        mTagTitles = initTagTitle();
        // Makes the pager re-read getCount now that mFragments is set, so the pages appear.
        mAdapter.notifyDataSetChanged();
        initTagItems(mTagTitles);
        isShowHeadDivider(false);
    }

    protected abstract String[] initTagTitle();

    private void initTagItems(String[] tagTitles) {
        mTbLayout.removeAllTabs();
        for (int i = 0; i < tagTitles.length; i++) {
            TabLayout.Tab tab = mTbLayout.newTab();
            tab.setCustomView(R.layout.item_tag_title);
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tag);
            textView.setText(tagTitles[i]);
            // Only the first label starts selected, matching the pager's initial page; the
            // listener below handles later changes.
            textView.setSelected(i == 0);
            // Example: 3 titles switch the strip to fixed tabs, while 5 titles keep the scrollable
            // mode set in onCreate.
            if (tagTitles.length <= 3) { // 大于三个可以移动
                mTbLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            mTbLayout.addTab(tab);
        }
        mTbLayout.setScrollPosition(0, 0.5f, true);
        // Toggles the selected state of each tab's label view so its styling follows tab
        // selection; tabs without a custom view are skipped.
        mTbLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_tag);
                    textView.setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_tag);
                    textView.setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    protected Fragment[] getFragments() {
        return mFragments;
    }

    protected FragmentPagerAdapter getPagerAdapter() {
        return mAdapter;
    }

    protected abstract Fragment[] initFragments();

    /**
     * Moves the pager to the given page index; when the page actually changes, the pager listener
     * passes the index to onPageSelected.
     */
    protected void setCurrentPage(int index) {
        mViewPager.setCurrentItem(index);
    }

}
