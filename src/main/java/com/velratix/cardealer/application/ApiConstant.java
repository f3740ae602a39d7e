/*
 * Collects the server base addresses and server method names as string constants, each name
 * written as Module.method. getMainUrl picks the base address at call time from AppConfig. Several
 * constants share the same value under different names, so a comparison of these strings treats
 * them as one method, while editing one leaves its twin unchanged.
 */
package com.velratix.cardealer.application;

public class ApiConstant {

    /**
     * Both bases end with a slash; getMainUrl returns them as they are, while an override from
     * AppConfig.getApiUrl is returned without any such check.
     */
    public static final String BASE_URL_TEST = "http://cardealer-test.example/";
    public static final String BASE_URL = "http://cardealer.example/";

    public static final String LOGIN_URL = "Role.getToken2_0";

    /**
     * Resolution order: a non-null AppConfig.getApiUrl wins. Otherwise the test base is used only
     * when IS_DEBUG is true and RELEASE_DEBUG_MODE is false, and every other case returns
     * BASE_URL.
     */
    public static String getMainUrl() {
        if (AppConfig.getApiUrl() != null) {
            return AppConfig.getApiUrl();
        }
        // With IS_DEBUG true and RELEASE_DEBUG_MODE true, this test fails and the production base
        // is returned, so a release-debug build talks to production.
        if (AppConfig.IS_DEBUG && !AppConfig.RELEASE_DEBUG_MODE) {
            return BASE_URL_TEST;
        }
        return BASE_URL;
    }

    //获取客服电话
    public static final String GET_SERVICE_TEL_URL = "Role.getServiceTel";
    public static final String REPORT_GETTIPS = "Report.getTips";
    public static final String GET_REPORT_INFO = "Report.getReportInfo";
    public static final String GET_EXAMPLE = "Report.getExample";

    //是否合法VIN
    public static final String VIN_IS_LEGAL = "Report.checkVin";
    /**
     * Same string as VIN_IS_LEGAL just above, so either constant names Report.checkVin.
     */
    public static final String VIN_CHECK = "Report.checkVin";
    public static final String GET_DIFF_CAR_CONFIG = "Report.getDiffPZ";
    public static final String CHOOSE_DIFF_MODEL = "Report.ChoseDiffModel";
    public static final String REPORT_GET_PRICE_AND_TICKET_COUNT = "Report.getPriceAndBanlance";
    public static final String PUSH_REPORT = "Task.pushReport";
    public static final String BUY_REPORT = "Report.queryReport";
    public static final String GET_DIFF_RESULT = "Report.getDiffResult";
    public static final String TASK_GETMODEL = "Task.GetModel";
    public static final String TASK_QUERYCARLIST = "Task.QueryCarList";


    public static final String TASK_ON_SHELF = "Task.onShelf"; //车辆上架
    /**
     * ON_SHELF duplicates TASK_ON_SHELF and IN_STORE duplicates TASK_IN_STORE, so both names in
     * each pair resolve to the same method.
     */
    public static final String ON_SHELF = "Task.onShelf";
    public static final String IN_STORE = "Task.inStore";
    public static final String TASK_IN_STORE = "Task.inStore"; //车辆入库
    public static final String OFF_SHELF = "Task.offShelf"; //车辆下架
    public static final String OUT_STORE = "Task.outStore"; //出库

    public static final String PRECISEENUM = "CarType.getPreciseEnum";//精确估价
    public static final String CARTYPE_GETSERIAL="CarType.getSerial";//获取车型
    public static final String ROLE_CHECKPHONESIGN = "Role.CheckPhoneSign";
    public static final String FASTPRICING = "Valuation.FastPricing";//快速估值
    public static final String CROECTPRICING = "Valuation.goPrecise";//精准估值

    public static final String CARTYPE_GETJSON="CarType.getJSON";


    public static final String PAY_TO_ASSESS = "Task.payForQualityEvaluation";



