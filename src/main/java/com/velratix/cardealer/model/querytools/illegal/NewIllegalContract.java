/*
 * Declares the view and presenter interfaces that tie this query screen and its presenter
 * together.
 */
package com.velratix.cardealer.model.querytools.illegal;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

public interface NewIllegalContract {
    interface IView extends IContextView, IProgressAble{

    }

    interface iPresenter extends IBasePresenter<IView> {

    }
}
