package com.velratix.cardealer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter whose pages are all rebuilt on notifyDataSetChanged.
 */
public abstract class FragmentPagerNotifyAdapter extends FragmentPagerAdapter {

    public FragmentPagerNotifyAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
