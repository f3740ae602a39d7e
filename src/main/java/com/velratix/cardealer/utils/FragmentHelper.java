package com.velratix.cardealer.utils;

import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment switch animations.
 */
public class FragmentHelper {

    /**
     * direction 1: the new fragment slides in from the left and the old one out to the right; any
     * other direction cross-fades.
     */
    public static void replaceFragmentAnim(FragmentTransaction transaction, int direction) {
        if (direction == 1) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
