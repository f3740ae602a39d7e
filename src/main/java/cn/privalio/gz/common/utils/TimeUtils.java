/*
 * Estimates the seconds elapsed since beforeMillis from the minute and second fields of now and
 * then, returning 60 once the gap reaches two minutes or the minutes are not adjacent.
 */
package cn.privalio.gz.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */

public class TimeUtils {

    /**
     * 获得两个时间之间的秒数差，如非精确到秒，则最多返回60秒
     *
     * @param beforeMillis  更早之前的时间(millis)
     */
    public static int getDiffTimeSecMax60(long beforeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar before = Calendar.getInstance();

        before.setTime(new Date(beforeMillis));

        if (now.getTimeInMillis() - beforeMillis >= 2 * 60 * 1000L) {
            return 60;
        } else if (now.get(Calendar.MINUTE) == before.get(Calendar.MINUTE)) {
            return now.get(Calendar.SECOND) - before.get(Calendar.SECOND);
        } else if (now.get(Calendar.MINUTE) - before.get(Calendar.MINUTE) == 1) {
            // Adjacent minutes: before at :50, now at :10 gives 60 - 50 + 10 = 20.
            return 60 - before.get(Calendar.SECOND) + now.get(Calendar.SECOND);
        } else {
            // Minute 59 to 0 across an hour lands here and returns 60.
            return 60;
        }
    }
}
