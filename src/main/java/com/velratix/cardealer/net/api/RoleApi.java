package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AccountWrapper;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.AuthenticationEntity;
import com.velratix.cardealer.entity.NeedEditInfoEntity;
import com.velratix.cardealer.entity.SignUpEntity;
import com.velratix.cardealer.entity.UpdateEntity;
import com.velratix.cardealer.entity.UserEditEntity;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/*
    $rs = array (
        "RESULT" => $resultCode,
        "ERROR" => $errorReason,
        "OBJ" => $object,
        "SIGN" => $sign
    );
    $rs = array (
        "RESULT" => $resultCode,
        "ERROR" => $errorReason,
        "OBJ_LIST" => $object,
        "SIGN" => $sign
    );
 */
public interface RoleApi {

    /**
     * Role.checkIsPhoneRegistered 判断手机号是否已经被注册
     * @param phone
     * @return OBJ->$objResult['isExist']
     */
    @FormUrlEncoded
    @POST("Role.checkIsPhoneRegistered")
    Observable<RxHttpResponse<Boolean>> checkIsPhoneRegistered(
            @Field("tel") String phone
    );

    /**
     * Role.SetPhoneSignWhenLogin2_8
     * @param phone
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Role.SetPhoneSignWhenLogin2_8")
    Observable<RxHttpResponse<String>> getVerificationCode(
            @Field("tel") String phone
    );

    /**
     * Role.SetPhoneSignWhenLogin2_8
     * @param phone
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Role.SetPhoneSignWhenLogin2_8")
    Observable<RxHttpResponse<String>> getPhoneSignWhenLogin2_8(
            @Field("tel") String phone
    );

    /**
     * Role.SetPhoneSignOnSignUp2_8 注册获取手机验证码
     * @param phone
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Role.SetPhoneSignOnSignUp2_8")
    Observable<RxHttpResponse<String>> getPhoneSignOnSignUp2_8(
            @Field("tel") String phone
    );

    /**
     * Role.SignUp2_8 用户注册
     * @param telephone
     * @param password
     * @param phoneCode
     * @return RESULT,ERROR,OBJ(SignUpEntity)
     */
    @FormUrlEncoded
    @POST("Role.SignUp2_8")
    Observable<RxHttpResponse<SignUpEntity>> SignUp2_8(
            @Field("tel") String telephone,
            @Field("pwd") String password,
            @Field("phoneCode") String phoneCode);

    /**
     * 用户登录
     * @param user 手机号
     * @param pwd 密码
     * @return RESULT,ERROR,OBJ
     */
    @FormUrlEncoded
    @POST(value = "Role.getToken2_0")
    Observable<RxHttpResponse<Account>> login(@Field("user") String user, @Field("pass") String pwd);

    /**
     * Role.getToken2_2 用户登录
     * @param user
     * @param pwd
     * @return RESULT,ERROR,OBJ
     */
    @FormUrlEncoded
    @POST(value = "Role.getToken2_2")
    Observable<RxHttpResponse<AccountWrapper>> login2_2(@Field("user") String user,
                                                        @Field("pass") String pwd,
                                                        @Field("deviceCode") String deviceCode);

    /**
     * Role.getTokenByPhoneSign 手机验证码登录
     * @param user
     * @param phoneSign
     * @return RESULT,ERROR,OBJ
     */
    @FormUrlEncoded
    @POST(value = "Role.getTokenByPhoneSign")
    Observable<RxHttpResponse<AccountWrapper>> loginByVerificationCode(
            @Field("user") String user,
            @Field("phoneSign") String phoneSign
            );

