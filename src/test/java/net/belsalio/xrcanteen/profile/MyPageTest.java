/*
 * Drives the boss main shell under Robolectric against the test server and checks what the My tab
 * shows to a boss and to a barber, and the screens it leads to: the likes list, the store
 * showcase, the album, the logo and avatar picks, and the phone call. Each test seeds rows through
 * server.data, signs in, opens the shell through myTab, then taps views and answers the started
 * activities by hand, because Robolectric records started intents instead of running them. Uploads
 * go to OSS on the test server, so tests check the oss_object table and that saved URLs begin with
 * server.url(). Results that arrive asynchronously are awaited with waitFor, and plain asserts
 * follow only steps that finish at once.
 */
package net.belsalio.xrcanteen.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.message.activity.MessagePraiseActivity;
import net.belsalio.xrcanteen.app.store.activity.StoreProfileActivity;
import net.belsalio.xrcanteen.fragment.MyFragment;
import net.belsalio.xrcanteen.ui.ImagePickerView;
import net.belsalio.xrcanteen.ui.MultiImagePickerView;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Data;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab of the main shell and what it leads to. */
public class MyPageTest extends AppTestCase {

    /** On the My tab a boss sees the store's page, a barber his own page. */
    @Test
    public void theMyTabShowsTheStoreToTheBossAndThePersonToABarber() {
        // signInAsBoss returns the store row as a map; tests below edit it directly and read it
        // back after the app saves, so it stands for the server's own row.
        Map<String, Object> store = signInAsBoss("13905000051", "门面店");
        BossMainActivity main = myTab();
        // The store name arrives asynchronously in the boss-only name view, so the test waits for
        // it before checking the boss panel.
        waitFor(() -> "门面店".equals(((TextView) main.findViewById(R.id.tv_my_name2)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlt_boss).getVisibility());
        // back to the workbench and to the My tab again: the same fragment comes back
        tap(main.findViewById(R.id.nav_item_control));
        tap(main.findViewById(R.id.nav_item_my));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MyFragment);
        assertEquals("门面店", ((TextView) main.findViewById(R.id.tv_my_name2)).getText().toString());

        // The barber is built by hand: a signed-up user given a nick, the store and the
        // default-store flag, plus an active staff row with role 2, so he signs in as staff of the
        // store and not as its boss.
        long barber = signUp("13905000052", "secret").getResult().getUser_id();
        Map<String, Object> user = server.data.table("user").get(barber);
        user.put("nick", "阿杰");
        user.put("store_id", store.get("id"));
        user.put("is_default_store", 1);
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", barber, "role", 2, "status", 1);
        signIn("13905000052", "secret");
        // A second shell opened as the barber puts his nick in the personal name view and hides
        // the boss panel.
        BossMainActivity second = myTab();
        waitFor(() -> "阿杰".equals(((TextView) second.findViewById(R.id.tv_my_name)).getText().toString()));
        assertEquals(View.GONE, second.findViewById(R.id.rlt_boss).getVisibility());
    }

