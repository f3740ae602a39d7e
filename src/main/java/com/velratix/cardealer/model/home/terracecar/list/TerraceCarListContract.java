package com.velratix.cardealer.model.home.terracecar.list;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

/**
 * Contract for the platform car list: presenter, model and view of one paged list.
 */
public interface TerraceCarListContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void init(Intent intent);

        abstract void onItemClickProcess(int position);

        abstract void onRefreshProcess();

        abstract void onLoadMoreProcess();

        /**
         * 点击搜索按钮
         */
        public abstract void onSerachBtnClickProcess();

    }

    /**
     * pageType selects the list, page and pageSize drive paging, and results return through
     * listener.
     */
    interface Model extends BaseModel {
        /**
         * 获取列表数据
         *
         * @param pageType
         * @param page
         * @param pageSize
         * @param listener
         */
        void getListData(int pageType, int page, int pageSize, RequestListener listener, int carStatus);

    }

    /**
     * In the shown activity, pageType 1 and 2 are the only handled values; others are ignored or
     * give 0.
     */
    interface View extends BaseView {
        /**
         * 设置adapter
         *
         * @param list
         * @param pageType
         */
        void setAdapter(List list, int pageType);

        /**
         * Returns 0 while no adapter exists for pageType.
         */
        int getCurrentAdapterDataSize(int pageType);


        /**
         * 设置 刷新 布局 刷新状态
         *
         * @param refreshing 刷新状态，是否可以刷新
         */
        void setSwipeRefreshing(boolean refreshing);

        /**
         * 显示加载中
         */
        void showLoadingDialog();

        /**
         * 隐藏加载中
         */
        void dismissLoadingDialog();

        /**
         * 设置加载更多结束状态
         *
         * @param pageTypa adapter
         */
        void setShowLoadMoreEndView(boolean show, int pageTypa);

        /**
         * Appends to the adapter installed by setAdapter for the same pageTypa, which must already
         * exist.
         */
        void addData(List list, int pageTypa);

        void setLoadMoreComplete(int pageTypa);

        void setLoadMoreFail(int pageTypa);
        /**
         * 显示空布局
         * @param show
         */
        void setShowEmptView(boolean show);

        /**
         * 提示
         *
         * @param msg     msg
         * @param succeed true 成功提示，false 错误提示
         */
        void showShortToast(String msg, boolean succeed);

        /**
         * Scrolls smoothly, and does nothing before an adapter is set.
         */
        void moveToPosition(int position);


        /**
         * 设置顶部标题
         *
         * @param title
         */
        void setTitle(String title);
    }

}
