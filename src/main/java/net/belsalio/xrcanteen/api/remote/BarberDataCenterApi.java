/*
 * Posts the barber data-center requests, one static method per server action. Each method builds
 * its own RequestParams and hands the raw text response to the caller's handler, with no state
 * kept between calls. Every method sends store_id. Most add the int date_type as given, some add a
 * user_id, service id, month or type filter, and paged lists add a page string with pageSize fixed
 * at 10. Several areas have both an unpaged summary call and a paged list call, such as visitors
 * and order points.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;

public class BarberDataCenterApi {
    /**
     * Shares its name with BossDataCenterApi.getBossDataCenter but posts get_barber_center_all and
     * sends only store_id.
     */
    public static void getBossDataCenter(long store_id ,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        ApiHttpClient.post("get_barber_center_all", params, handler);
    }

    /**
     * Header figures for the chosen date_type; the int is forwarded unchanged, with no range check
     * here.
     */
    public static void getBarberDataCenterHeader(long store_id ,int date_type,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_barber_data_center_header", params, handler);
    }


    /**
     * Unpaged visitor summary; getBarberVisitorList takes the same date_type and adds paging.
     */
    public static void getBarberVisitorRecord(long store_id,int date_type, TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_barber_visitor_record", params, handler);
    }

    /**
     * page is a String sent as given, so the caller does the page counting, for example passing
     * "2" after "1".
     */
    public static void getBarberVisitorList(long store_id,int date_type,String  page,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_barber_visitor_list", params, handler);
    }
    /**
     * Order figures for the date range, without paging.
     */
    public static void getBarberCenterOrderData(long store_id,int date_type,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_barber_center_order_data", params, handler);
    }
    /**
     * Member card figures; the paged card movement list is getBarberCenterCardFlowList.
     */
    public static void getBarberCenterMemberCardData(long store_id,int date_type,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_barber_center_member_card_data", params, handler);
    }

    /**
     * is_amount and is_limit are plain ints forwarded as given, alongside date_type.
     */
    public static void getBarberCenterOrderServiceData(long store_id,int date_type,int is_amount,int is_limit,TextHttpResponseHandler handler ){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("is_amount", is_amount);
        params.put("is_limit", is_limit);

        ApiHttpClient.post("get_barber_center_order_service_data", params, handler);
    }
    /**
     * Unpaged order-point summary; getBarberCenterOrderPointData below adds page and pageSize 10
     * under a separate action.
     */
    public static void getBarberCenterOrderPoint(long store_id,int date_type,TextHttpResponseHandler handler ){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_barber_center_order_point", params, handler);
    }


    /**
     * Returns order-point rows page by page for the chosen date_type.
     */
    public static void getBarberCenterOrderPointData(long store_id,int date_type, String page, TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_barber_center_order_point_data", params, handler);
    }
    /**
     * Paged order list, ten rows per requested page.
     */
    public static void getBarberCenterOrderList(long store_id,int date_type,String page,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_barber_center_order_list", params, handler);
    }
    /**
     * Paged card flow list for the date range.
     */
    public static void getBarberCenterCardFlowList(long store_id,int date_type,String page,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("page", page);
        params.put("pageSize", 10);
        ApiHttpClient.post("get_barber_center_card_flow_list", params, handler);
    }
    /**
     * serviceId narrows the paged order list to one service and is sent under service_id.
     */
    public static void getBarberCenterOrderServiceList(long store_id,int date_type,String serviceId,String page,TextHttpResponseHandler handler ){
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("date_type", date_type);
        params.put("service_id", serviceId);
        params.put("page", page);
        params.put("pageSize", 10);

        ApiHttpClient.post("get_barber_center_order_service_list", params, handler);

    }

    /**
     * The salary overview takes no date_type, unlike most of this class.
     */
    public static void getBarberCenterBarberSalaryData(long store_id,TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        ApiHttpClient.post("get_barber_center_barber_salary_data", params, handler);
    }
    /**
     * Salary for one month, passed as a String under the key month instead of a date_type.
     */
    public static void getBarberCenterBarberMonthSalaryData(long store_id,String month, TextHttpResponseHandler handler ) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("month",month);
        ApiHttpClient.post("get_barber_center_barber_month_salary_data", params, handler);

    }
    /**
     * The three employee achievement calls send the same user_id and date_type and differ only in
     * action: header, service rate and royalty.
     */
    public static void getEmployeeAchievementHeader(long store_id,String user_id, int date_type, TextHttpResponseHandler handler ) {
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("user_id",user_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_employee_achievement_header", params, handler);
    }
    public static void getEmployeeAchievementServiceRate(long store_id,String user_id,int date_type,TextHttpResponseHandler handler) {
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("user_id", user_id);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_employee_achievement_service_rate", params, handler);
    }
    public static void getEmployeeAchievementRoyalty(long store_id,String user_id, int date_type, TextHttpResponseHandler handler ){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("user_id",user_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_employee_achievement_royalty", params, handler);

    }
    /**
     * Business analysis summary; the details call below adds a type string and paging.
     */
    public static void getBarberDataBusinessAnalysis(long store_id,int date_type,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        ApiHttpClient.post("get_barber_data_business_analysis", params, handler);
    }
    /**
     * type is sent as the String given, next to date_type and the page, with ten rows per page.
     */
    public static void getBarberDataBusinessAnalysisDetails(long store_id,int date_type, String type,String page , TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id",store_id);
        params.put("date_type",date_type);
        params.put("type",type);
        params.put("page",page);
        params.put("pageSize",10);
        ApiHttpClient.post("get_barber_data_business_analysis_details",params,handler);
    }
}
