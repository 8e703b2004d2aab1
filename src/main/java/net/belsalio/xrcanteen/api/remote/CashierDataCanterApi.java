/*
 * Sends the requests behind the cashier data center: the overall summary, member statistics,
 * header figures and their detail list, a single bill record, and one barber's performance detail.
 * Each method builds a new RequestParams, posts it with an endpoint name through
 * ApiHttpClient.post, and leaves the reply to the caller's handler. Nothing is stored between
 * calls.
 */
package net.belsalio.xrcanteen.api.remote;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class CashierDataCanterApi {


    /**
     * 获取收银数据中心信息
     *
     * @param shopId
     * @param handler
     */
    public static void getCashierDataCenter(long shopId, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        ApiHttpClient.post("get_cashier_center_all", params, handler);
    }
    /**
     * 获取收银会员统计数据
     *
     * @param shopId
     * @param type
     * @param handler
     */
    public static void getCashiermemberRankData(long shopId, int type,int date_type, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        // type is an int here, whereas the two header methods below take type as a String.
        params.put("type", type);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_cashier_data_member_statistics", params, handler);
    }
    /**
     * 获取收银 头部统计信息
     *
     * @param shopId
     * @param type
     */
    public static void getCashierDataHeaderDetailList(long shopId,String type,int date_type,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("type", type);
        params.put("date_type", date_type);
        // Sends exactly the same three fields as getCashierDataHeader; only the endpoint,
        // get_cashier_data_header_detail_list, differs.
        ApiHttpClient.post("get_cashier_data_header_detail_list", params, handler);
    }
    /**
     * 获取收银 头部信息
     *
     * @param shopId
     * @param type
     */
    public static void getCashierDataHeader(long shopId,String type,int date_type,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("type", type);
        params.put("date_type", date_type);
        ApiHttpClient.post("get_cashier_data_header", params, handler);
    }


    /**
     * 查看订单记录详情
     * @param id
     * @param category
     * @param handler
     */
    public static void getBillOrderDetailList(String id,String category,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The store comes from AccountHelper.getShopId() rather than a parameter, and id and
        // category are passed through as strings.
        params.put("store_id", AccountHelper.getShopId());
        params.put("id",id);
        params.put("category",category);
        ApiHttpClient.post("get_bill_order_detail", params,handler);
    }

    /**
     * 获取业绩统计详情
     *
     * @param storeId  门店id
     * @param barberId 要查找的理发师id
     * @param dateType 日期类型
     * @param type     类型
     * @param handler
     */
    public static void getCenterSstoreUserAchievementDetail(long storeId, String barberId, int dateType, int type, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // barberId is a String sent under barber_id, next to the numeric store_id, date_type and
        // type.
        params.put("barber_id", barberId);
        params.put("store_id", storeId);
        params.put("date_type", dateType);
        params.put("type", type);
        ApiHttpClient.post("get_center_store_user_achievement_detail", params, handler);
    }

}
