/*
 * Drives the sign-in, registration, password-reset, role-choice and sign-out screens under
 * Robolectric against the test server's data. Tests seed accounts and stores through server.data
 * or the signUp, signIn and signInAsBoss helpers, then build the activity. They fill fields with
 * type, press with click, and check toasts, dialog messages and the class and extras of the next
 * started activity. Where an outcome depends on a server reply, waitFor polls for the toast,
 * dialog message or finishing state before asserting. Screens started for result are rebuilt from
 * the captured intent, and their results are fed back with receiveResult.
 */
package net.belsalio.xrcanteen.workbench;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.ForgetPassword;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.SettingActivity;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.activity.SignupActivity;
import net.belsalio.xrcanteen.activity.apply.ApplyBarberActivity;
import net.belsalio.xrcanteen.activity.step.StepMainActivity;
import net.belsalio.xrcanteen.app.system.activity.SelectRoleActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, register, reset a forgotten password, choose a role, sign out. */
public class GettingInTest extends AppTestCase {

    @Test
    public void aBossSignsInAfterAWrongPasswordAndLandsOnTheWorkbench() {
        // The user id from the sign-up reply links the store, staff row and user row below, so
        // this account is a boss with one store.
        long userId = signUp("13903000001", "secret1").getResult().getUser_id();
        // An owned store plus an active staff row with role 1 is what makes the later sign-in land
        // on the workbench with this store as the shop.
        Map<String, Object> store = server.data.table("store").insert("name", "剪刀手", "logo", "", "boss_id", userId);
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", userId, "role", 1, "status", 1);
        // Setting store_id and is_boss on the server's user row means the sign-in reply carries
        // the boss state and shop id checked at the end.
        server.data.table("user").get(userId).put("store_id", store.get("id"));
        server.data.table("user").get(userId).put("is_boss", 1);

        SigninActivity screen = Robolectric.buildActivity(SigninActivity.class).setup().get();
        type(screen, R.id.login_name, "13903000001");
        type(screen, R.id.login_password, "secret2");
        click(screen, R.id.login_login);
        // The wrong password never reaches the server here. With the agreement box unchecked, the
        // click is refused at once with this toast.
        assertEquals("请阅读并同意服务协议！", ShadowToast.getTextOfLatestToast());

        ((CheckBox) screen.findViewById(R.id.check_box_signup)).setChecked(true);
        click(screen, R.id.login_login);
        // The server's rejection arrives as a dialog message, so the test polls for it instead of
        // asserting straight after the click.
        waitFor(() -> "手机号或密码错误".equals(dialogMessage()));
        // A failed sign-in must start nothing. A null next intent proves the screen stayed put.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.login_password, "secret1");
        click(screen, R.id.login_login);
        // Success finishes the sign-in screen. Waiting on isFinishing ensures the reply has been
        // handled before the started intent is read.
        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BossMainActivity.class.getName(), next.getComponent().getClassName());
        // The role travels as a serializable extra, so it is compared with the RoleState constant
        // itself.
        assertEquals(RoleState.BOSS, next.getSerializableExtra("role"));
        // The shop id stored by AccountHelper must match the seeded store id, which the table
        // returns boxed as a Long.
        assertEquals(((Long) store.get("id")).longValue(), AccountHelper.getShopId());
    }

    @Test
    public void aNewAccountRegistersWithTheSmsCodeAndChoosesARole() {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // Registration is started for result so the sign-in screen can close when it succeeds, as
        // checked at the end of this test.
        click(signin, R.id.login_register);
        ShadowActivity.IntentForResult asked = shadowOf(signin).getNextStartedActivityForResult();
        assertEquals(SignupActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Building SignupActivity from the captured intent gives it the same extras the sign-in
        // screen sent.
        SignupActivity screen = Robolectric.buildActivity(SignupActivity.class, asked.intent).setup().get();
        type(screen, R.id.ev_mobile, "13903000002");
        click(screen, R.id.tv_send);
        // The send button only asks the server for a code. The code is read back from the server
        // once the success toast shows.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.verification_code, server.smsCode("13903000002"));
        type(screen, R.id.register_password, "secret1");
        // A confirmation that differs from the password is caught before any request. The toast is
        // checked straight after the click, with no waiting.
        type(screen, R.id.register_confirm, "secret9");
        click(screen, R.id.confirm_edit);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.register_confirm, "secret1");
        click(screen, R.id.confirm_edit);
        // A valid form registers the account, finishes the screen and opens the role choice.
        waitFor(screen::isFinishing);
        assertEquals(SelectRoleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.data.table("user").find("mobile", "13903000002"));

        // The sign-in screen that asked for the registration closes with it.
        shadowOf(signin).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // receiveResult replays the registration screen's result intent into the sign-in screen.
        // That must make it finish as well.
        assertTrue(signin.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        signUp("13903000003", "secret1");
        ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        type(screen, R.id.ev_mobile, "13903000003");
        click(screen, R.id.tv_send);
        // The code is stored on the server only after the request goes through, so the test waits
        // until smsCode returns non-null.
        waitFor(() -> server.smsCode("13903000003") != null);
        String code = server.smsCode("13903000003");
        // A wrong code is chosen that can never equal the real one. If the real code is "123456",
        // "654321" is typed; otherwise "123456".
        type(screen, R.id.verification_code, code.equals("123456") ? "654321" : "123456");
        type(screen, R.id.reset_password, "secret2");
        type(screen, R.id.register_confirm, "secret2");
        click(screen, R.id.confirm_edit);
        // The server rejects the wrong code with this dialog message. The same fields are then
        // reused with the right code.
        waitFor(() -> "验证码错误".equals(dialogMessage()));

        type(screen, R.id.verification_code, code);
        click(screen, R.id.confirm_edit);
        waitFor(screen::isFinishing);
        assertEquals(SelectRoleActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the new password shows that the reset reached the server.
        signIn("13903000003", "secret2");
    }

    @Test
    public void aUserWithoutAStoreChoosesToOpenOneOrToApplyAndABossGoesToTheWorkbench() {
        signUp("13903000004", "secret1");
        signIn("13903000004", "secret1");
        SelectRoleActivity screen = Robolectric.buildActivity(SelectRoleActivity.class).setup().get();
        // The nickname shown, "0004", matches the last four digits of the mobile just registered.
        assertEquals("0004", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());
        click(screen, R.id.btn_boss);
        // With no store yet, the boss button starts StepMainActivity for result rather than the
        // workbench.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(StepMainActivity.class.getName(), open.intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the role value 0 the screen must
        // send.
        assertEquals(0, open.intent.getIntExtra("role", -1));
        click(screen, R.id.btn_barber);
        assertEquals(ApplyBarberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A second account, now a boss with a store, shows the same button skipping setup.
        signInAsBoss("13903000005", "老板店");
        screen = Robolectric.buildActivity(SelectRoleActivity.class).setup().get();
        click(screen, R.id.btn_boss);
        assertEquals(BossMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Going straight to the workbench also closes the role choice.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBossSentBackToTheRoleChoiceOpensTheWorkbenchAsBoss() {
        signInAsBoss("13903000008", "回选店");
        // SelectRoleActivity2 is the screen a signed-in boss is sent back to. Its boss button must
        // still pass RoleState.BOSS.
        SelectRoleActivity2 screen = Robolectric.buildActivity(SelectRoleActivity2.class).setup().get();
        click(screen, R.id.btn_boss);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BossMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RoleState.BOSS, next.getSerializableExtra("role"));
    }

    @Test
    public void theLauncherSendsAUserWithoutAStoreToChooseARoleWhereTheySignOut() {
        signUp("13903000006", "secret1");
        signIn("13903000006", "secret1");
        // A signed-in user without a store who opens the workbench is forwarded to the role
        // choice.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectRoleActivity.class.getName(), next.getComponent().getClassName());

        // The forwarded intent builds the role screen, so it receives what the workbench sent.
        SelectRoleActivity screen = Robolectric.buildActivity(SelectRoleActivity.class, next).setup().get();
        click(screen, R.id.ll_exit);
        // Exiting asks for confirmation. Only the dialog's yes button signs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitAsTimePasses(screen::isFinishing);
        // After confirming, the account is no longer signed in, and the screen hands over to
        // sign-in.
        assertFalse(AccountHelper.isLogin());
        assertEquals(SigninActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signed out, the launcher sends the user to sign in.
        main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // A fresh workbench started while signed out forwards to SigninActivity instead.
        assertEquals(SigninActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsSignOutOnceConfirmedThenOpenSignIn() {
        signInAsBoss("13903000007", "设置店");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.setting_exitLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // still returns it.
        waitAsTimePasses(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertFalse(AccountHelper.isLogin());
        assertEquals(SigninActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the text directly on the EditText, with no key events. Any listeners on the field see a
     * single change.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run, so ButterKnife's debounce lets the next click through. */
    static void click(Activity screen, int id) {
        // Clicks the view found by id. A missing id throws NullPointerException.
        screen.findViewById(id).performClick();
        // A condition that is already true, so the call only lets queued main-thread work run
        // before returning.
        waitFor(() -> true);
    }
}
