/*
 * Turns the server's time values, either date strings or numeric timestamps, into a Date through
 * toDate, then formats them; format and StringUtils.formatSomeAgo both start from toDate. Parsing
 * and formatting use SimpleDateFormat with the device's default locale and time zone.
 */
package net.belsalio.xrcanteen.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化。接口返回的时间是 "yyyy-MM-dd HH:mm:ss"（或只到日期）的字符串，或秒级时间戳
 */
public class DateUtils {

    /**
     * Longest pattern first: SimpleDateFormat.parse accepts a matching prefix, so trying
     * yyyy-MM-dd first would read a full date-time and silently drop the time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Date 原样返回；数字或纯数字字符串按秒级时间戳（13 位按毫秒）；其余按 PATTERNS 解析，解析不了返回 null
     */
    static Date toDate(Object time) {
        if (time == null) {
            return null;
        }
        if (time instanceof Date) {
            return (Date) time;
        }
        String text = time.toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (text.matches("\\d+")) {
            long value = Long.parseLong(text);
            // A 10-digit value is taken as seconds and multiplied by 1000; 13 or more digits are
            // taken as milliseconds. A digit run too long for a long throws NumberFormatException.
            return new Date(text.length() >= 13 ? value : value * 1000);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern).parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 按 pattern 格式化；null 得到 ""，解析不了的字符串原样返回
     */
    public static String format(Object time, String pattern) {
        Date date = toDate(time);
        if (date == null) {
            return time == null ? "" : time.toString();
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 当前月份，1 到 12
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getYear(Date date) {
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     * 剩余秒数写成"X天X小时"、"X小时X分钟"或"X分钟"
     */
    public static String getInterval(long seconds) {
        // Example: 90061 s is 1 day with 3661 s left, giving 1天1小时. 3700 s gives 1小时1分钟, and
        // anything under 60 s gives 0分钟.
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return String.format("%d天%d小时", days, hours);
        }
        if (hours > 0) {
            return String.format("%d小时%d分钟", hours, minutes);
        }
        return String.format("%d分钟", minutes);
    }
}
