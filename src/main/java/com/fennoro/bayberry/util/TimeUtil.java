package com.fennoro.bayberry.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 到期时间工具，到期时间格式为 "yyyy-MM-dd HH:mm:ss"（可带 ".0" 小数秒）
 */
public class TimeUtil {

    private static final String DUE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_PATTERN = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static Date parse(String dueTime) throws ParseException {
        return new SimpleDateFormat(DUE_TIME_PATTERN, Locale.getDefault()).parse(dueTime);
    }

    /**
     * 到期日期 "yyyy-MM-dd"；为空时返回 ""，无法解析时原样返回
     */
    public static String getExpireTime(String dueTime) {
        if (dueTime == null || dueTime.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(SHOW_PATTERN, Locale.getDefault()).format(parse(dueTime));
        } catch (ParseException e) {
            return dueTime;
        }
    }

    /**
     * 列表显示用："yyyy-MM-dd到期"，已过到期时间时为 "已到期"
     */
    public static String expireTime_show(String dueTime) {
        if (dueTime == null || dueTime.isEmpty()) {
            return "";
        }
        try {
            if (parse(dueTime).getTime() <= System.currentTimeMillis()) {
                return "已到期";
            }
        } catch (ParseException e) {
            return dueTime;
        }
        return getExpireTime(dueTime) + "到期";
    }

    /**
     * 到期时间早于 24 小时之后（含已到期）时为 true；无法解析时为 false
     */
    public static boolean isExpireWithin24Hours(String dueTime) {
        if (dueTime == null || dueTime.isEmpty()) {
            return false;
        }
        try {
            return parse(dueTime).getTime() < System.currentTimeMillis() + DAY_MILLIS;
        } catch (ParseException e) {
            return false;
        }
    }
}
