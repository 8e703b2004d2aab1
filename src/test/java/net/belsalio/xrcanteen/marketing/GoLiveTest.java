/*
 * Drives the boss's live-streaming screens: a status check, the identity form, the prepare screen,
 * then the push screen. The push screen's more panel, audience list, service list and close button
 * each open a dialog. Camera and audio permissions are granted first. A panel is reached by
 * clicking a button and then an entry in the latest dialog. executePendingTransactions then runs,
 * so the fragment's dialog is shown before ShadowDialog.getLatestDialog reads it. set writes the
 * fields a finished cover upload would leave, and get reads the pusher's beauty level. The push
 * screen counts as open once OSCSharedPreference holds its live id, and as closed when that key is
 * set back to -100.
 */
package net.belsalio.xrcanteen.marketing;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.AuthenticationActivity;
import net.belsalio.xrcanteen.app.live.ChekstatusActivity;
import net.belsalio.xrcanteen.app.live.LivePushActivity;
import net.belsalio.xrcanteen.app.live.MLVBLiveRoom;
import net.belsalio.xrcanteen.app.live.PrepareLiveActivity;
import net.belsalio.xrcanteen.utils.OSCSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A verified boss opens a live room, hands coupons to the audience, follows a viewer and ends the live. */
public class GoLiveTest extends AppTestCase {

    /**
     * createnum minus send_num is what is left to hand out. For example, 10 created and 7 sent
     * leaves 3.
     */
    static Map<String, Object> coupon(Object storeId, String name, int created, int sent) {
        return server.data.table("coupon").insert("store_id", storeId, "name", name, "type", 1, "money", "10.00",
                "discount", 0, "use_condition", "50.00", "service_id", "0", "createnum", created, "send_num", sent,
                "use_num", 0, "use_start_time", "2026-12-01", "use_end_time", "2027-12-31", "is_activity", 0, "status", 1);
    }

    private static void click(android.app.Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    @Test
    public void aVerifiedBossGoesLiveHandsOutCouponsFollowsAViewerAndEnds() throws Exception {
        Map<String, Object> store = signInAsBoss("13911000041", "直播店");
        // The permissions are granted before any screen that needs the camera or microphone is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ChekstatusActivity check = Robolectric.buildActivity(ChekstatusActivity.class).setup().get();
        // With no live_auth row for this boss, the check screen finishes and starts the identity
        // form used next.
        waitFor(check::isFinishing);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.id_num)).setText("11010519491231002X");
        click(auth, R.id.sure_btn);
        // An id number alone is refused until a name is typed.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.name)).setText("张三");
        click(auth, R.id.sure_btn);
        waitFor(auth::isFinishing);
        // The form stores the typed number under identity in a live_auth row keyed by the name.
        assertEquals("11010519491231002X", server.data.table("live_auth").find("name", "张三").get("identity"));

