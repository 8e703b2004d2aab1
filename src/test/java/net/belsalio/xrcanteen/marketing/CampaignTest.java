/*
 * Checks the store joining and quitting the wash campaign. A switch on the campaign home screen
 * leads to an agreement screen, then to a join form. Each later screen's result is handed back
 * with receiveResult so the earlier screens react as they would on return. The platform_activity
 * row the join creates is read back, and the same map is checked again after quitting.
 */
package net.belsalio.xrcanteen.marketing;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.home.activity.ActivityHomeVC;
import net.belsalio.xrcanteen.app.home.activity.Home2Activity;
import net.belsalio.xrcanteen.app.home.activity.Home3Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.find;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The store joins the platform's 9.9 wash campaign after accepting its agreement, and quits it. */
public class CampaignTest extends AppTestCase {

    @Test
    public void theStoreJoinsTheWashCampaign() {
        Map<String, Object> store = signInAsBoss("13911000031", "洗吹店");
        ActivityHomeVC home = Robolectric.buildActivity(ActivityHomeVC.class).setup().get();
        TextView wash = home.findViewById(R.id.tv_9_vc);
        // Both campaign switches start with the join label, and the wait lasts until the screen
        // has loaded their state.
        waitFor(() -> "开启".equals(wash.getText().toString()) && "开启".equals(((TextView) home.findViewById(R.id.tv_19_vc)).getText().toString()));

        wash.performClick();
        Intent agreementIntent = shadowOf(home).getNextStartedActivity();
        Home2Activity agreement = Robolectric.buildActivity(Home2Activity.class, agreementIntent).setup().get();
        assertEquals("开启9.9洗吹活动", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        // The agreement's button stays off until the checkbox is ticked.
        assertFalse(agreement.findViewById(R.id.btn_qmuir_home).isEnabled());
        agreement.findViewById(R.id.cb_home).performClick();
        tap(agreement.findViewById(R.id.btn_qmuir_home));
        Intent joinIntent = shadowOf(agreement).getNextStartedActivity();
        Home3Activity join = Robolectric.buildActivity(Home3Activity.class, joinIntent).setup().get();
        join.findViewById(R.id.btn_open_activity).performClick();
        // An empty daily limit is refused before any request is made.
        assertEquals("请输入每日可预约的最大人数", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.et_day_limit)).setText("20");
        join.findViewById(R.id.btn_open_activity).performClick();
        waitFor(join::isFinishing);

        // The join must have created one row for this store, with type 1, status 1 and the typed
        // limit.
        Map<String, Object> joined = server.data.table("platform_activity").find("store_id", store.get("id"));
        assertEquals(1, joined.get("type"));
        assertEquals(1, joined.get("status"));
        assertEquals(20, joined.get("day_limit_num"));
        // Passing the join result to the agreement screen makes it finish, which the next line
        // checks.
        shadowOf(agreement).receiveResult(joinIntent, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        assertEquals(true, agreement.isFinishing());
        // The agreement's result then reaches the home screen, whose label changes without a
        // reload.
        shadowOf(home).receiveResult(agreementIntent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertEquals("已开启", wash.getText().toString());
        // A fresh home screen shows the joined state from the server, while the other campaign
        // stays unjoined.
        ActivityHomeVC again = Robolectric.buildActivity(ActivityHomeVC.class).setup().get();
        waitFor(() -> "已开启".equals(((TextView) again.findViewById(R.id.tv_9_vc)).getText().toString()));
        assertEquals("开启", ((TextView) again.findViewById(R.id.tv_19_vc)).getText().toString());

        // Quitting asks first, then says so.
        tap(again.findViewById(R.id.tv_9_vc));
        // The confirm button is found by its text inside the dialog's window, not by id.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> "已退出活动".equals(ShadowToast.getTextOfLatestToast()));
        // Quitting sets status 0 on the same row the join created.
        assertEquals(0, joined.get("status"));
    }
}
