/*
 * Keeps an insurance breakdown for a car price: ten items, nine of which are summed into a
 * commercial total. handleIntent reads the car price and an optional JSON snapshot. dipatch fills
 * each missing item with a default, many derived from the price, pushes every item to the view and
 * sets the total. Each change method parses a new amount into its item and recomputes the total
 * from the view's current amounts. finishAndBack copies the view's values into the snapshot and
 * hands its JSON to the view. getPosition and getCount map the price to one of eight bands.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.content.Intent;
import android.text.TextUtils;

import com.velratix.cardealer.entity.InsuranceTatoleInfo;
import com.velratix.cardealer.entity.InsuranceTatoleItemInfo;
import com.velratix.cardealer.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆保险额度和赔付额度
 */
public class InsurancePresenter  extends InsuranceContract.Presenter{
    /**
     * Snapshot shared by all methods. handleIntent must set it before updateShangye or
     * finishAndBack run.
     */
    private InsuranceTatoleInfo tatoleInfo;

    /*{key:车价区间 value:盗抢险保费}*/
    private Map<String, String> daoQiangMap = new HashMap<>();
    //这是Map的key值
    private String mapKey;
    /**
     * Car price in whole units. Every price-based default and the band come from it, so it is set
     * before dipatch runs.
     */
    private   int carValue = 0;

    // 交强
    private InsuranceTatoleItemInfo jiaQiangIn;
    // 第三方
    private InsuranceTatoleItemInfo diSanFangIn;
    // 车辆损失
    private InsuranceTatoleItemInfo cheLiangSunShiIn;
    // 不计免赔
    private InsuranceTatoleItemInfo buJiMianPeiIn;
    // 全车盗抢
    private InsuranceTatoleItemInfo quanCheDaoQiangIn;
    // 玻璃单独破碎
    private InsuranceTatoleItemInfo boLiDanduIn;
    //自燃损失
    private InsuranceTatoleItemInfo ziRanSunShiIn;
    // 车身划痕
    private InsuranceTatoleItemInfo cheShenHuaHengIn;
    // 无过责任
    private InsuranceTatoleItemInfo wuGuoZeRenIn;
    // 车上人员责任
    private InsuranceTatoleItemInfo cheShangRenYuanIn;


    @Override
    void handleIntent(Intent intent) {
        String jsonStr = intent.getStringExtra("jsonStr");
        carValue = intent.getIntExtra("carValue", 0);

        //车辆价格
        mView.setCarValue(carValue);

        // An empty or missing string starts from a blank snapshot, so every item gets its default.
        // If parsing yields null, dipatch is skipped and nothing is pushed to the view.
        if (!TextUtils.isEmpty(jsonStr)) {
            tatoleInfo = JsonUtils.json2Object(jsonStr, InsuranceTatoleInfo.class);
            if (tatoleInfo != null) {
                dipatch(tatoleInfo);
            }
        } else {
            tatoleInfo = new InsuranceTatoleInfo();
            dipatch(tatoleInfo);
        }
    }

    /**
     * 更新商业险的总额
     */
    @Override
    void updateShangye() {
        // The total is rebuilt from the view's amounts, not from the item fields here. It covers
        // the nine commercial items, so the jiaQiang amount set in jiaoQiangChange is not part of
        // it.
        int count = mView.getDiSanFangCount() + mView.getCheliangSunshiCount() + mView.getBuJiMianPeiCount()
                + mView.getQuanCheDaoQiangCount() + mView.getBoLiDanDuCount() + mView.getZiRanSunShiCount()
                + mView.getCheShenHuahengCount() + mView.getWuGuoZeRenCount() + mView.getCheShangRenYuanCount();
        tatoleInfo.setShangyeIn(count + "");
        mView.setShangYeIn(tatoleInfo.getShangyeIn());
    }

