/*
 * Wraps the account and company endpoints of RoleApi: password and code login, company and user
 * registration, verification codes, profile edits, certification upload, feedback, service
 * contacts and account cancellation. Each method calls the client from ApiManager.roleApi() and
 * returns its Observable after composing an RxUtils transformer. The name, company name, area and
 * logo edits also copy the new values into the cached UserInfo account through doOnNext and
 * persist it. As a result, local data changes only when the server emits a result.
 */
package com.velratix.cardealer.modelLayer;

import com.velratix.cardealer.entity.AccountWrapper;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.AuthenticationEntity;
import com.velratix.cardealer.entity.CertificatedInformationEntity;
import com.velratix.cardealer.entity.NeedEditInfoEntity;
import com.velratix.cardealer.entity.SignUpEntity;
import com.velratix.cardealer.entity.UpdateEntity;
import com.velratix.cardealer.entity.UserEditEntity;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.RoleApi;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.RxUtils;
import com.lanlato.common.device.TelephonyUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RoleLayer extends ApiLayer<RoleApi> {

    public RoleLayer() {
        super(ApiManager.roleApi());
    }

    public Observable<AccountWrapper> login(String userName,String psw){
        // The device id is read from the application context through TelephonyUtils on every login
        // and sent with the user name and password.
        return getAPI().login2_2(userName,psw, TelephonyUtils.getDeviceId(AppManager.getApplication()))
                .compose(RxUtils.httpAsyn());

    }

    /**
     * 设置默认区域
     */
    public Observable<String> setAlterArea(String province, int provinceid, String city, int cityid,
                          String area, int areaid){
        // Reads the company id from the cached UserInfo account at call time; only the region
        // names and ids come from the arguments.
        return getAPI().alterArea(UserInfo.getAccount().getCompany_id(),province,provinceid,city,cityid,
                area,areaid)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<UpdateEntity> checkUpdate(){
        return getAPI().checkUpdate().compose(RxUtils.httpAsyn());
    }


    public Observable<String> signUpCompany(
            String companyName,         //公司名称
            String type,
            String address,             //公司地址
            String province,int provinceId,       //省
            String city,int cityId,           //市
            String area,int areaId,             //区
            String name,
            String tel,
            String pwd,
            String phoneCode
    ){
        // All thirteen arguments go to signUpCompany2_2 in signature order, with no token or
        // account lookup added.
        return getAPI().signUpCompany2_2(companyName,type,address,province,provinceId,city,cityId,
                area,areaId,name,tel,pwd,phoneCode)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<String> editCS(
            String companyName,         //公司名称
            String type,
            String address,             //公司地址
            String province,int provinceId,       //省
            String city,int cityId,           //市
            String area,int areaId,             //区
            String name,
            String tel,
            String pwd,
            int isTate,int companyId,int userId, int add
    ){
        // Unlike signUpCompany, this takes no phone code and adds isTate, companyId, userId and
        // add, all forwarded unchanged.
        return getAPI().editCS(companyName,type,address,province,provinceId,city,cityId,
                area,areaId,name,tel,pwd,isTate,companyId,userId,add)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<String> loginLog(){
        // The platform is sent as the fixed string "android". The second argument is null when a
        // user is logged in and an empty string otherwise.
        return getAPI().loginLog("android",UserInfo.isLogin()?null:"").compose(RxUtils.httpAsyn());
    }

    public Observable<AliyunConfig> getAliyunOSSConfig(String token){
        // When logged in, the no-argument endpoint is used and the token parameter is ignored;
        // otherwise the given token is sent explicitly.
        if(UserInfo.isLogin()){
            return getAPI().getAliyunOSSConfig().compose(RxUtils.httpAsyn());
        }
        return getAPI().getAliyunOSSConfig(token).compose(RxUtils.httpAsyn());
    }

    public Observable<String> getVerificationCode(String tel){
        return getAPI().getVerificationCode(tel).compose(RxUtils.httpAsyn());
    }

    public Observable<AccountWrapper> loginByVerificationCode(String tel,String verificationCode){
        return getAPI().loginByVerificationCode(tel,verificationCode).compose(RxUtils.httpAsyn());
    }

    public Observable<UserEditEntity> getUserEditableInfo(){
        return getAPI().getUserEditableInfo().compose(RxUtils.httpAsyn());
    }

    public Observable<String> editCompanyAddress(String address){
        return getAPI().editCompanyAddress(address).compose(RxUtils.httpAsyn2Main());
    }
    public Observable<String> editCompanyType(String type){
        return getAPI().editCompanyType(type).compose(RxUtils.httpAsyn2Main());
    }
    public Observable<String> editUserName(String name){
        // doOnNext runs only when the server emits a result, so the cached account name is updated
        // and saved only on success; an error skips it.
        return getAPI().editName(name).compose(RxUtils.httpAsyn2Main()).doOnNext(
                new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                UserInfo.getAccount().set_name(name);
                UserInfo.getAccount().saveOrUpdata();
            }
        });
    }
    public Observable<String> editCompanyName(String name){
        // Same pattern as editUserName: the company name is cached and persisted only after a
        // successful response.
        return getAPI().editCompanyName(name).compose(RxUtils.httpAsyn2Main())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        UserInfo.getAccount().setCompany_name(name);
                        UserInfo.getAccount().saveOrUpdata();
                    }
                });
    }

    public Observable<String> editCompanyArea(String province, int provinceid, String city, int cityid,
                                              String area, int areaid){
        // Ids are turned into strings by concatenating with "", so 110 becomes "110", both for the
        // request and for the cached account.
        return getAPI().editCompanyArea(
                    province,""+provinceid,city,""+cityid,area,""+areaid
        ).compose(RxUtils.httpAsyn2Main()).
                doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Province and city names and ids are written to the cached account, then
                // saveOrUpdata persists it.
                UserInfo.getAccount().setProvince(province);
                UserInfo.getAccount().setProvince_id(""+provinceid);
                UserInfo.getAccount().setCity(city);
                UserInfo.getAccount().setCity_id(""+cityid);
                UserInfo.getAccount().saveOrUpdata();
            }
        });
    }

    public Observable<AuthenticationEntity> getAuthCertificatedInformation(){
        return getAPI().getAuthCertificatedInformation().compose(RxUtils.httpAsyn());
    }

    public Observable<String> uploadAuthCertificatedInformation(List<CertificatedInformationEntity> entities){
        // The whole list is serialised to one JSON string with the shared GsonUtils instance and
        // sent as a single parameter.
        String json=GsonUtils.getInstance().toJson(entities);
        return getAPI().uploadAuthCertificatedInformation(json).compose(RxUtils.httpAsyn2Main());
    }




    public Observable<String> uploadLogo(String url){
        // Uses httpAsyn rather than the httpAsyn2Main of the other edit methods; the logo url is
        // cached and saved only after success.
        return getAPI().uploadLogo(url).compose(RxUtils.httpAsyn())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        UserInfo.getAccount().setCompany_logo(url);
                        UserInfo.getAccount().saveOrUpdata();
                    }
                });
    }

    public Observable<String> uploadFeedBack(String content){
        return getAPI().uploadFeedBack(content).compose(RxUtils.httpAsyn2Main());
    }


    public Observable<String> getServiceTel(){
        return getAPI().getServiceTel().compose(RxUtils.httpAsyn2Main());
    }

    //注册页面 获取验证码
    public Observable<String> getPhoneSignOnSignUp2_8(String tel){
        // Unlike getVerificationCode, the 2_8 code requests are composed with httpAsyn2Main.
        return getAPI().getPhoneSignOnSignUp2_8(tel).compose(RxUtils.httpAsyn2Main());
    }

    //登录页面 获取验证码
    public Observable<String> getPhoneSignWhenLogin2_8(String tel){
        return getAPI().getPhoneSignWhenLogin2_8(tel).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<Boolean> checkIsPhoneRegistered(String tel){
        return getAPI().checkIsPhoneRegistered(tel).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<NeedEditInfoEntity> checkIsNeedEditInfo(String user,
                                                                        String pwdOrPhoneSign,
                                                                        int mode){
        // pwdOrPhoneSign carries either credential named in its parameter, and mode is forwarded
        // alongside it unchanged.
        return getAPI().checkIsNeedEditInfo(user,pwdOrPhoneSign,mode).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<SignUpEntity> SignUp2_8(String user,String pwd,String phoneSign){
        return getAPI().SignUp2_8(user,pwd,phoneSign).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<AccountWrapper>
    editRegisterInfo(
        String signup_token,
        String username,
        String staffname,
        String companyname,
        String city,
        String province,
        String area,
        int cityid,
        int provinceid,
        int areaid
    ){
        // Parameters are forwarded in signature order: names first (city, province, area), then
        // ids (cityid, provinceid, areaid). This differs from the province-first order of
        // editCompanyArea.
        return getAPI().editRegisterInfo(signup_token,username,staffname,companyname,city,province,area,cityid,provinceid,
                areaid).compose(RxUtils.httpAsyn2Main());
    }

    public Observable<String> getQQ(){
        return getAPI().getQQ().compose(RxUtils.httpAsyn2Main());
    }

    public Observable<String> cancelAccount(){
        return getAPI().cancelAccount().compose(RxUtils.httpAsyn2Main());
    }


    public static class Methods {

    }
}
