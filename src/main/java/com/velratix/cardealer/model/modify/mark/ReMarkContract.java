/*
 * Declares the MVP types for the memo screen. Model, View and Presenter add nothing to their base
 * types, so the screen runs on BaseModel, BaseView and BasePresenter alone.
 */
package com.velratix.cardealer.model.modify.mark;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;

public interface ReMarkContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
