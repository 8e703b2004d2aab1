/*
 * Builds form parameters for a live-broadcast backend and hands each request to ApiHttpClient
 * under a fixed action string. Every method is static and keeps no state: it makes a fresh
 * RequestParams, puts the caller's values under fixed keys and passes the caller's
 * TextHttpResponseHandler through, so the reply goes only to that handler and nothing here reads
 * or keeps it. One method sends no parameter object and one uses get; the rest post. No call order
 * is enforced here, so any sequencing is up to callers.
 */
package net.belsalio.xrcanteen.app.live.http;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;

public class LiveApi {

    /**
     * Sends only the user id, under "user_id"; the reply to "get_authentication" goes straight to
     * the given handler.
     */
    public static void authenticatStatus(long userId, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params=new RequestParams();
        params.put("user_id",userId);
        ApiHttpClient.post("get_authentication",params,textHttpResponseHandler);
    }

    /**
     * Posts the user id plus the identity and name strings as given to "create_authentication", so
     * whatever the caller passes for them is what gets put.
     */
    public static void authenticatTXSDK(long userId,String identity,String name, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params=new RequestParams();
        params.put("user_id",userId);
        params.put("identity",identity);
        params.put("name",name);
        ApiHttpClient.post("create_authentication",params,textHttpResponseHandler);
    }

    /**
     * Shares the "get_coupon_store_list" action with getCashCouponList but sends no "type" key, so
     * the two requests differ only by that parameter.
     */
    public static void getList(long store_id,TextHttpResponseHandler responseHandler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        ApiHttpClient.post("get_coupon_store_list", params, responseHandler);
    }

    /**
     * Sends four fields for "create_live"; picture is put as a plain string value, not as a file
     * part.
     */
    public static void creatLiveRoom(String name, long userID, long store_id, String picture, TextHttpResponseHandler httpResponseHandler){
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("user_id", userID);
        params.put("store_id", store_id);
        params.put("picture", picture);
        ApiHttpClient.post("create_live", params, httpResponseHandler);
    }

    public static void loginIMsdk(long userId,TextHttpResponseHandler responseHandler){
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        ApiHttpClient.post("get_sig", params, responseHandler);
    }
    /**
     * The live id is a String here, while most other live-room methods take an int; both end up
     * under the same "live_id" key.
     */
    public static void getPusherUrl(String LiveId, TextHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("live_id", LiveId);
        ApiHttpClient.post("get_live_info", params, handler);
    }

    public static void upDateStatus(int LiveId,int status, TextHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("live_id", LiveId);
        ApiHttpClient.post("edit_live", params, handler);
    }
    /**
     * Paging keys are "page" and "pageSize"; for example page 2 with size 20 sends page=2 and
     * pageSize=20 along with live_id.
     */
    public static void getLivePerson(int currentPage,int pageSize,int LiveId, TextHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("live_id", LiveId);
        params.put("page", currentPage);
        params.put("pageSize", pageSize);
        ApiHttpClient.post("get_live_member_list_page", params, handler);
    }
    /**
     * Fixes "is_live" to 1 on every call, so only store_id varies between requests for the service
     * list.
     */
    public static void getServiceList(long store_id, TextHttpResponseHandler responseHandler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("is_live", 1);
        ApiHttpClient.post("get_barber_service_app", params, responseHandler);
    }

    /**
     * Adds "type" to the store coupon list request, letting the caller pick which coupon kind
     * comes back.
     */
    public static void getCashCouponList(long store_id,int type,TextHttpResponseHandler responseHandler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("type", type);
        ApiHttpClient.post("get_coupon_store_list", params, responseHandler);
    }

