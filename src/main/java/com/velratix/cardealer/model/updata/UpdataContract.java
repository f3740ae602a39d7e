/*
 * Defines the calls between the upload screen and its presenter. The presenter starts from the
 * launch Intent and can retry. The view shows grid rows, refreshes, toasts, and the failure,
 * in-progress and completion outcomes.
 */
package com.velratix.cardealer.model.updata;

import android.content.Intent;

import com.velratix.cardealer.entity.LoadRecyclerEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

import java.util.ArrayList;

public interface UpdataContract {
    interface IView extends IContextView {
        void showToast(String error, boolean b);

        void refreshAdapter();

        void setRecyclerData(ArrayList<LoadRecyclerEntity> list);

        void showFailDialog();

        void uploadComplete();

        void showProDialog();
    }

    interface IPresenter extends IBasePresenter<IView> {
        void initData(Intent intent);

        void reUpload();
    }
}
