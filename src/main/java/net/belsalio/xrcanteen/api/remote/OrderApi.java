/*
 * Sends order requests: handling of cancel requests, comment replies, and creation of service or
 * goods bills. Each method posts a fresh RequestParams with the caller's handler through
 * ApiHttpClient.post, without catching exceptions or sharing state. The four cancel-related calls
 * send identical fields and differ only by endpoint.
 */
package net.belsalio.xrcanteen.api.remote;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class OrderApi {

    //前台/app同意取消订单
    public static void agreeCancelOrder(String orderCancelId, TextHttpResponseHandler textHttpResponseHandler) {
        // Agree, refuse, read and destroy all send the current shop and the same order_cancel_id,
        // so one id serves all four calls.
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("order_cancel_id", orderCancelId);

        ApiHttpClient.post("agree_cancel_order_app", params, textHttpResponseHandler);
    }

    //前台/app拒绝取消订单
    public static void refuseCancelOrder(String orderCancelId, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("order_cancel_id", orderCancelId);

        ApiHttpClient.post("refuse_cancel_order_app", params, textHttpResponseHandler);
    }

    //标记已读
    public static void readCancelOrder(String orderCancelId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("order_cancel_id", orderCancelId);

        ApiHttpClient.post("read_cancel_order_app", params, textHttpResponseHandler);
    }

    //删除通知
    public static void destroyCancelOrder(String orderCancelId, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("order_cancel_id", orderCancelId);

        ApiHttpClient.post("destroy_cancel_order_app", params, textHttpResponseHandler);
    }

    //评论留言
    public static void addOrderCommentReply(String commentId, String contents, TextHttpResponseHandler
            textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The reply is keyed by the comment id under the current shop, with the text forwarded as
        // given.
        params.put("store_id", AccountHelper.getShopId());
        params.put("comment_id", commentId);
        params.put("contents", contents);

        ApiHttpClient.post("add_order_comment_reply_app", params, textHttpResponseHandler);
    }

    //开单
    public static void addOrderForServices(long storeId, long appointmentId, String memberCardId,
                                           String billInfo, TextHttpResponseHandler
                                                   textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);

        // appointment_id is added only when nonzero. For example, appointmentId 0 leaves the field
        // absent instead of sending "0", while 57 sends "57".
        if (appointmentId != 0) {
            params.put("appointment_id", appointmentId);
        }

        // TextUtils.isEmpty is true for both null and "", so either value skips member_card_id.
        if (!TextUtils.isEmpty(memberCardId)) {
            params.put("member_card_id", memberCardId);
        }

        // bill_info is always sent, as the string the caller built.
        params.put("bill_info", billInfo);

        ApiHttpClient.post("create_service_bill", params, textHttpResponseHandler);
    }

    /**
     * A goods bill takes only the explicit store and a caller-built goods string, with no
     * appointment or member-card fields.
     */
    public static void createGoodsBill(long storeId, String goods, TextHttpResponseHandler textHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("goods", goods);

        ApiHttpClient.post("create_goods_bill", params, textHttpResponseHandler);
    }
}
