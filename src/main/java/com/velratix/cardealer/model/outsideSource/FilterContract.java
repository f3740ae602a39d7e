/*
 * Defines the two sides of the filter screen: the view shows a filter and reloads lists, and the
 * presenter keeps one filter per integer type and reacts to selections, resets and type changes.
 */
package com.velratix.cardealer.model.outsideSource;

import com.velratix.cardealer.function.ICallRefresh;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.widget.pop.ListSelectPw;

public interface FilterContract {
    interface IView extends ICallRefresh {

        void showFilter(IPlatformCarSourceContract.Filter filter);
    }

    interface IPresenter extends IBasePresenter<FilterContract.IView> {

        /**
         * Switches which stored filter the other methods read and write.
         */
        void setType(int currentType);

        // 更具筛选结果，加载对用的 fragment
        void setFilter(IPlatformCarSourceContract.Filter filter);

        // 选择结果反馈到UI
        void setFilter(int type, IPlatformCarSourceContract.Filter filter);

        // 选中项写入当前筛选条件并刷新
        void select2Filter(ListSelectPw.ISelectEntity select);

        // 重置
        void reset();

        /**
         * Returns the filter stored for the current type.
         */
        IPlatformCarSourceContract.Filter getFilter();

        @Deprecated
        void reloadLocation();
    }
}
