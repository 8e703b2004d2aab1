package net.belsalio.xrcanteen.http;

import android.content.Context;

import java.util.List;

/**
 * Header info for CookieInterceptorV2: it adds no header and keeps no cookies, because the app's
 * session cookie travels with ApiHttpClient.
 */
public class GHeaderInfoV2 implements IHeaderInfoV2 {

    public GHeaderInfoV2(Context context) {
    }

    @Override
    public String getGParams() {
        return "";
    }

    @Override
    public String getSCN() {
        return "";
    }

    @Override
    public boolean isGomeSign() {
        return false;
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
}
