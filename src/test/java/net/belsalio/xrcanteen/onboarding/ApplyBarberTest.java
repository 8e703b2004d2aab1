/*
 * Robolectric tests sign a user up, apply as barber to a store made by a boss, and watch
 * WaitApplyActivity poll the staff row. The boss's answer is given by writing a status straight
 * into that row, which the next poll reads: 1 for accepted, 2 for refused, and 0 while waiting.
 * Some tests apply through the screen, while others call XRCanteenApi.createBarber directly
 * through answerTo. The last test times the waiting screen's poll against its stop, using real
 * sleeps and the main looper.
 */
package net.belsalio.xrcanteen.onboarding;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.apply.ApplyBarberActivity;
import net.belsalio.xrcanteen.activity.apply.SuccessApplyActivity;
import net.belsalio.xrcanteen.activity.apply.WaitApplyActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user applies to work at a store as a barber and waits for the boss's answer. */
public class ApplyBarberTest extends AppTestCase {

    /**
     * Returns the user's staff row, or null once the application is cancelled; writing into the
     * row changes what the server answers.
     */
    private static Map<String, Object> application(long userId) {
        return server.data.table("staff").find("user_id", userId);
    }

    @Test
    public void aBarberAppliesAndIsAccepted() {
        Map<String, Object> store = signInAsBoss("13904000011", "南门剪艺");
        long barberId = signUp("13904000012", "secret").getResult().getUser_id();
        signIn("13904000012", "secret");
        ApplyBarberActivity apply = Robolectric.buildActivity(ApplyBarberActivity.class).setup().get();
        EditText storeNo = apply.findViewById(R.id.et_store_no);

        // 999 names no store, so the application is refused with a prompt and the screen stays
        // open.
        storeNo.setText("999");
        apply.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> "店铺不存在".equals(dialogMessage()));

        storeNo.setText(String.valueOf(store.get("id")));
        apply.findViewById(R.id.btn_apply).performClick();
        waitFor(apply::isFinishing);
        Intent wait = shadowOf(apply).getNextStartedActivity();
        // A valid store id finishes the apply screen and hands over to the waiting screen, with
        // the row at status 0.
        assertEquals(WaitApplyActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(0, application(barberId).get("status"));

        // The boss accepts; the waiting screen's first poll hears it.
        application(barberId).put("status", 1);
        WaitApplyActivity waiting = Robolectric.buildActivity(WaitApplyActivity.class, wait).setup().get();
        // The store's name in this text comes with the intent the apply screen started.
        assertEquals("您正在申请成为“南门剪艺”的理发师，系统处理中请耐心等待",
                ((TextView) waiting.findViewById(R.id.tv_apply_info)).getText().toString());
        waitFor(() -> "欢迎加入,开始智慧生活吧!".equals(dialogMessage()));
        // Acceptance also switches the local account to barber of this store.
        assertTrue(AccountHelper.isBarber());
        assertEquals(store.get("id"), AccountHelper.getShopId());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(SuccessApplyActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
    }

    /** A barber who left the waiting screen hears the acceptance when he signs in again. */
    @Test
    public void anAcceptedBarberLandsInTheStoreAtSignIn() {
        Map<String, Object> store = signInAsBoss("13904000015", "东门剪艺");
        long barberId = signUp("13904000016", "secret").getResult().getUser_id();
        signIn("13904000016", "secret");
        // Applies directly through the API, so the test starts from a pending application without
        // going through the apply screen.
        assertTrue(answerTo(a -> XRCanteenApi.createBarber((Long) store.get("id"), a)).isOk());
        application(barberId).put("status", 1);
        // The second sign-in reads the accepted row and sets the barber role and store.
        signIn("13904000016", "secret");
        assertTrue(AccountHelper.isBarber());
        assertEquals(store.get("id"), AccountHelper.getShopId());
    }

    @Test
    public void aWaitingApplicationCanBeCancelledAndARefusalIsTold() {
        Map<String, Object> store = signInAsBoss("13904000013", "北门剪艺");
        long barberId = signUp("13904000014", "secret").getResult().getUser_id();
        signIn("13904000014", "secret");
        assertTrue(answerTo(a -> XRCanteenApi.createBarber((Long) store.get("id"), a)).isOk());

        Intent intent = new Intent().putExtra("store", "北门剪艺");
        ActivityController<WaitApplyActivity> pending = Robolectric.buildActivity(WaitApplyActivity.class, intent).setup();
        // Cancelling deletes the staff row and finishes toward role selection.
        pending.get().findViewById(R.id.cancel_apply).performClick();
        waitFor(() -> pending.get().isFinishing());
        // Pausing and stopping moves the screen out of the foreground before the row is checked.
        pending.pause().stop();
        assertNull(application(barberId));
        assertEquals(SelectRoleActivity2.class.getName(), shadowOf(pending.get()).getNextStartedActivity().getComponent().getClassName());

        // A fresh application after the cancel, this time refused with status 2.
        assertTrue(answerTo(a -> XRCanteenApi.createBarber((Long) store.get("id"), a)).isOk());
        application(barberId).put("status", 2);
        WaitApplyActivity refused = Robolectric.buildActivity(WaitApplyActivity.class, intent).setup().get();
        waitFor(() -> "审核未通过,请联系店长!".equals(dialogMessage()));
        // A refusal leaves the account without the barber role.
        assertFalse(AccountHelper.isBarber());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(SelectRoleActivity2.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    /** A waiting screen that is left sends no poll it still had queued, and shows nothing for an answer that comes after. */
    @Test
    public void aLeftWaitingScreenNeitherPollsNorShowsALateAnswer() throws Exception {
        Map<String, Object> store = signInAsBoss("13904000017", "西门剪艺");
        long barberId = signUp("13904000018", "secret").getResult().getUser_id();
        signIn("13904000018", "secret");
        assertTrue(answerTo(a -> XRCanteenApi.createBarber((Long) store.get("id"), a)).isOk());
        application(barberId).put("status", 2);
        Intent intent = new Intent().putExtra("store", "西门剪艺");

        // Each screen's worker queues its first poll at once; the main looper runs it only when idled.
        ActivityController<WaitApplyActivity> queued = Robolectric.buildActivity(WaitApplyActivity.class, intent).create().start();
        // The half-second sleep lets the worker queue its poll before the screen is stopped.
        Thread.sleep(500);
        // Stopped before the looper idles, the queued poll must never reach the server, so the row
        // is still unanswered a second later.
        queued.stop();
        aSecondPasses();
        assertNull(application(barberId).get("answered"));

        ActivityController<WaitApplyActivity> polled = Robolectric.buildActivity(WaitApplyActivity.class, intent).create().start();
        Thread.sleep(500);
        // Idling runs the queued poll, so this screen does send it before being stopped.
        shadowOf(Looper.getMainLooper()).idle();
        polled.stop();
        waitFor(() -> application(barberId).get("answered") != null);
        aSecondPasses();
        // The refusal arrives after the stop, and no dialog may show it.
        assertNull(dialogMessage());
    }

    /**
     * Lets at least one second of wall time pass inside waitFor, giving late work its chance to
     * show.
     */
    private static void aSecondPasses() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
