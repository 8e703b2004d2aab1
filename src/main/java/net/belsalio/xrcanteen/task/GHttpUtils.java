/*
 * Static helpers for the task layer: checks of the active network, a launcher that runs AsyncTasks
 * on the shared thread pool, simple URL-only requests through the GHttp singleton, and parsing of
 * a request's URL and body.
 */
package net.belsalio.xrcanteen.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Network state and request helpers
 */

public class GHttpUtils {
  /** Tags **/
  public static final String TAG = GHttpUtils.class.getSimpleName();

  /** Network Connectivity Error **/
  public static final int TYPE_NONE = -1;

  /* Whether the current network status is available */
  public static boolean isNetworkAvailable(Context context) {
    // Any exception while querying connectivity, such as a missing service, reads as no network; a
    // network that is still connecting counts as available.
    try {
      ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo ni = cm.getActiveNetworkInfo();

      if (ni != null && ni.isConnectedOrConnecting()) {
        return true;
      }
    } catch (Exception e) {
      return false;
    }

    return false;
  }

  /* Get the current network environment */
  public static int getNetworkType(Context context) {
    // Returns the ConnectivityManager type of the active network, or TYPE_NONE (-1) when none is
    // available.
    if (isNetworkAvailable(context)) {
      ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo ni = cm.getActiveNetworkInfo();

      if (ni != null) {
        return ni.getType();
      }
    }

    return TYPE_NONE;
  }

  /**
   * The parallel execution Task
   */
  @SuppressWarnings("unchecked")
  public static <T> void execute(AsyncTask<T, ?, ?> task, T... args) {

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.DONUT) { // API 4+
      throw new UnsupportedOperationException(
          "This class can only be used on API 4 and newer.");
    }

    // From API 11, tasks go to THREAD_POOL_EXECUTOR so several run at once instead of one after
    // another; older versions only have execute.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // API 11
      task.execute(args);
    } else {
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args); // API
                                                                    // 11
    }
  }

  public static boolean isEmptyMap(Map mMap) {
    return mMap == null || mMap.isEmpty();
  }

  public static boolean isEmptyList(List mList) {
    return mList == null || mList.isEmpty();
  }

  public static byte[] downloadBytesFromUrl(String url, boolean needSign) throws IOException {
    Log.d(TAG, "URL:" + url);

    GRequest request = new GRequest();
    request.mUrl = url;

    GResponse response = GHttp.getInstance().execHttp(request, needSign);
    // The whole body comes back as bytes; downloadFromUrl below instead asks for a stream through
    // isResultStream.
    return response.mBody;
  }

  public static GResponse downloadFromUrl(String url, boolean needSign) throws IOException {
    Log.d(TAG, "URL:" + url);

    GRequest request = new GRequest();
    request.mUrl = url;
    request.isResultStream = true;
    return GHttp.getInstance().execHttp(request, needSign);
  }

  public static GResponse requestByUrl(String url, boolean needSign) throws IOException {
    Log.d(TAG, "URL:" + url);

    GRequest request = new GRequest();
    request.mUrl = url;
    request.isResultStream = false;
    return GHttp.getInstance().execHttp(request, needSign);
  }

  public static String getJspFile(String url) {
    String jspFile = null;
    if (!TextUtils.isEmpty(url)) {
      String[] segments = url.split("/");
      if (segments.length > 0) {
        jspFile = segments[segments.length - 1];
      }
    }

    if (!TextUtils.isEmpty(jspFile) && jspFile.contains("?")) {
      jspFile = jspFile.substring(0, jspFile.indexOf("?"));
    }
    return jspFile;
  }

  public static String getBody(GRequest request) {
    Map<String, String> mParms = request.getForm();
    // Without a form, the body is the query string after the single '?' in the URL, so "x/y?a=1"
    // gives "a=1"; no '?' or more than one gives null.
    if (mParms == null) {
      String mUrl = request.getUrl();
      String[] array = mUrl.split("\\?");
      if (array.length == 2) {
        return array[1];
      }
      return null;
    }

    // With a form, only its "body" entry is returned, or null if that entry is absent.
    if (mParms.containsKey(GHttpConstants.HTTP_POST_BODY)) {
      return mParms.get(GHttpConstants.HTTP_POST_BODY);
    }
    return null;
  }

  public static final String stringFromBytes(byte[] data) throws IOException {
    return new String(data, Charset.forName("utf-8"));
  }

  public static String signer(Context mContext, boolean isPost, String body, String jspFile,
      String method, String tsp) {
     return "";
  }

}
