/*
 * Declares the three roles of the search screen. The Model sends a keyword search bounded by a
 * car-id window and a page-turn type, and reports through the RequestListener passed to
 * searchData. The View, which the activity implements, shows, appends and pages results for one of
 * two page types. The Presenter base is tied to that View and Model through BasePresenter and
 * receives init, item click, search, refresh and load-more actions.
 */
package com.velratix.cardealer.model.home.terracecar.serach;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.TerraceCar;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

/**
 * All nested types share one pageType convention, matching the activity's switches: 1 selects the
 * new-car adapter and 2 the used-car adapter.
 */
public interface TerraceCarSerachContract {
    /* ===================== Model =========================*/
    interface Model extends BaseModel {
        /**
         * 搜索数据
         *
         * @param keyWord
         * @param carid_low
         * @param carid_high
         * @param turnPage   翻页类型
         * @param pageType
         * @param listener
         */
        void searchData(String keyWord,int carid_low, int carid_high, int turnPage, int pageType, RequestListener listener);
    }

    /* ===================== View =========================*/
    interface View extends BaseView {
        /**
         * 设置车源数据
         *
         * @param datas
         */
        void setAdapter(List<TerraceCar> datas, int pageType);

        /**
         * 设置总条数
         * @param totalCount
         */
        void setTotalCount(int totalCount);

        /**
         * 显示加载对话框
         */
        void showLoadingDialog();

        /**
         * 取消显示加载对话框
         */
        void dismissLoadingDialog();

        /**
         * 获取搜索关键字
         *
         * @return
         */
        String getSearchInput();

        /**
         * 设置搜索关键字
         */
        void setSearchInput(String searchStr);

        /**
         * 显示一个短暂的信息提示
         *
         * @param msg
         */
        void showShortToast(String msg);

        /**
         * 设置刷新圈
         *
         * @param isRefreshing true：显示 false:隐藏
         */
        void setSwipeRefreshing(boolean isRefreshing);

        /**
         * 获取Adapter中数据size
         *
         * @return
         */
        int getCurrentAdapterDataSize(int pageType);

        /**
         * 显示加载更多结束
         */
        void setShowLoadMoreEndView(boolean showLoadMoreEndView, int pageType);

        /**
         * 设置加载完成
         */
        void setLoadMoreComplete(int pageType);

        /**
         * 设置加载更多失败
         */
        void setLoadMoreFail(int pageType);

        /**
         * 添加数据
         *
         * @param datas
         */
        void addData(List datas, int pageType);

        /**
         * 显示缺省view
         *
         * @param showEmptyView true显示 false不显示
         */
        void setShowEmptView(boolean showEmptyView);
    }

    /* ===================== Presenter =========================*/
    abstract class Presenter extends BasePresenter<TerraceCarSerachContract.View, TerraceCarSerachContract.Model> {
        /**
         * 初始化
         */
        public abstract void init(Intent intent);

        /**
         * item点击
         */
        abstract void onItemClickProcess(int position);

        /**
         * 搜索按钮点击
         */
        abstract void onSearchClickProcess();

        /**
         * 刷新
         */
        abstract void onRefreshProcess();

        /**
         * 加载更多
         */
        abstract void onLoadMoreProcess();
    }

}
