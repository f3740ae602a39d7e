/*
 * Declares the three sides of the add/edit car-dealer screen. View reads and writes the form
 * fields and shows toasts and dialogs. Model makes the two server calls, and Presenter is the
 * abstract base the activity drives. Model methods report back through a RequestListener instead
 * of returning values.
 */
package com.velratix.cardealer.model.addcar;

import android.content.Intent;
import android.widget.AdapterView;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.listener.RequestListener;

public interface AddCarContract {
    interface View extends BaseView {
        void setTitle(String title);

        void setCompanyName(String name);
        void setItype(String type);
        void setCity(String city);
        void setAddress(String address);
        void setName(String name);
        void setUserName(String username);

        void setPassWord(String password);
        void setUserState(String userState);
        void showToast(String messsage,int type);
        String getCompanyName();
        String getItype();
        String getCity();
        String getAddress();
        String getName();
        String gettel();
        String getPassWord();
        String getUserState();
        void  showCarManagerTypeDialog();
    }

    interface Model extends BaseModel {

        void getCSinfo(Account account, String company_id,String userid, RequestListener listener);

        /**
         * Every argument is a string passed by position; swapping two of them still compiles but
         * sends the wrong field.
         */
        void editCS(Account account, String companyname, String type,String address,String city,String province,String cityid,String provinceid,String name,String tel,String pwd,String istate,String company_id,String userid,String add,RequestListener listener);

    }

    /**
     * The activity calls handleIntent from initView, save on confirm, the two click methods from
     * its dialogs, and setArea and onActivityResult with picker results.
     */
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void handleIntent(Intent intent);

        public abstract void onUserStateClick(AdapterView<?> parent, android.view.View view, int position, long id);

        public abstract void onCarManTypeClick(AdapterView<?> parent, android.view.View view, int position, long id);

        public abstract void save();

        public  abstract  void setArea(LocationBean location);

        public  abstract  void onActivityResult(int requestCode, int resultCode, Intent data);
    }

}
