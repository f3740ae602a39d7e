package com.velratix.cardealer.mvpBase.list;

import com.velratix.cardealer.mvpBase.IContextView;

import java.util.List;

/**
 * Contract between a paged list's presenter, which fetches a page by key, page size and index, and
 * the view that shows the results.
 */
public interface IListContract {

    interface IPresenter {
        void requestData(String key, int pageSize, int index);
    }

    interface IView<E> extends IContextView {
        void addData(List<E> dataList);

        void cleanData();

        void refresh();

        void refreshFinish();

    }
}
