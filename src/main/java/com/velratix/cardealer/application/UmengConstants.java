/*
 * Holds only String constants, each a mostly lowercase key that begins with "app_", grouped by the
 * screen or action named in the Chinese comments: home, data market, pricing, batch edits, stores,
 * settings, queries, detail pages, wallet and personal-center sections. Four "share_activity_"
 * keys close the list. There are no methods and no state, so callers use the string values
 * directly. As constant expressions they are inlined into the classes that use them. The string
 * value, not the field name, leaves the class, so renaming a field keeps the key, while editing a
 * value changes it.
 */
package com.velratix.cardealer.application;

/**
 * As an interface with no methods, each field is implicitly public, static and final and is read
 * without an instance.
 */
public interface UmengConstants {

    //***********主页*************次
    String APP_HOME_CHARGE = "app_home_charge";//充值
    /**
     * This block's values all begin with "app_home_" followed by the action word, for example
     * "app_home_set" for settings.
     */
    String APP_HOME_SET = "app_home_set";//设置
    String APP_HOME_COMPLETEINDATA = "app_home_completeindata";//完善车源
    String APP_HOME_CARMANAGEMENT = "app_home_carmanagement";//车源管理
    String APP_HOME_CARSELLING = "app_home_carselling";//车源灵卖
    String APP_HOME_BANNER = "app_home_banner";//广告位
    //新功能首页进入创建车源
    String APP_HOME_NEW = "app_home_new";//新首页
    /**
     * Despite the APP_HOME_ field names, this value and the next use the "app_new_" prefix,
     * following the group comment rather than the names.
     */
    String APP_HOME_CREATE_CAR = "app_new_createcar";//去创建车源
    /**
     * The value says "usedcar" where the field says USE_CAR; callers match the text after the
     * prefix, not the field name.
     */
    String APP_HOME_USE_CAR = "app_new_usedcar";//已标定车源
    //新功能完善车源
    String APP_NEW_UPLOAD = "app_new_upload";//新车上传
    String APP_ADD_CAR = "app_add_car";

    //底部查询
    String APP_HOME_MAINTENANCE = "app_home_maintenance";//历史保养
    String APP_HOME_VALUATION = "app_home_valuation";//车辆估值
    String APP_HOME_INSURANCE = "app_home_insurance";//保险保单
    String APP_HOME_VIOLATION = "app_home_violation";//车辆违章
    /**
     * This value keeps an upper-case "VIN". String matching is case-sensitive, so a lowercased
     * form would be a different key.
     */
    String APP_HOME_VIN_CHECK = "app_home_VINcheck";//VIN全查
    String APP_HOME_NEW_CAR = "app_home_newcar";//新车
    String APP_HOME_CALCULATOR = "app_home_calculator";//贷款计算器

    //数据市场
    String APP_DATA_MARKET_CALCULATOR = "app_datamarket_calculator";
    /**
     * Data-market keys repeat several home-screen actions under the "app_datamarket_" prefix, so
     * the same action gives a different key in each group. APP_DATA_MARKET_VIN_CHECK keeps the
     * same upper-case "VINcheck".
     */
    String APP_DATA_MARKET_HISTORY = "app_datamarket_history";
    String APP_DATA_MARKET_INSURANCE = "app_datamarket_insurance";
    /**
     * Uses "maintain" where its home-screen counterpart APP_HOME_MAINTENANCE uses "maintenance",
     * so the two keys differ in more than their prefix.
     */
    String APP_DATA_MARKET_MAINTAIN = "app_datamarket_maintain";
    String APP_DATA_MARKET_VIN_CHECK = "app_datamarket_VINcheck";
    String APP_DATA_MARKET_VIOLATION = "app_datamarket_violation";


