/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per entry, in list order.
 */
package com.velratix.cardealer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the car manager, one fragment per list.
 */
public class ManagerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied. Changes the caller makes to the list show up in the next
     * getCount and getItem, and ViewPager requires notifyDataSetChanged after such a change.
     */
    private final List<Fragment> mFragments;

    public ManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
