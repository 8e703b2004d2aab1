package net.belsalio.xrcanteen.onboarding;

import android.app.Dialog;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.SettingActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A9: a boss closes the store from the settings, a user deregisters, a store is cancelled with an SMS code. */
public class CloseAccountTest extends AppTestCase {

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
    }

    @Test
    public void aBossClosesTheStoreAndAUserDeregisters() {
        Map<String, Object> store = signInAsBoss("13904000021", "西门剪艺");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_use_course).performClick();
        confirm();
        waitFor(() -> Integer.valueOf(0).equals(store.get("is_open")));
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(SelectRoleActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A boss can't deregister before the store is cancelled.
        Answer refused = new Answer() {
        };
        XRCanteenApi.rescind(refused);
        assertEquals("请先注销您的店铺", refused.user().getMessage());
        assertNotNull(server.data.table("user").find("mobile", "13904000021"));

        signUp("13904000022", "secret");
        signIn("13904000022", "secret");
        Answer done = new Answer() {
        };
        XRCanteenApi.rescind(done);
        assertTrue(done.user().isOk());
        assertNull(server.data.table("user").find("mobile", "13904000022"));
    }

    @Test
    public void aStoreIsCancelledOnlyWithTheBossesSmsCode() {
        Map<String, Object> store = signInAsBoss("13904000023", "中门剪艺");
        long storeId = (Long) store.get("id");
        Answer sms = new Answer() {
        };
        XRCanteenApi.sendCode("13904000023", 6, sms);
        assertTrue(sms.user().isOk());

        Answer wrong = new Answer() {
        };
        String code = server.smsCode("13904000023");
        XRCanteenApi.logoffStore(storeId, "13904000023", code.equals("000000") ? "111111" : "000000", wrong);
        assertEquals("验证码错误", wrong.user().getMessage());
        assertNotNull(server.data.table("store").get(storeId));

        Answer done = new Answer() {
        };
        XRCanteenApi.logoffStore(storeId, "13904000023", code, done);
        ResultBean<User> result = done.user();
        assertTrue(result.getMessage(), result.isOk());
        assertNull(server.data.table("store").get(storeId));
        assertNull(server.data.table("staff").find("store_id", storeId));
        Map<String, Object> boss = server.data.table("user").find("mobile", "13904000023");
        assertEquals(0L, boss.get("store_id"));
        assertFalse(Integer.valueOf(1).equals(boss.get("is_boss")));
    }
}
