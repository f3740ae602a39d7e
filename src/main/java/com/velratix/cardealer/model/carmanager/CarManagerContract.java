/*
 * Declares three roles: View is what the presenter may drive, Presenter takes user events, and
 * Model runs the server calls, each of which reports back through a RequestListener.
 */
package com.velratix.cardealer.model.carmanager;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.SettingManager;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface CarManagerContract {

    interface View extends BaseView {

        void setTitle(String title);

        /**
         * id names the record on the server and position its row in the list; both come back
         * unchanged through Presenter.deleteItem.
         */
        void showDelateDialog(int id, int position);

        /**
         * A tabIndex of -1 leaves the selection unchanged.
         */
        void setTable(String[] strings, int tabIndex);

        void showEmptyView(boolean empty);

        void initAdapter(List<SettingManager> datas);

        void showToast(String str, int type);

        void setTablePosition(int tabIndex);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        // 删除某一项
        public abstract void deleteItem(int id, int position);

        public abstract void handleIntent(Intent intent);

        public abstract void tabSelected(int position);

        public abstract void onItemClick(android.view.View view, int position);

        public abstract void handleAddProcess();
    }

    interface Model extends BaseModel {

        void getCSList(Account account, RequestListener listener);

        void getStafflist(Account account, RequestListener listener);

        /**
         * type is sent as itype, and currentTimeMillis feeds the implementation's repeat filter.
         */
        void getFinancialplanlist(Account account, int type, long currentTimeMillis, RequestListener listener);

        void deleteCS(Account account, String id, RequestListener listener);

        void deleteUser(Account account, String id, RequestListener listener);

        void setBankDefault(Account account, String id, String leve, RequestListener listener);

        void deleteBank(Account account, String id, RequestListener listener);
    }
}
