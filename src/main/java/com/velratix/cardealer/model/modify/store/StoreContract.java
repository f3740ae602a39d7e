/*
 * Defines how the store screen's parts talk to each other. The activity calls the Presenter's
 * abstract methods, and the presenter is typed over View and Model. Model requests report back
 * through a RequestListener instead of returning values. The View methods let the presenter set
 * the title, add-button visibility and list, show toasts and the add/rename dialog, and close the
 * screen with a chosen store.
 */
package com.velratix.cardealer.model.modify.store;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.StoreData;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface StoreContract {

	interface Model extends BaseModel {

		void getShop(Account account, RequestListener listener);

		void editShop(Account account, String name, String shopid, String isdefault, String istate, RequestListener listener);

		void getShopOnQuerySelling(Account account, RequestListener listener);
	}

	interface View extends BaseView {


		/**
		 * Returns the chosen store name and shop id to the caller and finishes the screen.
		 */
		void setResult(String store,String shopid);

		void setRightVisiable(boolean isShow);

		void setTitle(String desc);

		void initAdapter(List<StoreData> storeData, boolean isShow);

		void showToast(String desc,int icon);

		void showAddStoreDialog(boolean isAdd, String title);
	}

	abstract class Presenter extends BasePresenter<View, Model> {

		public abstract void getShop();

		/**
		 * Takes the tapped child view so one method serves every item action, told apart by view
		 * id.
		 */
		public abstract void onItemClick(android.view.View view, int position);

		public abstract void handlerIntent(Intent intent);

		public abstract void addStore(String store);

		public abstract void modifyStore(String newName);
	}
}
