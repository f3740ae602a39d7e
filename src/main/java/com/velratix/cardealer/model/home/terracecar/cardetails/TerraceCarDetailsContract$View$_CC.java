/*
 * Static helper that calls a View's getMyActivity and returns its result typed as a plain
 * Activity.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import android.app.Activity;

/**
 * View 接口 getMyActivity 的静态实现。
 */
public final class TerraceCarDetailsContract$View$_CC {

    public static Activity $default$getMyActivity(TerraceCarDetailsContract.View thiz) {
        return thiz.getMyActivity();
    }

}