        PrepareLiveActivity prepare = Robolectric.buildActivity(PrepareLiveActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        ((EditText) prepare.findViewById(R.id.name)).setText("新品发布");
        click(prepare, R.id.sure_btn);
        // A title alone is refused until a cover is chosen.
        assertEquals("请选择直播封面", ShadowToast.getTextOfLatestToast());
        // the cover's upload goes to the cloud store, which is not here: set what a finished one leaves
        set(prepare, "isSelect", true);
        set(prepare, "url", "https://media-bucket.example/image/cover.jpg");
        click(prepare, R.id.sure_btn);
        waitFor(prepare::isFinishing);
        Intent push = shadowOf(prepare).getNextStartedActivity();
        // The push screen's live id comes from its intent; -1 marks a missing extra.
        int liveId = push.getIntExtra("live_id", -1);
        assertEquals("新品发布", server.data.table("live").get(liveId).get("name"));

        // The coupons are seeded before the push screen opens, so its coupon picker loads both.
        Map<String, Object> coupon = coupon(store.get("id"), "满50减10", 10, 7);
        coupon(store.get("id"), "满100减20", 5, 0);
        LivePushActivity live = Robolectric.buildActivity(LivePushActivity.class, push).setup().get();
        // The push screen writes its live id into preferences once it is running; -100 is only the
        // default while the key is unset.
        waitFor(() -> OSCSharedPreference.getInstance().getInt("live_id", -100) == liveId);

        click(live, R.id.more_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_06).performClick();
        live.getFragmentManager().executePendingTransactions();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView coupons = pick.findViewById(R.id.lv);
        waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 2000);
        // Row 1 is the coupon seeded first, whose send_num is checked below.
        coupons.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewById(R.id.next).performClick();
        live.getFragmentManager().executePendingTransactions();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.price)).setText("5");
        // 5 is more than the 3 left (10 created, 7 sent), so the send is refused.
        count.findViewById(R.id.send).performClick();
        assertEquals("优惠券数量不足！", ShadowToast.getTextOfLatestToast());
        ((EditText) count.findViewById(R.id.price)).setText("3");
        count.findViewById(R.id.send).performClick();
        waitFor(() -> "发放成功".equals(ShadowToast.getTextOfLatestToast()));
        // Sending 3 raises send_num from 7 to 10.
        assertEquals(10, coupon.get("send_num"));
        assertEquals(3, server.data.table("live_coupon").find("live_id", liveId).get("num"));

        // Two viewers are seeded after the room opened, so the audience dialog counts 2.
        server.data.table("live_member").insert("live_id", liveId, "member_id", 501, "name", "小李", "face", "", "coin", 0);
        server.data.table("live_member").insert("live_id", liveId, "member_id", 502, "name", "小王", "face", "", "coin", 6);
        click(live, R.id.list_re);
        Dialog audience = ShadowDialog.getLatestDialog();
        RecyclerView viewersList = audience.findViewById(R.id.lv);
        waitFor(() -> "观众(2)".equals(((TextView) audience.findViewById(R.id.person)).getText().toString()));
        viewersList.measure(0, 0);
        viewersList.layout(0, 0, 1000, 2000);
        // Following the second viewer must create an attention row for this store.
        viewersList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.status).performClick();
        waitFor(() -> !server.data.table("attention").where(a -> a.get("store_id").equals(store.get("id"))).isEmpty());
        audience.dismiss();

        click(live, R.id.btn_close);
        // Closing asks first, and the positive button confirms the end.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        live.getFragmentManager().executePendingTransactions();
        TextView viewers = ShadowDialog.getLatestDialog().findViewById(R.id.num);
        waitFor(() -> "2".equals(viewers.getText().toString()));
        // The closing summary shows the 2 viewers and 1 new fan, from the one follow above.
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fans)).getText().toString());
        // Here 0 is the default, so the wait ends only when the key is explicitly set to -100,
        // which marks the room as closed.
        waitFor(() -> OSCSharedPreference.getInstance().getInt("live_id", 0) == -100);
        // Ending the live sets the room's status to 0.
        assertEquals(0, server.data.table("live").get(liveId).get("status"));
    }

    @Test
    public void theMorePanelSendsARedEnvelopePromotesTheRoomAndTheServiceButtonListsTheMenu() throws Exception {
        Map<String, Object> store = signInAsBoss("13911000091", "热门店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The identity form is skipped in this test, so a live_auth row with a sig is seeded for
        // the boss directly.
        server.data.table("live_auth").insert("user_id", store.get("boss_id"), "name", "王五", "identity", "110105194912310021", "sig", "sig-91");
        Map<String, Object> cut = server.data.table("service").insert("store_id", store.get("id"), "name", "精剪", "price", "68", "cover_img", "");
        server.data.table("service").insert("store_id", store.get("id"), "name", "烫发", "price", "288", "cover_img", "");
        // One appointment for the cut makes its row read "预约1".
        server.data.table("appointment").insert("service_id", cut.get("id"));
        Intent push = prepared("周末特惠");
        int liveId = push.getIntExtra("live_id", -1);
        Map<String, Object> room = server.data.table("live").get(liveId);
        LivePushActivity live = Robolectric.buildActivity(LivePushActivity.class, push).setup().get();
        waitFor(() -> OSCSharedPreference.getInstance().getInt("live_id", -100) == liveId);

        click(live, R.id.more_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_05).performClick();
        live.getFragmentManager().executePendingTransactions();
        Dialog envelope = ShadowDialog.getLatestDialog();
        envelope.findViewById(R.id.send_money_btn).performClick();
        // An empty amount is refused before anything is sent.
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        ((EditText) envelope.findViewById(R.id.money_edit)).setText("20");
        ((EditText) envelope.findViewById(R.id.num_edit)).setText("4");
        envelope.findViewById(R.id.send_money_btn).performClick();
        waitFor(() -> "红包已发出".equals(ShadowToast.getTextOfLatestToast()));
        // The red_bag row is keyed by the room's id and records the typed amount and count.
        Map<String, Object> bag = server.data.table("red_bag").find("live_id", room.get("id"));
        assertEquals(20, bag.get("money"));
        assertEquals(4, bag.get("num"));

        click(live, R.id.more_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_04).performClick();
        live.getFragmentManager().executePendingTransactions();
        ShadowDialog.getLatestDialog().findViewById(R.id.up_hot_btn).performClick();
        waitFor(() -> "已上热门".equals(ShadowToast.getTextOfLatestToast()));
        // Promoting the room sets is_hot on the same room map.
        assertEquals(1, room.get("is_hot"));

        click(live, R.id.service_btn);
        live.getFragmentManager().executePendingTransactions();
        Dialog services = ShadowDialog.getLatestDialog();
        RecyclerView menu = services.findViewById(R.id.service_list);
        waitFor(() -> menu.getAdapter().getItemCount() == 2);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        View first = menu.findViewHolderForAdapterPosition(0).itemView;
        // The first row is the cut, with its price shown after a yen sign and a space.
        assertEquals("¥ 68", ((TextView) first.findViewById(R.id.price)).getText().toString());
        assertEquals("预约1", ((TextView) first.findViewById(R.id.count_01)).getText().toString());
    }

    @Test
    public void theBeautyPanelStillOpensClosesAndAppliesItsSlidersAfterTheLiveScreenIsRecreated() throws Exception {
        Map<String, Object> store = signInAsBoss("13911000092", "美颜店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        server.data.table("live_auth").insert("user_id", store.get("boss_id"), "name", "赵六", "identity", "110105194912310021", "sig", "sig-92");
        // The controller is kept so the screen can be recreated with the panel already open.
        ActivityController<LivePushActivity> screen = Robolectric.buildActivity(LivePushActivity.class, prepared("美颜直播")).setup();
        tapBeauty(screen.get());

        // a rotation recreates the screen with the panel open
        LivePushActivity live = screen.recreate().get();
        live.getFragmentManager().executePendingTransactions();
        // After the recreate, this tap must leave the latest dialog showing, and the next tap must
        // hide that same dialog.
        tapBeauty(live);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ((SeekBar) panel.findViewById(R.id.beauty_seekbar)).setProgress(8);
        // The slider value must reach the beautyLevel field of the shared room's pusher, read here
        // by reflection.
        assertEquals(8, get(get(MLVBLiveRoom.sharedInstance(live), "mPusher"), "beautyLevel"));
        tapBeauty(live);
        assertFalse(panel.isShowing());
    }

    /** A live named name, prepared with a finished cover: the intent that opens its push screen. */
    private static Intent prepared(String name) throws Exception {
        // The prepare screen is built without an intent, and its cover fields are set by hand, so
        // no upload takes place.
        PrepareLiveActivity prepare = Robolectric.buildActivity(PrepareLiveActivity.class).setup().get();
        ((EditText) prepare.findViewById(R.id.name)).setText(name);
        set(prepare, "isSelect", true);
        set(prepare, "url", "https://media-bucket.example/image/cover.jpg");
        click(prepare, R.id.sure_btn);
        waitFor(prepare::isFinishing);
        // The intent started by the prepare screen is the one that opens the push screen for the
        // new live.
        return shadowOf(prepare).getNextStartedActivity();
    }

    /** The beauty entry of the more panel, which opens or closes the beauty panel. */
    private static void tapBeauty(LivePushActivity live) {
        click(live, R.id.more_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_01).performClick();
        // The pending transactions are run so the beauty panel's dialog is shown or hidden before
        // the caller reads it.
        live.getFragmentManager().executePendingTransactions();
    }

    private static Object get(Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones, and throws NoSuchFieldException otherwise.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The value must fit the field's type, or Field.set throws IllegalArgumentException.
        field.set(target, value);
    }
}
