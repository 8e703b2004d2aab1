package net.belsalio.xrcanteen.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsOrHttpInterceptor implements Interceptor {
    /**
     * Defaults to true, so https is downgraded only after setAllowHttp(false).
     */
    private boolean allowHttp = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        // Despite its name, scheme holds the whole URL string.
        String scheme = request.url().toString();
        newBuilder.url(rewriteScheme(scheme));
        return chain.proceed(newBuilder.build());
    }

    public String rewriteScheme(String scheme) {
        if (GFrameApp.customHttpsRules) {
            if (!GFrameApp.httpsRulesEnabled) {
                return scheme;
            }
            if (GFrameApp.isAppSupportedHttps) {
                if (!TextUtils.isEmpty(scheme) && scheme.startsWith("http://")) {
                    scheme = scheme.replaceFirst("http://", "https://");
                }
            } else if (!allowHttp) {
                if (!TextUtils.isEmpty(scheme) && scheme.startsWith("https://")) {
                    scheme = scheme.replaceFirst("https://", "http://");
                }
            }

        } else {
            if (GFrameApp.isAppSupportedHttps) {
                if (!TextUtils.isEmpty(scheme) && scheme.startsWith("http://")) {
                    scheme = scheme.replaceFirst("http://", "https://");
                }
            } else if (!allowHttp) {
                if (!TextUtils.isEmpty(scheme) && scheme.startsWith("https://")) {
                    scheme = scheme.replaceFirst("https://", "http://");
                }
            }

        }
        return scheme;
    }

    public void setAllowHttp(boolean allowHttp) {
        this.allowHttp = allowHttp;
    }
}
