/*
 * Robolectric tests seed orders or settlement rows in the in-memory server and drive the bill
 * settlement screens through their two tabs, BillSettlement1Fragment and BillSettlement2Fragment.
 * Both tabs are reached through the activity's fragment manager. The first test binds an Alipay
 * account when the settlement asks for one, applies for the online orders and opens the
 * application's detail. The second scrolls the 审核中 list to load a second page, and the third
 * recreates the activity before reading a tab. The list counts they wait for run one above the
 * rows shown: 12 rows give 11 and then 13, and rows start at adapter position 1.
 */
package net.belsalio.xrcanteen.messages;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.app.bill.PopAlipayView;
import net.belsalio.xrcanteen.app.bill.activity.BillAlipayActivity;
import net.belsalio.xrcanteen.app.bill.activity.BillSettDetailsActivity;
import net.belsalio.xrcanteen.app.bill.activity.BillSettlementActivity;
import net.belsalio.xrcanteen.app.bill.fragment.BillSettlement1Fragment;
import net.belsalio.xrcanteen.app.bill.fragment.BillSettlement2Fragment;
import net.belsalio.xrcanteen.bean.ModuleBean;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Asked by the settlement, a boss binds the store's Alipay account and applies to settle the online income. */
public class SettlementTest extends AppTestCase {

    @Test
    public void theOnlineIncomeIsAppliedForSettlementOnce() {
        Map<String, Object> store = signInAsBoss("13913000041", "结算店");
        // Two online orders (source 1, status 2), each tied to an appointment; 58.00 + 30.50 =
        // 88.50 is the total the settlement must offer.
        String[][] online = {{"精剪", "58.00"}, {"洗吹", "30.50"}};
        for (String[] paid : online) {
            Object appointment = server.data.table("appointment").insert("store_id", store.get("id"), "service_name", paid[0],
                    "source", 1, "status", 2, "out_trade_no", "T" + paid[1]).get("id");
            server.data.table("order").insert("store_id", store.get("id"), "source", 1, "status", 2, "price", paid[1],
                    "appointment_id", appointment, "finish_time", "2026-12-01 10:00:00");
        }
        // An order with source 3 and no appointment; its 99.00 must stay out of the 88.50 total.
        server.data.table("order").insert("store_id", store.get("id"), "source", 3, "status", 2, "price", "99.00");

        // Opened from the workbench, without an account the settlement asks for one first.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView_first);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // Scans the workbench modules in adapter order for 账单结算; the test needs that module to be
        // present.
        int module = 0;
        while (!"账单结算".equals(((ModuleBean) grid.getAdapter().getItem(module)).getName())) {
            module++;
        }
        // getView builds the module's item view outside the grid's layout, and tapping it starts
        // the settlement screen.
        tap(grid.getAdapter().getView(module, null, grid));
        BillSettlementActivity first = Robolectric.buildActivity(BillSettlementActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The store has no finance account yet, so the settlement shows a PopAlipayView asking for
        // one; the wait scans every shown dialog rather than only the latest.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PopAlipayView && d.isShowing()));
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PopAlipayView).findFirst().get();
        tap(ask.findViewById(R.id.tv_ok_pop));
        BillAlipayActivity account = Robolectric.buildActivity(BillAlipayActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) account.findViewById(R.id.et_name_bill_alipay)).setText("赵六");
        ((EditText) account.findViewById(R.id.et_alipay_bill_alipay)).setText("zl@x");
        account.findViewById(R.id.btn_qmuir_bill_alipay).performClick();
        // zl@x fails the account check, which answers at once with a toast.
        assertEquals("请输入正确的支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.et_alipay_bill_alipay)).setText("zhaoliu@example.com");
        tap(account.findViewById(R.id.btn_qmuir_bill_alipay));
        waitFor(account::isFinishing);
        // The store map from sign-in reflects the server's row, so the bound account is read
        // straight from it.
        assertEquals("zhaoliu@example.com", store.get("finance_account"));

        // Built afresh now that the account is bound, so the first tab is read with no ask in the
        // way.
        BillSettlementActivity settlement = Robolectric.buildActivity(BillSettlementActivity.class).setup().get();
        View tab = settlement.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BillSettlement1Fragment).findFirst().get().getView();
        RecyclerView unsettled = tab.findViewById(R.id.recyclerView);
        // Three items for the two orders; after applying, the count drops to one as both leave
        // this list.
        waitFor(() -> unsettled.getAdapter().getItemCount() == 3);
        assertEquals("￥88.50", ((TextView) tab.findViewById(R.id.tv_all_price_bill_sett1)).getText().toString());
        tap(tab.findViewById(R.id.tv_bill_sett1));
        // Applying asks for confirmation, and yes sends the application.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok_pop).performClick();
        waitFor(() -> server.data.table("settlement").find("store_id", store.get("id")) != null);
        Map<String, Object> applied = server.data.table("settlement").find("store_id", store.get("id"));
        assertEquals("88.50", applied.get("total_price"));
        // A new application is stored with status 0, the state the 审核中 tab lists, as the later
        // tests' seeded rows show.
        assertEquals(0, applied.get("status"));
        waitFor(() -> unsettled.getAdapter().getItemCount() == 1);

