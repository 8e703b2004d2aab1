/*
 * Exercises the work publish screen, ReleaseWorksActivity, and the album picker reached through
 * TakePhotoActivity. Most tests sign in as a boss and add a service first. Media picks are
 * simulated by answering the screen's started-for-result intents with video paths or a "face"
 * cover path. Outcomes are read from toasts, the progress view, and rows in the server's
 * "portfolio" and "media" tables. Files made by gone() make the upload to OSS fail. The rotation
 * test checks that a finished upload lands on the recreated screen.
 */
package net.belsalio.xrcanteen.content;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;


import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.app.release.activity.ReleaseWorksActivity;
import net.belsalio.xrcanteen.app.release.activity.TagsListAppActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.mediaPicker.ui.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A barber publishes a work: a video and its cover to OSS, a service, a tag and a description. */
public class PublishWorkTest extends AppTestCase {

    /**
     * Taps the view with the given id on the screen, through the shared Views.tap helper.
     */
    private static void tap(Activity screen, int id) {
        Views.tap(screen.findViewById(id));
    }

    /** The device's media store with no photos and no videos. */
    private static class EmptyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * An empty MatrixCursor built with the requested columns, so callers see zero rows and can
         * still look up columns by name.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void anEmptyAlbumStillOffersTheCamera() {
        // Registered under the "media" authority, so the picker's media-store queries reach this
        // provider.
        Robolectric.setupContentProvider(EmptyMediaStore.class, "media");
        // Write permission is granted in advance, so the album path is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class).putExtra("frompage", 1)).setup().get();
        // The album entry is found by its string resource text in the dialog that
        // TakePhotoActivity shows on setup.
        Views.tap(Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), take.getString(R.string.mygome_userphoto_ablum)));

        // The album is built from the intent TakePhotoActivity started, so it gets the extras
        // derived from "frompage" 1.
        PhotoPickerActivity album = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(take).getNextStartedActivity()).setup().get();
        RecyclerView grid = album.findViewById(R.id.rv_photos);
        // With no photos and no videos, the grid is still expected to hold exactly one item, the
        // camera entry the test name refers to.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFailedVideoUploadFreesTheScreen() throws Exception {
        service(signInAsBoss("13912000032", "作品上传店"), "男士精剪", "88");
        // The picked video is no longer on the device, so the upload to OSS fails.
        File video = gone(".mp4");
        ReleaseWorksActivity screen = Robolectric.buildActivity(ReleaseWorksActivity.class).setup().get();
        // R.id.main on this screen opens the video picker for result.
        tap(screen, R.id.main);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked(video.getPath()));
        waitFor(Views::idle);
        // After the failed upload, the progress view must be gone and the failure toast shown.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_round).getVisibility());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    /** A video upload still running when the screen turns (a rotation) is taken by the new screen. */
    @Test
    public void aVideoUploadOutlivesItsScreen() throws Exception {
        service(signInAsBoss("13912000034", "转屏作品店"), "男士精剪", "88");
        File video = File.createTempFile("turn", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ActivityController<ReleaseWorksActivity> screen = Robolectric.buildActivity(ReleaseWorksActivity.class).setup();
        tap(screen.get(), R.id.main);
        // Answers the picker and recreates the screen, so screen.get() below returns the new
        // activity.
        answerAndTurn(screen, Activity.RESULT_OK, picked(video.getPath()));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The new screen holds the video: saving asks only for the cover.
        ((EditText) screen.get().findViewById(R.id.et_content)).setText("转屏");
        tap(screen.get(), R.id.btn_release_works);
        // The toast is read right after the tap with no wait, so the cover check must run
        // synchronously on publish.
        assertEquals("请上传视频封面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCoverUploadFreesTheScreen() throws Exception {
        service(signInAsBoss("13912000033", "封面上传店"), "男士精剪", "88");
        File video = File.createTempFile("work", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // The chosen cover frame is no longer on the device, so its upload to OSS fails.
        File cover = gone(".jpg");
        ReleaseWorksActivity screen = Robolectric.buildActivity(ReleaseWorksActivity.class).setup().get();
        tap(screen, R.id.main);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(video.getPath()));
        waitFor(Views::idle);
        // tv_cover starts the frame picker, answered with a cover path under "face" that no longer
        // exists.
        tap(screen, R.id.tv_cover);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("face", cover.getPath()));
        // A failed cover upload is expected to end with "网络错误", not with the "上传失败" used for a
        // failed video.
        waitFor(() -> Views.idle() && "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWorkIsPublished() throws Exception {
        Map<String, Object> store = signInAsBoss("13912000031", "作品发布店");
        // The service is inserted directly, with type "7", so its id can later be compared with
        // the work's service_id.
        Object service = server.data.table("service").insert("store_id", store.get("id"), "type", "7", "name", "男士精剪",
                "price", "88").get("id");
        File video = File.createTempFile("work", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{4, 5});
        ReleaseWorksActivity screen = Robolectric.buildActivity(ReleaseWorksActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("渐变油头");

        // Publishing before any video is picked is refused with a toast.
        tap(screen, R.id.btn_release_works);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        tap(screen, R.id.main);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked(video.getPath()));
        long me = AccountHelper.getUserId();
        // The upload is finished once exactly one video media row exists for the signed-in user.
        waitFor(() -> server.data.table("media").where(m -> m.get("user_id").equals(me) && "video".equals(m.get("type"))).size() == 1);
        tap(screen, R.id.tv_cover);
        Intent frame = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(frame, Activity.RESULT_OK, new Intent().putExtra("face", cover.getPath()));
        // The cover upload shows a dialog, and its closing marks the end of that upload.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        tap(screen, R.id.iv_add_works_servie);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView services = sheet.findViewById(R.id.listView);
        // Builds row 0 straight from the adapter and clicks its ll_main to select the first
        // service, without laying out the ListView.
        services.getAdapter().getView(0, null, services).findViewById(R.id.ll_main).performClick();
        sheet.findViewById(R.id.btn_sure).performClick();

        tap(screen, R.id.iv_add_works_label);
        TagsListAppActivity tags = Robolectric.buildActivity(TagsListAppActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView kinds = tags.findViewById(R.id.recy_tags2);
        // Waits for the three tag kinds to load. The test then confirms without tapping any tag,
        // and the publish still has to finish.
        waitFor(() -> kinds.getAdapter().getItemCount() == 3);
        tap(tags, R.id.btn_yes);
        tap(screen, R.id.btn_release_works);
        waitFor(screen::isFinishing);

        Map<String, Object> work = server.data.table("portfolio").find("store_id", store.get("id"));
        assertEquals("渐变油头", work.get("desc"));
        // The saved service_id is the inserted service id in string form.
        assertEquals(String.valueOf(service), work.get("service_id"));
        // The work's video_id must match exactly one media row, the uploaded video.
        assertEquals(1, server.data.table("media").where(m -> String.valueOf(m.get("id")).equals(work.get("video_id"))).size());
    }
}
