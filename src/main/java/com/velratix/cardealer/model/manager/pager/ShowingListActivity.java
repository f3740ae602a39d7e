/*
 * Hosts two list pages in tabs, cars on display and sold cars, with titles in the same order as
 * the fragments. A caller can choose the starting page through an intent extra, and each page
 * change reloads the selected page.
 */
package com.velratix.cardealer.model.manager.pager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.mvpBase.list.AbstractMultiListActivity;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;

public class ShowingListActivity extends AbstractMultiListActivity {
    private static final String PARAMS_TYPE = "params_type";
    /**
     * Page indexes; they must match the order of initFragments and initTagTitle.
     */
    public static final int TYPE_SHOWING = 0;
    public static final int TYPE_SOLD = 1;

    public static Intent getCallingIntent(Context context) {
        // Without the extra, init falls back to TYPE_SHOWING.
        return new Intent(context, ShowingListActivity.class);
    }

    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, ShowingListActivity.class);
        intent.putExtra(PARAMS_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("展示列表");

    }

    @Override
    protected void init() {
        super.init();
        int type = getIntent().getIntExtra(PARAMS_TYPE, TYPE_SHOWING);
        // Only TYPE_SOLD moves the pager; any other value keeps the page the base class starts on.
        if (type == TYPE_SOLD) setCurrentPage(TYPE_SOLD);
    }

    @Override
    protected Fragment[] initFragments() {
        return new Fragment[] {
                new ShowingCarFragment(),
                new SoldCarFragment()
        };
    }

    @Override
    protected String[] initTagTitle() {
        return new String[] {
                "展示中",
                "已出售"
        };
    }

    @Override
    protected void onPageSelected(int position) {
        // Every page change reloads the selected list; a page whose view is not created yet loads
        // itself when it is. The cast requires each fragment to be a BaseListFragment.
        BaseListFragment fragment = (BaseListFragment) getFragments()[position];
        if (fragment.getView() != null) fragment.refresh();
    }
}
