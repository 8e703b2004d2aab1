/*
 * Drives the billing screens in Robolectric against the in-process server that AppTestCase
 * provides, then checks the rows that server stored. Each test signs in as a store's boss and
 * seeds staff, services, coupons or waiting bills, either directly into server.data or through
 * OrderApi. It then builds each screen with Robolectric from the Intent that the previous screen
 * started, because under Robolectric a started activity is only recorded, not launched. Replies
 * arrive asynchronously, so each step that depends on one waits with waitFor on a visible result
 * before the next tap.
 */
package net.belsalio.xrcanteen.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.app.cashier.activity.SurePayIndependentActivity;
import net.belsalio.xrcanteen.app.independent.activity.AddIndependentActivity;
import net.belsalio.xrcanteen.app.independent.activity.AddIndependentItemActivity;
import net.belsalio.xrcanteen.app.independent.activity.IndependentActivity;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.addService;
import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.loaded;
import static net.belsalio.xrcanteen.AppTestCase.Views.pick;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a service bill, the cashier taking its payment. */
public class BillTest extends AppTestCase {

    @Test
    public void aBarberOpensAWalkInBillOfTwoServices() {
        // The store map comes back with at least its id and boss_id, which the helpers below read.
        Map<String, Object> store = signInAsBoss("13908000001", "收银店");
        // Role 2 is passed here, so both staff rows that staff() inserts carry role 2.
        staff(store, 2);
        service(store, "精剪", "38");
        service(store, "洗吹", "25");

        // IndependentActivity starts the service picker at once, so the picker is built from its
        // recorded Intent rather than by a tap.
        IndependentActivity entry = Robolectric.buildActivity(IndependentActivity.class).setup().get();
        AddIndependentItemActivity first = Robolectric.buildActivity(AddIndependentItemActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        // Waits for the picker's service list before any pick, so that pick(first, 0) has a row to
        // choose.
        loaded(first);
        // Submitting before any pick must be refused with the custom toast, whose text sits in
        // R.id.toast_text and not in the toast's plain message.
        tap(first.findViewById(R.id.tv_submit));
        assertEquals("请选择服务", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        pick(first, 0);
        tap(first.findViewById(R.id.tv_submit));
        AddIndependentActivity bill = Robolectric.buildActivity(AddIndependentActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();

        // Goes through the picker a second time from the bill screen and takes index 1, giving 2
        // items.
        addService(bill, AddIndependentItemActivity.class, 1);
        assertTrue(texts(bill.getWindow().getDecorView()).contains("2件  合计：￥63"));

        tap(bill.findViewById(R.id.tv_submit));
        // The bill screen finishes once the server has accepted the bill, so the row read on the
        // next line is already stored.
        waitFor(bill::isFinishing);
        Map<String, Object> row = server.data.table("bill").find("store_id", store.get("id"));
        // Status 0 marks a bill that is still waiting; the payment test below expects 1 once a
        // bill is paid.
        assertEquals(0, row.get("status"));
        // The amount is stored as a two-decimal string, so it is compared as "63.00" and not as a
        // number.
        assertEquals("63.00", row.get("amount"));
        assertEquals(2, ((List<?>) row.get("items")).size());
        // After submitting, the bill screen hands over to the cashier list.
        assertEquals(CashierListActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCashierTakesPaymentForAWaitingBill() {
        Map<String, Object> store = signInAsBoss("13908000002", "收银店");
        // Role 4 is added alongside role 2, and the returned boss id serves as the barber on both
        // bills.
        long barber = staff(store, 4);
        long cut = (Long) service(store, "精剪", "38").get("id");
        long wash = (Long) service(store, "洗吹", "25").get("id");
        // The first bill is one wash: 25.
        open(store, "[{\"service_id\":\"" + wash + "\",\"count\":1,\"barber_id\":" + barber + "}]");
        // The second bill is two cuts, 2 × 38 = 76. It is opened last, so the list is expected to
        // show it first.
        open(store, "[{\"service_id\":\"" + cut + "\",\"count\":2,\"barber_id\":" + barber + "}]");

        CashierListActivity desk = Robolectric.buildActivity(CashierListActivity.class,
                new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        RecyclerView waiting = desk.findViewById(R.id.recyclerView);
        // The adapter count alone can reach 2 before binding has settled; idle() also waits for
        // the main looper to drain.
        waitFor(() -> waiting.getAdapter().getItemCount() == 2 && idle());
        // The state tabs show their pictures, not the pictures' file paths.
        assertTrue(texts(desk.getWindow().getDecorView()).stream().noneMatch(text -> text.startsWith("res/")));
        View newest = waiting.getLayoutManager().findViewByPosition(0);
        assertTrue(texts(newest).contains("￥76.00"));
        tap(newest.findViewById(R.id.btn_pay));
        Intent open = shadowOf(desk).getNextStartedActivity();
        // The pay button only records an Intent, so the confirm screen is built from that Intent.
        SurePayIndependentActivity pay = Robolectric.buildActivity(SurePayIndependentActivity.class, open).setup().get();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("2件  合计：￥76"));

        // Submitting opens a sheet of payment methods as a Dialog rather than as a new activity.
        tap(pay.findViewById(R.id.tv_submit));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView payments = sheet.findViewById(R.id.listviewsimple);
        // The payment methods load asynchronously; confirming before any is listed would have
        // nothing to pay with.
        waitFor(() -> payments.getAdapter().getCount() > 0);
        tap(sheet.findViewById(R.id.tv_submit));
        waitFor(pay::isFinishing);

        // Finds the paid bill by its amount, which keeps it apart from the 25.00 bill.
        Map<String, Object> bill = bill(store, "76.00");
        assertEquals(1, bill.get("status"));
        assertEquals("76.00", bill.get("receipts"));
        Map<String, Object> order = server.data.table("order").find("bill_id", bill.get("id"));
        // Paying the bill is expected to have created an order for it with status 2, carrying the
        // full price and the barber.
        assertEquals(2, order.get("status"));
        assertEquals("76.00", order.get("price"));
        assertEquals(barber, order.get("barber_id"));
        // Only the bill that was paid changes; the 25.00 bill stays waiting.
        assertEquals(0, bill(store, "25.00").get("status"));
    }

    @Test
    public void theCashierTakesACouponOnlyOnceAndIsPaidTheDiscountedPrice() {
        // The seeded coupon takes 10.00 off a bill of at least 50 and has one prior use, so
        // use_num starts at 1.
        Map<String, Object> store = signInAsBoss("13908000003", "收银店");
        long barber = staff(store, 4);
        Map<String, Object> cut = service(store, "精剪", "38");
        Map<String, Object> coupon = server.data.table("coupon").insert("store_id", store.get("id"), "name", "满50减10", "type", 1,
                "money", "10.00", "discount", 0, "use_condition", "50", "createnum", 10, "send_num", 2, "use_num", 1,
                "use_start_time", "2026-01-01", "use_end_time", "2099-12-31", "status", 1);
        // C0301 is already used, so looking it up must fail.
        server.data.table("coupon_member").insert("coupon_id", coupon.get("id"), "store_id", store.get("id"), "code", "C0301", "is_used", 1);
        // C0302 is unused; the test keeps the map returned by insert and later expects the
        // server's change to appear in it.
        Map<String, Object> held = server.data.table("coupon_member").insert("coupon_id", coupon.get("id"), "store_id", store.get("id"),
                "code", "C0302", "is_used", 0);
        // The item's price is "1", yet the original price asserted below is 76.00 = 2 × 38. The
        // screen is therefore expected to price the item from the service's stored price.
        AddIndependentActivity bill = cashierBill(cut, "1", barber);
        useCoupon(bill, "C0301");
        // A used code yields a dialog whose text is "优惠劵不存在"; it is dismissed so that the next
        // useCoupon reads the coupon dialog and not this one.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("优惠劵不存在"));
        ShadowDialog.getLatestDialog().dismiss();
        useCoupon(bill, "C0302");
        // The valid coupon gives 76 − 10 = 66.
        waitFor(() -> texts(bill.getWindow().getDecorView()).contains("合计：￥66.00"));
        assertTrue(texts(bill.getWindow().getDecorView()).contains("原价：￥76.00"));

        tap(bill.findViewById(R.id.tv_submit));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView payments = sheet.findViewById(R.id.listviewsimple);
        waitFor(() -> payments.getAdapter().getCount() > 0);
        tap(sheet.findViewById(R.id.tv_submit));
        waitFor(bill::isFinishing);

        // The paid bill is found by the coupon code stored on it.
        Map<String, Object> paid = server.data.table("bill").find("code", "C0302");
        assertEquals(1, paid.get("status"));
        assertEquals("66.00", paid.get("receipts"));
        // Using the coupon marks the member's code as used and raises the coupon's use_num from 1
        // to 2.
        assertEquals(1, held.get("is_used"));
        assertEquals(2, coupon.get("use_num"));
        assertEquals("66.00", server.data.table("order").find("bill_id", paid.get("id")).get("price"));
    }

    @Test
    public void theCouponIsPricedAgainWhenTheBillChanges() {
        Map<String, Object> store = signInAsBoss("13908000004", "收银店");
        long barber = staff(store, 4);
        Map<String, Object> cut = service(store, "精剪", "38");
        Map<String, Object> coupon = server.data.table("coupon").insert("store_id", store.get("id"), "name", "满50减10", "type", 1,
                "money", "10.00", "discount", 0, "use_condition", "50", "createnum", 10, "send_num", 1, "use_num", 0,
                "use_start_time", "2026-01-01", "use_end_time", "2099-12-31", "status", 1);
        server.data.table("coupon_member").insert("coupon_id", coupon.get("id"), "store_id", store.get("id"), "code", "C0401", "is_used", 0);
        // Two items at 38 make 76; the coupon lowers the total to 66.
        AddIndependentActivity bill = cashierBill(cut, "38", barber);
        useCoupon(bill, "C0401");
        waitFor(() -> texts(bill.getWindow().getDecorView()).contains("合计：￥66.00"));
        // Raising the count to 3 makes the original price 114. The coupon still applies, since 114
        // ≥ 50, so the total becomes 104.
        tap(bill.findViewById(R.id.iv_increase));
        waitFor(() -> texts(bill.getWindow().getDecorView()).contains("合计：￥104.00"));
        assertTrue(texts(bill.getWindow().getDecorView()).contains("原价：￥114.00"));
    }

    /** A cashier's walk-in bill of two of the service at the price, by the barber. */
    private static AddIndependentActivity cashierBill(Map<String, Object> service, String price, long barber) {
        // Builds the item that the picker would normally return and passes it straight in, so the
        // bill opens without the picker screen. The name is fixed whatever service is passed.
        IndependentItemBean item = new IndependentItemBean();
        item.setService_id(String.valueOf(service.get("id")));
        item.setService_name("精剪");
        item.setPrice(price);
        item.setCount(2);
        item.setBarber_id(barber);
        return Robolectric.buildActivity(AddIndependentActivity.class,
                new Intent().putExtra("item", item).putExtra("role", RoleState.CASHIER)).setup().get();
    }

    /** Types the coupon code into the bill's coupon dialog and searches it. */
    static void useCoupon(Activity bill, String code) {
        // The tap opens the coupon dialog, which is then found as the latest dialog.
        tap(bill.findViewById(R.id.ll_use_coupon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_coupon)).setText(code);
        tap(dialog.findViewById(R.id.btn_sure));
    }

    /** The store's bill of the amount. */
    static Map<String, Object> bill(Map<String, Object> store, String amount) {
        // Takes the first matching row, so two bills of one amount in one store could not be told
        // apart.
        return server.data.table("bill").where(b -> b.get("store_id").equals(store.get("id")) && amount.equals(b.get("amount"))).get(0);
    }

    /** Test data, as the bill another screen opened: a waiting bill of the items, through the app's API. */
    static void open(Map<String, Object> store, String billInfo) {
        // The empty anonymous body is needed because open() waits on the fields that Answer fills
        // in.
        Answer answer = new Answer() {
        };
        // Sends the bill for the signed-in account's shop. waitFor then blocks until the reply
        // body arrives, so the bill is stored before the caller continues.
        OrderApi.addOrderForServices(AccountHelper.getShopId(), 0, null, billInfo, answer);
        waitFor(() -> answer.body != null);
    }

    /** Test data: the signed-in boss is a barber of the store, and also has the role; returns the boss's id. */
    static long staff(Map<String, Object> store, int role) {
        // Two rows for the same user: one with role 2 and one with the role passed in.
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", store.get("boss_id"), "role", 2, "status", 1);
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", store.get("boss_id"), "role", role, "status", 1);
        return (Long) store.get("boss_id");
    }
}
