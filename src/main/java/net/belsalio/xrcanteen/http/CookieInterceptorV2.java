/*
 * Application interceptor that adds a header from IHeaderInfoV2 to each request, sends the request
 * on, and passes the named response headers back to IHeaderInfoV2.storeCookies.
 * OkHttpClientFactoryV2 installs it ahead of every configured interceptor.
 */
package net.belsalio.xrcanteen.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import net.belsalio.xrcanteen.task.GHttpUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * cookie 拦截器
 */
public class CookieInterceptorV2 implements Interceptor {
    private IHeaderInfoV2 headerInfo;

    public CookieInterceptorV2(IHeaderInfoV2 headerInfo) {
        this.headerInfo = headerInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();

        // The header is added only when the request does not already carry it and headerInfo gives
        // a non-empty value, so a caller's own header is never replaced or duplicated.
        if (TextUtils.isEmpty(request.header(""))
                && !TextUtils.isEmpty(headerInfo.getGParams())) {
            newBuilder.addHeader("", headerInfo.getGParams());
        }

        Response response = chain.proceed(newBuilder.build());

        List<String> cookies = response.headers("");

        // An empty header list is not passed on, so storeCookies only receives lists with at least
        // one entry.
        if (!GHttpUtils.isEmptyList(cookies)) {
            headerInfo.storeCookies(cookies);
        }

        return response;
    }
}