    /**
     * The count goes under lowercase "createnum" as a string, whereas sendMoney uses "create_num"
     * for its count.
     */
    public static void sendCoupon(int LiveId,long store_id,int coupon_id,String CreateNum,TextHttpResponseHandler responseHandler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("coupon_id", coupon_id);
        params.put("createnum", CreateNum);
        params.put("live_id", LiveId);
        ApiHttpClient.post("post_coupon_to_member", params, responseHandler);
    }
    /**
     * money and num are passed as strings, so any formatting such as "5.00" is left to the caller.
     */
    public static void sendMoney(int LiveId,long store_id,String money,String num,TextHttpResponseHandler responseHandler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("live_id", LiveId);
        params.put("money", money);
        params.put("create_num", num);
        ApiHttpClient.post("send_red_bag_to_member", params, responseHandler);
    }
    public static void getGifeList(int LiveId,String storeID,String attentionId, TextHttpResponseHandler responseHandler){
        RequestParams params=new RequestParams();
        params.put("live_id",LiveId);
        ApiHttpClient.post("get_receive_gift_list", params, responseHandler);
    }
    public static void upHot(int LiveId, TextHttpResponseHandler responseHandler){
        RequestParams params=new RequestParams();
        params.put("live_id",LiveId);
        ApiHttpClient.post("create_hot", params, responseHandler);
    }
    /**
     * cancelAttention and attention send the same single "member_id" key; only the action name,
     * "update_attention" versus "create_attention", tells the server which to do.
     */
    public static void cancelAttention(int attentionMemberId,TextHttpResponseHandler responseHandler){
        RequestParams params=new RequestParams();
        params.put("member_id",attentionMemberId);
        ApiHttpClient.post("update_attention", params, responseHandler);
    }
    public static void attention(int attentionMemberId,TextHttpResponseHandler responseHandler){
        RequestParams params=new RequestParams();
        params.put("member_id",attentionMemberId);
        ApiHttpClient.post("create_attention", params, responseHandler);
    }

    /**
     * 点赞接口
     **/
    public static void likeUserApp(long store_id, int member_id,int operation, TextHttpResponseHandler handler) {
        // operation is passed through as a number; this method checks none of the values it sends.
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("member_id", member_id);
        params.put("operation", operation);
        ApiHttpClient.post("like_user_app", params, handler);
    }

    public static void FinishLive(int live_id, TextHttpResponseHandler handler) {
        // Posts the live id to the "get_live_data" action, and the handler receives that reply.
        RequestParams params = new RequestParams();
        params.put("live_id", live_id);
        ApiHttpClient.post("get_live_data", params, handler);
    }

    public static void getMoneyCount(TextHttpResponseHandler handler){
        // Uses the ApiHttpClient.post overload that takes no RequestParams, so no form fields are
        // built here.
        ApiHttpClient.post("get_barber_coin", handler);
    }

    public static void getPlayBack(long live_id, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("live_id", live_id);
        // The one request in this class sent with ApiHttpClient.get instead of post.
        ApiHttpClient.get("history", params, handler);
    }

    /**
     * page is a String here, unlike the int page taken by getLivePerson.
     */
    public static void get_live_history_list(long store_id,String page, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("page", page);
        ApiHttpClient.post("get_live_history_list", params, handler);
    }

    public static void get_member_share_list(long store_id,String currentPage,String keywords,String live_id, TextHttpResponseHandler httpResponseHandler) {
        // Apart from store_id, every filter here is a string passed as given.
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("page", currentPage);
        // The search words typed on the visitors screen.
        params.put("keywords", keywords);
        params.put("live_id", live_id);
        ApiHttpClient.post("get_member_share_list", params, httpResponseHandler);
    }
    //删除回放直播
    public static void del_live_history(int id, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Identifies the record by "id", not "live_id" as the other live methods do.
        params.put("id", id);
        ApiHttpClient.post("del_live_history", params, handler);
    }
    //增加分享次数
    public static void share_live_history(int id, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Uses the same "id" key as del_live_history; only the action name tells the two requests
        // apart.
        params.put("id", id);
        ApiHttpClient.post("share_live_history", params, handler);
    }
}
