/*
 * Declares the calls between the personal screen and its presenter: the presenter fetches the
 * service phone and QQ and passes them back to the view.
 */
package com.velratix.cardealer.model.personal;

import com.velratix.cardealer.mvpBase.IBasePresenter;

public interface INewPersonalContract {
    interface IView {
        void setServiceTel(String tel);
        void setQQ(String qq);
    }
    interface IPresenter extends IBasePresenter<IView>{
        void queryServiceTel();
        void getQQ();
    }
}
