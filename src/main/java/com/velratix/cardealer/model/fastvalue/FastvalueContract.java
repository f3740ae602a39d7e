/*
 * Defines the MVP contract for a quick vehicle valuation screen. The Model performs backend
 * operations: price and ticket count, fast check by plate, history query by VIN, VIN check and
 * past check. The Presenter extends BasePresenter bound to this View and Model. It reads form
 * values from View getters, calls the Model, and pushes results back through View setters.
 */
package com.velratix.cardealer.model.fastvalue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.listener.RequestListener;

public interface FastvalueContract {
    /**
     * Every operation returns void, so results reach the caller only through the listener
     * argument.
     */
    interface Model extends BaseModel {
        void getPriceAndTicketCount( Account account, RequestListener listener );

        void fastCheck(Account account,String plateNo, String city, String firstRegTime,
                       String mileage, String license, RequestListener listener);

        void queryHistory(Account account, String vin, String city, String firstRegTime,
                          String mileage, String details,String sid,String startRegTime,RequestListener requestListener);

        void checkVIN( String vin, RequestListener listener );

        void checkPast(Account account,String plateNo,String city,RequestListener requestListener);
    }

    /**
     * This is an abstract class rather than an interface because it inherits BasePresenter's
     * generic wiring of View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void fastCheck();

        public abstract void setChooseVIN( boolean isChooseVIN );

        public abstract void refreshPriceTip();

        public abstract CarModelDiffResult getVinToModelResult();

        public abstract void setVinToModelResult( CarModelDiffResult vinToModelResult );

        public abstract Intent createDataIntent();

        public abstract void carTimeOnclick();

        public abstract boolean checkBaseInputError();

        public abstract void setDefaultCity();

        /**
         * These signatures match Activity.onActivityResult and TextWatcher.onTextChanged, so the
         * view can forward those callbacks unchanged.
         */
        public abstract void onActivityResult( int requestCode, int resultCode, Intent data );

        public abstract void onTextChanged( CharSequence s, int start, int before, int count );
    }

    /**
     * The getters supply the presenter with the current inputs, and the setters display values the
     * presenter derives.
     */
    interface View extends BaseView {
        void showLoadding();

        void dimissLoadding();

        FragmentActivity getBaseActivity();

        Context getContext();

        Fragment getThis();

        String getVin();

        String getFirstregtime();

        String getCity();

        int getCheckTabPosition();

        String getMiles();

        void setCity(String city);

        void setPrice( String price,String priceTip);

        void setFullName( String fullName );

        void setVin( String vin );

        void setCarTime( String carTime);

        void setMileage( String mileage);

        void setSelection();

        void showToast( String msg );
    }
}
