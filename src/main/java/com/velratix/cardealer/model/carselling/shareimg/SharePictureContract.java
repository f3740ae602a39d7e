/*
 * Declares the three roles of the share-picture screen. The model fetches share text for a car.
 * The view shows the picture grid, the count title, toasts and the copy dialog. The presenter
 * handles setup, item taps, the share button and the copy action.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.adapter.SharePictureAdapter;
import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ShareImagesBean;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface SharePictureContract {
	interface Model extends BaseModel {
		void getShareMsg(Account account, String carID, RequestListener l);
	}

	interface View extends BaseView {

		void setAdapter(List<ShareImagesBean> list, String tid);

		void setTitles(int num);

		/**
		 * May return null before the first setAdapter call.
		 */
		SharePictureAdapter getAdapter();

		void showShortToast(String msg, boolean isSuccess);

		void showCopyDialog(String title, String message);

	}

	abstract class Presenter extends BasePresenter<View, Model> {

		abstract void init(Intent i);

		abstract void itemClickProcess(BaseQuickAdapter adapter, View view, int position);

		abstract void shareProcess();

		abstract void copyProcess();
	}
}
