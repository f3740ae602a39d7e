/*
 * Declares the two sides of the car info screen. IView is what the presenter drives (titles, the
 * price label, tips, dialogs, the loading state and the photo and form groups) and what it reads
 * back (VIN, mileage and first registration time). IPresenter is what the screen calls on user
 * actions such as loading the intent data, querying, buying a report, and picking provinces or
 * photos.
 */
package com.velratix.cardealer.model.home.subfunction;

import android.content.Intent;

import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

import java.util.ArrayList;

public class CarInfoContract {

    interface IView extends IContextView {

        void setTitle(String title);

        void setBtnPrice(String price);

        void showCarProvinceDialog(ArrayList<Province> provinceList);

        void showVinMoneySureDialog(String title, String content, int queryRank);

        void intoHistory(int type);

        void showLoading();

        void disLoading();

        String getVin();

        void showCollsionGP();

        void showCollsionSpeedGp();

        void shoPicModel();

        String getMiles();

        String getFirstregtime();

        void setTips(String tips);

        void onVinAlreadyPurchaseRecently();

        void setProvinces(String viewProvincesString);

        void showBuyReprotDialog(String tips,int queryRank);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void getPrice();

        void requestShowCarProvinceDialog();

        void setChuXianProvinces(ArrayList<ProvinceEntity> selectedProvinces);

        ArrayList<ProvinceEntity> getSelectProvinces();

        void initData(Intent intent);

        void clickGet();

        void buyReport();

        void getReprot(int source);

        CarInfoEntity getCacheCarInfo();

        /**
         * key selects the photo slot. The presenter reads slots 1 and 2 when uploading, and
         * removePic clears the same slot.
         */
        void setPicUrl(String path, int key);

        void removePic(int key);
    }
}
