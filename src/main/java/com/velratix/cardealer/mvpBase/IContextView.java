/*
 * Contract for views that can hand out their Android Context and hosting Activity.
 */
package com.velratix.cardealer.mvpBase;

import android.app.Activity;
import android.content.Context;

public interface IContextView {
    Context getContext();

    Activity getActivity();
}
