/*
 * Builds a new SimpleDateFormat on every call, in the default locale and time zone. formatDate
 * gives the yyyyMMdd name of a date folder, for example 20200101.
 */
package com.tencent.android.tpush.logging.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class TimeFormatter {

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /**
     * 日期文件夹的名字，yyyyMMdd
     */
    public static String formatDate(long millis) {
        return getDateFormat("yyyyMMdd").format(new Date(millis));
    }
}