        // The application waits under 审核中, and its detail parts the washes from the cuts.
        tap((View) Views.find(settlement.findViewById(R.id.tl_bill), "审核中").getParent());
        View reviewing = settlement.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BillSettlement2Fragment).findFirst().get().getView();
        RecyclerView applications = reviewing.findViewById(R.id.recyclerView);
        waitFor(() -> applications.getAdapter().getItemCount() == 2);
        // A RecyclerView binds no rows before a layout pass, so the list is measured and laid out
        // before a view holder is looked up.
        applications.measure(0, 0);
        applications.layout(0, 0, 1000, 2000);
        // Position 1 holds the only application.
        View application = applications.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("￥88.50", ((TextView) application.findViewById(R.id.tv_price_list_bill_sett)).getText().toString());
        tap(application.findViewById(R.id.llt_list2));
        BillSettDetailsActivity detail = Robolectric.buildActivity(BillSettDetailsActivity.class,
                shadowOf(settlement).getNextStartedActivity()).setup().get();
        // Each group in the detail holds one order, with the wash and the cut kept apart.
        waitFor(() -> Views.shows(detail.getWindow().getDecorView(), "共 1 笔"));
        // 30.50 for 洗吹 and 58.00 for 精剪 add up to the 88.50 total.
        assertEquals("￥30.50", ((TextView) detail.findViewById(R.id.tv_price1_bill_sett1)).getText().toString());
        assertEquals("￥58.00", ((TextView) detail.findViewById(R.id.tv_price2_bill_sett1)).getText().toString());
        assertEquals("￥88.50", ((TextView) detail.findViewById(R.id.tv_all_price1_bill_sett1)).getText().toString());
    }

    /** More applications than a page: scrolled to its end, the 审核中 list adds the next page below the first. */
    @Test
    public void theApplicationsLoadTheirNextPageAtTheEnd() {
        Map<String, Object> store = signInAsBoss("13913000042", "翻页店");
        // Binding the account up front keeps the settlement from asking for one.
        store.put("finance_account", "boss@example.com");
        for (int i = 1; i <= 12; i++) {
            // Twelve applications with totals from 1.00 to 12.00, more than the first page of ten
            // loads.
            server.data.table("settlement").insert("store_id", store.get("id"), "order_ids", new ArrayList<>(), "total_price", i + ".00",
                    "status", 0, "created_at", "2026-12-01 10:00:00", "updated_at", "2026-12-01 10:00:00");
        }

        BillSettlementActivity settlement = Robolectric.buildActivity(BillSettlementActivity.class).setup().get();
        tap((View) Views.find(settlement.findViewById(R.id.tl_bill), "审核中").getParent());
        View reviewing = settlement.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BillSettlement2Fragment).findFirst().get().getView();
        RecyclerRefreshLayout refresh = reviewing.findViewById(R.id.refreshLayout);
        RecyclerView applications = reviewing.findViewById(R.id.recyclerView);
        waitFor(() -> applications.getAdapter().getItemCount() == 11);
        // Exact 480 by 300 sizes give the list a viewport far shorter than its rows, so the scroll
        // below can reach an end.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 300);
        // Scrolling far past the end loads the next page, which brings the count from 11 to 13.
        applications.scrollBy(0, 100000);
        waitFor(() -> applications.getAdapter().getItemCount() == 13);
        // A second scroll brings the newly added rows into view, so position 12 has a view holder.
        applications.scrollBy(0, 100000);
        View last = applications.findViewHolderForAdapterPosition(12).itemView;
        // The first-inserted row, 1.00, ends up last.
        assertEquals("￥1.00", ((TextView) last.findViewById(R.id.tv_price_list_bill_sett)).getText().toString());
    }

    /** Turned (the screen is built anew), the settlement's tabs still reload the lists they show. */
    @Test
    public void afterTurningTheScreenATabStillReloadsItsList() {
        Map<String, Object> store = signInAsBoss("13913000043", "旋转店");
        store.put("finance_account", "boss@example.com");
        server.data.table("settlement").insert("store_id", store.get("id"), "order_ids", new ArrayList<>(), "total_price", "58.00",
                "status", 0, "created_at", "2026-12-01 10:00:00", "updated_at", "2026-12-01 10:00:00");

        // setup runs the whole lifecycle; the wait until Views.idle holds lets the first load
        // settle before recreate() destroys the activity and builds a new one, as a screen turn
        // would.
        ActivityController<BillSettlementActivity> screen = Robolectric.buildActivity(BillSettlementActivity.class).setup();
        waitFor(Views::idle);
        BillSettlementActivity settlement = screen.recreate().get();
        // The tab is switched on the new instance, and its list must still fill: one row gives a
        // count of 2.
        tap((View) Views.find(settlement.findViewById(R.id.tl_bill), "审核中").getParent());
        View reviewing = settlement.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BillSettlement2Fragment).findFirst().get().getView();
        RecyclerView applications = reviewing.findViewById(R.id.recyclerView);
        waitFor(() -> applications.getAdapter().getItemCount() == 2);
    }
}
