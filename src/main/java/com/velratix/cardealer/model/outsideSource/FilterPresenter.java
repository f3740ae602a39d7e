/*
 * Keeps a separate filter object for each of the types 0 to 3 and tracks the current type;
 * selections, resets and setFilter calls act on the current type's filter and then ask the view to
 * show it and usually to reload.
 */
package com.velratix.cardealer.model.outsideSource;

import android.util.SparseArray;

import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.FilterLogic;
import com.velratix.cardealer.widget.pop.ListSelectPw;

public class FilterPresenter extends Presenter<FilterContract.IView> implements FilterContract.IPresenter {

    private SparseArray<IPlatformCarSourceContract.Filter> mFilterArray = new SparseArray<>();
    private int mType;

    public FilterPresenter(FilterContract.IView view) {
        super(view);
        // Keys 0 to 3 are seeded, so get returns null for any type outside that range.
        mFilterArray.put(0, new IPlatformCarSourceContract.Filter());
        mFilterArray.put(1, new IPlatformCarSourceContract.Filter());
        mFilterArray.put(2, new IPlatformCarSourceContract.Filter());
        mFilterArray.put(3, new IPlatformCarSourceContract.Filter());
    }

    @Override
    protected void init() {

    }

    @Override
    public void setType(int type) {
        // Shows the new type's filter but does not reload; the fragment does that itself after
        // calling this.
        mType = type;
        getView().showFilter(getFilter());
    }

    @Override
    public void setFilter(IPlatformCarSourceContract.Filter filter) {
        // Stores the filter under the current type, shows it and reloads.
        mFilterArray.put(mType, filter);
        getView().showFilter(filter);
        getView().callFilterRefresh(filter);
    }

    @Override
    public void setFilter(int type, IPlatformCarSourceContract.Filter filter) {
        // Stores under the given type, even if it is not current, and shows it only when that type
        // is current, without reloading.
        mFilterArray.put(type, filter);
        if (mType == type) {
            getView().showFilter(filter);
        }
    }

    @Override
    public void select2Filter(ListSelectPw.ISelectEntity select) {
        // The current type's stored object is passed to FilterLogic and then shown and reloaded;
        // no new object is stored.
        IPlatformCarSourceContract.Filter filter = getFilter();
        FilterLogic.select2Filter(select, filter);
        getView().showFilter(filter);
        getView().callFilterRefresh(filter);
    }

    @Override
    public void reset() {
        // A fresh filter replaces only the current type's entry; setType then shows it before the
        // reload.
        IPlatformCarSourceContract.Filter filter = new IPlatformCarSourceContract.Filter();
        mFilterArray.put(mType, filter);
        setType(mType);
        getView().callFilterRefresh(filter);
    }

    @Override
    public IPlatformCarSourceContract.Filter getFilter() {
        return mFilterArray.get(mType);
    }

    @Override
    public void reloadLocation() {

    }
}
