/*
 * Computes insurance amounts: a fixed amount chosen by price band, and totals over the items held
 * by an InsuranceTatoleInfo. getTheftInsrance maps a price to a band index, then that index to an
 * amount. calInsuranceSum adds the JiaQiang item's count to the business total from
 * calBusinessInsuranceSum.
 */
package com.velratix.cardealer.utils;

import com.velratix.cardealer.entity.InsuranceTatoleInfo;

public class InsuranceCalUtils {

    /**
     * @param price 车价
     * @return 被盗险/自燃险值
     */
    public static int getTheftInsrance(int price) {
        // Example: price 123456 falls in band 1, which returns 2565.
        return getTheftInsuranceCount(getTheftInsurancePosition(price));
    }

    /**
     * Bands are computed on price / 10000 with integer division: 149999 gives 14, which is index
     * 1, and 150000 gives 15, which is index 2. A negative price matches no branch and stays at
     * index 0.
     */
    public static int getTheftInsurancePosition(int price) {
        int position = 0;
        int frontRange = 10000;
        int carCount = price / frontRange;
        /**
         * index为0：10W以下
         * index为1：10W~15W
         * index为2：15W~20W
         * index为3：20W~25W
         * index为4：25W~30W
         * index为5：30W~35W
         * index为6：35W~40W
         * index为7：40W以上
         */
        if (0 <= carCount && carCount < 10) {
            position = 0;
        } else if (10 <= carCount && carCount < 15) {
            position = 1;
        } else if (15 <= carCount && carCount < 20) {
            position = 2;
        } else if (20 <= carCount && carCount < 25) {
            position = 3;
        } else if (25 <= carCount && carCount < 30) {
            position = 4;
        } else if (30 <= carCount && carCount < 35) {
            position = 5;
        } else if (35 <= carCount && carCount < 40) {
            position = 6;
        } else if (carCount >= 40) {
            position = 7;
        }
        return position;
    }

    /**
     * 计算保险总价
     *
     * @param bean
     * @return
     */
    public static int calInsuranceSum(InsuranceTatoleInfo bean) {
        if (bean == null) {
            return 0;
        }
        int sum = 0;
        sum += calBusinessInsuranceSum(bean);
        // JiaQiang is added whenever it is present, without the isChecked test that every business
        // item goes through.
        if (bean.getJiaQiangIn() != null) {
            sum += bean.getJiaQiangIn().getCount();
        }
        return sum;
    }

    public static int calBusinessInsuranceSum(InsuranceTatoleInfo bean) {
        if (bean == null) {
            return 0;
        }
        int sum = 0;
        // Each item counts only when it is non-null and checked; an unchecked item adds nothing,
        // even if its count is set.
        if (bean.getDiSanFangIn() != null && bean.getDiSanFangIn().isChecked()) {
            sum += bean.getDiSanFangIn().getCount();
        }
        if (bean.getCheLiangSunShiIn() != null && bean.getCheLiangSunShiIn().isChecked()) {
            sum += bean.getCheLiangSunShiIn().getCount();
        }
        if (bean.getBuJiMianPeiIn() != null && bean.getBuJiMianPeiIn().isChecked()) {
            sum += bean.getBuJiMianPeiIn().getCount();
        }
        if (bean.getQuanCheDaoQiangIn() != null && bean.getQuanCheDaoQiangIn().isChecked()) {
            sum += bean.getQuanCheDaoQiangIn().getCount();
        }
        if (bean.getBoLiDanduIn() != null && bean.getBoLiDanduIn().isChecked()) {
            sum += bean.getBoLiDanduIn().getCount();
        }
        if (bean.getZiRanSunShiIn() != null && bean.getZiRanSunShiIn().isChecked()) {
            sum += bean.getZiRanSunShiIn().getCount();
        }
        if (bean.getCheShenHuaHengIn() != null && bean.getCheShenHuaHengIn().isChecked()) {
            sum += bean.getCheShenHuaHengIn().getCount();
        }
        if (bean.getWuGuoZeRenIn() != null && bean.getWuGuoZeRenIn().isChecked()) {
            sum += bean.getWuGuoZeRenIn().getCount();
        }
        if (bean.getCheShangRenYuanIn() != null && bean.getCheShangRenYuanIn().isChecked()) {
            sum += bean.getCheShangRenYuanIn().getCount();
        }
        return sum;
    }

    /**
     * 被盗险和自燃险
     *
     * @param index
     * @return
     */
    public static int getTheftInsuranceCount(int index) {
        // Indexes 0 to 6 rise by 735 each, and index 7 jumps by 1470. Any other index matches no
        // case and returns 0.
        int sum = 0;
        switch (index) {
            case 0:
                sum = 1830;
                break;
            case 1:
                sum = 2565;
                break;
            case 2:
                sum = 3300;
                break;
            case 3:
                sum = 4035;
                break;
            case 4:
                sum = 4770;
                break;
            case 5:
                sum = 5505;
                break;
            case 6:
                sum = 6240;
                break;
            case 7:
                sum = 7710;
                break;
        }
        return sum;
    }

}
