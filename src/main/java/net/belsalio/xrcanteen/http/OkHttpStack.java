/*
 * Executes a GRequest synchronously through one shared OkHttpClient and converts the OkHttp
 * response into a GResponse. execHttp first rewrites the URL scheme with ishttpsUrl and copies the
 * non-empty headers. It then picks the request body (JSON string, url-encoded form or multipart)
 * and the HTTP method from what the request carries. Finally it blocks on the call and copies the
 * code, headers, cookies and body. The first getInstance call creates the single instance, and
 * resetOkhttp swaps the client it uses afterwards.
 */
package net.belsalio.xrcanteen.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belsalio.xrcanteen.task.GHttpUtils;
import net.belsalio.xrcanteen.task.GRequest;
import net.belsalio.xrcanteen.task.GResponse;
import net.belsalio.xrcanteen.task.RequestFile;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp实现
 *
 */

public class OkHttpStack implements IHttpStack {

    /**
     * Shared stack, created once; every later getInstance call returns this same object.
     */
    private static OkHttpStack mInstance;
    private OkHttpClient mClient;

    private OkHttpStack(OkHttpClient client) {
        mClient = client;
    }

    /**
     * Only the first call uses its argument; later calls ignore client and return the existing
     * instance.
     */
    public static OkHttpStack getInstance(OkHttpClient client) {
        if (mInstance == null) {
            mInstance = new OkHttpStack(client);
        }
        return mInstance;
    }

    /**
     * 在运行时替换OkHttpClient
     *
     * @param client 新的OkHttpClient
     */
    public static void resetOkhttp(OkHttpClient client) {
        // getInstance creates the stack if needed. The assignment then replaces the client even
        // when an instance already existed, so later calls go through the new client.
        OkHttpStack stack = getInstance(client);
        stack.mClient = client;
    }

    /**
     * Builds, sends and reads the request on the calling thread. The returned GResponse holds
     * either the full body bytes and string or an open stream, depending on isResultStream.
     */
    @Override
    public GResponse execHttp(GRequest gRequest) throws IOException {
        GResponse response = new GResponse();
        String url = ishttpsUrl(gRequest);
        String body = gRequest.getBody();
        Map<String, String> header = gRequest.getHeader();
        Map<String, String> form = gRequest.getForm();
        Map<String, RequestFile> formFile = gRequest.getFormFile();

        // This check runs after ishttpsUrl, which returns a null or empty URL unchanged, so such a
        // request fails here before any call is built.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("http url is not empty!");
        }
        RequestBody requestBody = null;
        okhttp3.Request.Builder request = new okhttp3.Request.Builder();
        request.url(url);
        setHeaderValues(header, request);

