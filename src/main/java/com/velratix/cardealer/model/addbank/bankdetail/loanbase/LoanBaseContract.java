/*
 * Declares the three roles of the loan base screen. The model fetches the list for a type code
 * through a RequestListener, the view shows the rows and returns a chosen name and index, and the
 * presenter reads the start intent and handles row taps.
 */
package com.velratix.cardealer.model.addbank.bankdetail.loanbase;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.LoanBaseInfo;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface LoanBaseContract {
    interface Model extends BaseModel{
        void getLoanBase(int iType, RequestListener listener);
    }

    interface View extends BaseView{
        void finishAndBack();
        void setAdapter(List<LoanBaseInfo> lists);
        void setClickPosition(int position);
        void setClickResult(String name);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public  abstract void onItemClick( android.view.View view, int postion);

        public abstract void  handleIntent(Intent intent);
    }
}
