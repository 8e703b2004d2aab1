/*
 * Checks the personal and store profile screens against the test server: nick and mobile editing,
 * the store information screen and its child editors, the payment code, uploads that fail or
 * outlive a recreated screen, and the followers list. Each test signs in as a boss, seeds or edits
 * rows in server.data, builds the screen with Robolectric, and feeds child screens and picker
 * results back by hand, since Robolectric only records started intents. Asserts right after a
 * click cover local validation; anything that needs the server is awaited with waitFor.
 */
package net.belsalio.xrcanteen.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.info.EditPersonMobileActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonNickActivity;
import net.belsalio.xrcanteen.activity.store.EditOutCostActivity;
import net.belsalio.xrcanteen.activity.store.StoreAddressActivity;
import net.belsalio.xrcanteen.activity.store.WorkCollectionActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageFansActivity;
import net.belsalio.xrcanteen.app.store.activity.StoreInfoActivity;
import net.belsalio.xrcanteen.app.store.activity.StorePaymentActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.ui.MultiImagePickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.dialogMessage;
import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal and store profiles and the followers. */
public class ProfileTest extends AppTestCase {

    /** A barber renames himself and changes his mobile, after a slip and a taken number. */
    @Test
    public void aBarberEditsNickAndMobile() {
        Map<String, Object> store = signInAsBoss("13905000001", "资料店");
        // A second account holds the number used later for the taken-mobile case; the boss signs
        // in again so the edits below land on his user row.
        signUp("13905000002", "secret");
        signIn("13905000001", "secret");

        // start passes the current value as the one extra, and the field must show it.
        EditPersonNickActivity nick = start(EditPersonNickActivity.class, "nick", "0001");
        EditText field = nick.findViewById(R.id.et_nick);
        assertEquals("0001", field.getText().toString());
        // A single space counts as empty, so the nick is refused at once with a toast.
        field.setText(" ");
        nick.findViewById(R.id.confirm_register).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("阿杰");
        nick.findViewById(R.id.confirm_register).performClick();
        waitFor(nick::isFinishing);
        // On success the screen returns the new nick in its result intent, and the server's user
        // row holds it too.
        assertEquals("阿杰", shadowOf(nick).getResultIntent().getStringExtra("nick"));
        assertEquals("阿杰", server.data.table("user").get((Long) store.get("boss_id")).get("nick"));

        EditPersonMobileActivity mobile = start(EditPersonMobileActivity.class, "mobile", "13905000001");
        EditText number = mobile.findViewById(R.id.et_mobile);
        // Seven digits fail the local format check, which answers immediately.
        number.setText("1390500");
        mobile.findViewById(R.id.confirm_register).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13905000002");
        mobile.findViewById(R.id.confirm_register).performClick();
        // A number already registered passes the local check but is refused by the server, so this
        // toast has to be awaited.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("13905000003");
        mobile.findViewById(R.id.confirm_register).performClick();
        waitFor(mobile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mobile).getResultCode());
        assertEquals("13905000003", server.data.table("user").get((Long) store.get("boss_id")).get("mobile"));
    }

    /** The boss sees the store's information, sets its water cost and moves its address (an empty one is refused). */
    @Test
    public void theBossMaintainsStoreInformation() {
        Map<String, Object> store = signInAsBoss("13905000011", "资料店");
        store.put("phone", "0571-8888");
        store.put("address", "文一路1号");
        // The store opened two days ago; counting the opening day as day 1 makes today day 3.
        store.put("created_at", java.time.LocalDate.now().minusDays(2) + " 09:00:00");

        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class).setup().get();
        TextView phone = info.findViewById(R.id.tv_mobile);
        waitFor(() -> "0571-8888".equals(phone.getText().toString()));
        assertEquals("文一路1号", ((TextView) info.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("这是我开店的第3天", ((TextView) info.findViewById(R.id.tv_days)).getText().toString());

        tap(info.findViewById(R.id.ll_expenditure));
        EditOutCostActivity costs = Robolectric.buildActivity(EditOutCostActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        EditText water = costs.findViewById(R.id.et_water_expenditure);
        // A new store's water cost starts at 0.
        assertEquals("0", water.getText().toString());
        water.setText("120");
        costs.findViewById(R.id.confirm_register).performClick();
        waitFor(costs::isFinishing);
        // Entered as 120, the cost is stored with two decimals as 120.00.
        assertEquals("120.00", store.get("water_expenditure"));

        tap(info.findViewById(R.id.ll_address));
        Intent address = shadowOf(info).getNextStartedActivity();
        StoreAddressActivity editor = Robolectric.buildActivity(StoreAddressActivity.class, address).setup().get();
        EditText field = editor.findViewById(R.id.et_address);
        assertEquals("文一路1号", field.getText().toString());
        // An empty address is refused locally with a toast.
        field.setText("");
        editor.findViewById(R.id.confirm_register).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        field.setText("文二路2号");
        editor.findViewById(R.id.confirm_register).performClick();
        waitFor(editor::isFinishing);
        assertEquals("文二路2号", store.get("address"));

        // The address editor was built apart from info, so its result never reaches info by
        // itself; the test delivers RESULT_OK with no data, and info must reload the store to show
        // the new address.
        shadowOf(info).receiveResult(address, Activity.RESULT_OK, null);
        waitFor(() -> "文二路2号".equals(((TextView) info.findViewById(R.id.tv_address)).getText().toString()));
    }

    /** The boss uploads the store's WeChat payment code (to OSS) and saves it. */
    @Test
    public void theBossUploadsAPaymentCode() throws Exception {
        Map<String, Object> store = signInAsBoss("13905000041", "收款店");
        File picture = File.createTempFile("wxpay", ".png");
        // Four bytes let the test match the stored object's size later.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});

        StorePaymentActivity screen = Robolectric.buildActivity(StorePaymentActivity.class).setup().get();
        screen.findViewById(R.id.iv_wxpay).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked(picture.getPath()));
        // Confirm must wait for the upload: an OSS object exists and the progress dialog is
        // closed.
        waitFor(() -> !server.data.table("oss_object").where(o -> true).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.confirm_register).performClick();
        waitFor(screen::isFinishing);
        Map<String, Object> object = server.data.table("oss_object").where(o -> true).get(0);
        // Size 4 equals the bytes written, so the picked file itself reached OSS.
        assertEquals(4, object.get("size"));
        assertEquals(server.url() + object.get("key"), store.get("wxpay"));
    }

    /** While the store has not loaded (here its load fails), the rows that edit it open nothing. */
    @Test
    public void theStoreRowsWaitForTheStore() {
        Map<String, Object> store = signInAsBoss("13905000141", "未载店");
        // Staff status 0 for the boss makes the store load fail, so the screen never holds a
        // store.
        server.data.table("staff").find("user_id", store.get("boss_id")).put("status", 0);
        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class).setup().get();
        waitFor(() -> "加载失败".equals(dialogMessage()));
        // Every editing row is tapped, close-store included; none may start an activity, and the
        // failure dialog must still be the one shown.
        for (int row : new int[]{R.id.ll_mobile, R.id.ll_wechat, R.id.ll_expenditure, R.id.ll_payment, R.id.ll_address, R.id.ll_close_store}) {
            tap(info.findViewById(row));
        }
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("加载失败", dialogMessage());
    }

    /** A store logo that fails to reach OSS (its picked file is gone) closes the upload dialog and says so. */
    @Test
    public void aLogoThatFailsToUploadClosesItsDialog() throws Exception {
        signInAsBoss("13905000121", "换标失败店");
        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class).setup().get();
        // Waiting for idle lets the store load before the header picture is tapped.
        waitFor(() -> idle());
        tap(info.findViewById(R.id.iv_barber_myebuy_header));
        // The pick is answered with a file that does not exist, so the upload to OSS fails.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(gone(".png").getPath()));
        waitFor(() -> idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A logo still uploading when the screen is recreated (a rotation) is set through the new screen. */
    @Test
    public void aLogoUploadOutlivesItsScreen() throws Exception {
        Map<String, Object> store = signInAsBoss("13905000151", "转屏店");
        File picture = File.createTempFile("logo", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2});
        ActivityController<StoreInfoActivity> controller = Robolectric.buildActivity(StoreInfoActivity.class).setup();
        StoreInfoActivity info = controller.get();
        waitFor(() -> idle());
        tap(info.findViewById(R.id.iv_barber_myebuy_header));
        // The upload starts on the first instance and the screen is recreated while it runs;
        // success shows as a toast and the store's logo becomes an OSS URL.
        answerAndTurn(controller, Activity.RESULT_OK, picked(picture.getPath()));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(String.valueOf(store.get("logo")).startsWith(server.url()));
    }

    /** A work photo that fails to reach OSS (its picked file is gone) closes the upload dialog and says so. */
    @Test
    public void aWorkPhotoThatFailsToUploadClosesItsDialog() throws Exception {
        signInAsBoss("13905000131", "作品失败店");
        WorkCollectionActivity photos = Robolectric.buildActivity(WorkCollectionActivity.class).setup().get();
        MultiImagePickerView album = photos.findViewById(R.id.imagePicker);
        // The album is ready when the view is idle and only the add cell shows.
        waitFor(() -> idle() && album.getAdapter().getCount() == 1);
        tap(album.getAdapter().getView(0, null, album).findViewById(R.id.add_image));
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(gone(".png").getPath()));
        waitFor(() -> idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A barber sees his two followers, one of them new today. */
    @Test
    public void aBarberSeesHisFollowers() {
        Map<String, Object> store = signInAsBoss("13905000031", "粉丝店");
        // One follower from a fixed past time and one stamped now, formatted with the same pattern
        // as the stored times.
        fan(store, "老顾客", "2024-05-01 10:00:00");
        fan(store, "新顾客", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        MessageFansActivity fans = Robolectric.buildActivity(MessageFansActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 2);
        // Of the two followers only the one stamped today counts as new, so the count reads 1.
        waitFor(() -> "今日新增1人".equals(((TextView) fans.findViewById(R.id.tv_fans)).getText().toString()));
    }

    /**
     * Inserts a fans row for the boss in the store, with the member as a nested map holding name
     * and face in insertion order.
     */
    private static void fan(Map<String, Object> store, String name, String createdAt) {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("name", name);
        member.put("face", "");
        server.data.table("fans").insert("store_id", store.get("id"), "user_id", store.get("boss_id"), "member", member,
                "created_at", createdAt);
    }


    /** Starts the screen as its show() does, with the one extra. */
    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        // Builds the intent as the screen's own launcher does, carrying only the given extra.
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value));
        T activity = controller.setup().get();
        // Idling the main looper runs the work posted during setup, so the views are filled before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
