/*
 * Fetches car reference data: precise enumeration info reshaped into grouped options, and province
 * lists with or without a token. getPreciseEnumInfo maps the server's PreciseEnumInfo through the
 * nested Methods helper after the RxUtils.httpAsyn transformer, so subscribers receive a
 * ready-made List of Child groups. The two province calls use httpAsyn2Main instead.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.entity.PreciseEnumInfo;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.CarTypeApi;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CarTypeLayer extends ApiLayer<CarTypeApi> {

    public CarTypeLayer() {
        super(ApiManager.carTypeApi());
    }

    public Observable<List<Child>> getPreciseEnumInfo(){
        return getAPI().getPreciseEnumInfo().compose(RxUtils.httpAsyn())
                .map(Methods::transformPreciseEnumInfo2ListData);
    }
    public Observable<List<ProvinceEntity>> getProvinceList(String token){
        return getAPI().getProvinceList().compose(RxUtils.httpAsyn2Main());
    }
    public Observable<List<ProvinceEntity>> getProvinceListNoToken(){
        return getAPI().getProvinceListNoToken().compose(RxUtils.httpAsyn2Main());
    }


    public static class Methods {
        /**
         * Builds seven groups in a fixed order. The first five come from server fields (exterior,
         * interior, electrical equipment, engine, accident items) with type 1. Body color, also
         * from the server, follows with type 2, and a locally built transfer-count group comes
         * last with type 2.
         */
        private static List<Child> transformPreciseEnumInfo2ListData(PreciseEnumInfo info){
            // Options 0 through 10 are built here, not fetched, and each ChildItem gets the same
            // string for both constructor arguments, so the transfer-count group always has eleven
            // entries.
            List<ChildItem> ticket=new ArrayList<>();
            ticket.add(new ChildItem("0","0"));
            ticket.add(new ChildItem("1","1"));
            ticket.add(new ChildItem("2","2"));
            ticket.add(new ChildItem("3","3"));
            ticket.add(new ChildItem("4","4"));
            ticket.add(new ChildItem("5","5"));
            ticket.add(new ChildItem("6","6"));
            ticket.add(new ChildItem("7","7"));
            ticket.add(new ChildItem("8","8"));
            ticket.add(new ChildItem("9","9"));
            ticket.add(new ChildItem("10","10"));

            List<Child> list=new ArrayList<>();

            list.add(new Child("车辆外观",info.getWg(),1));
            list.add(new Child("车辆内饰",info.getNs(),1));
            list.add(new Child("电器设备",info.getDq(),1));
            list.add(new Child("发动机",info.getFdj(),1));
            list.add(new Child("事故项",info.getSg(),1));
            list.add(new Child("车身颜色",info.getYs(),2));
            list.add(new Child("过户次数",ticket,2));
            return list;
        }
    }
}