    public static final String USERS_GETACTIVITY = "Users.getActivity";
    public static final String USERS_GETBALANCE = "Users.getBalance"; //获取金额
    public static final String USERS_GETACCOUNTLOG = "Users.getAccountLog"; //账户明细
    public static final String USERS_BUYVIP = "Users.buyVip"; //兑换VIP
    public static final String USERS_GOAPPPAY = "Users.goAppPay"; //支付充值
    /**
     * Casing varies between names, as with Users.CheckPayOrder beside Users.getBalance, so a name
     * cannot be rebuilt from a pattern and has to be taken as written.
     */
    public static final String USERS_CHECKPAYORDER = "Users.CheckPayOrder";
    public static final String USERS_CHECKMORDER = "Users.CheckMOrder";

    public static final String USERS_GOAPPM = "Users.goAppM";

    public static final String VALUATION_HISTORY = "Valuation.calcHistory"; //历史估价
    public static final String PRICINGLIST = "Valuation.PricingList";
    public static final String CARTYPE_GETMODELREGDATE = "CarType.getModelRegdate"; //获取年份车型
    public static final String CARTYPE_GETMODEL="CarType.getModel";//获取车型
    public static final String CARTYPE_GETMASTERBRAND="CarType.getMasterBrand"; //获取品牌
    /**
     * DO_EVEN_BUY and DO_EVEN_M are separate Valuation methods. EVEN_BUY, despite the similar
     * constant name, points into the Report module with a different method name.
     */
    public static final String DO_EVEN_BUY = "Valuation.DoEvenBuy";//同档估价
    public static final String DO_EVEN_M = "Valuation.DoEvenM";//同档估价

    public static final String EVEN_BUY = "Report.EvenM"; //同档估价

    public static final String SELL = "Task.Sale"; //售卖

    public static final String GET_FINANCIAL_PLAN_DETAIL = "Task.GetFinancialPlanDetail";//方案详情
    public static final String ROLE_GETSETTING = "Role.getSetting";
    public static final String ROLE_SETPHONESIGNONSIGNUP = "Role.SetPhoneSignOnSignUp";


    public static final String ROLE_SIGNUP = "Role.SignUp";

    /**
     * Role_getOSSConfig keeps the method's own casing in its constant name, unlike most constants
     * here.
     */
    public static final String Role_getOSSConfig = "Role.getOSSConfig"; //获取oss配置


    public static final String ROLE_GETSTAFFLIST = "Role.getStaffList";
    public static final String ROLE_GETSTAFFINFO = "Role.getStaffInfo";
    public static final String ROLE_EDITSTAFF = "Role.editStaff";
    public static final String ROLE_SETPHONESIGN="Role.SetPhoneSign";
    public static final String ROLE_SETPHONESIGNBEFORELOGIN = "Role.SetPhoneSignBeforeLogin";
    /**
     * The constant name drops the BeforeLogin part that its value carries.
     */
    public static final String ROLE_UPDATEPASSWORD="Role.updatePasswordBeforeLogin";

    public static final String TASK_GETPENDING = "Task.getPending";
    public static final String TASK_GETSHOW = "Task.getShow";
    public static final String TASK_CREATE = "Task.Create";

    //account
    public static final String ROLE_UPDATEACCOUNT = "Role.updateAccount"; //修改账号密码
    public static final String Role_updatePassword = "Role.updatePassword"; //修改登录密码

    public static final String TASK_SAVECARINFO = "Task.SaveCarInfo";
    public static final String TASK_GETREFUSE = "Task.getRefuse";
    public static final String TASK_REFUSE = "Task.Refuse";
    public static final String TASK_FASTCHECK = "Task.fastCheck";


    /**
     * TASK_DELETEREFUSE and DELETE_REFUSE further down both hold Task.deleteRefuse.
     */
    public static final String REFUSE_RULE = "Task.getRefuseRule";
    public static final String TASK_DELETEREFUSE = "Task.deleteRefuse";

    public static final String GET_H5_URL = "Task.getH5";
    /**
     * GET_LOAN_TYPE and GET_LOAN_PLAN_2_1 point at different methods, GetFinancialPlan1_2 and
     * GetFinancialPlan2_1; the digits are part of each method name.
     */
    public static final String GET_LOAN_TYPE = "Task.GetFinancialPlan1_2";
    public static final String GET_LOAN_PLAN_2_1 = "Task.GetFinancialPlan2_1"; //获取完整方案

    public static final String ROLE_UPLOADLOGO = "Role.uploadLogo";

