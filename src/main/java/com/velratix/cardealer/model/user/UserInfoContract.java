/*
 * Defines the agreement for the profile-editing screen: the presenter saves one field at a time,
 * or the avatar file, and the view receives the loaded editable data and a signal to reload the
 * avatar image.
 */
package com.velratix.cardealer.model.user;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.UserEditEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

import java.io.File;

public interface UserInfoContract {

    interface IPresenter extends IBasePresenter<IView>{

        void saveUserImg(File file);

        void saveUserName(String userName);

        void saveCompanyName(String companyName);

        void saveCompanyType(String companyType);

        /**
         * EditUserInfoPresenter treats this argument as the deepest location level and reads two
         * ancestors from it.
         */
        void saveLocation(LocationBean pro);

        void saveAddress(String address);
    }

    interface IView extends IContextView{

        void setData(UserEditEntity userEditEntity);

        /**
         * Called after a new avatar URL has been saved, so the view can reload the image.
         */
        void refreshLogo();
    }
}
