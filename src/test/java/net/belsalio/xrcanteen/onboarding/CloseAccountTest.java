/*
 * Robolectric tests close and cancel stores and delete users, tapping the buttons and confirming
 * each dialog with yes. One test closes a boss's store from the settings, shows that the boss
 * can't deregister while the store remains, and deregisters a plain user. The other cancels a
 * store through an SMS code popup, first with a wrong code and then with the code the server sent.
 * It then checks that the store, its staff and the boss's link to the store are gone.
 */
package net.belsalio.xrcanteen.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.SettingActivity;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.app.store.activity.StoreInfoActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A boss closes the store from the settings, a user deregisters, a store is cancelled with an SMS code. */
public class CloseAccountTest extends AppTestCase {

    /**
     * Clicks yes on the latest dialog, so it must follow the tap that opened that dialog.
     */
    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
    }

    @Test
    public void aBossClosesTheStoreAndAUserDeregisters() {
        Map<String, Object> store = signInAsBoss("13904000021", "西门剪艺");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // ll_use_course closes the store: is_open drops to 0 and role selection starts.
        tap(settings.findViewById(R.id.ll_use_course));
        confirm();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(0, store.get("is_open"));
        assertEquals(SelectRoleActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A boss can't deregister before the store is cancelled.
        tap(settings.findViewById(R.id.setting_rescind));
        confirm();
        waitFor(() -> "请先注销您的店铺".equals(ShadowToast.getTextOfLatestToast()));
        // The boss's user row stays.
        assertNotNull(server.data.table("user").find("mobile", "13904000021"));

        signUp("13904000022", "secret");
        signIn("13904000022", "secret");
        SettingActivity own = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(own.findViewById(R.id.setting_rescind));
        confirm();
        waitFor(() -> shadowOf(own).peekNextStartedActivity() != null);
        assertEquals(SigninActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        // A plain user with no store is removed and sent to sign in.
        assertNull(server.data.table("user").find("mobile", "13904000022"));
    }

    @Test
    public void aStoreIsCancelledOnlyWithTheBossesSmsCode() {
        Map<String, Object> store = signInAsBoss("13904000023", "中门剪艺");
        long storeId = (Long) store.get("id");
        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class).setup().get();
        waitFor(() -> "中门剪艺".equals(((TextView) info.findViewById(R.id.tv_shop_name)).getText().toString()));
        tap(info.findViewById(R.id.ll_close_store));
        confirm();
        // The code entry is a popup window, reached as the application's latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.retrieve_sms_call));
        // Waits for the server to record an SMS for this mobile with the scene the cancel request
        // sends.
        waitFor(() -> "6".equals(String.valueOf(server.data.table("sms").find("mobile", "13904000023").get("scene"))));
        String code = server.smsCode("13904000023");

        EditText input = popup.findViewById(R.id.et_retrieve_code_input);
        // Picks whichever of the two six-digit strings differs from the real code, so this entry
        // is always wrong.
        input.setText(code.equals("000000") ? "111111" : "000000");
        tap(popup.findViewById(R.id.yes_info));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The store survives a wrong code.
        assertNotNull(server.data.table("store").get(storeId));

        input.setText(code);
        tap(popup.findViewById(R.id.yes_info));
        // The right code signs the user out and opens the sign-in screen.
        waitAsTimePasses(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(SigninActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountHelper.isLogin());
        assertNull(server.data.table("store").get(storeId));
        assertNull(server.data.table("staff").find("store_id", storeId));
        Map<String, Object> boss = server.data.table("user").find("mobile", "13904000023");
        // The boss's user row is kept, with its store_id reset to 0.
        assertEquals(0L, boss.get("store_id"));
    }
}
