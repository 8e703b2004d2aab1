/*
 * Adapts the update library's HttpManager interface to the app's own HTTP clients. Version checks
 * go out as a form POST through ApiHttpClient, and file downloads run through OkHttpUtils. Each
 * client callback is forwarded to the matching library callback, so the library sees the raw
 * response text, the downloaded file, progress and error messages.
 */
package net.belsalio.xrcanteen.buiness.update;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.vector.update_app.HttpManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Map;

import net.belsalio.okhttp.OkHttpUtils;
import net.belsalio.okhttp.callback.FileCallBack;
import net.belsalio.xrcanteen.api.ApiHttpClient;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载请求
 */
@SuppressWarnings("ALL")
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * 异步GET请求
     */
    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
    }

    /**
     * 异步POST请求
     */
    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callback) {
        // Every map entry becomes a form field under the same key; params must be non-null or the
        // loop throws.
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }
        // The request path is fixed to the version endpoint; the response body is passed on as raw
        // text for the update library to parse.
        ApiHttpClient.post("common/get_app_version", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                callback.onResponse(responseString);
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2,
                                  Throwable arg3) {
                // Only the throwable's message reaches the library; the status code and response
                // body are dropped.
                callback.onError(arg3.getMessage());
            }
        });
    }

    /**
     * 下载
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback fileCallback) {
        // The target directory and file name go to FileCallBack; progress and total are passed
        // through unchanged, as are the before, file and error events.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                fileCallback.onProgress(progress, total);
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                fileCallback.onError(validateError(e, response));
            }

            @Override
            public void onResponse(File file, int id) {
                fileCallback.onResponse(file);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The base setup runs first, then the library is told the download is starting.
                super.onBefore(request, id);
                fileCallback.onBefore();
            }
        });
    }

}
