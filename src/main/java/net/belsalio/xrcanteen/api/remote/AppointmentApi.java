/*
 * Wraps the appointment requests, each posting a fresh RequestParams to one server action through
 * ApiHttpClient, with the handler receiving raw text. The plain list call forwards to the keyword
 * search with no keyword. Optional text arguments are left out of the request when empty.
 */
package net.belsalio.xrcanteen.api.remote;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class AppointmentApi {


    public static void getAppointmentListByKeyword(long store_id,int status,int is_barber,String page, String keyword, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("store_id", store_id);
        params.put("status", status);
        params.put("page", page);
        params.put("is_barber", is_barber);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the keyword key out
        // altogether.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // This action takes page_size, while the bill-order list below uses pageSize.
        params.put("page_size", 10);
        ApiHttpClient.post("get_appointment_app", params, handler);
    }
    public static void getAppointmentList(long store_id,int status,int is_barber,String page, TextHttpResponseHandler handler) {
       AppointmentApi.getAppointmentListByKeyword(store_id,status,is_barber,page,null, handler);
    }

    public static void cancelAppointmentById(long orderId, String remark, TextHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        // The store id here comes from AccountHelper at call time, not from an argument.
        params.put("store_id", AccountHelper.getShopId());
        ApiHttpClient.post("cancel_appointment_app", params, handler);
    }
    public static void getAppointmentBillOrderList(long store_id,long barber_id,String page,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id", store_id);
        params.put("barber_id", barber_id);
        params.put("page", page);
        params.put("pageSize", 10 );
        ApiHttpClient.post("get_appointment_bill_order_list_for_android", params, handler);
    }
    /**
     * Posts the unpaged get_appointment_bill_order_list action with only store and barber, unlike
     * the paged list above.
     */
    public static void getAppointmenrList(long store_id,long barber_id,TextHttpResponseHandler handler){
        RequestParams params=new RequestParams();
        params.put("store_id", store_id);
        params.put("barber_id", barber_id );
        ApiHttpClient.post("get_appointment_bill_order_list", params, handler);
    }



}
