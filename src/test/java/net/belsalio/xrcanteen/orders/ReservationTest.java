/*
 * Tests the store's reservation orders and their detail screen: checking a customer in with a
 * scanned code, and replying to a comment. booking seeds an order and an appointment that refer to
 * each other. OrderTest uses it as well. scan opens the scanner from the detail and delivers a
 * code as its result.
 */
package net.belsalio.xrcanteen.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.newreservationorder.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.row;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static net.belsalio.xrcanteen.orders.AppointmentTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's reservation orders, and checking a customer in by the appointment code. */
public class ReservationTest extends AppTestCase {

    @Test
    public void theBarberChecksACustomerInWithTheScannedCode() {
        Map<String, Object> store = signInAsBoss("13907000011", "预约店");
        // The codes differ per booking, so a code can be tried against the wrong booking.
        booking(store, "王小姐", "13907000111", day(1) + " 10:00", "246810");
        booking(store, "李先生", "13907000112", day(2) + " 15:30", "135790");

        NewReservationOrderActivity orders = Robolectric.buildActivity(NewReservationOrderActivity.class).setup().get();
        View page = orders.getWindow().getDecorView();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The wait needs both rows and 李先生's text before the row can be tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(page).contains("顾客：李先生"));
        tap(row(page, "顾客：李先生"));
        Intent open = shadowOf(orders).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("顾客：李先生"));

        // 王小姐's code is offered to 李先生's booking. It is refused with a toast, and his appointment
        // stays at 1.
        scan(detail, "246810");
        waitFor(() -> "预约码与订单不符".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> appointment = server.data.table("appointment").find("mobile", "13907000112");
        assertEquals(1, appointment.get("status"));

        scan(detail, "135790");
        // The matching code moves the appointment to 2 and the detail shows "已完成", while the other
        // booking stays at 1.
        waitFor(() -> appointment.get("status").equals(2));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("已完成"));
        assertEquals(1, server.data.table("appointment").find("mobile", "13907000111").get("status"));
    }

    /** The store answers a customer's comment on a finished booking from its detail. */
    @Test
    public void theStoreRepliesToACustomersComment() {
        Map<String, Object> store = signInAsBoss("13907000012", "评价店");
        Map<String, Object> a = booking(store, "赵女士", "13907000121", day(-1) + " 10:00", "112233");
        // The booking is marked finished yesterday by hand, with a comment whose keys are the ones
        // the detail reads.
        a.put("status", 2);
        a.put("end_time", day(-1) + " 11:00:00");
        Map<String, Object> comment = new java.util.LinkedHashMap<>();
        comment.put("id", 7);
        comment.put("comment", "剪得很好");
        comment.put("created_at", day(-1) + " 12:00:00");
        comment.put("score_store", 10);
        comment.put("video", new java.util.ArrayList<>());
        comment.put("imgs", new java.util.ArrayList<>());
        a.put("comment", comment);

        // Extra "type" 1 opens the finished reservation orders, where the commented booking
        // appears.
        NewReservationOrderActivity orders = Robolectric.buildActivity(NewReservationOrderActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        View page = orders.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("订单编号：A13907000121"));
        tap(row(page, "订单编号：A13907000121"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // Tapping the comment opens the reply dialog. Its et_pop_name field takes the text, and
        // tv_address sends it.
        tap(detail.findViewById(R.id.llt_comment_yes_order_detail));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_pop_name)).setText("谢谢光临");
        tap(reply.findViewById(R.id.tv_address));
        // A sent reply is stored in "order_comment" under "content".
        waitFor(() -> server.data.table("order_comment").find("content", "谢谢光临") != null);
        // The reply shows under the comment, its row laid out in the detail.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("谢谢光临"));
    }

    /** Opens the scanner from the detail and hands back the code as the scanner does. */
    private static void scan(OrderDetailActivity detail, String code) {
        waitFor(() -> true);
        tap(detail.findViewById(R.id.tv_no2_reservat_order));
        Intent scanner = shadowOf(detail).getNextStartedActivity();
        // The scanner's answer is delivered by hand, with the code under the "result" extra.
        shadowOf(detail).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /** Test data: a customer's booking (made in the customer's app) with the signed-in boss as barber. */
    static Map<String, Object> booking(Map<String, Object> store, String nick, String mobile, String time, String code) {
        // The first booking of a store creates a "精剪" service at 38. Later bookings reuse the
        // first service row found for that store.
        Map<String, Object> service = server.data.table("service").where(r -> r.get("store_id").equals(store.get("id"))).isEmpty()
                ? service(store, "精剪", "38") : server.data.table("service").find("store_id", store.get("id"));
        // The order number is "A" plus the mobile, and the price stays "0.00" until the order is
        // finished.
        Map<String, Object> order = server.data.table("order").insert("store_id", store.get("id"), "order_no", "A" + mobile,
                "barber_id", store.get("boss_id"), "assistant_id", 0L, "source", 1, "status", 1, "price", "0.00",
                "items", java.util.Collections.singletonList(item(service)), "created_at", "2026-12-01 09:00:00");
        // The appointment points to the order by order_id, and its out_trade_no equals the order
        // number.
        Map<String, Object> a = server.data.table("appointment").insert("store_id", store.get("id"), "barber_id", store.get("boss_id"),
                "service_id", service.get("id"), "service_name", "精剪", "price", "38.00", "count", 1, "nick", nick, "mobile", mobile, "appointment_time", time,
                "source", 1, "status", 1, "code", code, "out_trade_no", "A" + mobile, "order_id", order.get("id"),
                "created_at", "2026-12-01 09:00:00");
        // The order gets the appointment's id only now, since that id exists only after the
        // insert.
        order.put("appointment_id", a.get("id"));
        return a;
    }

    private static Map<String, Object> item(Map<String, Object> service) {
        Map<String, Object> item = new java.util.LinkedHashMap<>();
        item.put("service_id", service.get("id"));
        item.put("service_name", service.get("name"));
        // The item price is "38.00" whatever the service's own price is.
        item.put("price", "38.00");
        item.put("count", 1);
        return item;
    }
}
