/*
 * Builds and sends the cashier requests of the store app: goods and service bills, order
 * settlement, member card opening, review and recharge, cashier summary figures, and a QR code
 * lookup. Each static method packs its arguments into a fresh RequestParams under the field names
 * the server expects. It then hands them, with an endpoint name and the caller's
 * TextHttpResponseHandler, to ApiHttpClient.post, so the methods return nothing and the reply
 * reaches the caller only through that handler. No state is kept between calls, and no method
 * relies on another having run first. Every request carries store_id, taken either from a shopId
 * argument or from AccountHelper.getShopId().
 */
package net.belsalio.xrcanteen.api.remote;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 收银台
 */
public class CashierApi {
    /**
     * 获取商品订单信息
     *
     * @param shopId
     * @param handler
     */
    public static void getBillList(long shopId, long is_barber, int type, String page, TextHttpResponseHandler handler) {
        // page is a String and is sent as given, while shopId and is_barber are longs; note that
        // the int type goes out under the key status, not type.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("is_barber", is_barber);
        params.put("status", type);
        params.put("page", page);
        ApiHttpClient.post("get_store_bill", params, handler);
    }

    /**
     * 创建并支付商品订单
     *
     * @param shopId
     * @param handler
     */
    public static void createPayGoodsBill(long shopId, String goods, int payment, String remark, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("goods", goods);
        params.put("payment", payment);
        params.put("remark", remark);
        ApiHttpClient.post("create_pay_goods_bill", params, handler);
    }

    /**
     * Sends the same goods, payment and remark fields as createPayGoodsBill plus bill_id, so it
     * works on a bill the caller already holds, and it posts to goods_sale instead of
     * create_pay_goods_bill.
     */
    public static void sureGoodsSale(long shopId, String billId, String goods, int payment, String remark, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("bill_id", billId);
        params.put("goods", goods);
        params.put("payment", payment);
        params.put("remark", remark);
        ApiHttpClient.post("goods_sale", params, handler);
    }

    /**
     * 订单完成/结算
     */
    public static void orderFinished(long shopId, String billId, String billInfo, int payMode,
                                     String coupon, String memberCardId, String changeReason, String finishRemark, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("bill_id", billId);
        params.put("payment", payMode);
        // TextUtils.isEmpty is true for both null and "", so member_card_id is left out of the
        // request entirely unless the caller supplies a non-empty card id; every other field is
        // put unconditionally.
        if (!TextUtils.isEmpty(memberCardId))
            params.put("member_card_id", memberCardId);
        params.put("bill_info", billInfo);
        params.put("change_reason", changeReason);
        params.put("finish_remark", finishRemark);
        // The coupon argument goes out under the key code, not coupon.
        params.put("code", coupon);
        ApiHttpClient.post("order_finished", params, handler);
    }

