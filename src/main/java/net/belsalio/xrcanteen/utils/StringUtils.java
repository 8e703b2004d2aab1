/*
 * Text helpers for display: a relative-time label built on DateUtils.toDate, and truncation by
 * display width.
 */
package net.belsalio.xrcanteen.utils;

import java.util.Date;

public class StringUtils {

    /**
     * 距今多久："刚刚"、"N分钟前"、"N小时前"、"N天前"（30 天内），更早的写日期 yyyy-MM-dd
     */
    public static String formatSomeAgo(Object time) {
        Date date = DateUtils.toDate(time);
        if (date == null) {
            return time == null ? "" : time.toString();
        }
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        // A time in the future gives negative seconds and also reads 刚刚.
        if (seconds < 60) {
            return "刚刚";
        }
        if (seconds < 3600) {
            // Counts whole units, rounded down: 125 s gives 2分钟前, and 7199 s gives 1小时前.
            return seconds / 60 + "分钟前";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        return DateUtils.format(date, "yyyy-MM-dd");
    }

    /**
     * 截取前 length 个宽度单位（汉字等非 ASCII 字符算 2），截断时末尾加 "..."；null 得到 ""
     */
    public static String getSubStringCN(String text, int length) {
        if (text == null) {
            return "";
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            // Example with length 4: a and b bring the width to 2, 中 brings it to 4, and 文 would
            // reach 6, so "ab中文" becomes "ab中...". The dots are not counted.
            width += text.charAt(i) > 0x7F ? 2 : 1;
            if (width > length) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }
}
