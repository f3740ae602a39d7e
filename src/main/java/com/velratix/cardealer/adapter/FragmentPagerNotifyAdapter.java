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

    /**
     * The page's tag is made from this id. An id of the fragment itself, not of its position, lets
     * a new fragment at a position be added through getItem instead of the old one that is found
     * under the tag being attached again (as after a recreate, when initFragments makes new pages).
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }
}
