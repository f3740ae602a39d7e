/*
 * Defines the contract between the car-editing screen and its presenter. The view side receives
 * car data and save results and can show or hide a loading dialog. The presenter side loads a car
 * by id, keeps a cached entity, and reports whether it is creating or whether data changed. It
 * also converts picture beans into photo wrappers.
 */
package com.velratix.cardealer.model.modify.main;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoContract;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

import java.util.ArrayList;
import java.util.List;

public interface EditCarInfoContract {


    /**
     * Also extends IProgressAble, so implementations must meet both that interface and the dialog
     * methods below.
     */
    interface IView extends IContextView, IProgressAble {
        void setData(CarInfoEntity data);

        void onSaved(CarInfoEntity entity);

        String getTime();

        void disLoadDialog();

        void showLoadDialog(String msg);

    }

    /**
     * Bound to IView through the IBasePresenter type parameter.
     */
    interface IPresenter extends IBasePresenter<IView> {
        void requestCarEditInfo(String carId);

        void onEnterSure();

        void setCacheCarInfo(CarInfoEntity cacheCarInfo);

        CarInfoEntity getCacheCarInfo();

        boolean isCreate();

        void onEnterSurePutaway();

        boolean isInfoChange();

        ArrayList<SelectPhotoContract.PhotoEntityWrapper> getPhotoWrapperList();

        ArrayList<SelectPhotoContract.PhotoEntityWrapper> picBean2Wrapper(List<CarInfoEntity.PicBean> carImgList);

        void setIsShowing(boolean isShowing);

        void setPhotoList(ArrayList<SelectPhotoContract.PhotoEntityWrapper> photoList);
    }

}
