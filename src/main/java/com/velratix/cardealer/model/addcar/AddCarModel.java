/*
 * Sends the two car-dealer requests through NetWorkHelper's named-method API, each as a string map
 * carrying the current token. It reports the outcome to the given RequestListener. getCSinfo
 * parses the returned data into a CsInfo, while editCS passes the raw data string through. The
 * request code tells the listener which call answered.
 */
package com.velratix.cardealer.model.addcar;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CsInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AddCarModel implements AddCarContract.Model {



    /**
     * Request codes handed to onRequestCallBack so that a shared listener can tell the two replies
     * apart.
     */
    public static final int ROLE_GETCSINFO = 100;
    public static final int Role_editCS = 101;

    @Override
    public void getCSinfo(Account account, String company_id,String userid, final RequestListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfo.getToken());
        map.put("company_id",company_id);
        map.put("userid",userid);

        NetWorkHelper.getNetApi().request("Role.getCSinfo", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("车商详情", resultJson.getData());
                // Parsing happens only on success, and the listener receives the CsInfo object as
                // its value.
                CsInfo csInfo = GsonUtils.getInstance().fromJson(resultJson.getData(), CsInfo.class);
                listener.onRequestCallBack(ROLE_GETCSINFO, true, "", csInfo);
            }

            @Override
            public void onError(String code, Throwable e) {
                // On failure the error code goes in the message slot and the value is an empty
                // string, so listeners must check isSuccess before casting the value.
                super.onError(code, e);
                listener.onRequestCallBack(ROLE_GETCSINFO,false,code,"");
            }
        });
    }

    @Override
    public void editCS(Account account, String companyname, String type,String address,String city,String province,String cityid,String provinceid,String name,String tel,String pwd,String istate,String company_id,String userid,String add, final RequestListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserInfo.getToken());
        map.put("companyname",companyname);
        map.put("type",type);
        map.put("address",address);
        map.put("city",city);
        map.put("province",province);
        map.put("cityid",cityid);
        map.put("provinceid",provinceid);
        map.put("name",name);
        map.put("tel",tel);
        map.put("pwd",pwd);
        map.put("istate",istate);
        map.put("company_id",company_id);
        map.put("userid",userid);
        // Every parameter is put into the map exactly as given, including empty strings.
        map.put("add",add);


        NetWorkHelper.getNetApi().request("Role.editCS", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("车商编辑", resultJson.getData());

                listener.onRequestCallBack(Role_editCS, true, "", resultJson.getData());
            }

            @Override
            public void onError(String code, Throwable e) {
                super.onError(code, e);
                listener.onRequestCallBack(Role_editCS,false,code,"");
            }
        });
    }
}
