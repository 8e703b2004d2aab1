/*
 * Drives a signed-in user who has no store through the store-opening wizard, against the server
 * that AppTestCase provides. The wizard's first step wants an address and gets it from the map
 * screen. That screen is started for a result, and the test hands its result intent back by hand.
 * The second step takes the shop name. After submitting, the test checks the store and staff rows
 * on the server and the shop that AccountHelper now reports. It then checks that the wizard
 * started BossMainActivity and finished itself.
 */
package net.belsalio.xrcanteen.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BaiduMapActivity;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.step.StepMainActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user without a store opens one through the step wizard and becomes its boss. */
public class OpenStoreTest extends AppTestCase {

    @Test
    public void aNewUserOpensAStoreAndBecomesItsBoss() {
        signUp("13904000001", "secret");
        signIn("13904000001", "secret");
        // setup() runs the activity through create, start and resume, so the step fragments exist
        // once it returns.
        StepMainActivity activity = Robolectric.buildActivity(StepMainActivity.class).setup().get();
        waitFor(() -> true);
        // The steps are nested: the first fragment of the activity hosts them in its child
        // manager. Index 0 is the address step and index 1 is the name step.
        List<Fragment> steps = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        View address = steps.get(0).getView();
        View name = steps.get(1).getView();

        // The address is asked for first: going on without one is refused.
        address.findViewById(R.id.btn_next).performClick();
        assertEquals("请设置店铺地址", ShadowToast.getTextOfLatestToast());
        // The toast and the name step staying hidden together show that the wizard did not
        // advance.
        assertFalse(name.isShown());

        tap(address.findViewById(R.id.select_baidu_map));
        // The map is started for a result, so the captured IntentForResult keeps the exact intent
        // that receiveResult needs later.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BaiduMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The map screen is built from the intent the wizard sent, so any extras it put there
        // reach the map.
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, pick.intent).setup().get();
        ((EditText) map.findViewById(R.id.et_province)).setText("浙江省");
        ((EditText) map.findViewById(R.id.et_city)).setText("杭州市");
        ((EditText) map.findViewById(R.id.et_district)).setText("西湖区");
        ((EditText) map.findViewById(R.id.et_adcode)).setText("3301");
        ((EditText) map.findViewById(R.id.et_address)).setText("文三路5号");
        map.findViewById(R.id.btn_confirm).performClick();
        // "3301" has only four digits, so confirming is refused. "330106" below passes and the map
        // screen finishes.
        assertEquals("请输入6位区划代码", ShadowToast.getTextOfLatestToast());
        ((EditText) map.findViewById(R.id.et_adcode)).setText("330106");
        map.findViewById(R.id.btn_confirm).performClick();
        assertTrue(map.isFinishing());
        // Robolectric does not pass results between activities, so the map's result intent is
        // delivered to the wizard here as if the map had returned.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The city label joins province, city and district with single spaces. The street goes
        // into the address field unchanged.
        assertEquals("浙江省 杭州市 西湖区", ((TextView) address.findViewById(R.id.mTvSelectedCity)).getText().toString());
        assertEquals("文三路5号", ((EditText) address.findViewById(R.id.et_input_address)).getText().toString());

        address.findViewById(R.id.btn_next).performClick();
        waitFor(() -> name.isShown());
        ((EditText) name.findViewById(R.id.et_shop_name)).setText("西湖剪艺");
        name.findViewById(R.id.btn_next).performClick();
        // Submitting completes asynchronously, so the test waits until AccountHelper reports the
        // user as a boss.
        waitFor(AccountHelper::isBoss);

        // The store is found by the name typed in the second step. Its adcode and address must be
        // the ones confirmed on the map screen.
        Map<String, Object> store = server.data.table("store").find("name", "西湖剪艺");
        assertEquals("330106", store.get("adcode"));
        assertEquals("文三路5号", store.get("address"));
        // The store is owned by the signed-in user, and AccountHelper caches the new store's id
        // and name.
        assertEquals(AccountHelper.getUserId(), store.get("boss_id"));
        assertEquals(store.get("id"), AccountHelper.getShopId());
        assertEquals("西湖剪艺", AccountHelper.getShopName());
        Map<String, Object> boss = server.data.table("staff").find("store_id", store.get("id"));
        // The staff row the server made for the new store has role 1.
        assertEquals(1, boss.get("role"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BossMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
