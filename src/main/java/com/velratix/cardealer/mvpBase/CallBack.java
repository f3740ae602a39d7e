/*
 * Single-method callback that hands one result of type Params back to the caller.
 */
package com.velratix.cardealer.mvpBase;

public interface CallBack<Params> {
    void onResult(Params p);
}
