/*
 * Exercises the boss workbench against the test server's data. It checks today's figures, role
 * switching by swipe, store switching through the spinner, and the go-live checklist dialog. It
 * also checks that every role's modules resolve to declared activities and existing icons. Tests
 * seed stores, staff rows, appointments, orders and services, build BossMainActivity, and wait
 * until the first module grid has items before reading the screen. The module names a grid shows
 * come from its adapter through modules. item builds the view for a named module so a tap can open
 * its screen.
 */
package net.belsalio.xrcanteen.workbench;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.app.service.activity.ServiceManageActivity;
import net.belsalio.xrcanteen.bean.ModuleBean;
import net.belsalio.xrcanteen.bean.UserControlBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.dialog.ShowNoConditionDialog;
import net.belsalio.xrcanteen.fragment.ControlFragment;
import net.belsalio.xrcanteen.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily workbench, the store's go-live checklist, and the modules every role opens from it. */
public class WorkbenchTest extends AppTestCase {

    @Test
    public void aBossSeesTodaysFiguresSwitchesRoleAndStoreAndOpensAModule() {
        Map<String, Object> first = signInAsBoss("13903000011", "剪刀手一店");
        long userId = AccountHelper.getUserId();
        // A second owned store with a boss role gives the store spinner two entries.
        Map<String, Object> second = server.data.table("store").insert("name", "剪刀手二店", "logo", "", "boss_id", userId);
        server.data.table("staff").insert("store_id", second.get("id"), "user_id", userId, "role", 1, "status", 1);
        // Role 4 in the first store gives the same user a second role there. The swipe below
        // switches to it, and it shows as the cashier.
        server.data.table("staff").insert("store_id", first.get("id"), "user_id", userId, "role", 4, "status", 1);
        // Times are formatted to the minute, so the seeded rows count as today's.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        server.data.table("appointment").insert("store_id", first.get("id"), "barber_id", userId, "appointment_time", now, "status", 1);
        // Of these two appointments, both count toward the "2" for appointments, and only one
        // toward the "1" for waiting.
        server.data.table("appointment").insert("store_id", first.get("id"), "barber_id", userId, "appointment_time", now, "status", 2);
        // created_at gets seconds appended to the minute string. The turnover label only has to
        // start with "88", whatever decimals it adds.
        server.data.table("order").insert("store_id", first.get("id"), "barber_id", userId, "price", "88", "created_at", now + ":00");

        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class,
                new Intent().putExtra("role", RoleState.BOSS)).setup().get();
        GridView grid = main.findViewById(R.id.gridView_first);
        // The first grid filling shows the workbench has loaded, so the figures below are in
        // place.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        assertEquals("剪刀手一店", text(main, R.id.txt_user_name_first));
        assertEquals("2", text(main, R.id.tv_appointment));
        assertEquals("1", text(main, R.id.tv_wait_time));
        assertTrue(text(main, R.id.tv_turnover).startsWith("88"));
        assertTrue(modules(grid).contains("员工管理"));

