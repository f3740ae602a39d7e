/*
 * Contract for a component that reloads on request, either plain or with a car-source filter.
 */
package com.velratix.cardealer.function;

import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;

public interface ICallRefresh {

    void callRefresh();

    void callFilterRefresh(IPlatformCarSourceContract.Filter filter);

    void allowCallRefreshAtOnce();
}