    /**
     * Role.editRegisterInfo 注册用户的信息编辑
     * @param token
     * @param contact
     * @param userName
     * @param companyName
     * @param city
     * @param province
     * @param area
     * @param cityId
     * @param provinceId
     * @param areaId
     * @return RESULT,ERROR,OBJ
     */
    @FormUrlEncoded
    @POST("Role.editRegisterInfo")
    Observable<RxHttpResponse<AccountWrapper>> editRegisterInfo(
            @Field("signup_token")String token,
            @Field("user") String contact,
            @Field("name") String userName,
            @Field("companyname") String companyName,
            @Field("city") String city,
            @Field("province") String province,
            @Field("area") String area,
            @Field("cityid") int cityId,
            @Field("provinceid") int provinceId,
            @Field("areaid") int areaId
    );

    /**
     * Role.SignUp2_2 注册时提交企业认证信息
     * @param companyname
     * @param type 企业类型 dealer car_buyer
     * @param address
     * @param province
     * @param provinceId
     * @param city
     * @param cityId
     * @param area
     * @param areaId
     * @param contact
     * @param phone
     * @param pwd
     * @param phoneCode
     * @return
     */
    @FormUrlEncoded
    @POST("Role.SignUp2_2")
    Observable<RxHttpResponse<String>> signUpCompany2_2(
            @Field("companyname") String companyname,
            @Field("type") String type,
            @Field("address") String address,
            @Field("province") String province,
            @Field("provinceid") int provinceId,
            @Field("city") String city,
            @Field("cityid") int cityId,
            @Field("area") String area,
            @Field("areaid") int areaId,
            @Field("name") String contact,
            @Field("tel") String phone,
            @Field("pwd") String pwd,
            @Field("phoneCode") String phoneCode
    );

    /**
     * Role.checkIsNeedEditInfo 互踢时检查资料是否完整（是否是注册用户未采集的资料）
     * @param user
     * @param pwdOrPhoneSign
     * @param type 登录方式 ( 1(密码登录) / 2(短信密码登录) )
     * @return RESULT,ERROR,OBJ( isNeedEditInfo ) 如果此值为1, 则不需要编辑资料, 如果为 0 ,则需要编辑资料
     */
    @FormUrlEncoded
    @POST(value = "Role.checkIsNeedEditInfo")
    Observable<RxHttpResponse<NeedEditInfoEntity>> checkIsNeedEditInfo(
            @Field("user") String user,
            @Field("pwdOrPhoneSign") String pwdOrPhoneSign,
            @Field("type") int type
    );

    // ------ my ----------------------------------------------------------------------------------

    /**
     * 意见反馈
     * @param content app版本, 型号, 被反馈人的所属的企业id, 内容组成
     * @return RESULT, ERROR
     */
    @FormUrlEncoded
    @POST(value = "Role.feedBack")
    Observable<RxHttpResponse<String>> uploadFeedBack(@Field("text") String content);

    /**
     * 取消账号
     * @return RESULT, ERROR
     */
    @POST("Role.cancelAccount")
    Observable<RxHttpResponse<String>> cancelAccount();

    /**
     * 获取最新app版本信息
     * @return RESULT, ERROR, OBJ(UpdateEntity)
     */
    @POST(value = "Role.checkNewVer")
    Observable<RxHttpResponse<UpdateEntity>> checkUpdate();

    /**
     * 企业信息编辑时的信息拉取
     * @return RESULT, ERROR, OBJ(UserEditEntity)
     */
    @POST(value = "Role.getUserEditableInfo")
    Observable<RxHttpResponse<UserEditEntity>> getUserEditableInfo();

    /**
     * 获取Aliyun OSS配置
     * @return RESULT, ERROR, OBJ( AliyunConfig )
     */
    @POST(value = "Role.getOSSConfig")
    Observable<RxHttpResponse<AliyunConfig>> getAliyunOSSConfig();

    @FormUrlEncoded
    @POST(value = "Role.getOSSConfig")
    Observable<RxHttpResponse<AliyunConfig>> getAliyunOSSConfig(@Field("token") String token);

    /**
     * 获取目前用户身份所需要的所有证件的列表和证件编号
     * @return RESULT, ERROR, OBJ( AuthenticationEntity )
     */
    @POST("Role.getAuthInfo")
    Observable<RxHttpResponse<AuthenticationEntity>> getAuthCertificatedInformation();

