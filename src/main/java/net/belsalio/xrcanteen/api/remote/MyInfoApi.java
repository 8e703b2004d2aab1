/*
 * Sends fan-list and like requests for a store. Each method builds RequestParams around the
 * caller's storeId and posts it through ApiHttpClient with the caller's handler. Nothing is shared
 * between calls, and no exception is caught here.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;

public class MyInfoApi {
    //获取粉丝列表
    public static void getBarberFansList(long storeId, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        // Both fan lists page 10 at a time under the camel-case pageSize key, with the page
        // forwarded as given.
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("page", page);
        params.put("pageSize", 10);

        ApiHttpClient.post("get_barber_fans_list", params, textHttpResponseHandler);
    }

    //获取今日新增粉丝
    public static void getTodayBarberFansNum(long storeId, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Only the store id is sent; the day boundary for "today" is not computed in this method.
        params.put("store_id", storeId);

        ApiHttpClient.post("get_today_barber_fans_num", params, textHttpResponseHandler);
    }

    //门店获取粉丝列表
    public static void getStoreFans(long storeId, String page, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("page", page);
        params.put("pageSize", 10);

        ApiHttpClient.post("get_store_fans", params, textHttpResponseHandler);
    }

    //美容院对单个美发师点赞或取消
    public static void storeLikeMember(long storeId, int operation, int memberId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        // The operation and memberId values are forwarded as decimal text without range checks.
        // This method and userLikeMember send identical fields and differ only in endpoint.
        params.put("operation", operation);
        params.put("member_id", memberId);

        ApiHttpClient.post("store_like_member", params, textHttpResponseHandler);
    }

    //操作者对美发师点赞或取消
    public static void userLikeMember(long storeId, int operation, int memberId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("operation", operation);
        params.put("member_id", memberId);

        ApiHttpClient.post("user_like_member", params, textHttpResponseHandler);
    }
}