    public static final String CARTYPE_GETJSONNOTOKEN = "CarType.getJSONNoToken";
    public static final String TASK_GETLOANBASE = "Task.getLoanBase";
    public static final String TASK_ADDFILE = "Task.Addfile";
    public static final String TASK_EDITSHOP = "Task.editShop";
    public static final String TASK_SETDEFAULTFINANCEPLAN = "Task.setDefaultFinancePlan";
    public static final String TASK_GETSHOP = "Task.getShop";

    public static final String TASK_GETSALE = "Task.getSale";

    /**
     * The constant name carries no suffix, but its value ends in 2_1.
     */
    public static final String TASK_EDITFINANCIALPLAN = "Task.EditFinancialPlan2_1"; //保存方案


    public static final String TASK_GETFINANCIALTAG = "Task.getFinancialTag";
    public static final String TASK_GETCOMPANYCODE = "Task.GetCompanyCode";


    public static final String TASK_QUERYCARINFO = "Task.QueryCarInfo";
    /**
     * GET_CAR_INFO and TASK_QUERYCARINFO are the same string.
     */
    public static final String GET_CAR_INFO = "Task.QueryCarInfo";
    public static final String TASK_GETSHOPONQUERYSELLING = "Task.getShopOnQuerySelling";

    public static final String GET_TERRACE_OLD_CAR_URL = "Task.getPlatformUsedCar"; //平台车查询
    public static final String GET_TERRACE_OLD_CAR_SEARCH_URL = "Task.queryPlatFormUsedCar"; //平台车查询
    /**
     * GET_SELLING_SEARCH holds the same value as TASK_QUERYCARLIST, declared near the top.
     */
    public static final String GET_SELLING_SEARCH = "Task.QueryCarList";
    public static final String GET_SELLING_PRICE_ZOOM = "Task.GetPriceZoom";
    public static final String GET_TERRACE_SHARE_MSG = "Task.sharePlatformCarPic";
    public static final String GET_SELLING_URL = "Task.QuerySelling";

    public static final String TASK_FINISH = "Task.Finish";//生成完成
    /**
     * TASK_FINISH and TASK_FINISH2_7_1 are different method names, so choosing one decides which
     * server method is named.
     */
    public static final String TASK_FINISH2_7_1 = "Task.Finish2_7_1";//生成完成

    public static final String TASK_STATECOUNT = "Task.stateCount";
    /**
     * The plan list and plan info names end in 2_1 like the plan editor above.
     * GET_FINANCIAL_PLAN_DETAIL, by contrast, uses Task.GetFinancialPlanDetail with no suffix.
     */
    public static final String TASK_GETFINANCIALPLANLIST = "Task.GetFinancialPlanList2_1"; //方案列表
    public static final String TASK_GETFINANCIALPLANINFO = "Task.GetFinancialPlanInfo2_1"; //方案详情
    public static final String TASK_GETEDITING = "Task.getEditing"; //编辑中

    public static final String GET_SHARE_PIC_MSG = "Task.sharePic";


    public static final String ROLE_GETCSLIST = "Role.getCSList"; //获取客服列表
    public static final String ROLE_GETCSINFO = "Role.getCSinfo"; //获取客服信息
    /**
     * Role_editCS, like Role_getOSSConfig, uses mixed case in its constant name.
     */
    public static final String Role_editCS = "Role.editCS"; //编辑客服

    /**
     * The platform new-car names end in 2_1, while the used-car names above carry no suffix.
     */
    public static final String GET_TERRACE_NEW_CAR_URL_2_1 = "Task.getPlatformNewCar2_1"; //平台新车
    public static final String GET_TERRACE_NEW_CAR_SEARCH_URL_2_1 = "Task.queryPlatFormNewCar2_1"; //平台新车查询

    //平台新车
    public static final String GET_PLATFORM_NEW_CAR_FINANCIAL_PLAN = "Task.platformNewCarFinancialPlan"; //获取平台新车方案信息
    public static final String GET_PLATFORM_NEW_CAR_FINANCIAL_PLAN_DETAIL = "Task.platformNewCarFinancialPlanDetail"; //获取平台新车方案详细信息

    /**
     * Same value as TASK_DELETEREFUSE, which is declared with the refuse rule names above.
     */
    public static final String DELETE_REFUSE = "Task.deleteRefuse";
}
