/*
 * Implements the query Model as keyed requests to one network API. Each method builds a string
 * map, usually holding the current token from UserInfo, and sends it under a named action. It then
 * hands the parsed or raw response data to a RequestListener. The listener's first argument is one
 * of the class's request-code constants, so a single listener can serve every call and tell the
 * answers apart; the second argument flags success and the third carries the error message.
 * isVinLegal uses an Rx observable with ApiObserver, and the other methods use enqueue with
 * NetCallBack. No method reads its Account parameter.
 */
package com.velratix.cardealer.model.querytools.secure;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CompanyData;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.ApiObserver;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.RxUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureModel implements SecureContract.Model {
    /**
     * Request codes are returned as the listener's first argument; all seven values differ, so a
     * callback can switch on them.
     */
    protected static final int REQUEST_GET_CITY = 0x1111;
    protected static final int REQUEST_IS_VIN_LEGAL = 0x20;
    protected static final int REQUEST_REPORT_STATE = 0x400;
    protected static final int BUY_REPOST = 0x100000;
    protected static final int REQUEST_GET_EXAMPLE = 0x200000;
    protected static final int REQUEST_GET_PRICE_TIP = 0x800000;
    /**
     * Public, unlike the other codes, so classes outside this package can match the company-code
     * reply.
     */
    public static final int COMPANYCODE = 100;

    @Override
    public void getRegionList(Account account, final RequestListener listener) {


        Map<String,String> map =new HashMap<>();
        map.put("token",UserInfo.getToken());


        NetWorkHelper.getNetApi().request("CarType.getJSON",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds ProvinceEntity objects instead of plain maps.
                Type type = new TypeToken<ArrayList<ProvinceEntity>>() {
                }.getType();
                ArrayList<ProvinceEntity> list = GsonUtils.getInstance().fromJson(result.getData(), type);


                // An empty message together with true marks success; the parsed list travels as
                // the data argument.
                listener.onRequestCallBack(REQUEST_GET_CITY,true,"",list);
            }

            @Override
            public void onError(String msg, Throwable t) {
                // The base class handles the error first, then the listener is told with a null
                // payload.
                super.onError(msg, t);
                listener.onRequestCallBack(REQUEST_GET_CITY,false,msg,null);
            }
        });

    }

    @Override
    public void isVinLegal(String date, final RequestListener listener) {

        Map<String,String> map =new HashMap<>();
        map.put("vin",date);

        // This is the only call made through the observable form: it is composed with
        // RxUtils.io2main and answers through onApiSuccess or onApiError.
        NetWorkHelper.getNetApi().observableRequest("Report.checkVin",map).compose(RxUtils.io2main()).subscribe(new ApiObserver() {
            @Override
            public void onApiSuccess(HttpResponse resultJson) {
                L.e("VIN码是否符合规范: "+resultJson.getData());
                // Passes the raw data string on, so the caller has to decide from that text
                // whether the VIN is acceptable.
                listener.onRequestCallBack(REQUEST_IS_VIN_LEGAL,true,"",resultJson.getData());
            }

            @Override
            public void onApiError(String msg, Throwable t) {
                // On failure the data argument is an empty string, whereas the other methods pass
                // null.
                listener.onRequestCallBack(REQUEST_IS_VIN_LEGAL,false,msg,"");

            }
        });

    }

    @Override
    public void getPriceAndTicketCount(Account account, final RequestListener listener) {
        Map<String,String> map =new HashMap<>();
        map.put("token",UserInfo.getToken());
        // The itype values are sent as they stand: "2" here and in reportState, and "0" in
        // getExample.
        map.put("itype","2");

        NetWorkHelper.getNetApi().request("Report.getPriceAndBanlance",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("单价和剩余券的次数: "+result.getData());
                // The unparsed price and balance text goes to the listener, which must parse it
                // itself.
                listener.onRequestCallBack(REQUEST_GET_PRICE_TIP,true,"",result.getData());

            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(REQUEST_GET_PRICE_TIP,false,msg,null);

            }
        });
    }

    @Override
    public void getExample(Account account, final RequestListener listener) {
        Map<String,String> map =new HashMap<>();
        map.put("token",UserInfo.getToken());
        map.put("itype","0");

        NetWorkHelper.getNetApi().request("Report.getExample",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("车况样例 ："+result.getData());
                listener.onRequestCallBack(REQUEST_GET_EXAMPLE,true,"",result.getData());

            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(REQUEST_GET_EXAMPLE,false,msg,null);
            }
        });
    }

    @Override
    public void reportState(Account account, String date, final RequestListener listener) {
        Map<String,String> map =new HashMap<>();
        map.put("token",UserInfo.getToken());
        // The VIN to check is sent alongside the token and itype, and the reply data is returned
        // unparsed.
        map.put("itype","2");
        map.put("vin",date);

        NetWorkHelper.getNetApi().request("Report.EvenM",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("碰撞报告状态 ："+result.getData());
                listener.onRequestCallBack(REQUEST_REPORT_STATE,true,"",result.getData());

            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(REQUEST_REPORT_STATE,false,msg,null);
            }
        });
    }

    @Override
    public void onSearch(Account account, String date, String date1, String date2, String date3, boolean date4, final RequestListener listener) {
        // Maps the positional arguments onto named keys: date to vin, date1 to carNo, date2 to
        // carEngine and date3 to province.
        Map<String,String> map =new HashMap<>();
        map.put("token",UserInfo.getToken());
        map.put("vin",date);
        map.put("carNo",date1);
        map.put("carEngine",date2);
        map.put("province",date3);
        map.put("type","2");
        // Concatenating the boolean with an empty string sends the text "true" or "false".
        map.put("contain",date4+"");

        NetWorkHelper.getNetApi().request("Report.queryReport",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("碰撞购买报告："+result.getData());
                listener.onRequestCallBack(BUY_REPOST,true,"",result.getData());


            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(BUY_REPOST,false,msg,null);
            }
        });
    }

    @Override
    public void getCompanyCode(Account account, final RequestListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("token",UserInfo.getToken());

        NetWorkHelper.getNetApi().request("Task.GetCompanyCode",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                // Each key of the returned JSON object becomes a CompanyData code, with that key's
                // value as its name; for example, data {"a1":"North"} gives one item with code a1
                // and name North, in the order JSONObject.keys yields them.
                List<CompanyData>list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson.getData());
                    Iterator<String> keys = jsonObject.keys();

                    while (keys.hasNext()){
                       String str =  keys.next();
                        String name = jsonObject.getString(str);
                        CompanyData data = new CompanyData();
                        data.setName(name);
                        data.setCode(str);

                        list.add(data);
                    }
                    // Success is reported only after every key has been read, so the listener
                    // never receives a partial list.
                    listener.onRequestCallBack(COMPANYCODE,true,"",list);


                } catch (JSONException e) {
                    // A data string that is not a JSON object, or a value that cannot be read as a
                    // string, is reported with COMPANYCODE, false and the exception's message.
                    e.printStackTrace();
                    listener.onRequestCallBack(COMPANYCODE,false,e.getMessage(),null);
                }


            }
        });

    }
}
