/*
 * Declares the bill detail screen's parts: a view with one setter per displayed value, a presenter
 * that fills it from an intent, and a model with no methods.
 */
package com.velratix.cardealer.model.billdesc;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;

public interface BillDescContract {
    interface Model extends BaseModel {}
    abstract class Prensenter extends BasePresenter<View,Model> {

        public abstract void handlerIntent(Intent intent);
    }
    interface View extends BaseView {
        void loadIcon(int ico);

        void setCreateTime(String time);

        void setChangeWay(String way);

        void setMsg(String msg);

        void setCountDesc(String count);

        void setOrderId(String order_id);
    }
}
