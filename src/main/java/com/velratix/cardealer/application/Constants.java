/*
 * Groups the app's fixed codes and keys as interface constants: int codes for web-view kinds,
 * history lists, queries, price history, shot types, pages, settings and stock actions, plus
 * String keys and request codes shared between screens. Every interface field is implicitly
 * public, static and final, and nested interfaces are implicitly static, so callers read values
 * such as Constants.WebViewType.WX directly. All values are constant expressions and are inlined
 * into the classes that use them, so a changed value only takes effect once those classes are
 * recompiled.
 */
package com.velratix.cardealer.application;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {


    //狗贩类型
    int SecureCompany = 0;
    //登陆MD5盐字段
    String LOGIN_SIGN = "LOGIN_SIGN_SALT_PLACEHOLDER";

    /**
     * The codes run from 1 to 21 with no gap or repeat. The same short names carry other values in
     * HISTORY_LIST_ITYPE (WB is 7 here and 1 there), so codes from the two groups must not be
     * mixed.
     */
    interface WebViewType {
        int fastValue = 1;
        int WX = 3;
        int BX = 2;
        int WZ = 5;
        int BY = 4;
        int PG = 6;
        int WB = 7;
        int INFO = 8;
        int REFUSE_RULE = 9;
        int userAgr = 10;
        int payAgr = 11;
        int payIntro = 12;
        int terrace_car_details_info = 13;//寄售车详情的webview
        int Banner = 14;//banner的webview
        int carHistory = 15;//车辆历史
        int crocetValue = 16;//车辆估值
        int activity = 17;//活动
        int SHARE_POLITE = 18; //分享有礼web
        int INTERGRATIVE = 19; //积分
        int SIMPLE = 20;
        int VIP_ACTIVITY = 21; //VIP活动
    }

    interface HISTORY_LIST_ITYPE {
        int WB = 1;
        int BX = 2;
        int WZ = 3;
        int CX = 4;
        int MULTIPLE = 5;
        int QUERYTYPE_HISTORY_COLLISION_UP = 6;
        int QUERYTYPE_CARTYPE_UP = 7;
        int QUERYTYPE_BATTERY = 8;
        int QUERYTYPE_ROAD_BLOCKER = 9;
    }

    interface HISTORY_PRICE_ITYPE {
        int QUICK = 1;
        int EXACT = 2;
        int CAR_HISTORY = 3;
    }

    /**
     * SOURCE retention drops the annotation from the class file, but its int members remain
     * ordinary constants. Values 6 to 9 match the same-named entries in HISTORY_LIST_ITYPE, and 3
     * is not used.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface QueryType {
        int QUERYTYPE_HISTORY_COLLISION = 2;
        int QUERYTYPE_HISTORY_COLLISION_UP = 6;
        int QUERYTYPE_CHECK_BYVIN = 4;
        int QUERYTYPE_CARTYPE = 5;
        int QUERYTYPE_CARTYPE_UP = 7;
        int QUERYTYPE_HISTORY_CARINFO = 1;
        int BATTERY_INFO_QUERY = 8;
        int ROAD_BLOCKER_QUERY = 9;
    }

    //卖车报告类型1-5
    interface BUY_REPORT_TYPE {
        /**
         * Report types are the strings "1" to "5", so compare them with equals, not against the
         * int codes of the other groups.
         */
        String WB = "1";
        String BX = "2";
        String WZ = "3";
        String VIN = "4";
        String MULTIPLE = "5";
    }

    //预览界面参数Key
    interface PREVIEW {
        String SYSNO = "sysno";
        String FILEINFOS = "fileinfos";
        String INDEX = "index";
        String VIDEO_URL = "video_url";
        String ITYPE = "itype";
        String VIDEO = "video";
    }

    //拍照方式
    interface SHOT_TYPE {
        int PICTURE = 1;
        int VIDEO = 2;
    }

    //图片参数key
    interface PICTURE {
        String LIST = "PICTURE_LIST";
        /**
         * Refers to the top-level GID, so both fields hold the same "GID" string.
         */
        String GID = Constants.GID;
    }

    interface EXAMPLE {
        String ALL = "0";//样例q全部
        String WZ = "3";
        String BX = "2";//碰撞示例
        String WX = "11";//外形示例
        String BY = "12";//变速箱&电池示例
    }


    String CHECKED_SN = "CHECKED_SN";
    String PIC_LIST = "PIC_LIST";
    String PIC_QUALITY = "PICQUALITY";
    String GID = "GID";
    String C_SHOT_TYPE = "SHOTTYPE";
    String CARORDER = "carorder";
    String HISTORY_LIST_TYPE = "history_list_TYPE";
    String SP_NAME = "CAMERACONFIG";
    String HISTORY_PRICE_TYPE = "history_price_type";
    String CAMERA_CONFIG_COMPLETE = "CAMERA_CONFIG_COMPLETE";
    String PRIVACY_ACCEPT = "PRIVACY_ACCEPT";

    @Retention(RetentionPolicy.SOURCE)
    @interface LoanPeriod {
        /**
         * Values are ordinals, not month counts: 1, 2 and 3 sit beside the 12, 24 and 36 names,
         * and 0 is UNKNOWN.
         */
        int PERIOD_12 = 1;
        int PERIOD_24 = 2;
        int PERIOD_36 = 3;
        int UNKNOWN = 0;
    }

    int THUMB_SIZE_WIDTH = 200;
    int THUMB_SIZE_HEIGHT = 200;

    interface Modify {
        int cartype_requestCode = 100;
        int cardtime_requestCode = 200;
        int carcity_requestCode = 300;
        int store_requestCode = 400;
        int memo_requestCode = 500;
    }

    interface FastValue {
        /**
         * Each code is its Modify counterpart plus one (100 to 101, 200 to 201, 300 to 301), so a
         * code from one group never equals one from the other.
         */
        int cartype_requestCode = 101;
        int cardtime_requestCode = 201;
        int carcity_requestCode = 301;
    }

    interface TERRACE_CAR_PAGE {
        int new_car = 1;//新车
        int old_car = 2;//二手车
        int dealer = 3;//寄售
        int showing = 4;//在售
        int sold = 5;//已售
        int dispose = 6;//处置
    }

    interface Setting {
        int Car_Mananger = 1;//车辆管理
        int Bank_Mananger = 2;//账户管理
        int User_Mananger = 3;//用户管理
    }

    interface MANAGER {
        /**
         * Codes span 100001 to 100006, and SELL holds the lowest value although it is listed last.
         */
        int OFF_SHELF = 100002;//下架
        int OUT_STORE = 100003;//出库
        int DELETE_REFUSE = 100004;//删除拒绝

        int IN_STORE = 100005;//入库
        int ON_SHELF = 100006;//上架
        int SELL = 100001;//已售
    }

    interface CAR_SELLING {
        int QUERY_SELLING_CAR = 3;
        int CAR_MODEL = 1;

        int STORE_REQUESTCODE = 100;
        /**
         * The stored key text is "POSOTION", so code that reads this value must use the constant
         * rather than type the word.
         */
        String POSITION = "POSOTION";
        String CAR_ID_DETAILS = "car_id_details";

    }
}