    //行为触发1c
    String APP_PRICING_HISTORY = "app_pricing_history";//定价查询之行车历史
    /**
     * The pricing keys use "app_pricing_", while the two create-car keys below switch to the
     * "app_creatcar_" prefix.
     */
    String APP_PRICING_MAINTAIN = "app_pricing_maintain";//定价查询之保养情况
    String APP_PRICING_ACCURATE = "app_pricing_accurate";//普通定价
    /**
     * The value spells "creatcar", which differs from the field name; any code that matches on the
     * text must use this exact value.
     */
    String APP_CREATE_CAR_ASSESSMENT = "app_creatcar_assessment";//根据车辆进行定价
    /**
     * Differs from the line above only by the "un" before "assessment", so the two cases must not
     * be swapped.
     */
    String APP_CREATE_CAR_UNASSESSMENT = "app_creatcar_unassessment";//不根据车辆进行定价


    //新车top 接口调用统计
    String APP_MY_PLAN_SET_TOP = "app_myplan_settop";
    //顶部banner
    String APP_SET_LOGO = "app_set_logo";


    //二手车批量编辑次
    String APP_COMPLETEINDATA_EDIT = "app_completeindata_edit";
    //二手车批量删除
    String APP_COMPLETEINDATA_DELETE = "app_completeindata_delete";
    //二手车批量上架
    String APP_COMPLETEINDATA_UPSHELVE = "app_completeindata_upshelve";
    //二手车批量下架
    String APP_COMPLETEINDATA_DOWNSHELVE = "app_completeindata_downshelve";
    //二手车上传中车源的批量驳回
    String APP_COMPLETEINDATA_REJECT = "app_completeindata_reject";
    //二手车批量匹配待上传的车源后点击查看按钮的查看次数
    String APP_COMPLETEINDATA_UPLOAD = "app_completeindata_upload";


    //二手车搜索次
    String APP_USE_CAR_SEARCH = "app_usedcar_search";
    //新车停售编辑次
    String APP_MY_PLAN_EDIT="app_myplan_edit";

    //二手车车辆管理编辑次
    String APP_CARMANAGEMENT_EDIT = "app_carmanagement_edit";
    //二手车车辆管理搜索次
    String APP_CARMANAGEMENT_SEARCH = "app_carmanagement_search";
    //二手车车辆管理已售出次
    String APP_CARMANAGEMENT_SELL = "app_carmanagement_sell";
    //二手车车辆管理删除次
    String APP_CARMANAGEMENT_DELETE = "app_carmanagement_delete";
    //二手车车辆管理上架次
    String APP_CARMANAGEMENT_RESHELVE = "app_carmanagement_reshelve";
    //二手车车辆管理下架次
    String APP_CARMANAGEMENT_DOWNSHELVE = "app_carmanagement_downshelve";
    //二手车车辆管理再次上架次
    String APP_CARMANAGEMENT_UPSHELIVE = "app_carmanagement_upshelive";
    //二手车拖把搜索次
    String APP_CARSELLING_SEARCH = "app_carselling_search";
    //二手车颜色拖把详情次
    String APP_CARSELLING_DETAIL = "app_carselling_detail";
    //二手车价格拖把详情次
    String APP_CARSELLING_PRICE = "app_carselling_price";
    //二手车品牌拖把详情次
    String APP_CARSELLING_BRAND = "app_carselling_brand";
    //新车库存额搜索次
    String APP_NEW_CAR_SEARCH = "app_newcar_search";
    //我的门店新增门店
    String APP_STORE_ADD = "app_store_add";
    //我的门店编辑门店次
    String APP_STORE_EDIT = "app_store_edit";
    //我的门店删除门店次
    String APP_STORE_DELETE = "app_store_delete";
    //我的门店设置默认门店次
    String APP_STORE_DEFAULT = "app_store_default";
    //我的定价编辑留言次
    String APP_EDIT_REMARK = "app_edit_remark";
    //    APP我的定价详情次
    String APP_MY_PRICING_DETAIL = "app_mypricing_detail";
    //我的定价编辑图片次
    String APP_EDIT_PICTURE = "app_edit_picture";
    //我来查新增次
    String APP_MINE_MY_CHECK = "app_mine_mycheck";
    //APP我来查详情次
    String APP_MY_CHECK_DETAIL = "app_mycheck_detail";
    //切换平台次
    String APP_PLATFORM_SOURCE = "app_platform_source";
    //忘记密码下一步
    String APP_FORGET_NEXT = "app_forget_next";
    //打个电话进入app次
    String APP_LOGIN_CALLOUT = "app_login_callout";
    //打个电话取消进入app次
    String APP_LOGIN_CALLCANCEL = "app_login_callcancel";
    //忘记密码次
    String APP_LOGIN_FORGET = "app_login_forget";
    //电话联系门卖
    String APP_SET_CALL_OUT="app_set_callout";
    //登出门卖
    String APP_SET_LOGOUT="app_set_logout";
    //注销登录门卖
    String APP_SET_LOGOFF="app_set_logoff";
    //修改密码门卖
    String APP_SET_CHANGE_PASSWORD="app_set_changepassword";
    //关于门卖
    String APP_SET_ABOUTUS="app_set_aboutus";
    //修改号码门卖
    String APP_SET_CHANGE_NUMBER="app_set_changenumber";
    /**
     * Separate from APP_SET_CHANGE_NUMBER above ("changephone" against "changenumber"), so the two
     * fields give different keys.
     */
    String APP_SET_CHANGEPHONE="app_set_changephone";
    //保险轮播次
    String APP_INSURANCE_HISTORY="app_insurance_history";
    //保险查询次
    String APP_INSURANCE_QUERY="app_insurance_query";
    //违章轮播次 有问题
    String APP_VIOLATION_HISTORY="app_violation_history";
    //违章查询次
    String APP_VIOLATION_QUERY="app_violation_query";
    //维修轮播次
    String APP_MAINTENANCE_HISTORY="app_maintenance_history";
    //维修查询次 有问题
    String APP_MAINTENANCE_QUERY="app_maintenance_query";
    //贷款计算器轮播次
    String APP_LOAN_DETAIL="app_loan_detail";
    //估值定价查询次
    String APP_VALUATION_QUERY="app_valuation_query";
    //估值定价点击地区次
    String APP_VALUATION_REGION="app_valuation_region";