        // A swipe across the screen steps to the user's other role in this store: the cashier.
        // (Swipes count while the workbench tab is shown: the flag is static, as at a fresh start.)
        ControlFragment.console = true;
        // A leftward swipe: down at x 400, moving through 250, up at 100, all at y 500 and 10 ms
        // apart.
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 500, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 500, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 500, 0));
        GridView cashierGrid = main.findViewById(R.id.gridView_second);
        // The second grid is refilled for the cashier role. The test waits until the boss-only
        // module is gone before checking it.
        waitFor(() -> !modules(cashierGrid).contains("员工管理"));
        assertTrue(modules(cashierGrid).contains("收银台"));
        assertEquals("收银员", text(main, R.id.spinner_second));

        // A module opens its screen with the store and the role.
        tap(item(cashierGrid, "收银台"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CashierListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(RoleState.CASHIER, opened.getSerializableExtra("role"));
        // The module opens with the first store's id, the store the role switch happened in.
        assertEquals(((Long) first.get("id")).longValue(), opened.getLongExtra("store_id", 0));

        // The store spinner lists both stores; picking the second one makes it the current store.
        main.findViewById(R.id.spinner_simple).performClick();
        ListView stores = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertEquals(2, stores.getCount());
        // Position 1 is the second store in the spinner's list.
        stores.performItemClick(stores, 1, 1);
        // The current shop id changes once the pick has been handled. The boxed id is unboxed for
        // the comparison.
        waitFor(() -> AccountHelper.getShopId() == (Long) second.get("id"));
        assertEquals("剪刀手二店", text(main, R.id.spinner_simple));
    }

    /** A store without a name gets no entry in the store spinner, and each entry still opens its own store. */
    @Test
    public void theStoreSpinnerSkipsAStoreWithoutANameAndOpensTheStorePicked() {
        signInAsBoss("13903000015", "有名一店");
        long userId = AccountHelper.getUserId();
        // An empty name is what leaves this store out of the spinner.
        Map<String, Object> unnamed = server.data.table("store").insert("name", "", "logo", "", "boss_id", userId);
        Map<String, Object> named = server.data.table("store").insert("name", "有名二店", "logo", "", "boss_id", userId);
        server.data.table("staff").insert("store_id", unnamed.get("id"), "user_id", userId, "role", 1, "status", 1);
        server.data.table("staff").insert("store_id", named.get("id"), "user_id", userId, "role", 1, "status", 1);

        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class,
                new Intent().putExtra("role", RoleState.BOSS)).setup().get();
        waitFor(() -> ((GridView) main.findViewById(R.id.gridView_first)).getAdapter().getCount() > 0);
        main.findViewById(R.id.spinner_simple).performClick();
        ListView stores = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Two entries: the first store and the named one. The unnamed store adds none.
        assertEquals(2, stores.getCount());
        // Position 1 must be the named store, so skipping the unnamed one does not shift which
        // store an entry opens.
        stores.performItemClick(stores, 1, 1);
        waitFor(() -> AccountHelper.getShopId() == (Long) named.get("id"));
        assertEquals("有名二店", text(main, R.id.spinner_simple));
    }

    @Test
    public void theChecklistShowsWhatTheStoreStillLacksAndLeadsToIt() {
        Map<String, Object> store = signInAsBoss("13903000012", "新店");
        // A freshly opened store has no logo and no service, so the checklist lists both as
        // missing.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        waitFor(() -> ((GridView) main.findViewById(R.id.gridView_first)).getAdapter().getCount() > 0);
        tap(main.findViewById(R.id.vip_rl_content));
        ShowNoConditionDialog dialog = (ShowNoConditionDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_logo).getVisibility());
        // btn_go_logo stays hidden while btn_logo is shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_go_logo).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_service).getVisibility());
        // The missing-service button leads straight to ServiceManageActivity.
        dialog.findViewById(R.id.btn_service).performClick();
        assertEquals(ServiceManageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The logo is set on the My tab, where the checklist leads.
        dialog.findViewById(R.id.btn_logo).performClick();
        // The logo button opens no activity. It switches the workbench to the My tab.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MyFragment);

        // Once the store has a logo and a service, those two are met.
        store.put("logo", "https://media.example/logo.png");
        server.data.table("service").insert("store_id", store.get("id"), "name", "洗剪吹");
        // A new workbench is built so the checklist is read again from the updated server data.
        BossMainActivity again = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        waitFor(() -> ((GridView) again.findViewById(R.id.gridView_first)).getAdapter().getCount() > 0);
        tap(again.findViewById(R.id.vip_rl_content));
        dialog = (ShowNoConditionDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_logo).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_service).getVisibility());
        // btn_store is still shown after the logo and service are added.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_store).getVisibility());
    }

    @Test
    public void everyRoleSeesModulesThatOpenDeclaredScreensWithTheirIcons() throws Exception {
        Map<String, Object> store = signInAsBoss("13903000014", "全角色店");
        // Rows for roles 2 to 4 are added for the same user, so the menu request below is answered
        // for each role.
        for (int role = 2; role <= 4; role++) {
            server.data.table("staff").insert("store_id", store.get("id"), "user_id", AccountHelper.getUserId(), "role", role, "status", 1);
        }
        Context app = RuntimeEnvironment.getApplication();
        for (int role = 1; role <= 4; role++) {
            // Collects the callback's reply. menus then reads it back as a typed result.
            Answer answer = new Answer() {
            };
            XRCanteenApi.getUserMenus(role, (Long) store.get("id"), answer);
            List<ModuleBean> modules = menus(answer).getResult().getModules();
            // Each role must get more than five modules.
            assertTrue(modules.size() > 5);
            for (ModuleBean module : modules) {
                // android_url is a class name relative to the app package. A missing class throws
                // ClassNotFoundException and fails the test.
                Class<?> screen = Class.forName("net.belsalio.xrcanteen." + module.getAndroid_url());
                // getActivityInfo throws NameNotFoundException unless the activity is declared in
                // the manifest.
                app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
                // getIdentifier returns 0 when no mipmap has that name. The icon name is the
                // failure message.
                assertTrue(module.getIcon(), app.getResources().getIdentifier(module.getIcon(), "mipmap", app.getPackageName()) != 0);
            }
        }
    }

    private static ResultBean<UserControlBean> menus(Answer answer) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // reply as ResultBean<UserControlBean>.
        return answer.result(new TypeToken<ResultBean<UserControlBean>>() {
        }.getType());
    }

    private static String text(BossMainActivity main, int id) {
        // Trimmed, so labels with spaces around them still compare equal.
        return ((TextView) main.findViewById(id)).getText().toString().trim();
    }

    static List<String> modules(GridView grid) {
        List<String> names = new ArrayList<>();
        // Names are gathered in adapter order, so a name's index is its adapter position, which
        // item relies on.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((ModuleBean) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static View item(GridView grid, String name) {
        // The name must be in the grid; otherwise indexOf gives -1. A fresh view is built with no
        // view to recycle.
        return grid.getAdapter().getView(modules(grid).indexOf(name), null, grid);
    }
}
