/*
 * Defines the home screen's contract between view, model and presenter. The view shows toasts, the
 * local city name, banners and the mixed headline list built from HeadlineListAdapter row items.
 * The presenter loads initial data, handles banner URL clicks and requests local selling listings.
 */
package com.velratix.cardealer.model.home.main_new;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Banner;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {
        void showToast(String msg, boolean isError);

        void setLocalName(String name);

        void setBannerList(List<Banner> bannerList);

        void showHeadlineList(List<MultiItemEntity> list);
    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void initData();

        abstract void onBannerClick(String url);

        abstract void getLocalSelling(String localName, String slat);
    }
}
