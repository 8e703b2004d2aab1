/*
 * Tests the staff list with roles and dismissal, commission settings, the work schedule and the
 * service menu against the test server. Each test seeds a store, employees and services through
 * the helpers at the end, builds the screen with Robolectric and drives its rows and dialogs.
 * RecyclerView rows are reached through row, which lays the list out at a fixed size and otherwise
 * binds a fresh holder, and items, which reads the adapter's data list. Local validation is
 * checked at once; server writes are awaited and then read back from the server.data tables.
 */
package net.belsalio.xrcanteen.staff;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.barber.activity.BarberManageActivity;
import net.belsalio.xrcanteen.app.barber.activity.BarberSettingActivity;
import net.belsalio.xrcanteen.app.calendar.activity.PlanManageActivity;
import net.belsalio.xrcanteen.app.calendar.dialog.ShowRestBarberDialog;
import net.belsalio.xrcanteen.app.service.activity.AddServiceActivity;
import net.belsalio.xrcanteen.app.service.activity.ServiceManageActivity;
import net.belsalio.xrcanteen.app.service.fragment.ServiceListFragment;
import net.belsalio.xrcanteen.app.store.activity.PaymentRoyaltyActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.BarberBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.WeekView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.dialogMessage;
import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff and their roles, commission rules, the schedule and the service menu. */
public class StaffTest extends AppTestCase {

