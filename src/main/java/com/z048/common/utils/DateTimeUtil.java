package com.z048.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Time stamp (ms) as text in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String stampToDate(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timeStamp));
    }

    /**
     * True when both time stamps (ms) fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeStamp1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeStamp2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
