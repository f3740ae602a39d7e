package com.velratix.cardealer.base;

import androidx.fragment.app.FragmentActivity;

/**
 * View side of the old MVP screens. Presenters reach the hosting activity through it. Activities
 * narrow the type to BaseActivity; a BaseFragment answers with whatever activity hosts it.
 */
public interface BaseView {
    FragmentActivity getMyActivity();
}
