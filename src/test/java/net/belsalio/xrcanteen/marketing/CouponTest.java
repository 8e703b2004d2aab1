/*
 * Checks the coupon screens: issuing cash coupons through the add form, listing them, viewing
 * holders on the detail screen and deleting one. The list helper finds a tab's RecyclerView among
 * the screen's list fragments, items counts what its adapter holds, and coupon finds a stored row
 * by store and name. The add and detail helpers chain the manage screen to the add or detail
 * screen through the intents it starts. Holder rows are inserted straight into coupon_member, so
 * the detail tabs reflect only seeded data.
 */
package net.belsalio.xrcanteen.marketing;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.coupon.activity.AddCouponActivity;
import net.belsalio.xrcanteen.app.coupon.activity.CouponDetailActivity;
import net.belsalio.xrcanteen.app.coupon.activity.CouponManageActivity;
import net.belsalio.xrcanteen.base.fragments.BaseRecyclerViewNoTitleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss issues cash coupons, sees who received and used one, and deletes one. */
public class CouponTest extends AppTestCase {

    /** The list of the pager's tab (its fragments are the screen's list fragments, in order). */
    static RecyclerView list(androidx.fragment.app.FragmentActivity activity, int tab) {
        // Only BaseRecyclerViewNoTitleFragment instances are kept, in fragment-manager order, so
        // tab 0 is the first list fragment. A tab past the last one throws
        // IndexOutOfBoundsException.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseRecyclerViewNoTitleFragment) {
                tabs.add(fragment);
            }
        }
        return tabs.get(tab).getView().findViewById(R.id.recyclerView);
    }

    static int items(RecyclerView list) {
        // Items are counted from the adapter's backing list, which requires the adapter to be a
        // BaseRecyclerAdapter; any other adapter fails the cast.
        return ((net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter<?>) list.getAdapter()).getItems().size();
    }

    private static Map<String, Object> coupon(Map<String, Object> store, String name) {
        // The first row matching both store and name is returned; get(0) throws if none exists.
        return server.data.table("coupon").where(c -> c.get("store_id").equals(store.get("id")) && c.get("name").equals(name)).get(0);
    }

    private static void add(CouponManageActivity manage, String name, String money, String condition, String count) {
        // The condition is already true; the call only adds a wait step before the add button is
        // tapped.
        waitFor(() -> true);
        tap(manage.findViewById(R.id.add_service));
        Intent next = shadowOf(manage).getNextStartedActivity();
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class, next).setup().get();
        // The pattern leaves month and day unpadded, so month 3 and day 5 print as 3 and 5. Both
        // start and end are set to that same day.
        String today = new SimpleDateFormat("yyyy-M-d").format(new Date());
        ((EditText) add.findViewById(R.id.ev_name)).setText(name);
        ((EditText) add.findViewById(R.id.ev_money)).setText(money);
        ((EditText) add.findViewById(R.id.ev_use_condition)).setText(condition);
        ((EditText) add.findViewById(R.id.ev_createnum)).setText(count);
        ((TextView) add.findViewById(R.id.ev_start_time)).setText(today);
        ((TextView) add.findViewById(R.id.ev_end_time)).setText(today);
        add.findViewById(R.id.confirm_register).performClick();
        waitFor(add::isFinishing);
        // The add screen's result is handed back so the manage list reloads with the new coupon.
        shadowOf(manage).receiveResult(next, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** Lays the cash coupon list out and opens the detail of the coupon in the row. */
    private static CouponDetailActivity detail(CouponManageActivity manage, RecyclerView cash, int row) {
        // Layout is required before findViewHolderForAdapterPosition can return the row.
        cash.measure(0, 0);
        cash.layout(0, 0, 1000, 2000);
        tap(cash.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_item));
        return Robolectric.buildActivity(CouponDetailActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
    }

    @Test
    public void couponsAreIssuedListedWithTheirHoldersAndDeleted() {
        Map<String, Object> store = signInAsBoss("13911000001", "券店");
        CouponManageActivity manage = Robolectric.buildActivity(CouponManageActivity.class).setup().get();

        // a cash coupon worth more than the spend it needs is refused on the form
        tap(manage.findViewById(R.id.add_service));
        AddCouponActivity wrong = Robolectric.buildActivity(AddCouponActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) wrong.findViewById(R.id.ev_name)).setText("满5减10");
        ((EditText) wrong.findViewById(R.id.ev_money)).setText("10");
        ((EditText) wrong.findViewById(R.id.ev_use_condition)).setText("5");
        ((EditText) wrong.findViewById(R.id.ev_createnum)).setText("10");
        wrong.findViewById(R.id.confirm_register).performClick();
        // The form stays open and nothing is stored, because this screen is never finished or
        // counted.
        assertEquals("优惠金额必选小于使用条件", ShadowToast.getTextOfLatestToast());

        add(manage, "满50减10", "10", "50", "100");
        add(manage, "满100减30", "30", "100", "20");
        RecyclerView cash = list(manage, 0);
        // Both valid coupons must appear in the cash tab, and the table must hold exactly two for
        // the store.
        waitFor(() -> items(cash) == 2);
        assertEquals(2, server.data.table("coupon").where(c -> c.get("store_id").equals(store.get("id"))).size());

        // two customers got the first coupon, one of them used it at the till
        Map<String, Object> first = coupon(store, "满50减10");
        // The first holder has used the coupon; the second, below, has only received it.
        server.data.table("coupon_member").insert("coupon_id", first.get("id"), "store_id", store.get("id"), "code", "11000001",
                "member_name", "小李", "member_face", "", "user_id", 0, "live_id", 0, "is_used", 1,
                "use_time", "2026-12-02 10:00:00", "created_at", "2026-12-01 10:00:00");
        server.data.table("coupon_member").insert("coupon_id", first.get("id"), "store_id", store.get("id"), "code", "11000002",
                "member_name", "小王", "member_face", "", "user_id", 0, "live_id", 0, "is_used", 0,
                "use_time", null, "created_at", "2026-12-01 11:00:00");
        // Row 1 is the first coupon issued, because the delete at row 0 below removes the second
        // one.
        CouponDetailActivity detail = detail(manage, cash, 1);
        // Tab 0 lists both receipts and tab 1 only the one use.
        waitFor(() -> items(list(detail, 0)) == 2 && items(list(detail, 1)) == 1);

        tap(cash.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        waitFor(() -> items(cash) == 1);
        // Deleting keeps the row but sets its status to 0, so coupon can still find it.
        assertEquals(0, coupon(store, "满100减30").get("status"));
    }

    @Test
    public void aCouponHandedOutByAStaffMemberShowsTheirNameInBothLists() {
        Map<String, Object> store = signInAsBoss("13911000011", "券店");
        // The second account supplies the user_id of the staff member who handed the coupon out.
        long staff = signUp("13911000012", "secret").getResult().getUser_id();
        // The nickname contains a percent sign, which the lists must show as written.
        server.data.table("user").get(staff).put("nick", "小李100%");
        CouponManageActivity manage = Robolectric.buildActivity(CouponManageActivity.class).setup().get();
        add(manage, "满50减10", "10", "50", "100");
        RecyclerView cash = list(manage, 0);
        waitFor(() -> items(cash) == 1);
        // user_id points at the staff account, so both lists show that nickname rather than
        // member_name.
        server.data.table("coupon_member").insert("coupon_id", coupon(store, "满50减10").get("id"), "store_id", store.get("id"), "code", "11000011",
                "member_name", "小王", "member_face", "", "user_id", staff, "live_id", 0, "is_used", 1,
                "use_time", "2026-12-02 10:00:00", "created_at", "2026-12-01 10:00:00");
        CouponDetailActivity detail = detail(manage, cash, 0);
        waitFor(() -> items(list(detail, 0)) == 1 && items(list(detail, 1)) == 1);
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView records = list(detail, tab);
            records.measure(0, 0);
            records.layout(0, 0, 1000, 2000);
            // Tab 0 pairs the nickname with the receipt time, and tab 1 pairs it with the use
            // time, each joined by " | ".
            assertTrue(texts(records).contains(tab == 0 ? "小李100% | 领取时间：2026-12-01 10:00:00" : "小李100% | 使用时间：2026-12-02 10:00:00"));
        }
    }
}
