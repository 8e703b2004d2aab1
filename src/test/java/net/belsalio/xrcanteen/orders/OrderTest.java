/*
 * Tests the appointment board, a barber's own orders and the store's orders against rows seeded by
 * ReservationTest.booking or inserted directly. The tests cancel a booking through two dialogs and
 * mask a customer's number for role 2. They also finish an order after a price check and check
 * that a list row rebound to another order keeps nothing of the first. Assertions read the seeded
 * maps after the screens act, because the server updates those same rows. The reused helper binds
 * one holder to two positions in turn, as scrolling does.
 */
package net.belsalio.xrcanteen.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.activity.AppointmentListActivity;
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.order.activity.MyOrderListActivity;
import net.belsalio.xrcanteen.app.order.activity.OrderFinishActivity;
import net.belsalio.xrcanteen.app.order.activity.OrderListActivity;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.find;
import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.row;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static net.belsalio.xrcanteen.orders.AppointmentTest.day;
import static net.belsalio.xrcanteen.orders.ReservationTest.booking;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The appointment board, my orders, the store's orders. */
public class OrderTest extends AppTestCase {

    @Test
    public void theBoardCancelsABookingWithAReason() {
        Map<String, Object> store = signInAsBoss("13907000021", "预约店");
        // One booking is tomorrow at 10:00 and the other in two days at 15:30. The "kept" one must
        // come through the cancel unchanged.
        Map<String, Object> kept = booking(store, "王小姐", "13907000121", day(1) + " 10:00", "111111");
        Map<String, Object> cancelled = booking(store, "李先生", "13907000122", day(2) + " 15:30", "222222");

        AppointmentListActivity board = Robolectric.buildActivity(AppointmentListActivity.class).setup().get();
        RecyclerView booked = board.findViewById(R.id.recyclerView);
        waitFor(() -> booked.getAdapter() != null && booked.getAdapter().getItemCount() == 2);
        // Position 0 holds 李先生's later booking, so the board lists the later date first.
        View first = booked.getLayoutManager().findViewByPosition(0);
        assertTrue(texts(first).contains("李先生"));
        tap(first.findViewById(R.id.btn_appoint_cancel));
        // Cancelling takes two dialogs: the first is confirmed with its sure button, then the next
        // one with yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // A cancelled booking leaves the board's list, so the count drops from 2 to 1.
        waitFor(() -> booked.getAdapter().getItemCount() == 1);

        // A cancel sets the appointment to 3 and its order to 0, while the other booking stays at
        // status 1.
        assertEquals(3, cancelled.get("status"));
        assertEquals(0, server.data.table("order").get((Long) cancelled.get("order_id")).get("status"));
        assertEquals(1, kept.get("status"));

        // the cancelled tabs: the board's says who cancelled it, the reservation orders' when
        ((ViewPager) board.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The board's cancelled tab names the canceller; the boss cancelled here, so it reads
        // "理发师".
        waitFor(() -> texts(board.getWindow().getDecorView()).contains("取消人：理发师"));
        // Extra "type" 2 opens the cancelled reservation orders, whose rows begin a line with
        // "取消时间：".
        NewReservationOrderActivity reservations = Robolectric.buildActivity(NewReservationOrderActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        waitFor(() -> texts(reservations.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("取消时间：")));
    }

    @Test
    public void aBarberSeesTheCustomersNumberMaskedOnTheBoard() {
        Map<String, Object> store = signInAsBoss("13907000041", "预约店");
        booking(store, "王小姐", "13907000141", day(1) + " 10:00", "555555");
        // FunctionControllerView.role is static, so it would outlive this test. It is saved here
        // and restored in finally even if an assertion fails.
        int role = FunctionControllerView.role;
        FunctionControllerView.role = 2;
        try {
            AppointmentListActivity board = Robolectric.buildActivity(AppointmentListActivity.class).setup().get();
            RecyclerView booked = board.findViewById(R.id.recyclerView);
            waitFor(() -> booked.getAdapter() != null && booked.getAdapter().getItemCount() == 1);
            // 13907000141 keeps its first three and last four digits, and the middle four become
            // asterisks: 139****0141.
            assertTrue(texts(booked.getLayoutManager().findViewByPosition(0)).contains("139****0141"));
        } finally {
            FunctionControllerView.role = role;
        }
    }

    @Test
    public void theBarberFinishesAnAcceptedOrderAtTheComputedPrice() {
        Map<String, Object> store = signInAsBoss("13907000031", "预约店");
        Map<String, Object> kept = booking(store, "王小姐", "13907000131", day(1) + " 10:00", "333333");
        Map<String, Object> served = booking(store, "李先生", "13907000132", day(2) + " 15:30", "444444");

        // Extra "status" 1 lists the accepted orders of the store.
        MyOrderListActivity mine = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent().putExtra("store_id", (Long) store.get("id")).putExtra("status", 1)).setup().get();
        RecyclerView accepted = mine.findViewById(R.id.recyclerView);
        waitFor(() -> accepted.getAdapter() != null && accepted.getAdapter().getItemCount() == 2);
        View first = accepted.getLayoutManager().findViewByPosition(0);
        // Order numbers are "A" plus the mobile, so this first row is 李先生's order.
        assertTrue(texts(first).contains("订单编号：A13907000132"));
        first.findViewById(R.id.btn_finish).performClick();
        // The intent that the finish button started is used to build the finish screen.
        OrderFinishActivity finish = Robolectric.buildActivity(OrderFinishActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        EditText price = finish.findViewById(R.id.ae_real_price);
        // The field starts at 38.00, the service price, although the order itself was stored at
        // 0.00.
        waitFor(() -> "38.00".equals(price.getText().toString()) && idle());

        price.setText("");
        tap(finish.findViewById(R.id.bt_sure));
        lastDialog().findViewById(R.id.yes).performClick();
        // An empty price is refused in a dialog with the message "请输入正确的金额", and the order stays
        // unfinished.
        waitFor(() -> texts(lastDialog().getWindow().getDecorView()).contains("请输入正确的金额"));
        // The error dialog is closed before the second attempt, so lastDialog next returns the new
        // confirmation.
        lastDialog().dismiss();

        price.setText("30");
        tap(finish.findViewById(R.id.bt_sure));
        lastDialog().findViewById(R.id.yes).performClick();
        // The server changes this same map when the order finishes, so waitFor can poll it.
        Map<String, Object> order = server.data.table("order").get((Long) served.get("order_id"));
        waitFor(() -> order.get("status").equals(2));
        // The entered "30" is stored with two decimals, and the appointment moves to 2 while the
        // other order stays at 1.
        assertEquals("30.00", order.get("price"));
        assertEquals(2, served.get("status"));
        assertEquals(1, server.data.table("order").get((Long) kept.get("order_id")).get("status"));

        // The boss sees it among the store's finished orders.
        OrderListActivity storeOrders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("store_id", (Long) store.get("id")).putExtra("catalog", 2)).setup().get();
        // Extra "catalog" 2 lists the store's finished orders.
        waitFor(() -> texts(storeOrders.getWindow().getDecorView()).contains("订单编号：A13907000132"));
    }

    /** A reply's time reads as the list's other times; a row reused for a walk-in keeps no customer's portrait. */
    @Test
    public void theStoresFinishedOrdersShowTheReplyTimeAndNoStalePortrait() {
        Map<String, Object> store = signInAsBoss("13907000051", "预约店");
        // A booking from yesterday whose order is marked finished by hand.
        Map<String, Object> served = server.data.table("order").get((Long) booking(store, "王小姐", "13907000151", day(-1) + " 10:00", "666666").get("order_id"));
        served.put("status", 2);
        served.put("finish_time", day(-1) + " 11:00:00");
        // The comment and its reply carry "yyyy-MM-dd HH:mm:ss" times; map comes from
        // DataCenterTest.
        served.put("comment", map("id", 9, "comment", "剪得很好", "created_at", "2026-12-01 11:30:00",
                "reply", map("contents", "谢谢光临", "created_at", "2026-12-01 12:00:00")));
        // A walk-in order with source 3, no customer or appointment, the same items, and a later
        // finish time.
        server.data.table("order").insert("store_id", store.get("id"), "order_no", "B13907000152", "barber_id", store.get("boss_id"),
                "assistant_id", 0L, "source", 3, "status", 2, "price", "38.00", "payment", 4, "items", served.get("items"),
                "created_at", "2026-12-01 09:00:00", "finish_time", day(-1) + " 12:00:00");

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("store_id", (Long) store.get("id")).putExtra("catalog", 2)).setup().get();
        View page = orders.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("订单编号：B13907000152"));
        // The found row's parent is the list. The first check binds a holder to 0, the walk-in,
        // then to 1: 2026-12-01 12:00:00 must read 2026.12.01 12:00:00.
        RecyclerView list = (RecyclerView) row(page, "订单编号：B13907000152").getParent();

