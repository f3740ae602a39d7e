/*
 * Sets the MVP contract between the picture pager fragment and its presenter. The presenter feeds
 * the list and start index through setViewPagerData, retitles on page changes and starts
 * downloads. The view reports page changes and clicks.
 */
package com.velratix.cardealer.model.carselling.preview.picture;

import android.os.Bundle;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;

import java.util.List;

public interface PreviewPictureContract {
    interface View extends BaseView {
        void setViewPagerData(List fileinfoList, int index);

        void isShowActionbarConfirmBtn(boolean isShow);
    
        void setTitle(String title);

        void showToast(int icon, String title);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void setPagerRes(Bundle arguments);

        abstract void confirmPic(int  currentItem);


        abstract void initTipView();

        abstract void refreshPager(int position);

        /**
         * The fragment passes the returned string to File and ExifInterface, so for the rotate
         * buttons it must name a readable file.
         */
        abstract String getCurrentPath(int mCurrentPosition);
    }

    interface Model extends BaseModel {

    }
}
