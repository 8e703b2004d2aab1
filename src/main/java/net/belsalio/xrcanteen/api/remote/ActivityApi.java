/*
 * Sends the store's activity requests. Each static method fills a fresh RequestParams and posts it
 * under a named action through ApiHttpClient, passing the raw text response to the caller's
 * handler. getEnrollActivityList, getActivityPlaybill and editActivity read the store id from
 * AccountHelper.getShopId at call time, and the other methods take it as an argument.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class ActivityApi {

    public static void getEnrollActivityList(String pageIndex,TextHttpResponseHandler textHttpResponseHandler){
        RequestParams params=new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        // Paging goes under pageIndex here but under page in getActivityList, with ten items
        // requested in both.
        params.put("pageIndex", pageIndex);
        params.put("pageSize",10);
        ApiHttpClient.post("get_enroll_activity_list", params, textHttpResponseHandler);
    }

    public static void getActivityPlaybill(TextHttpResponseHandler textHttpResponseHandler){
        RequestParams params=new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        ApiHttpClient.post("get_activity_playbill", params, textHttpResponseHandler);
    }
    /**
     * The local name cont is sent under the key content, the same key editActivity uses.
     */
    public static void createActivity(long store_id,String title,String playbill
            ,String cont,String expire,TextHttpResponseHandler textHttpResponseHandler){
        RequestParams params=new RequestParams();
        params.put("store_id", store_id);
        params.put("title", title);
        params.put("playbill",playbill);
        params.put("content",cont);
        params.put("expire",expire);
        ApiHttpClient.post("create_activity", params, textHttpResponseHandler);
    }

    /**
     * Unlike createActivity, no expire value is sent, and the activity is named by activity_id
     * instead of being created.
     */
    public static void editActivity(String activity_id, String title, String playbill
            , String content, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params=new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("activity_id", activity_id);
        params.put("title", title);
        params.put("playbill",playbill);
        params.put("content",content);
        ApiHttpClient.post("edit_activity", params, textHttpResponseHandler);
    }

    public static void getActivityList(long store_id,String page, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_activity_list_page_app", params, handler);
    }
    /**
     * Both the store and the activity id are sent, with the store taken from the caller rather
     * than from AccountHelper.
     */
    public static void deleteActivity(long store_id,String activity_id, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("activity_id", activity_id);
        ApiHttpClient.post("del_activity", params, handler);
    }


}
