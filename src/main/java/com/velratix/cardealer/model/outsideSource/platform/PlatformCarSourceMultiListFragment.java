/*
 * Hosts three PlatformCarSourceListFragment pages, for list types 0, 3 and 1 in that order, each
 * with a tab title. Refresh and filter calls are forwarded to the page that is showing. The start
 * page comes from PARAMS_TYPE, which here is a tab position.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.function.ICallRefresh;
import com.velratix.cardealer.mvpBase.list.AbstractMultiListFragment;

public class PlatformCarSourceMultiListFragment extends AbstractMultiListFragment implements ICallRefresh {
    public static final String PARAMS_TYPE = "params_type";

    public static PlatformCarSourceMultiListFragment newInstance() {
        return new PlatformCarSourceMultiListFragment();
    }


    @Override
    protected Fragment[] initFragments() {
        // Page position and list type differ: position 1 holds type 3 and position 2 holds type 1.
        return new Fragment[]{PlatformCarSourceListFragment.newInstance(0),
                PlatformCarSourceListFragment.newInstance(3),
                PlatformCarSourceListFragment.newInstance(1)
        };
    }

    @Override
    protected String[] initTagTitle() {
        return new String[]{"二手车", "车辆处置", "新车"};
    }

    @Override
    protected void init() {
        super.init();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read as a tab position, so a value of 1 opens the type 3 page.
            setCurrentPage(arguments.getInt(PARAMS_TYPE, 0));
        } else {
            setCurrentPage(0);
        }
    }

    public void setIndex(int index) {
        setCurrentPage(index);
    }

    @Override
    public void allowCallRefreshAtOnce() {
        if (mIsInited) {
            callRefresh();
        }

    }

    /**
     * The cast holds because every page built in initFragments is a PlatformCarSourceListFragment.
     */
    @Override
    public void callRefresh() {
        ((ICallRefresh) getFragments()[getCurrentPagePosition()]).callRefresh();  //注意类型转换
    }

    @Override
    public void callFilterRefresh(IPlatformCarSourceContract.Filter filter) {
        ((ICallRefresh) getFragments()[getCurrentPagePosition()]).callFilterRefresh(filter);
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        ((ICallRefresh) getFragments()[position]).callRefresh();
    }
}
