/*
 * Default IHeaderInfo that returns fixed values: empty params, cookie info and user agent, a
 * constant SCN and a true sign flag. It ignores the cookies passed to storeCookies.
 */
package net.belsalio.xrcanteen.http;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GHeaderInfo implements IHeaderInfo {

    private Context context;

    public GHeaderInfo(Context context) {
        this.context = context;
    }

    /**
     * Joins each entry as key=value; with a trailing semicolon, so {a=1, b=2} gives "a=1;b=2;" in
     * HashMap iteration order, which is unspecified. A null or empty map gives an empty string.
     */
    public static String toCookieString(HashMap<String, String> headMap) {
        StringBuilder stringBuilder = new StringBuilder();
        if (headMap != null && headMap.size() > 0) {
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuilder.append(key).append("=").append(value).append(";");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns true for any context, including null.
     */
    public static boolean isContextValid(Context context) {
        return true;
    }


    @Override
    public String getGParams() {
        return "";
    }


    @Override
    public String getSCN() {
        return "12345678";
    }


    @Override
    public void storeCookies(List<String> cookies) {

    }


    @Override
    public String getCookieInfo() {
        return "";
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public boolean isGomeSign() {
        return true;
    }
}
