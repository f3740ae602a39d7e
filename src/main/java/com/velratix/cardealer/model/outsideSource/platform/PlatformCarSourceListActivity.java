/*
 * Hosts three platform car-source lists as tabs, in order used cars, disposal and new cars, with
 * titles in the same order. The starting tab comes from the PARAMS_TYPE extra, which
 * setCurrentPage takes as a page index. Only the disposal tab shows a right-hand search icon, and
 * tapping it opens the disposal search.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.R;
import com.velratix.cardealer.function.ICallRefresh;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.mvpBase.list.AbstractMultiListActivity;

/**
 * 平台车源activity
 */
public class PlatformCarSourceListActivity extends AbstractMultiListActivity {

    private Navigation mNavigation;

    public static final String PARAMS_TYPE = "params_type";

    /**
     * The int stored here is read back in init as a tab index: 0, 1 or 2.
     */
    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, PlatformCarSourceListActivity.class);
        intent.putExtra(PARAMS_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("平台车源");
    }

    @Override
    protected void init() {
        super.init();
        // With no extra the first tab, used cars, is shown.
        setCurrentPage(getIntent().getIntExtra(PARAMS_TYPE, 0));
        // Used only by the search icon on the disposal tab.
        this.mNavigation = new Navigation(this);
    }

    @Override
    protected Fragment[] initFragments() {
        // The order must match initTagTitle, because tab titles are matched to fragments by
        // position.
        Fragment[] fragments = new Fragment[]{
                PlatformCarSourceListFragment.newInstance(IPlatformCarSourceContract.TYPE_OLD_SOURCE),
                PlatformCarSourceListFragment.newInstance(IPlatformCarSourceContract.TYPE_DISPOSITION),
                PlatformCarSourceListFragment.newInstance(IPlatformCarSourceContract.TYPE_NEW_SOURCE)
        };
        // The lists don't load by themselves (setAutoRefresh(false)); each loads with an empty filter when first shown.
        for (Fragment f : fragments) ((ICallRefresh) f).callFilterRefresh(new IPlatformCarSourceContract.Filter());
        return fragments;
    }

    @Override
    protected String[] initTagTitle() {
        return new String[]{"二手车", "车辆处置", "新车"};
    }

    @Override
    protected void onPageSelected(int position) {
        // Position 1 is the disposal tab. Every other page hides the icon, and the listener is set
        // again each time this page is selected.
        if (position == 1) {
            isShowRightIcon(true)
                    .setTitleRightIcon(R.mipmap.ic_search_back)
                    .setTitleRightIconClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNavigation.toSearchDisposeCar();
                        }
                    });
        } else {
            isShowRightIcon(false);
        }
    }
}
