/*
 * Static HTTP helper shared by the whole app. setHttpClient must be called first: it fixes the
 * base API URL, from a system property or the built-in default, installs the AsyncHttpClient and
 * applies the saved login cookie. The get, post and postjson methods then resolve relative paths
 * against that base and send them through the one shared client. After login, getCookie and
 * setCookieHeader move the session cookie onto that client, and destroyAndRestore swaps in a fresh
 * client when the user logs out.
 */
package net.belsalio.xrcanteen.api;

import android.app.Application;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.http.GFrameApp;
import net.belsalio.xrcanteen.utils.TLog;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 网络请求客户端：相对路径都基于API地址
 * <p>
 * API地址默认是代码中的服务器，系统属性 xrcanteen.api.url 在启动时把它指向别的服务器（如本机）。
 */
public class ApiHttpClient {

    public final static String DEFAULT_API_URL = "https://www1.canteen-service.example/";

    /**
     * Always ends with "/" once setHttpClient has run, so appending a relative path and trimming
     * the last character in getUrl both work.
     */
    private static String API_URL = DEFAULT_API_URL;
    /**
     * Null until setHttpClient runs; every request method and setCookieHeader use it directly.
     */
    private static AsyncHttpClient CLIENT;
    private static Context appContext;

    public static void setHttpClient(AsyncHttpClient client, Application application) {
        // The system property is read again on each call, including from destroyAndRestore, so a
        // replacement client points at the same base URL.
        API_URL = System.getProperty("xrcanteen.api.url", DEFAULT_API_URL);
        if (!API_URL.endsWith("/")) {
            API_URL = API_URL + "/";
        }
        // The global HTTPS flag follows the scheme of the chosen base URL.
        GFrameApp.isAppSupportedHttps = API_URL.startsWith("https:");
        appContext = application;
        client.addHeader("Accept-Language", "zh-CN");
        client.setTimeout(15 * 1000);
        CLIENT = client;
        // The replacement client starts with whatever cookie AccountHelper holds at this moment;
        // an empty or null value leaves it with no Cookie header.
        setCookieHeader(AccountHelper.getCookie());
    }

    public static String getAbsoluteApiUrl(String partUrl) {
        // Paths that are already absolute http or https URLs are used unchanged and ignore the
        // base URL.
        if (partUrl.startsWith("http:") || partUrl.startsWith("https:")) {
            return partUrl;
        }
        return API_URL + partUrl;
    }

    /**
     * 代码中写死的服务地址（上传、OSS）在设置了API地址时换到该地址上，路径不变
     */
    public static String getUrl(String url) {
        if (DEFAULT_API_URL.equals(API_URL)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        String host = API_URL.substring(0, API_URL.length() - 1);
        return path < 0 ? host : host + url.substring(path);
    }

    public static void get(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        CLIENT.get(getAbsoluteApiUrl(partUrl), params, handler);
        TLog.log("GET " + partUrl + "&" + params);
    }

    public static void post(String partUrl, AsyncHttpResponseHandler handler) {
        CLIENT.post(getAbsoluteApiUrl(partUrl), handler);
        TLog.log("POST " + partUrl);
    }

    public static void post(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        CLIENT.post(getAbsoluteApiUrl(partUrl), params, handler);
        TLog.log("POST " + partUrl + "&" + params);
    }

    public static void postjson(String partUrl, JSONObject json, AsyncHttpResponseHandler handler) {
        StringEntity entity = new StringEntity(json.toString(), "UTF-8");
        CLIENT.post(appContext, getAbsoluteApiUrl(partUrl), entity, "application/json", handler);
        TLog.log("POST " + partUrl + "&" + json);
    }

    /**
     * 从登录响应的Set-Cookie头取出Cookie
     */
    public static String getCookie(Header[] headers) {
        if (headers == null) {
            return "";
        }
        StringBuilder cookie = new StringBuilder();
        for (Header header : headers) {
            // Each Set-Cookie header adds only its name=value part, the text before the first ";".
            // For example, "a=1; Path=/" and "b=2" give "a=1; b=2". With null headers, or no
            // Set-Cookie header at all, the result is an empty string.
            if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                String value = header.getValue();
                int end = value.indexOf(';');
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                cookie.append(end < 0 ? value : value.substring(0, end));
            }
        }
        return cookie.toString();
    }

    public static void setCookieHeader(String cookie) {
        if (cookie == null || cookie.isEmpty()) {
            // An empty or null cookie removes the header, so later requests go out without a
            // session.
            CLIENT.removeHeader("Cookie");
        } else {
            CLIENT.addHeader("Cookie", cookie);
        }
    }

    /**
     * 退出登录：丢弃带Cookie的客户端，换一个新的
     */
    public static void destroyAndRestore(Application application) {
        // Running requests are cancelled before the swap, so their responses cannot come back
        // through the old client after logout.
        CLIENT.cancelAllRequests(true);
        setHttpClient(new Client(), application);
    }

    /**
     * 每个请求在自己的上下文（以共享的上下文为父，含Cookie）里记它的连接和路由：同时进行的请求不会读到别人的连接
     */
    public static class Client extends AsyncHttpClient {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // Wrapping the shared context in a new BasicHttpContext keeps attributes written
            // during a request in that request's own child context, while lookups still fall
            // through to the shared parent.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    }
}
