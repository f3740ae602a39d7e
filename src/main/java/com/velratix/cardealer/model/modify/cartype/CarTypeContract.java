/*
 * Ties the car type picker together. Model fetches each level and reports through a
 * RequestListener. View is what the presenter drives on screen. Presenter is the abstract base
 * that takes clicks and letters from the View and data from the Model.
 */
package com.velratix.cardealer.model.modify.cartype;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.entity.CarType;
import com.velratix.cardealer.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public interface CarTypeContract {


    /**
     * Each call is asynchronous and answers on the given listener rather than returning data.
     */
    interface Model extends BaseModel {

        void getFirstItemData(Account account, RequestListener listener);

        /**
         * masterId selects the first-level entry whose second level is loaded, and serialId
         * likewise picks the second-level entry for the third level.
         */
        void getSecondItemData(Account account, String masterId, RequestListener listener);

        void getThirdItemData(Account account, String serialId, RequestListener listener);

        void getModel(Account account, RequestListener listener);

    }


    /**
     * These are the calls the presenter makes on the activity. The Sencond spelling is part of the
     * method names and must match in implementers.
     */
    interface View extends BaseView {

        void initFirstAdapter(ArrayList list);

        void initSencondAdapter(ArrayList list);

        void setResultToUsed(String fullName, CarType carTypeMaster, CarType boardCarType, CarType carTypeModel);

        void showToast(String msg);

        void refreshFirstAdapter();

        void refreshSecondAdapter();

        void refreshThirdAdapter();

        void showThirdDialog(List list);

        void firstAdapterUpdate(int position);

        void sencondAdapterUpdate(int position);

        void thirdAdapterUpdate(int position);

        void setLetterText(String word);

        void setFirstItemSelection(int position);

        void setSecondItemSelection(int position);

        void setThirdItemSelection(int position);

        void hideQuickIndex();
    }

    /**
     * Click handlers receive the row position reported by the list or dialog that was tapped.
     * handlerIntent receives the intent the screen was started with.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void handlerIntent(Intent intent);

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        abstract void getIntentId(Intent data);

        abstract void firstItemOnClickEvent(int position);

        abstract void onLetterUpdate(String letter);

        abstract void getFirstItemData();

        abstract void secondItemOnClickEvent(int position);

        abstract void thirdItemOnClickEvent(int position);

        abstract void setCarModelDiffResult(CarModelDiffResult carModelDiffResult);
    }

}
