/*
 * Declares the empty view and model types and the presenter base that ManagerActivity,
 * ManagerModel and ManagerPresenter fill in.
 */
package com.velratix.cardealer.model.manager.main;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;

public interface ManagerContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> { }

}
