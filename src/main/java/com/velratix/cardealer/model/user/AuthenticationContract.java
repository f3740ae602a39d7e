/*
 * Declares both sides of the authentication screen: IPresenter reads and sets photo paths by slot
 * index and exposes upload, and IView takes the entity and each slot's photo path for display.
 */
package com.velratix.cardealer.model.user;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.entity.AuthenticationEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;

public interface AuthenticationContract {

    interface IPresenter extends IBasePresenter<IView>{
        String getPhotoPath(int index);
        void setPhoto(int index,String path);
        void upload();
    }

    interface IView extends IProgressAble {
        void setData(AuthenticationEntity entity);
        void setBusinessImg(String path);
        void setPersonalImg(String path);

    }
}
