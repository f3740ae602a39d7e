/*
 * Wraps the vehicle report API: tips, brand prices, VIN checks, report queries and purchases,
 * unread-report checks, history paging and the fast report version. Most calls use
 * RxUtils.httpAsyn2Main, while getBrandPrice and checkVin use httpAsyn. Several query and buy
 * methods differ only in a fixed type code sent to the server. Each buy method sends the same code
 * as its matching query method.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.BrandPriceEntity;
import com.velratix.cardealer.entity.BuyChuXianReportEntity;
import com.velratix.cardealer.entity.BuyMultipleReportEntity;
import com.velratix.cardealer.entity.BuyWeiBaoReportEntity;
import com.velratix.cardealer.entity.EvenReportEntity;
import com.velratix.cardealer.entity.PriceAndBanlanceEntity;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.entity.VinToModelReport;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.ReportApi;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

import retrofit2.http.Field;

public class ReportLayer extends ApiLayer<ReportApi> {
    public ReportLayer() {
        super(ApiManager.reportApi());
    }

    public Observable<String> getTips(int indexPage){
        return getAPI().getTips(indexPage).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<BrandPriceEntity> getBrandPrice(String brand,String mode){
        return getAPI().getBrandPrice(brand,mode).compose(RxUtils.httpAsyn());
    }

    public Observable<String> checkVin(String vin){
        return getAPI().checkVin(vin).compose(RxUtils.httpAsyn());
    }

    public Observable<EvenReportEntity> queryVinReport(String vin){
        // This and the next three query methods all call queryVinReport and differ only in the
        // first argument: "2" here, then "4", "1" and "5".
        return getAPI().queryVinReport("2",vin).compose(RxUtils.httpAsyn2Main());
    }
    public Observable<EvenReportEntity> queryVinToModelReport(String vin){
        return getAPI().queryVinReport("4",vin).compose(RxUtils.httpAsyn2Main());
    }
    public Observable<EvenReportEntity> queryWBReport(String vin){
        return getAPI().queryVinReport("1",vin).compose(RxUtils.httpAsyn2Main());
    }
    public Observable<EvenReportEntity> queryMultipleReport(String vin){
        return getAPI().queryVinReport("5",vin).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<PriceAndBanlanceEntity> getPriceAndTicketCount(@Field("itype") int itype){
        return getAPI().getPriceAndTicketCount(itype).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<String> buyReport(String vin, String carType, String engine, String city, int grade,
             boolean isEvenBuy){
        // grade and isEvenBuy are forwarded unchanged, and unlike the other buy methods no fixed
        // type code is added.
        return getAPI().buyReport(vin,carType,engine,city,grade,isEvenBuy).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<BuyChuXianReportEntity> buyChuxianReport(String vin, String carType, String engine, String city,
                                                               boolean isEvenBuy){
        // Sends type code "2", the same one queryVinReport uses.
        return getAPI().buyChuxianReport(vin,carType,engine,city,"2",isEvenBuy)
                .compose(RxUtils.httpAsyn2Main());
    }

    public Observable<BuyWeiBaoReportEntity> buyWeiBaoReport(String vin, int brandId,
                                                             boolean isEvenBuy){
        // Sends type code "1", matching queryWBReport.
        return getAPI().buyWeibaoReport(vin,brandId,"1",isEvenBuy)
                .compose(RxUtils.httpAsyn2Main());
    }

    public Observable<BuyMultipleReportEntity> buyMultipleReport(String vin, int brandId,
                                                             boolean isEvenBuy){
        // Sends type code "5", matching queryMultipleReport.
        return getAPI().buyMultipleReport(vin,brandId,"5",isEvenBuy)
                .compose(RxUtils.httpAsyn2Main());
    }

    public Observable<VinToModelReport> buyVin2ModelReport(String vin){
        // Passes code 4 as an int, whereas queryVinToModelReport passes "4" as a string to
        // queryVinReport.
        return getAPI().buyVinToModelReport(vin,4)
                .compose(RxUtils.httpAsyn2Main());
    }

    public Observable<Boolean> queryHaveReportNeverLook(int type){
        return getAPI().queryHaveReportNeverLook(type).compose(RxUtils.httpAsyn2Main());
    }

    /**
     * Page and page size are passed as strings and forwarded unchanged.
     */
    public Observable<ReportInfoEntity> getHisData(String iType,String page,String pageSize){
        return getAPI().getHisData(iType,page,pageSize).compose(RxUtils.httpAsyn2Main());
    }

    // 查询报告
    public Observable<VinToModelReport> queryReport(String vin,int buyFlag, int iType,
                                                                  String plateNo,String engine){
        return getAPI().getReport(vin, buyFlag, iType, plateNo, engine).compose(RxUtils.httpAsyn2Main());
    }

    /**
     * 车型报告极速版
     */
    public Observable<VinToModelReport> queryReportSpeed(String vin,int iType, String city, int brand,
                                               int vehicle,String mileage,String registTime,String regNo,
                                                         String vehnro){
        // All nine arguments are forwarded unchanged in signature order. mileage and registTime go
        // as strings, brand and vehicle as ints.
        return getAPI().getReportSpeed(vin, iType, city, brand, vehicle, mileage, registTime, regNo, vehnro)
                .compose(RxUtils.httpAsyn2Main());
    }

    /**
     * 极速版偶购
     */
    public Observable<EvenReportEntity> evenBuy(String vin,int itype){
        // Returns the same EvenReportEntity type as the queryVinReport wrappers, but takes the
        // type code from the caller instead of fixing it.
        return getAPI().evenBuy(vin,itype).compose(RxUtils.httpAsyn2Main());
    }
}