    /**
     * 提交证件材料, 例子 [["code":"ybz","url":"http://baidu.com"],["code":"blz","url":"http://baidu.com"]]
     * @param materialJson
     * @return RESULT,ERROR,OBJ
     */
    @FormUrlEncoded
    @POST("Role.uploadAuthMaterial")
    Observable<RxHttpResponse<String>> uploadAuthCertificatedInformation(
            @Field("materialJson") String materialJson
    );

    /**
     * 企业用户登录日志记录
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Role.loginLog")
    Observable<RxHttpResponse<String>> loginLog(
            @Field("source") String source,
            @Field("token") String token
    );

    /**
     * 修改地区
     * @param province
     * @param cityId
     * @param city
     * @param provinceId
     * @param areaId
     * @param area
     * @return
     */
    @FormUrlEncoded
    @POST("Role.alterArea")
    Observable<RxHttpResponse<String>> editCompanyArea(
            @Field("province") String province,
            @Field("provinceid") String provinceId,
            @Field("city") String city,
            @Field("cityid") String cityId,
            @Field("area") String area,
            @Field("areaid") String areaId
    );

    /**
     * 编辑公司信息
     * @param companyname
     * @param type
     * @param address
     * @param province
     * @param provinceid
     * @param city
     * @param cityid
     * @param area
     * @param areaid
     * @param name
     * @param tel
     * @param pwd
     * @param istate
     * @param company_id
     * @param userid
     * @param add
     * @return
     */
    @FormUrlEncoded
    @POST("Role.editCS2_2")
    Observable<RxHttpResponse<String>> editCS(
            @Field("companyname") String companyname,
            @Field("type") String type,
            @Field("address") String address,
            @Field("province") String province,
            @Field("provinceid") int provinceid,
            @Field("city") String city,
            @Field("cityid") int cityid,
            @Field("area") String area,
            @Field("areaid") int areaid,
            @Field("name") String name,
            @Field("tel") String tel,
            @Field("pwd") String pwd,
            @Field("istate") int istate,
            @Field("company_id") int company_id,
            @Field("userid") int userid,
            @Field("add") int add
    );

    /**
     * 修改地区
     * @param company_id
     * @param province
     * @param provinceid
     * @param city
     * @param cityid
     * @param area
     * @param areaid
     * @return
     */
    @FormUrlEncoded
    @POST("Role.alterArea")
    Observable<RxHttpResponse<String>> alterArea(
            @Field("company_id") int company_id,
            @Field("province") String province,
            @Field("provinceid") int provinceid,
            @Field("city") String city,
            @Field("cityid") int cityid,
            @Field("area") String area,
            @Field("areaid") int areaid
    );

    /**
     * 获取服务电话
     * @return
     */
    @POST("Role.getServiceTel")
    Observable<RxHttpResponse<String>> getServiceTel();

    /**
     * 售后 QQ 群号
     * @return
     */
    @POST("Role.getQQ")
    Observable<RxHttpResponse<String>> getQQ();

    /**
     * 传图片url过来
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST("Role.uploadLogo")
    Observable<RxHttpResponse<String>> uploadLogo(
            @Field("url") String url
    );

    /**
     * 编辑名称
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("Role.editCompanyName")
    Observable<RxHttpResponse<String>> editCompanyName(
            @Field("companyName") String name
    );

    /**
     * 企业地址
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("Role.editCompanyAddress")
    Observable<RxHttpResponse<String>> editCompanyAddress(
            @Field("address") String address
    );

    /**
     * 企业性质
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("Role.editCompanyType")
    Observable<RxHttpResponse<String>> editCompanyType(
            @Field("type") String type
    );

    /**
     * 编辑名称
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("Role.editName")
    Observable<RxHttpResponse<String>> editName(
            @Field("name") String name
    );

}