    /**
     * 收银台结算
     */
    public static void orderFinishedCashier(long shopId, String billInfo, int payMode,
                                            String coupon, String memberCardId, String changeReason, String finishRemark,int appoitment_id, TextHttpResponseHandler handler) {
        // Unlike orderFinished, no bill_id is sent and appointment_id is added, and the request
        // goes to create_pay_service_bill.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("bill_info", billInfo);
        params.put("payment", payMode);
        if (!TextUtils.isEmpty(memberCardId))
            params.put("member_card_id", memberCardId);
        params.put("change_reason", changeReason);
        params.put("finish_remark", finishRemark);
        // The parameter is spelled appoitment_id, but the request key is appointment_id.
        params.put("appointment_id", appoitment_id);
        params.put("code", coupon);
        ApiHttpClient.post("create_pay_service_bill", params, handler);
    }
    /**
     * 确认会员卡审核
     */
    public static void examineMemberCard(String billId, long main_recommend, long assist_recommend, String realAmount, int payment,
                                         String present, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The store id is not a parameter here; it is read from AccountHelper.getShopId() at call
        // time, so the request follows whatever store the account helper returns then.
        params.put("store_id", AccountHelper.getShopId());
        params.put("bill_id", billId);
        params.put("main_recommend", main_recommend);
        params.put("assist_recommend", assist_recommend);
        // operation is fixed at 1 on every call; callers have no way to change it.
        params.put("operation",1);
        params.put("payment", payment);
        params.put("real_amount", realAmount);
        params.put("present", present);
        ApiHttpClient.post("examine_member_card", params, handler);
    }
    /**
     * 收银台开卡
     */
    public static void createAndPayMemberCardBill(long shopId, String memberCardId,long main_recommend,long assist_recommend,
                                                  String price, int payment, String present, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("member_card_id", memberCardId);
        params.put("main_recommend", main_recommend);
        params.put("assist_recommend", assist_recommend);
        // Opening a card sends the amount under price, while rechargeMemberCard and
        // createpayMemberCardRechargeBill send it under real_amount.
        params.put("price", price);
        params.put("payment", payment);
        params.put("present", present);
        ApiHttpClient.post("create_and_pay_member_card_bill", params, handler);
    }
    /**
     * 收银台充值接口
     */
    public static void rechargeMemberCard(String billId,long main_recommend,long assist_recommend, String realAmount,
                                          int payment, String present, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", AccountHelper.getShopId());
        params.put("bill_id", billId);
        params.put("main_recommend", main_recommend);
        params.put("assist_recommend", assist_recommend);
        params.put("real_amount", realAmount);
        params.put("payment", payment);
        params.put("present", present);
        ApiHttpClient.post("recharge_member_card", params, handler);
    }
    /**
     * 收银台新充值接口
     */
    public static void createpayMemberCardRechargeBill(long shopId, String memberCardId, long assist_recommend, long main_recommend, int payment, String present, String real_amount, TextHttpResponseHandler handler) {
        // The parameters run assist_recommend before main_recommend, the reverse of
        // rechargeMemberCard and createAndPayMemberCardBill, so callers must pass the two ids in
        // this order or they land under the wrong keys. The card is identified by member_card_id
        // rather than a bill id.
        RequestParams params = new RequestParams();
        params.put("store_id", shopId);
        params.put("member_card_id", memberCardId);
        params.put("assist_recommend", assist_recommend);
        params.put("main_recommend", main_recommend);
        params.put("payment", payment);
        params.put("real_amount", real_amount);
        params.put("present", present);
        ApiHttpClient.post("create_pay_member_card_recharge_bill", params, handler);
    }


    /**
     *收银台概况数据接口
     *
     * @param storeId  门店id
     * @param type     要查询的收银类型
     * @param dateType 日期类型
     * @param handler
     */
    public static void getCenterstoreAmountListByType(long storeId, String type, int dateType, int isSelf, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        // type is a String, while dateType and isSelf are ints, each sent as given under type,
        // date_type and is_self.
        params.put("type", type);
        params.put("date_type", dateType);
        params.put("is_self", isSelf);
        ApiHttpClient.post("get_center_store_amount_list_by_type", params, handler);
    }

    /**
     *收银台具体支付方式数据接口
     *
     * @param storeId
     * @param payment
     * @param dateType
     * @param handler
     */
    public static void getCenterStorePaymentListByType(long storeId, String payment, int dateType, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", storeId);
        params.put("date_type", dateType);
        // payment here is a String, unlike the int payment codes sent by the bill methods above.
        params.put("payment", payment);
        ApiHttpClient.post("get_center_store_payment_list_by_type", params, handler);
    }


    /**
     * 获取二维码信息
     *
     * @param handler
     */
    public static void getQrcodeApp(int live_id,TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // live_id is the only value the caller supplies; store_id comes from
        // AccountHelper.getShopId().
        params.put("store_id", AccountHelper.getShopId());
        params.put("live_id", live_id);
        ApiHttpClient.post("get_qrcode_app", params, handler);
    }
}
