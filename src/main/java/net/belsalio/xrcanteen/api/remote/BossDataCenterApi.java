/*
 * Posts the owner-side data-center requests, one static method per server action. Each method uses
 * its own RequestParams and sends the raw text response to the caller's handler, and no state is
 * shared between calls. Every method sends store_id, most add the int date_type unchanged, and
 * paged lists add a page string with pageSize fixed at 10. Summary calls such as visitor,
 * order-point, service and contribution data have paged list counterparts, some of which add a
 * user_id or service_id filter. Two pairs of methods post the same action with different extra
 * keys.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;

public class BossDataCenterApi {
    /**
     * Sends only store_id, with no date_type, under get_boss_data_center.
     */
    public static void getBossDataCenter(long store_id,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        ApiHttpClient.post("get_boss_data_center", params, handler);
    }
    /**
     * Store header figures for one date_type.
     */
    public static void getCenterStoreHead(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_store_head",params,handler);

    }

    /**
     * Visitor summary; getBossVisitorList is the paged counterpart under get_center_visitor_list.
     */
    public static void getBossVisitorData(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_visitor_data",params,handler);
    }
    /**
     * Order totals for the range; the pie and bar calls below post separate chart actions with the
     * same two keys.
     */
    public static void getBossOrderData(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_order_data",params,handler);
    }
    /**
     * Same keys as getBossOrderData, posted to get_center_order_pie_data.
     */
    public static void getBossOrderPieData(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_order_pie_data",params,handler);

    }
    /**
     * Payment bar data, posted with store_id and date_type only.
     */
    public static void getBossPaymentBarData(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_payment_bar_data",params,handler);

    }
    /**
     * Member card figures; getCenterCardFlowList lists card movements page by page.
     */
    public static void getBossMemberCardData(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_member_card_data",params,handler);
    }
    /**
     * Posts get_center_order_point_data with no is_limit key; getCenterOrderPointData posts the
     * same action and adds is_limit.
     */
    public static void getBossOrderPointData(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_center_order_point_data", params, handler);
    }
    /**
     * type is an int forwarded as given, beside date_type.
     */
    public static void getBossBarberRankData(long store_id,int date_type,int type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("type", type);
        ApiHttpClient.post("get_center_barber_rank_data",params,handler);
    }
    /**
     * Posts get_center_order_service_data like getCenterOrderServiceData, but with type and
     * is_limit instead of is_amount and is_limit.
     */
    public static void getBossServiceRankData(long store_id,int date_type,int type,int isLimit,TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("type",type);
        params.put("is_limit",isLimit);
        ApiHttpClient.post("get_center_order_service_data",params,handler);
    }

    /**
     * is_limit is sent under the same key as isLimit in getBossServiceRankData; it is not a page
     * size.
     */
    public static void getBossContributionData(long store_id,int date_type,int is_barber,int is_limit,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        // is_barber is an int flag forwarded unchanged; no conversion from boolean happens here.
        params.put("is_barber", is_barber);
        params.put("is_limit", is_limit);
        ApiHttpClient.post("get_center_contribution_amount_data", params, handler);
    }
    /**
     * Paged contribution rows for one service, keyed by service_id.
     */
    public static void getBossContributionServiceList(long store_id,int date_type,String serviceId,String page,TextHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("service_id", serviceId);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_center_contribution_service_list", params, handler);
    }

    /**
     * Uses the same paging as the service list, but filters by user_id, filled from the userid
     * argument.
     */
    public static void getBossContributionBarberList(long store_id,int date_type,String userid,String page,TextHttpResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("user_id", userid);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_center_contribution_barber_list", params, handler);
    }

    /**
     * isLimit is sent under the snake_case key is_limit, matching the other limited calls.
     */
    public static void getCenterOrderPointData(long store_id,int date_type,int isLimit,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("is_limit", isLimit);
        ApiHttpClient.post("get_center_order_point_data",params,handler);
    }

    /**
     * Paged order-point rows filtered by user_id; page is passed as the String given.
     */
    public static void getCenterOrderPointList(long store_id,int date_type,String user_id,String page , TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("user_id",user_id);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_order_point_list", params, handler);
    }
    /**
     * is_amount and is_limit are separate int keys; both go out as given with date_type.
     */
    public static void getCenterOrderServiceData(long store_id,int date_type,int is_amount,int is_limit,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("is_amount",is_amount);
        params.put("is_limit",is_limit);
        ApiHttpClient.post("get_center_order_service_data", params, handler);
    }
    /**
     * Paged service orders keyed by service_id, ten per page.
     */
    public static void getCenterOrderServiceList(long store_id,int date_type,String serviceId,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("service_id",serviceId);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_order_service_list", params, handler);
    }
    /**
     * Paged card flow list for the date range.
     */
    public static void getCenterCardFlowList(long store_id,int date_type,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_card_flow_list", params, handler);
    }
    /**
     * Paged visitor list for the same date_type as getBossVisitorData.
     */
    public static void getBossVisitorList(long store_id,int date_type,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_visitor_list", params, handler);
    }
    /**
     * Paged order list for the date range.
     */
    public static void getBossCenterOrderList(long store_id,int date_type,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_order_list", params, handler);
    }
    /**
     * The salary overview has no date_type, like getBossDataCenter.
     */
    public static void getBossCenterBarberSalaryData(long store_id,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        ApiHttpClient.post("get_center_barber_salary_data",params,handler);
    }
    /**
     * The date argument is sent under the key month, so callers pass a month string here.
     */
    public static void getBossCenterBarberSalaryList(long store_id,String user_id,String date,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("user_id",user_id);
        params.put("month",date);
        ApiHttpClient.post("get_center_barber_salary_list",params,handler);
    }
    /**
     * The four store info calls from here on send the same store_id and date_type and differ only
     * in action: order info, profit, payment and achievement.
     */
    public static void getCenterStoreOrderInfo(long store_id,int date_type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_store_order_info",params,handler);
    }
    public static void getCenterStoreProfitInfo(long store_id,int date_type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_store_profit_info",params,handler);
    }
    public static void getCenterStorePaymentInfo(long store_id,int date_type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_store_payment_info",params,handler);
    }
    public static void getCenterStoreAchievement(long store_id,int date_type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_center_store_achievement",params,handler);
    }
    /**
     * type is a String here, not an int as in the rank calls, and it comes with paging.
     */
    public static void getCenterStoreOrderDetail(long store_id,int date_type,String type,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("type",type);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_store_order_detail",params,handler);
    }

    /**
     * payment is an int key forwarded as given, alongside the page and pageSize 10.
     */
    public static void getCenterStorePaymentList(long store_id,int date_type,int payment,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("payment",payment);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_center_store_payment_list",params,handler);
    }
}