    /** The boss sees the staff, gives a barber a second role and dismisses the cashier. */
    @Test
    public void theBossManagesStaffAndRoles() {
        Map<String, Object> store = signInAsBoss("13906000001", "员工店");
        // Roles 2 and 4 come from the staff rows; the list below shows the boss at 0, the barber
        // at 1 and the cashier at 2.
        long barber = employee(store, "13906000002", "阿杰", 2);
        long cashier = employee(store, "13906000003", "小美", 4);

        BarberManageActivity screen = Robolectric.buildActivity(BarberManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter is set only after loading, so it is checked for null before the three
        // members are counted.
        waitFor(() -> list.getAdapter() != null && items(list).size() == 3);
        assertEquals("阿杰", ((TextView) row(list, 1).findViewById(R.id.nick_name)).getText().toString());

        tap(row(list, 1).findViewById(R.id.bt_role));
        Dialog roles = ShadowDialog.getLatestDialog();
        GridView grid = roles.findViewById(R.id.rv_role);
        ((CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(R.id.cb_week)).setChecked(true);
        roles.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "2,3".equals(((BarberBean) items(list).get(1)).getRole()));
        // A second role means a second staff row for the same user, so two rows match his id.
        assertEquals(2, server.data.table("staff").where(r -> r.get("user_id").equals(barber)).size());

        tap(row(list, 0).findViewById(R.id.btn_dismiss));
        // The boss's own dismiss is refused with a dialog and no confirmation.
        assertEquals("老板不能解聘", dialogMessage());

        tap(row(list, 2).findViewById(R.id.btn_dismiss));
        // Dismissing the cashier needs the confirm dialog; afterwards two members remain and no
        // staff row for him is left.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> items(list).size() == 2);
        assertTrue(server.data.table("staff").where(r -> r.get("user_id").equals(cashier)).isEmpty());
    }

    /** The boss sets a barber's wage and per-service commission, and the store's payment fees. */
    @Test
    public void theBossSetsCommissionRules() {
        Map<String, Object> store = signInAsBoss("13906000021", "提成店");
        long barber = employee(store, "13906000022", "阿杰", 2);
        // Two services, types 7 and 8 with royalties 10 and 20; the barber setting screen later
        // shows one line per service.
        service(store, "精剪", "7", "38", "10");
        service(store, "烫发", "8", "180", "20");

        PaymentRoyaltyActivity fees = Robolectric.buildActivity(PaymentRoyaltyActivity.class).setup().get();
        // The fee field reads 0 once the store's payment rules have loaded.
        waitFor(() -> "0".equals(((EditText) fees.findViewById(R.id.ev_member_card)).getText().toString()));
        ((EditText) fees.findViewById(R.id.ev_member_card)).setText("150");
        fees.findViewById(R.id.btn_confirm_exit).performClick();
        // 150 is outside 0 to 100, so a dialog refuses it.
        waitFor(() -> "会员卡须为0到100".equals(dialogMessage()));
        ((EditText) fees.findViewById(R.id.ev_member_card)).setText("3");
        fees.findViewById(R.id.btn_confirm_exit).performClick();
        // 3 is stored as a string on the store's payment_royalty row.
        waitFor(() -> "3".equals(server.data.table("payment_royalty").find("store_id", store.get("id")).get("member_card")));

        // The barber reaches the setting screen as a BarberBean extra parsed from JSON with his
        // id, nick and role.
        BarberBean bean = new Gson().fromJson("{\"id\":\"" + barber + "\",\"nick\":\"阿杰\",\"role\":\"2\"}", BarberBean.class);
        BarberSettingActivity screen = Robolectric.buildActivity(BarberSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BarberSettingActivity.class).putExtra("barber", bean)).setup().get();
        ListView lines = screen.findViewById(R.id.list_view);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        View perm = lines.getAdapter().getView(1, null, lines);
        assertEquals("烫发", ((TextView) perm.findViewById(R.id.tv_service_name)).getText().toString());
        // The second service's line shows the member card fee just saved, as 3%.
        assertEquals("3%", ((TextView) perm.findViewById(R.id.tv_member_card)).getText().toString());
        ((EditText) perm.findViewById(R.id.et_royalty)).setText("25");
        ((EditText) screen.findViewById(R.id.et_wage)).setText("3000");
        // Only the second service's royalty is changed, to 25; the first keeps the 10 from its
        // service row.
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.data.table("barber_setting").find("user_id", barber) != null);
        Map<String, Object> setting = server.data.table("barber_setting").find("user_id", barber);
        assertEquals("3000", setting.get("salary"));
        Map<?, ?> royalty = (Map<?, ?>) setting.get("royalty");
        // The royalty map is read by position: index 1 is the edited service with 25, index 0 the
        // untouched one with 10.
        assertEquals("25", ((Map<?, ?>) royalty.values().toArray()[1]).get("royalty"));
        assertEquals("10", ((Map<?, ?>) royalty.values().toArray()[0]).get("royalty"));
    }

    /** A barber plans the month's work days and the boss sees who rests on a day. */
    @Test
    public void staffPlanWorkDaysAndTheBossSeesWhoRests() {
        Map<String, Object> store = signInAsBoss("13906000031", "排班店");
        employee(store, "13906000032", "阿杰", 2);
        // The schedule is planned by the barber, so he signs in first.
        signIn("13906000032", "secret");

        PlanManageActivity plan = Robolectric.buildActivity(PlanManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanManageActivity.class).putExtra("role", RoleState.BARBER)).setup().get();
        plan.findViewById(R.id.btn_plan_week).performClick();
        Dialog weeks = ShadowDialog.getLatestDialog();
        weeks.findViewById(R.id.btn_sure).performClick();
        // Confirming with no day picked is refused at once with a toast.
        assertEquals("请选择上班日", ShadowToast.getTextOfLatestToast());

        plan.findViewById(R.id.btn_plan_week).performClick();
        weeks = ShadowDialog.getLatestDialog();
        WeekView week = weeks.findViewById(R.id.wv_week);
        // Children 0 and 2 of the week view are picked, and they are stored as days [1, 3].
        week.getChildAt(0).performClick();
        week.getChildAt(2).performClick();
        weeks.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "排班已保存".equals(ShadowToast.getTextOfLatestToast()));
        LocalDate today = LocalDate.now();
        // The schedule row is found by month, the first seven characters of today's ISO date,
        // which hold year and month.
        Map<String, Object> row = server.data.table("schedule").find("month", today.toString().substring(0, 7));
        assertEquals("[1, 3]", row.get("days").toString());

        signIn("13906000031", "secret");
        // The first Tuesday of the month is found by stepping from day 1 until getDayOfWeek is 2;
        // Tuesday is not among days [1, 3], so the barber rests then and is the only name in the
        // rest list.
        LocalDate tuesday = today.withDayOfMonth(1);
        while (tuesday.getDayOfWeek().getValue() != 2) {
            tuesday = tuesday.plusDays(1);
        }
        String day = tuesday.toString();
        assertEquals("[阿杰]", answerTo(a -> XRCanteenApi.getStoreRestList((Long) store.get("id"), day, a)).getResult().toString());

        PlanManageActivity boss = Robolectric.buildActivity(PlanManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanManageActivity.class).putExtra("role", RoleState.BOSS)).setup().get();
        // As boss the rest button opens ShowRestBarberDialog asynchronously, hence the wait; its
        // title begins with today's date.
        boss.findViewById(R.id.btn_plan_rest).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowRestBarberDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(today + "休息员工：", title.getText().toString());
    }

    /** The boss lists a type's services, edits one (after a slip) and deletes another. */
    @Test
    public void theBossManagesTheServiceMenu() {
        Map<String, Object> store = signInAsBoss("13906000041", "服务店");
        // Services are added through the app's own API: two of type 7 and one of type 8, so the
        // type 7 list holds two.
        assertTrue(answerTo(a -> XRCanteenApi.addService((Long) store.get("id"), "精剪", 7, "38", "10", "5", "2", "30", 1, 1,
                "http://img/cut.png", a)).isOk());
        assertTrue(answerTo(a -> XRCanteenApi.addService((Long) store.get("id"), "洗剪吹", 7, "58", "10", "5", "2", "45", 1, 1,
                "http://img/wash.png", a)).isOk());
        assertTrue(answerTo(a -> XRCanteenApi.addService((Long) store.get("id"), "烫发", 8, "180", "10", "5", "2", "90", 1, 1,
                "http://img/perm.png", a)).isOk());

        ServiceManageActivity screen = Robolectric.buildActivity(ServiceManageActivity.class).setup().get();
        // recyclerOf picks the list fragment for the CATALOG_FINAL_CUT catalog; its items are the
        // type 7 services in insert order.
        RecyclerView cuts = recyclerOf(screen, ServiceListFragment.CATALOG_FINAL_CUT);
        waitFor(() -> items(cuts).size() == 2);
        assertEquals("洗剪吹", ((TextView) row(cuts, 1).findViewById(R.id.tv_title)).getText().toString());

        // Tapping a row starts the form for that service, which loads its values before the name
        // field is filled.
        tap(row(cuts, 0).findViewById(R.id.ll_item));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        AddServiceActivity form = Robolectric.buildActivity(AddServiceActivity.class, edit).setup().get();
        EditText name = form.findViewById(R.id.ev_service_name);
        waitFor(() -> "精剪".equals(name.getText().toString()));
        name.setText("");
        tap(form.findViewById(R.id.bt_sure_push));
        // An empty name is refused locally with a toast.
        assertEquals("服务名称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("精致剪发");
        ((EditText) form.findViewById(R.id.ev_service_price)).setText("48");
        tap(form.findViewById(R.id.bt_sure_push));
        waitFor(form::isFinishing);
        Map<String, Object> cut = server.data.table("service").find("name", "精致剪发");
        assertEquals("48", cut.get("price"));
        // The edit keeps the service's type at 7 while changing its name and price.
        assertEquals("7", cut.get("type"));

        // Row 1 still holds 洗剪吹; deleting it asks to confirm and then removes its service row.
        tap(row(cuts, 1).findViewById(R.id.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> server.data.table("service").find("name", "洗剪吹") == null);
    }

    /** A service picture that fails to reach OSS (its file is gone) closes the upload dialog and says so. */
    @Test
    public void aServicePictureThatFailsToUploadSaysSo() throws Exception {
        signInAsBoss("13906000042", "服务店");
        ServiceManageActivity screen = Robolectric.buildActivity(ServiceManageActivity.class).setup().get();
        tap(screen.findViewById(R.id.add_service));
        AddServiceActivity form = Robolectric.buildActivity(AddServiceActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        tap(form.findViewById(R.id.iv_service_image));
        File gone = gone(".png");
        // The picture is answered with TAKE_PIC_RESULT_CODE and a URI to a file that does not
        // exist, so the upload fails.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, TakePhotoActivity.TAKE_PIC_RESULT_CODE,
                new Intent().setData(Uri.fromFile(gone)));
        waitFor(() -> idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Test data: a new user working at the store in the role, signing in with "secret". */
    static long employee(Map<String, Object> store, String mobile, String nick, int role) {
        // Signs the user up with password secret, points his user row at the store, adds an active
        // staff row with the given role, and returns the user id.
        long id = signUp(mobile, "secret").getResult().getUser_id();
        Map<String, Object> user = server.data.table("user").get(id);
        user.put("nick", nick);
        user.put("store_id", store.get("id"));
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", id, "role", role, "status", 1);
        return id;
    }

    static void service(Map<String, Object> store, String name, String type, String price, String royalty) {
        // A service row carrying its royalty and an assistant royalty of 0; type and price are
        // stored as strings.
        server.data.table("service").insert("store_id", store.get("id"), "type", type, "name", name, "price", price,
                "royalty", royalty, "assistant_royalty", "0");
    }

    static List<?> items(RecyclerView list) {
        // Reads the adapter's data list, which is what the tests count, rather than the bound
        // views.
        return ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems();
    }

    /** The row at the position as the list shows it (or as its adapter binds it, when not laid out). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at 480 by 4000 pixels gives the list room to bind its first
        // rows, so findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        // A position outside the laid-out rows gets a new holder of its view type bound to its
        // data; that view is not attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static RecyclerView recyclerOf(ServiceManageActivity screen, int catalog) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // mReqCatalog tells the list fragments apart; the first one with the asked catalog is
            // used, and its view must already exist.
            if (fragment instanceof ServiceListFragment && ((ServiceListFragment) fragment).mReqCatalog == catalog) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // No matching fragment fails the test and names the catalog.
        throw new AssertionError("no list of type " + catalog);
    }
}
