/*
 * Declares the view, model and presenter roles for the pricing-history list. The presenter turns
 * refresh, load-more, tab and item events into pricingList calls on the model, then drives the
 * view's adapter, refresh state and no-data panel from the results.
 */
package com.velratix.cardealer.model.fasthistory;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface FastHistoryContract {

    interface View extends BaseView{

        /**
         * Receives the full accumulated list each time, not just the latest page.
         */
        void initAdapter(List data);

        void notifyAdapter(int pos);

        void loadMoreComplete();

        /**
         * The gone flag controls how the end-of-list footer is shown; the presenter passes true
         * when refreshing and false when a page comes back empty.
         */
        void loadMoreEnd(boolean gone);

        void perRefresh();  //精准定价点击，进入下——结果页时，刷新数据

        void dimissRefresh();

        void setTable(String[] titles);

        void setDefaultPosition(int position);

        void setType(int type);

        void setNoDataVisivable(boolean visivable);
    }

    interface Model extends BaseModel{
        /**
         * itype selects the kind of history, and the two page arguments are sent to the server as
         * given.
         */
        void pricingList(Account account,int itype,int pagesize,int pagenumber,RequestListener listener);
    }

    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void onRefresh();

        public abstract void loadMore();

        public abstract void onItemClick(int position);

        public abstract void tabSelected(int position);

        public abstract void hanldIntent(Intent intent);
    }
}