        // With no JSON body, form or file, the request has no body. DELETE becomes a bodyless
        // DELETE, and every other method type, including POST and PUT, becomes GET.
        if (TextUtils.isEmpty(body) && GHttpUtils.isEmptyMap(form) && GHttpUtils.isEmptyMap(formFile)) {
            if ("DELETE".equals(gRequest.methodType)) {
                request.delete();
            } else {
                request.get();
            }
        } else {
            // A non-empty body string wins and the form and files are ignored. Otherwise any file
            // switches to multipart, or else a url-encoded form is sent.
            if (!TextUtils.isEmpty(body)) {
                requestBody = getRequestBodyPostBody(body);
            } else {
                if (GHttpUtils.isEmptyMap(formFile)) {
                    requestBody = getRequestBodyForm(form);
                } else {
                    requestBody = getResponseBodyMultipart(form, formFile);
                }
            }
            // The method type is matched case-sensitively; anything other than DELETE or PUT is
            // sent as POST.
            if ("DELETE".equals(gRequest.methodType)) {
                request.delete(requestBody);
            } else if ("PUT".equals(gRequest.methodType)) {
                request.put(requestBody);
            } else {
                request.post(requestBody);
            }
        }
        Call mcall = mClient.newCall(request.build());
        Response mresponse;
        // Blocks until the response headers arrive; connection failures surface as IOException to
        // the caller.
        mresponse = mcall.execute();
        response.mUrl = url;
        response.mHeader = getHeaderMap(mresponse);
        response.mCode = mresponse.code();
        response.isSuccess = mresponse.isSuccessful();
        response.mCookies = getCookie(mresponse);
        // In stream mode the body is left open and its stream is handed to the caller to read and
        // close; contentLength is -1 when the length is unknown. Otherwise bytes() reads the whole
        // body into memory.
        if (gRequest.isResultStream) {
            response.mContentLength = mresponse.body().contentLength();
            response.mBodyStream = mresponse.body().byteStream();
        } else {
            response.mBody = mresponse.body().bytes();
            response.mBodyString = GHttpUtils.stringFromBytes(response.mBody);
        }
        return response;
    }

    /**
     * 根据https配置转换url的协议
     *
     * @return url 请求连接
     */
    public String ishttpsUrl(GRequest request) {
        String url = request.getUrl();
        if (GFrameApp.customHttpsRules) {
            if (GFrameApp.httpsRulesEnabled) {
                if (GFrameApp.isAppSupportedHttps) {  // app整体支持https
                    if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
                        url = url.replaceFirst("http://", "https://");
                    }
                } else {
                    if (!request.isSupportedHttps && !TextUtils.isEmpty(url) && url.startsWith("https://")) {
                        url = url.replaceFirst("https://", "http://");
                    }
                }
            }
        } else {
            if (GFrameApp.isAppSupportedHttps) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
                    url = url.replaceFirst("http://", "https://");
                }
            } else {
                if (!request.isSupportedHttps && !TextUtils.isEmpty(url) && url.startsWith("https://")) {
                    url = url.replaceFirst("https://", "http://");
                }
            }
        }
        return url;
    }


    /**
     * body 请求参数
     *
     * @return RequestBody 实体消息
     */
    private RequestBody getRequestBodyPostBody(String body) {
        // Sends the string as-is with a JSON UTF-8 content type; nothing checks that it is valid
        // JSON.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
    }

    /**
     * 普通Form表单
     *
     * @return RequestBody 实体消息
     */
    private RequestBody getRequestBodyForm(Map<String, String> form) {
        // Encodes the pairs as application/x-www-form-urlencoded, in the map's own key iteration
        // order.
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (String key : form.keySet()) {
            builder.add(key, form.get(key));
        }
        return builder.build();
    }

    /**
     * 带文件的Form
     *
     * @return RequestBody 实体消息
     */
    private RequestBody getResponseBodyMultipart(Map<String, String> form, Map<String, RequestFile> formFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Plain fields are optional here, while execHttp only calls this method when formFile is
        // non-empty.
        if (form != null && !form.isEmpty()) {
            for (String key : form.keySet()) {
                builder.addFormDataPart(key, form.get(key));
            }
        }
        for (String key : formFile.keySet()) {
            RequestFile requestFile = formFile.get(key);
            // A null or non-existent file falls back to the in-memory bytes; an existing file is
            // read from disk instead.
            if (requestFile.getFile() == null || !requestFile.getFile().exists()) {
                builder.addFormDataPart(key, requestFile.getFileName(), RequestBody.create(MediaType.parse(requestFile.getMediaType()), requestFile.getByte()));
            } else {
                builder.addFormDataPart(key, requestFile.getFileName(), RequestBody.create(MediaType.parse(requestFile.getMediaType()), requestFile.getFile()));
            }
        }
        return builder.build();
    }

    /**
     * @param headers (PS：请求头部中的Header为key-value形式)
     * @param request 请求
     */
    private void setHeaderValues(Map<String, String> headers, okhttp3.Request.Builder request) {
        // Headers with null or empty values are dropped, and request.headers replaces any headers
        // already set on the builder.
        if (!GHttpUtils.isEmptyMap(headers)) {
            okhttp3.Headers.Builder header = new okhttp3.Headers.Builder();
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (!TextUtils.isEmpty(value)) {
                    header.add(key, value);
                }
            }
            request.headers(header.build());
        }
    }

    /**
     * @return 返回的Cookie
     */
    private List<String> getCookie(Response response) {
        // Returns every Set-Cookie value, one entry per header line, empty if there are none.
        return response.headers("Set-Cookie");
    }

    /**
     * @param response Response
     * @return 响应头Map（键为小写），若无响应头则返回null
     */
    private Map<String, String> getHeaderMap(Response response) {


        // 获取响应头，存入HashMap
        okhttp3.Headers headers = response.headers();

        if (headers != null && headers.size() > 0) {
            Map<String, String> headerMap = new HashMap<String, String>(headers.size());

            for (String name : headers.names()) {
                // Names are lowercased so callers can look them up in one case. For a repeated
                // header only the last value survives, because Headers.get returns the last one.
                String newName = name.toLowerCase();
                headerMap.put(newName, headers.get(name));
            }

            return headerMap;
        }

        return null;
    }

}