    /** Likes on the boss's work and dynamic reach his likes list, a repeated like once. */
    @Test
    public void theBossSeesTheLikesOnHisWorkAndDynamic() {
        Map<String, Object> store = signInAsBoss("13905000061", "点赞店");
        // The work needs a video row in media, and the dynamic its own row, both owned by the boss
        // so that likes on them reach him.
        Object clip = server.data.table("media").insert("user_id", store.get("boss_id"), "type", "video", "url", "https://oss.example/w.mp4").get("id");
        Object work = server.data.table("portfolio").insert("store_id", store.get("id"), "user_id", store.get("boss_id"), "video_id", clip,
                "desc", "渐变短发", "cover_img_url", "", "tags", "", "is_top", 0, "created_at", "2024-05-01 10:00:00").get("id");
        Object dynamic = server.data.table("dynamic").insert("store_id", store.get("id"), "user_id", store.get("boss_id"),
                "detail", "今日新作", "thumb", "", "created_at", "2024-05-01 10:00:00").get("id");
        signUp("13905000062", "secret");
        signIn("13905000062", "secret");
        // A second account likes the same work twice and the dynamic once; the repeated call must
        // still answer OK.
        assertTrue(answerTo(a -> MyWorkApi.likePortfolioApp(String.valueOf(work), 1, a)).isOk());
        assertTrue(answerTo(a -> MyWorkApi.likePortfolioApp(String.valueOf(work), 1, a)).isOk());
        assertTrue(answerTo(a -> DynamicApi.dynamicLikeApp(String.valueOf(dynamic), 1, a)).isOk());

        signIn("13905000061", "secret");
        BossMainActivity main = myTab();
        // Clicking the likes row only records the started intent; the test builds
        // MessagePraiseActivity from that intent itself.
        main.findViewById(R.id.llt_my_raise).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagePraiseActivity.class.getName(), next.getComponent().getClassName());
        MessagePraiseActivity likes = Robolectric.buildActivity(MessagePraiseActivity.class, next).setup().get();
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        // Two items, not three: the repeated like on the work shows once, beside the like on the
        // dynamic.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /** From the store page the boss opens the showcase, drops its video and keeps the two images. */
    @Test
    public void theBossDropsTheShowcaseVideoAndKeepsItsImages() {
        Map<String, Object> store = signInAsBoss("13905000081", "橱窗店");
        Data.Table media = server.data.table("media");
        // One video and two images are inserted, and the store points at them by id: video holds
        // one id, images the two ids joined by a comma.
        Object video = media.insert("user_id", store.get("boss_id"), "type", "video", "url", "https://oss.example/a.mp4", "thumb", "").get("id");
        Object first = media.insert("user_id", store.get("boss_id"), "type", "image", "url", "https://oss.example/1.png", "thumb", "").get("id");
        Object second = media.insert("user_id", store.get("boss_id"), "type", "image", "url", "https://oss.example/2.png", "thumb", "").get("id");
        store.put("video", video);
        store.put("images", first + "," + second);

        BossMainActivity main = myTab();
        tap(main.findViewById(R.id.llt_banner));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreProfileActivity.class.getName(), next.getComponent().getClassName());
        StoreProfileActivity showcase = Robolectric.buildActivity(StoreProfileActivity.class, next).setup().get();
        ImagePickerView picker = showcase.findViewById(R.id.imagePicker);
        // The picker is filled only after the showcase has loaded, so two image values mean
        // loading is done before delete is tapped.
        waitFor(() -> picker.getImageValues().length == 2);
        // Delete drops only the video; after save the store's video is null while the images
        // string is unchanged.
        tap(showcase.findViewById(R.id.ll_delete));
        tap(showcase.findViewById(R.id.tv_save));
        waitFor(showcase::isFinishing);
        assertEquals(null, store.get("video"));
        assertEquals(first + "," + second, store.get("images"));
    }

    /** A showcase that fails to load says so and closes, so no save can empty the stored video and images. */
    @Test
    public void aShowcaseThatFailsToLoadCloses() {
        Map<String, Object> store = signInAsBoss("13905000084", "未载橱窗店");
        BossMainActivity main = myTab();
        tap(main.findViewById(R.id.llt_banner));
        // The banner is tapped first so the intent is recorded; then the boss's staff status is
        // set to 0, which makes the showcase's own store load fail.
        server.data.table("staff").find("user_id", store.get("boss_id")).put("status", 0);
        StoreProfileActivity showcase = Robolectric.buildActivity(StoreProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // On that failure the screen finishes itself with a toast, so no form remains whose save
        // could write empty media back.
        waitFor(showcase::isFinishing);
        assertEquals("您不是本店员工", ShadowToast.getTextOfLatestToast());
    }

    /** A showcase image whose picked file is gone before it reaches OSS closes the upload dialog and says so. */
    @Test
    public void aShowcaseImageThatFailsToUploadClosesItsDialog() throws Exception {
        signInAsBoss("13905000082", "橱窗失败店");
        // gone gives a path with no file behind it, so the pick is answered but the upload to OSS
        // fails.
        File gone = gone(".png");
        BossMainActivity main = myTab();
        tap(main.findViewById(R.id.llt_banner));
        StoreProfileActivity showcase = Robolectric.buildActivity(StoreProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImagePickerView picker = showcase.findViewById(R.id.imagePicker);
        // Waiting for idle lets the showcase load, so the picker's adapter has its cells before
        // the last one is taken.
        waitFor(Views::idle);
        // The last cell of the picker adapter is the add cell; its view is built through getView
        // and its add button tapped.
        tap(picker.getAdapter().getView(picker.getAdapter().getCount() - 1, null, picker).findViewById(R.id.add_image));
        shadowOf(showcase).receiveResult(shadowOf(showcase).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                picked(gone.getPath()));
        // Done only when all three hold: work has settled, the failure toast is the latest one,
        // and the progress dialog opened for the upload no longer shows.
        waitFor(() -> Views.idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A showcase video still uploading when the screen is recreated (a rotation) is kept by the new screen and saved. */
    @Test
    public void aShowcaseVideoUploadOutlivesItsScreen() throws Exception {
        Map<String, Object> store = signInAsBoss("13905000083", "转屏橱窗店");
        File clip = File.createTempFile("clip", ".mp4");
        // A few bytes are enough: the upload only needs a readable file.
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        BossMainActivity main = myTab();
        tap(main.findViewById(R.id.llt_banner));
        ActivityController<StoreProfileActivity> controller = Robolectric.buildActivity(StoreProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        StoreProfileActivity showcase = controller.get();
        waitFor(Views::idle);
        // Tapping the main view starts the video pick.
        tap(showcase.findViewById(R.id.main));
        // answerAndTurn answers the pick and recreates the screen, so the upload started by the
        // old instance has to finish through the new one.
        answerAndTurn(controller, Activity.RESULT_OK, picked(clip.getPath()));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // controller.get() now returns the recreated activity while the showcase variable still
        // points at the old one, so save is tapped and awaited through the controller.
        tap(controller.get().findViewById(R.id.tv_save));
        waitFor(controller.get()::isFinishing);
        // The new video row's URL starts with server.url(), which shows it came from the OSS
        // upload and not from the local path.
        assertTrue(String.valueOf(server.data.table("media").get((Long) store.get("video")).get("url")).startsWith(server.url()));
    }

    /** On the My tab's album the boss adds a photo, which goes to OSS and into the store's album, and deletes it. */
    @Test
    public void theBossAddsAPhotoToTheAlbumOnTheMyTab() throws Exception {
        Map<String, Object> store = signInAsBoss("13905000091", "相册店");
        File picture = File.createTempFile("album", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2});
        BossMainActivity main = myTab();
        tap(main.findViewById(R.id.rb_my_photo));
        MultiImagePickerView album = main.findViewById(R.id.imagePicker);
        // Once loaded, an empty album shows one cell, the add cell.
        waitFor(() -> album.getAdapter().getCount() == 1);
        tap(album.getAdapter().getView(0, null, album).findViewById(R.id.add_image));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked(picture.getPath()));
        // The wait needs both the store_photo row and a closed dialog, so the checks below run
        // after the screen has finished handling the upload.
        waitFor(() -> server.data.table("store_photo").find("store_id", store.get("id")) != null && !ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> photo = server.data.table("store_photo").find("store_id", store.get("id"));
        Object url = server.data.table("media").get((Long) photo.get("media_id")).get("url");
        // Exactly one OSS object whose key, prefixed with server.url(), equals the photo's media
        // URL ties the album entry to this upload.
        assertEquals(1, server.data.table("oss_object").where(o -> url.equals(server.url() + o.get("key"))).size());
        // The photo shows before the add cell, and it can be deleted again from there.
        assertEquals(2, album.getAdapter().getCount());
        // The delete control asks for confirmation, and the yes button on the latest dialog
        // confirms it.
        tap(album.getAdapter().getView(0, null, album).findViewById(R.id.txtOnAir));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Deleting takes the adapter back to just the add cell and removes the store_photo row.
        waitFor(() -> album.getAdapter().getCount() == 1);
        assertEquals(null, server.data.table("store_photo").find("store_id", store.get("id")));
    }

    /** The boss backs out of one pick, then sets the store logo and his avatar through OSS. */
    @Test
    public void theBossChangesTheStoreLogoAndHisAvatar() throws Exception {
        Map<String, Object> store = signInAsBoss("13905000071", "换标店");
        File picture = File.createTempFile("logo", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        BossMainActivity main = myTab();
        // Counting all OSS objects first lets the later checks look only at what this test adds.
        int uploaded = server.data.table("oss_object").where(o -> true).size();
        // Answering the pick with null data is the backed-out case: no upload starts, so the count
        // is unchanged at once.
        shadowOf(main).receiveResult(pick(main, R.id.iv_my_name2), TakePhotoActivity.TAKE_PIC_RESULT_CODE, null);
        assertEquals(uploaded, server.data.table("oss_object").where(o -> true).size());

        // The logo upload is awaited before the avatar pick starts, which fixes their order in
        // oss_object: index uploaded is the logo, uploaded + 1 the portrait.
        shadowOf(main).receiveResult(pick(main, R.id.iv_my_name2), TakePhotoActivity.TAKE_PIC_RESULT_CODE, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> String.valueOf(store.get("logo")).startsWith(server.url()));
        shadowOf(main).receiveResult(pick(main, R.id.iv_my_name), TakePhotoActivity.TAKE_PIC_RESULT_CODE, new Intent().setData(Uri.fromFile(picture)));
        Map<String, Object> boss = server.data.table("user").get((Long) store.get("boss_id"));
        // The portrait lands on the boss's user row, not on the store row.
        waitFor(() -> String.valueOf(boss.get("portrait")).startsWith(server.url()));
        List<Map<String, Object>> objects = server.data.table("oss_object").where(o -> true);
        // One new object per picture even though both came from the same file: with 4 objects
        // before, 6 are expected.
        assertEquals(uploaded + 2, objects.size());
        assertEquals(server.url() + objects.get(uploaded).get("key"), store.get("logo"));
        assertEquals(server.url() + objects.get(uploaded + 1).get("key"), boss.get("portrait"));
    }

    /** The boss confirms a call from the store page, and the call dials the store's number. */
    @Test
    public void theBossCallsTheStoresPhone() {
        Map<String, Object> store = signInAsBoss("13905000101", "电话店");
        store.put("phone", "02588886666");
        // CALL_PHONE is granted beforehand so the confirmed call can start an ACTION_CALL intent
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BossMainActivity main = myTab();
        // The phone view shows the number behind a label prefix, so the whole text is compared
        // once the store has loaded.
        waitFor(() -> "手机：02588886666".equals(((TextView) main.findViewById(R.id.tv_my_phone2)).getText().toString()));
        tap(main.findViewById(R.id.iv_my_phone2));
        // The call starts only after the confirmation dialog's yes button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The stored number goes unchanged into a tel: URI.
        assertEquals("tel:02588886666", call.getDataString());
    }

    /** Taps a picture on the My tab and answers the TakePhotoActivity it starts. */
    private static Intent pick(BossMainActivity main, int id) {
        // The tap must start an activity for result; its intent is returned so the caller can
        // answer it through receiveResult.
        tap(main.findViewById(id));
        Intent take = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picture tap has to open TakePhotoActivity, whose TAKE_PIC_RESULT_CODE the callers
        // answer with.
        assertEquals(TakePhotoActivity.class.getName(), take.getComponent().getClassName());
        return take;
    }

    /** Opens the main shell, waits for the workbench to know the role, and goes to the My tab. */
    private static BossMainActivity myTab() {
        // role is a static field that outlives each shell, so it is reset to 0 first; otherwise a
        // role left by an earlier shell or test would end the wait below before this shell has
        // loaded its own.
        FunctionControllerView.role = 0;
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        waitFor(() -> FunctionControllerView.role != 0);
        // The tab switch is asynchronous, so the fragment in main_container is awaited before
        // callers look up My tab views.
        tap(main.findViewById(R.id.nav_item_my));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MyFragment);
        return main;
    }
}
