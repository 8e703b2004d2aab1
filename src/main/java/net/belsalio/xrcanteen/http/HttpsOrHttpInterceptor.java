package net.belsalio.xrcanteen.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsOrHttpInterceptor implements Interceptor {
    private boolean allowHttp = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        String url = request.url().toString();
        newBuilder.url(rewriteScheme(url));
        return chain.proceed(newBuilder.build());
    }

    public String rewriteScheme(String url) {
        if (GFrameApp.customHttpsRules) {
            if (!GFrameApp.httpsRulesEnabled) {
                return url;
            }
            if (GFrameApp.isAppSupportedHttps) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
                    url = url.replaceFirst("http://", "https://");
                }
            } else if (!allowHttp) {
                if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
                    url = url.replaceFirst("https://", "http://");
                }
            }

        } else {
            if (GFrameApp.isAppSupportedHttps) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
                    url = url.replaceFirst("http://", "https://");
                }
            } else if (!allowHttp) {
                if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
                    url = url.replaceFirst("https://", "http://");
                }
            }

        }
        return url;
    }

    /**
     * OkHttpClientFactoryV2.getClient sets this to true on every call, which turns off the
     * https-to-http downgrade.
     */
    public void setAllowHttp(boolean allowHttp) {
        this.allowHttp = allowHttp;
    }
}
