/*
 * Formats and parses wall-clock times with SimpleDateFormat, building a new formatter on every
 * call, and turns a millisecond duration into an HH:mm:ss string. The string-to-millisecond parser
 * is the step the conversion methods route through.
 */
package net.belsalio.xrcanteen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static long getTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * Formats the current time and reads the result as an int, so the pattern must produce digits
     * only: "HHmm" at 09:05 gives "0905" and thus 905, while any separator makes parseInt throw.
     */
    public static int getTimeInt(String formatter) {
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        return Integer.parseInt(format.format(new Date()));
    }

    /**
     * time must be in yyyy-MM-dd HH:mm:ss form; an unparsable string falls back to 0 ms, so the
     * epoch is formatted instead.
     */
    public static int getTimeInt(String time, String formmater) {
        SimpleDateFormat format = new SimpleDateFormat(formmater);
        Date date = new Date(getTimeLong("yyyy-MM-dd HH:mm:ss", time));
        return Integer.parseInt(format.format(date));
    }

    public final static String getTimeString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(getTimeLong());
        return format.format(date);
    }

    public final static String getTimeString(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return format.format(date);
    }

    public final static String getTimeString(long time, String formatter) {
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        Date date = new Date(time);
        return format.format(date);
    }

    public final static String getTimeString(String formatter) {
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        Date date = new Date(getTimeLong());
        return format.format(date);
    }

    public static Long getTimeLong(String formatter, String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatter);
            return format.parse(time).getTime();// 毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, including a null or misformatted time, ends here with 0, which
        // callers cannot tell apart from the epoch itself.
        return (long) 0;
    }

    public static String getTimeLocalString(String formatter, String time, String outputFormatter) {
        return getTimeString(getTimeLong(formatter, time), outputFormatter);
    }

    /**
     * Treats ms as a duration: 3723000 ms gives h=1 and leaves 123000, then m=2 and leaves 3000,
     * then s=3, so "01:02:03"; hours are not capped, so 100 or more print all their digits.
     */
    public static String format(Long ms) {
        if (ms == null)
            return null;
        Date date = new Date(ms);
        long h = ms / (3600 * 1000);
        ms = ms - h * 3600 * 1000;
        long m = ms / (60 * 1000);
        ms = ms - m * 60 * 1000;
        long s = ms / 1000;

        String hh = h == 0 ? "00" : (h >= 10 ? h + "" : "0" + h);
        String mm = m == 0 ? "00" : (m >= 10 ? m + "" : "0" + m);
        String ss = s == 0 ? "00" : (s >= 10 ? s + "" : "0" + s);
        StringBuilder sb = new StringBuilder();
        sb.append(hh);
        sb.append(":");
        sb.append(mm);
        sb.append(":");
        sb.append(ss);
        return sb.toString();
    }
}
