/*
 * Books an appointment from the store's side on AddAppointmentActivity. The test seeds an
 * employee, two services and an existing 09:30 booking for tomorrow. It picks tomorrow on the week
 * calendar, takes the slot after the booked one, fixes a short mobile number, chooses a service in
 * a dialog and confirms. It then checks the stored appointment and its order. The static helpers
 * day and staff are also imported by the other order tests.
 */
package net.belsalio.xrcanteen.orders;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.activity.AddAppointmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking an appointment for a customer in the store. */
public class AppointmentTest extends AppTestCase {

    @Test
    public void theBossBooksACustomerOnAFreeSlotOfTomorrow() {
        Map<String, Object> store = signInAsBoss("13907000001", "预约店");
        // The employee gets role 2. The helper also adds the signed-in boss as a role-2 staff
        // member.
        long barber = staff(store, "阿杰", 2);
        service(store, "精剪", "38");
        service(store, "洗吹", "25");
        String tomorrow = day(1);
        // This status-1 booking at 09:30 tomorrow is what makes slot 1 read "已预约" below.
        server.data.table("appointment").insert("store_id", store.get("id"), "barber_id", barber, "status", 1,
                "appointment_time", tomorrow + " 09:30", "nick", "老顾客", "mobile", "13907000100");

        AddAppointmentActivity screen = Robolectric.buildActivity(AddAppointmentActivity.class).setup().get();
        ViewGroup days = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.weekCalendarView)).getChildAt(0);
        // The calendar's first child holds the day cells, and the test waits until all 91 of them
        // exist.
        waitFor(() -> days.getChildCount() == 91 && idle());
        // Cell 1 is tomorrow: the confirmation dialog below reads tomorrow's date.
        days.getChildAt(1).performClick();
        GridView slots = screen.findViewById(R.id.gridView);
        // Slot 1 is the seeded 09:30 booking. Slot 2, tapped next, is 10:00, as the confirmation
        // shows.
        waitFor(() -> idle() && slots.getAdapter().getCount() > 0 && "已预约".equals(slot(slots, 1).getText().toString()));
        slot(slots, 2).performClick();

        ((EditText) screen.findViewById(R.id.et_nick)).setText("王小姐");
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("1390700");
        tap(screen.findViewById(R.id.bt_sure));
        // "1390700" has seven digits, so submitting is refused until an 11-digit number is
        // entered.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13907000101");

        tap(screen.findViewById(R.id.ll_select_service));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView services = sheet.findViewById(R.id.listView);
        // Both seeded services are offered, and row 0 is "精剪".
        assertEquals(2, services.getAdapter().getCount());
        services.getAdapter().getView(0, null, services).performClick();
        sheet.findViewById(R.id.btn_sure).performClick();
        assertEquals("精剪", ((TextView) screen.findViewById(R.id.tv_service_category)).getText().toString());

        tap(screen.findViewById(R.id.bt_sure));
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals(tomorrow + " 10:00", ((TextView) sure.findViewById(R.id.tv_time)).getText().toString());
        sure.findViewById(R.id.confirm_register).performClick();
        waitFor(screen::isFinishing);

        Map<String, Object> booked = server.data.table("appointment").find("mobile", "13907000101");
        assertEquals(tomorrow + " 10:00", booked.get("appointment_time"));
        assertEquals("精剪", booked.get("service_name"));
        assertEquals(1, booked.get("status"));
        // The booking goes to the boss rather than the seeded employee. Both sides pass through
        // String.valueOf, so the numeric types of the two values do not have to match.
        assertEquals(String.valueOf(store.get("boss_id")), String.valueOf(booked.get("barber_id")));
        // The appointment carries the id of an order that was created with status 1.
        assertEquals(1, server.data.table("order").get((Long) booked.get("order_id")).get("status"));
    }

    /** The slot cell of the grid at the position, as the app's adapter binds it. */
    static TextView slot(GridView grid, int position) {
        // A cell is bound fresh from the adapter rather than taken from the grid's children, so
        // this works before the grid lays anything out.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_time);
    }

    /** yyyy-MM-dd of today plus the days. */
    static String day(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, e.g. Jan 31 plus 1 gives Feb 1. Negative
        // days give past dates, which the other tests use with -1.
        day.add(Calendar.DAY_OF_MONTH, days);
        // The pattern is formatted in the default time zone, matching Calendar.getInstance.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Test data: the signed-in boss works as a barber too, beside a new employee of the role;
     * returns the employee's user id.
     */
    static long staff(Map<String, Object> store, String nick, int role) {
        // Every call inserts another role-2 staff row for the boss, alongside the employee row
        // below.
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", store.get("boss_id"), "role", 2, "status", 1);
        // The mobile is "1390799" followed by 1000 plus the current user count. With 3 users, for
        // example, it is 13907991003, so each call gets a different 11-digit number.
        Map<String, Object> user = server.data.table("user").insert("mobile", "1390799" + (1000 + server.data.table("user").where(u -> true).size()),
                "nick", nick, "portrait", "", "store_id", store.get("id"));
        // The row also carries its own id under "user_id".
        user.put("user_id", user.get("id"));
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", user.get("id"), "role", role, "status", 1);
        return (Long) user.get("id");
    }
}