        // Newest first: the walk-in (0), then the member's order (1), each in a row the other used.
        assertTrue(texts(reused(list, 0, 1)).contains("回复时间：2026.12.01 12:00:00"));
        // Bound to the member's order first and then to the walk-in, the row must say "散客" and
        // keep no part of 王小姐's name.
        View reused = reused(list, 1, 0);
        assertTrue(texts(reused).contains("散客"));
        assertFalse(texts(reused).contains("王"));
    }

    /** A row reused from an order the store cancelled shows the customer's reason on a cancel they asked for. */
    @Test
    public void aReusedRowOfMyCancelledOrdersShowsTheCancelReason() {
        Map<String, Object> store = signInAsBoss("13907000061", "预约店");
        Map<String, Object> byStore = server.data.table("order").get((Long) booking(store, "王小姐", "13907000161", day(1) + " 10:00", "777777").get("order_id"));
        Map<String, Object> byCustomer = server.data.table("order").get((Long) booking(store, "李先生", "13907000162", day(2) + " 15:30", "888888").get("order_id"));
        // Both orders are cancelled at the same time. Only the customer's order gets a cancel
        // record, below.
        for (Map<String, Object> order : java.util.Arrays.asList(byStore, byCustomer)) {
            order.put("status", 0);
            order.put("cancel_time", "2026-12-01 10:00:00");
        }
        // Canceller 2 with a reason marks the cancel as the customer's own.
        byCustomer.put("cancel", map("id", String.valueOf(byCustomer.get("id")), "canceler", 2, "status", 1, "is_read", 0, "reason", "临时有事"));

        MyOrderListActivity mine = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent().putExtra("store_id", (Long) store.get("id")).putExtra("status", 0)).setup().get();
        View page = mine.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("订单编号：A13907000162"));
        // Newest first: the customer's cancel (0) shown in the row of the store's (1).
        View reused = reused((RecyclerView) row(page, "订单编号：A13907000162").getParent(), 1, 0);
        // The reason must be visible after the holder was first bound to the store's cancel, which
        // has no cancel record.
        assertEquals(View.VISIBLE, find(reused, "取消原因：临时有事").getVisibility());
    }

    /** A row of the list bound to the first position, then to the second, as the list reuses rows on scrolling. */
    @SuppressWarnings("unchecked")
    private static View reused(RecyclerView list, int first, int then) {
        // getAdapter returns a wildcard type, and bindViewHolder needs an adapter typed to the
        // holder, hence the unchecked cast.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The holder is created for the first position's view type and used for both bindings.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    private static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