    //维修进入维修记录编辑
    String APP_MAINTENANCE_EDIT="app_maintenance_edit";
    //我的定价中进入维修记录编辑
    String APP_MAINTAIN_EDIT="app_maintain_edit";
    //好友分享单个次
    String APP_DETAIL_FRIENDSHARE="app_detail_friendshare";
    //二手车详情分享
    String APP_USED_CAR_DETAIL_SHARE="app_usedcardetail_share";
    //新车详情分享
    String APP_NEW_CAR_DETAIL_SHARE="app_newcardetail_share";
    //新车二手车详情共通
    String APP_USE_CAR_DETAIL="app_usedcar_detail";
    //新车二手车详情贷款计算器
    String APP_DETAIL_LOAN="app_detail_loan";
    //定价维保记录
    String APP_DETAIL_MAINTAIN="app_detail_maintain";
    //二手车详情保养记录
    String APP_DETAIL_MAINTENANCE="app_detail_maintenance";
    //详情页其他统计
    String APP_DETAIL_APPRAISALREPORT="app_detail_appraisalreport";
    /**
     * These keys follow "app_detail_" plus a bare action word. APP_DETAIL_SHARE,
     * APP_DETAIL_PICSHARE and APP_DETAIL_FRIENDSHARE are three separate values.
     */
    String APP_DETAIL_INSURANCE="app_detail_insurance";
    String APP_DETAIL_PARAMETER="app_detail_parameter";
    String APP_DETAIL_PICSHARE="app_detail_picshare";
    String APP_DETAIL_SHARE="app_detail_share";
    String APP_DETAIL_VIOLATION="app_detail_violation";
    String APP_DETAIL_WEMOMENTS="app_detail_wemoments";
    //新车详情参考价
    String APP_NEW_CAR_DETAIL_LOAN="app_newcardetail_loan";
    //二手车详情参考价
    String APP_USED_CAR_DETAIL_PARAMETER="app_usedcardetail_parameter";
    //新车详情里面的上牌地特殊字段（可能是跟车型区域    对用户作用不大）
    String APP_SAME_PLATFORM_SOURCE="app_same_platform_source";
    //新车车系详情配置
    String APP_NEW_CAR_DETAIL_PARAMETER="app_newcardetail_parameter";
    //留言进入输入框次
    String APP_NEW_CAR_DETAIL_CONTACT="app_newcardetail_contact";
    //新车车系详情图片放大
    String APP_NEW_CAR_DETAIL_PICTURE="app_newcardetail_picture";
    //二手车车系详情单图放大
    String APP_USED_CAR_DETAIL_PICTURE="app_usedcardetail_picture";
    //留言进入充值次数
    String APP_USED_CAR_DETAIL_CONTACT="app_usedcardetail_contact";
    //我的流水的次数 (?)
    String APP_MY_WALLET_BILL="app_mywallet_bill";
    //交费充值跳转(?)
    String APP_MY_WALLET_CHARGE="app_mywallet_charge";
    //交费说明充值(?)
    String APP_MY_WALLET_INSTRUCTIONS="app_mywallet_instructions";
    //交费活动充值(?)
    String APP_MY_WALLET_ACTIVITY="app_mywallet_activity";
    //点击新车价格进入汽车详情次
    String APP_NEW_CAR_DETAIL="app_newcar_detail";

