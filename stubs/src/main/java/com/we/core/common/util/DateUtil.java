/** Stand-in for the platform's date helper, over java.util.Calendar. */
package com.we.core.common.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Calendar parse2Calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static int getYear(Date date) {
        return parse2Calendar(date).get(Calendar.YEAR);
    }

    /** 1..12 */
    public static int getMonth(Date date) {
        return parse2Calendar(date).get(Calendar.MONTH) + 1;
    }

    /** Day of month. */
    public static int getDay(Date date) {
        return parse2Calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /** Monday 00:00 of the week deltaWeeks weeks from the given date's week. */
    public static Date getFirstDayOfWeekDelta(Date date, int deltaWeeks) {
        Calendar c = parse2Calendar(date);
        int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, deltaWeeks * 7 - sinceMonday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