    /**
     * 交强险金额修改
     */
    @Override
    public void jiaoQiangChange(String count) {
        // Integer.parseInt throws NumberFormatException for text that is not a whole number,
        // before the item or the total changes.
        jiaQiangIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    /**
     * 第三方责任险金额修改
     */
    @Override
    public void diSanFangChange(String count) {
        diSanFangIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    /**
     * 玻璃单独破碎险
     */
    @Override
    public void boLiDanDuChange(String count) {
        boLiDanduIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    /**
     * 车身划痕险
     */
    @Override
    public void cheShenHuaHenChange(String count) {
        cheShenHuaHengIn.setCount(Integer.parseInt(count));
        updateShangye();
    }
    /**
     * 车上人员责任险
     */
    @Override
    public void cheShangRenYuanChange(String count) {
        cheShangRenYuanIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    /**
     * 车辆盗抢险
     */

    @Override
    public void daoQiangChange(String count) {
        quanCheDaoQiangIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    /**
     * 不计免赔险
     */

    @Override
    public void buJiMianPeiChange(String count) {
        buJiMianPeiIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    /**
     * 无过责任险
     */

    @Override
    public void wuGuoZeRenChange(String count) {
        wuGuoZeRenIn.setCount(Integer.parseInt(count));
        updateShangye();
    }

    @Override
    public void finishAndBack() {
        // At exit the view is the source of the values: each one it returns overwrites the
        // snapshot's, including the total.
        tatoleInfo.setBiyaoIn(mView.getBiYaoIn());
        tatoleInfo.setJiaQiangIn(mView.getJiaoQiangIn());
        tatoleInfo.setShangyeIn(mView.getShangYeIn());
        tatoleInfo.setDiSanFangIn(mView.getDiSanFangIn());
        tatoleInfo.setCheLiangSunShiIn(mView.getCheliangSunshiIn());
        tatoleInfo.setBuJiMianPeiIn(mView.getBuJiMianPeiIn());
        tatoleInfo.setQuanCheDaoQiangIn(mView.getQuanCheDaoQiangIn());
        tatoleInfo.setBoLiDanduIn(mView.getBoLiDanDuIn());
        tatoleInfo.setZiRanSunShiIn(mView.getZiRanSunShiIn());
        tatoleInfo.setCheShenHuaHengIn(mView.getCheShenHuahengIn());
        tatoleInfo.setWuGuoZeRenIn(mView.getWuGuoZeRenIn());
        tatoleInfo.setCheShangRenYuanIn(mView.getCheShangRenYuanIn());

        String jsonStr = JsonUtils.toJson(tatoleInfo);

        mView.finishAndBack(jsonStr);
    }

    /**
     * An item carried in the snapshot is kept; only an absent one gets a default. Each default's
     * second argument is the row where that amount sits in the detail screen's list, e.g. 1293 is
     * row 3 of type 5 and 760 row 2 of type 3.
     */
    private void dipatch(InsuranceTatoleInfo tatoleInfo) {
        jiaQiangIn = tatoleInfo.getJiaQiangIn();
        if (jiaQiangIn == null) {
            jiaQiangIn = new InsuranceTatoleItemInfo(950, 0,true);
            tatoleInfo.setJiaQiangIn(jiaQiangIn);
        }
        mView.setJiaoQiangIn(jiaQiangIn);

        diSanFangIn = tatoleInfo.getDiSanFangIn();
        if (diSanFangIn == null) {
            diSanFangIn = new InsuranceTatoleItemInfo(1293, 3,true);
            tatoleInfo.setDiSanFangIn(diSanFangIn);
        }
        mView.setDiSanFangIn(diSanFangIn);

        cheLiangSunShiIn = tatoleInfo.getCheLiangSunShiIn();
        if (cheLiangSunShiIn == null) {
            // Rounded half up: a car price of 150000 gives (int)(1800 + 0.5) = 1800.
            cheLiangSunShiIn = new InsuranceTatoleItemInfo((int) (0.012 * carValue + 0.5), 0,true);
            tatoleInfo.setCheLiangSunShiIn(cheLiangSunShiIn);
        }
        mView.setCheliangSunshiIn(cheLiangSunShiIn);

        // Must come after diSanFangIn and cheLiangSunShiIn, whose amounts it uses. With 1293 and
        // 1800 it is (int)(0.2 * 3093 + 0.5) = 619.
        buJiMianPeiIn = tatoleInfo.getBuJiMianPeiIn();
        if (buJiMianPeiIn == null) {
            buJiMianPeiIn = new InsuranceTatoleItemInfo((int) (0.2 * (diSanFangIn.getCount() + cheLiangSunShiIn.getCount()) + 0.5), 0,true);
            tatoleInfo.setBuJiMianPeiIn(buJiMianPeiIn);
        }
        mView.setBuJiMianPeiIn(buJiMianPeiIn);

        quanCheDaoQiangIn = tatoleInfo.getQuanCheDaoQiangIn();
        if (quanCheDaoQiangIn == null) {
            // Band and amount both come from the car price: 150000 falls in band 2 and gets 3300.
            int position = getPosition();
            quanCheDaoQiangIn = new InsuranceTatoleItemInfo(getCount(position), position,true);
            tatoleInfo.setQuanCheDaoQiangIn(quanCheDaoQiangIn);
        }
        mView.setQuanCheDaoQiangIn(quanCheDaoQiangIn);

        boLiDanduIn = tatoleInfo.getBoLiDanduIn();
        if (boLiDanduIn == null) {
            boLiDanduIn = new InsuranceTatoleItemInfo((int) (0.0015 * carValue + 0.5), 0,true);
            tatoleInfo.setBoLiDanduIn(boLiDanduIn);
        }
        mView.setBoLiDanDuIn(boLiDanduIn);

        ziRanSunShiIn = tatoleInfo.getZiRanSunShiIn();
        if (ziRanSunShiIn == null) {
            ziRanSunShiIn = new InsuranceTatoleItemInfo((int) (0.0015 * carValue + 0.5), 0,true);
            tatoleInfo.setZiRanSunShiIn(ziRanSunShiIn);
        }
        mView.setZiRanSunShiIn(ziRanSunShiIn);

        cheShenHuaHengIn = tatoleInfo.getCheShenHuaHengIn();
        if (cheShenHuaHengIn == null) {
            cheShenHuaHengIn = new InsuranceTatoleItemInfo(760, 2,true);
            tatoleInfo.setCheShenHuaHengIn(cheShenHuaHengIn);
        }
        mView.setCheShenHuahengIn(cheShenHuaHengIn);

        // Depends on diSanFangIn only: 0.2 * 1293 + 0.5 truncates to 259.
        wuGuoZeRenIn = tatoleInfo.getWuGuoZeRenIn();
        if (wuGuoZeRenIn == null) {
            wuGuoZeRenIn = new InsuranceTatoleItemInfo((int) (0.2 * (diSanFangIn.getCount()) + 0.5), 0,true);
            tatoleInfo.setWuGuoZeRenIn(wuGuoZeRenIn);
        }
        mView.setWuGuoZeRenIn(wuGuoZeRenIn);

        cheShangRenYuanIn = tatoleInfo.getCheShangRenYuanIn();
        if (cheShangRenYuanIn == null) {
            cheShangRenYuanIn = new InsuranceTatoleItemInfo(250, 3,true);
            tatoleInfo.setCheShangRenYuanIn(cheShangRenYuanIn);
        }
        mView.setCheShangRenYuanIn(cheShangRenYuanIn);

        // A total stored in the snapshot is kept. Otherwise the nine amounts are summed, giving
        // 8731 for a 150000 car with no snapshot.
        if (TextUtils.isEmpty(tatoleInfo.getShangyeIn())) {
            tatoleInfo.setShangyeIn((diSanFangIn.getCount() + cheLiangSunShiIn.getCount() + buJiMianPeiIn.getCount()
                    + quanCheDaoQiangIn.getCount() + boLiDanduIn.getCount() + ziRanSunShiIn.getCount()
                    + cheShenHuaHengIn.getCount() + wuGuoZeRenIn.getCount() + cheShangRenYuanIn.getCount()) + "");
        }

        mView.setShangYeIn(tatoleInfo.getShangyeIn());
    }
    @Override
    public Map getDaoQiang() {
        // The same map instance is returned on every call, with its "key" and "value" entries
        // overwritten in place.
        if (TextUtils.isEmpty(mapKey)) getPosition();
        daoQiangMap.put("key", mapKey);
        daoQiangMap.put("value",""+getCount(getPosition()));
        return daoQiangMap;
    }

    public int getPosition() {
        int count;
        int position = 0;
        // Integer division gives the price in ten-thousands: 149999 becomes 14, which is band 1. A
        // negative price matches no branch, so it returns 0 and leaves mapKey unchanged.
        count = carValue / 10000;
        if (count >= 0 && count < 10) {
            mapKey = "[0,10)";
            position = 0;
        } else if (10 <= count && count < 15) {
            mapKey = "[10,15)";
            position = 1;
        } else if (15 <= count && count < 20) {
            mapKey = "[15,20)";
            position = 2;
        } else if (20 <= count && count < 25) {
            mapKey = "[20,25)";
            position = 3;
        } else if (25 <= count && count < 30) {
            mapKey = "[25,30)";
            position = 4;
        } else if (30 <= count && count < 35) {
            mapKey = "[30,35)";
            position = 5;
        } else if (35 <= count && count < 40) {
            mapKey = "[35,40)";
            position = 6;
        } else if (40 <= count) {
            mapKey = "40及以上";
            position = 7;
        }
        return position;
    }
    /**
     * Fixed amount per band, in the same order as the type 6 rows of the detail screen. Positions
     * outside 0 to 7 give 0.
     */
    public int getCount(int position) {
        int count = 0;
        switch (position) {
            case 0:
                count = 1830;
                break;
            case 1:
                count = 2565;
                break;
            case 2:
                count = 3300;
                break;
            case 3:
                count = 4035;
                break;
            case 4:
                count = 4770;
                break;
            case 5:
                count = 5505;
                break;
            case 6:
                count = 6240;
                break;
            case 7:
                count = 7710;
                break;
        }
        return count;
    }
    /**
     * Nothing runs on start; the presenter's work begins when handleIntent is called.
     */
    @Override
    protected void onStart() {
    }

}