    //****************首页个人中心 我的计划**************
    //新车发布次
    String APP_MY_PLAN_NEW="app_myplan_new";
    //发新车市添加二手车次
    String APP_MY_PLAN_USE_CAR="app_myplan_usedcar";

    //****************首页个人中心 我的门店**************
    String APP_MINE_MY_STORE="app_mine_mystore";

    //****************首页个人中心 我的经销商**************
    //经销商添加次
    String APP_MY_DEALER_NEW="app_mydelae_new";
    //经销商删除次
    String APP_MY_DEALER_DELETE="app_mydelae_delete";
    //经销商修改次
    String APP_MY_DEALER_EDIT="app_mydelaer_edit";
    /**
     * The value "app_mine_mydelaer" follows the dealer keys above, which vary between "mydelae"
     * and "mydelaer", so callers must copy each value exactly.
     */
    String APP_MINE_MY_DEALER="app_mine_mydelaer";
    //****************首页个人中心 我的人员**************
    //新增人员次
    String APP_MY_PEOPLE_NEW="app_mypeople_new";
    //人员编辑次
    String APP_MY_PEOPLE_EDIT="app_mypeople_edit";
    //人员删除次
    String APP_MY_PEOPLE_DELETE="app_mypeople_delete";
    //我的人员进入我
    String APP_MINE_MY_PEOPLE="app_mine_mypeople";

    /**
     * These "app_mine_" keys join APP_MINE_MY_CHECK, APP_MINE_MY_STORE, APP_MINE_MY_DEALER and
     * APP_MINE_MY_PEOPLE as entries from the personal-center page.
     */
    String APP_MINE_MY_WALLET="app_mine_mywallet";
    String APP_MINE_MY_PLAN="app_mine_myplan";
    String APP_MINE_MY_PRICING="app_mine_mypricing";
    /**
     * APP_MINE_SET ("app_mine_set") and APP_HOME_SET ("app_home_set") are separate keys that share
     * the same action word.
     */
    String APP_MINE_SET="app_mine_set";

    /**
     * The last four keys drop the "app_" prefix and use "share_activity_" instead, so a check for
     * values starting with "app_" would not include them.
     */
    String SHARE_ACTIVITY_SAVE_QR = "share_activity_save_qr";//保存二维码
    String SHARE_ACTIVITY_SHARE_WX = "share_activity_share_wx";//邀请好友
    String SHARE_ACTIVITY_ENTRY = "share_activity_entry";//活动入口
    String SHARE_ACTIVITY_SAVE_ALBUM = "share_activity_save_album";// 封面保存到相册
}
