package com.syvarix.huahua.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time as milliseconds or as text in a given pattern.
 */
public class TimeUtils {
    /** A compact stamp, used for names of uploaded files. */
    public static final String TIME_STEMP_FORMAT = "yyyyMMddHHmmss";
    /** The pattern LeanchatUser.getServerAction parses. */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
