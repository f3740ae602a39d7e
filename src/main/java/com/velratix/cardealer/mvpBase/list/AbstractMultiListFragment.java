/*
 * Fragment version of the tabbed pager: it nests child fragments as swipeable pages under a tab
 * strip. Everything is set up in init. The adapter reads mFragments lazily, so it is attached with
 * zero pages. The subclass then supplies fragments and titles, the adapter is notified, and the
 * tabs are rebuilt with custom label views. A page-change listener passed to
 * addOnPageChangeListener before the pager is bound is kept and attached during init.
 */
package com.velratix.cardealer.mvpBase.list;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.FragmentPagerNotifyAdapter;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.mvpBase.IBasePresenter;

/**
 * 多标签页fragment,自动封装了TabLayout和ViewPager
 */
public abstract class AbstractMultiListFragment<T extends IBasePresenter> extends BaseMVPFragment<T> {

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
    protected void init() {
        // The child fragment manager places the page fragments under this fragment rather than
        // directly under the activity.
        mAdapter = new FragmentPagerNotifyAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // Zero pages until initFragments has filled the array further down in init.
                return mFragments == null ? 0 : mFragments.length;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(20);
        mTbLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                AbstractMultiListFragment.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Attaches a listener that addOnPageChangeListener stored while mViewPager was still null.
        if (mOnPageChangeListener != null) {
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        }

        mFragments = initFragments();
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BaseMVPFragment) {
                ((BaseMVPFragment) fragment).isUseViewPager();
            }
        }
        mTagTitles = initTagTitle();
        // Makes the pager pick up the fragments just created; before this the adapter reported
        // zero pages.
        mAdapter.notifyDataSetChanged();
        initTagItems(mTagTitles);
    }

    protected void onPageSelected(int position) {
    }

    protected abstract Fragment[] initFragments();

    protected abstract String[] initTagTitle();

    private void initTagItems(String[] tagTitles) {
        mTbLayout.removeAllTabs();
        for (int i = 0; i < tagTitles.length; i++) {
            TabLayout.Tab tab = mTbLayout.newTab();
            tab.setCustomView(R.layout.item_tag_title);
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tag);
            textView.setText(tagTitles[i]);
            // The first label starts selected to match the initial page; unlike the activity
            // version, no tab mode is set in code here.
            textView.setSelected(i == 0);
            mTbLayout.addTab(tab);
        }
        mTbLayout.setScrollPosition(0, 0.5f, true);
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

    /**
     * Index of the page the pager is currently showing.
     */
    protected int getCurrentPagePosition() {
        return mViewPager.getCurrentItem();
    }

    protected void setCurrentPage(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * Holds only the most recent listener passed to addOnPageChangeListener; each call overwrites
     * it.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Registers directly when the pager is already bound; otherwise the listener waits in
     * mOnPageChangeListener until init attaches it.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

}
