/*
 * Drives the dynamic-post publish screen, ReleaseTopicActivity, against the test server inherited
 * from AppTestCase, and checks what ends up in its "dynamic" table. Some posts are created
 * straight through DynamicApi with uploaded picture or video ids. Others are built on screen by
 * answering the screen's started intents with picked media. Tags are always chosen on a
 * TagsListAppActivity built from the intent the publish screen started. Each test first signs in
 * as a store boss, because AccountHelper.getShopId() feeds both the API calls and the screen. The
 * failure and rotation cases read their outcome from the latest toast and the progress view.
 */
package net.belsalio.xrcanteen.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.release.activity.ReleaseTopicActivity;
import net.belsalio.xrcanteen.app.release.activity.TagsListAppActivity;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.PictureBean;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A barber posts a dynamic with two images, then edits its text and tags on the publish screen. */
public class PublishDynamicTest extends AppTestCase {

    /**
     * Registers a remote image URL through XRCanteenApi.uploadOSSImage and returns the picture id
     * from the parsed ResultBean<PictureBean>. post() joins these ids with commas into its images
     * field.
     */
    static String upload(String url) {
        Answer answer = new Answer() {
        };
        XRCanteenApi.uploadOSSImage(url, answer);
        ResultBean<PictureBean> result = answer.result(new TypeToken<ResultBean<PictureBean>>() {
        }.getType());
        return result.getResult().getId();
    }

    /**
     * Creates a dynamic for the signed-in shop through DynamicApi.addDynamic, with the given image
     * ids, no video and the text "第一版". It returns the server's message, which the test expects to
     * be "ok".
     */
    private static String post(String images) {
        Answer answer = new Answer() {
        };
        DynamicApi.addDynamic("", AccountHelper.getShopId(), "", "", images, null, "第一版", "5", "", 0, 0, answer);
        return answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType()).getMessage();
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out, so the list is first
     * given an exact 1000 by 1000 box. A position that still falls outside that box gets no
     * holder, and the click line would then throw on null.
     */
    private static void tap(RecyclerView list, int position) {
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aPostIsPublishedAndEditedWithNewTags() {
        Map<String, Object> store = signInAsBoss("13912000011", "发布店");
        // Two uploads give two ids, for example 12 and 13, so the images argument becomes "12,13"
        // and the post carries two images.
        assertEquals("ok", post(upload("http://127.0.0.1/a.jpg") + "," + upload("http://127.0.0.1/b.jpg")));
        Answer list = new Answer() {
        };
        DynamicApi.getDynamicList(AccountHelper.getShopId(), "1", list);
        // Item 0 of page "1" is taken to be the post just made, since this shop has published
        // nothing else.
        DynamicBean posted = list.<PageBean<DynamicBean>>result(new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
        }.getType()).getResult().getItems().get(0);
        assertEquals(2, posted.getResource().size());

        // Passing the posted bean under "bean" opens the screen on the existing post, which the
        // next assertion confirms from the pre-filled text.
        ReleaseTopicActivity edit = Robolectric.buildActivity(ReleaseTopicActivity.class, new Intent().putExtra("bean", posted)).setup().get();
        EditText content = edit.findViewById(R.id.et_content);
        assertEquals("第一版", content.getText().toString());
        content.setText("第二版");
        // This first attempt is expected to be refused by the tag check, with the toast asserted
        // below.
        edit.findViewById(R.id.btn_release_works).performClick();
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
        // Drains the main looper so work queued by the refused attempt has run before the tag
        // screen is opened.
        shadowOf(Looper.getMainLooper()).idle();

        Views.tap(edit.findViewById(R.id.iv_add_label));
        // The tags screen is built from the intent the edit screen actually started, so it
        // receives the same extras the app would pass.
        TagsListAppActivity tags = Robolectric.buildActivity(TagsListAppActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView styles = tags.findViewById(R.id.recy_tags2);
        // Waits until the four tag entries have loaded from the server; tapping before that would
        // find no view holders.
        waitFor(() -> styles.getAdapter().getItemCount() == 4);
        // Picks positions 1 and 3. After saving, the row is expected to hold three comma-separated
        // tags.
        tap(styles, 1);
        tap(styles, 3);
        Views.tap(tags.findViewById(R.id.btn_yes));
        shadowOf(Looper.getMainLooper()).idle();
        Views.tap(edit.findViewById(R.id.btn_release_works));
        // The screen finishes only after a successful publish, so isFinishing marks the moment the
        // server row can be read.
        waitFor(edit::isFinishing);

        Map<String, Object> row = server.data.table("dynamic").find("id", posted.getId());
        assertEquals("第二版", row.get("detail"));
        assertEquals(3, ((String) row.get("tags")).split(",").length);
    }

    /** The picker's tile at the position, once the grid has laid it out. */
    private static View tile(Activity screen, int position) {
        // GridView adds children only while it lays out, so the helper waits until more than
        // position children exist. getChildAt counts visible children, which matches the adapter
        // position only while the grid is unscrolled.
        GridView grid = screen.findViewById(R.id.imagePicker);
        waitAsTimePasses(() -> grid.getChildCount() > position);
        return grid.getChildAt(position);
    }

    /** Picks a tag for the post on the tags screen. */
    private static void tag(Activity screen) {
        Views.tap(screen.findViewById(R.id.iv_add_label));
        TagsListAppActivity tags = Robolectric.buildActivity(TagsListAppActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView styles = tags.findViewById(R.id.recy_tags2);
        waitFor(() -> styles.getAdapter().getItemCount() == 4);
        // Picks the single tag at position 1, which is enough to get past the screen's tag check.
        tap(styles, 1);
        Views.tap(tags.findViewById(R.id.btn_yes));
    }

    /** A video left on a publish screen closed unpublished does not go with the next post, of a photo. */
    @Test
    public void aVideoLeftUnpublishedStaysOffTheNextPost() throws Exception {
        Map<String, Object> store = signInAsBoss("13912000012", "草稿店");
        service(store, "男士精剪", "88");
        // The temp files' contents are irrelevant; the upload only needs each path to exist and be
        // readable.
        File video = File.createTempFile("left", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        File cover = File.createTempFile("left", ".jpg");
        Files.write(cover.toPath(), new byte[]{4, 5});
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{6, 7});

        // The controller is kept so that this first screen can later be driven through pause, stop
        // and destroy.
        ActivityController<ReleaseTopicActivity> left = Robolectric.buildActivity(ReleaseTopicActivity.class).setup();
        // On this screen, tile 0's add button opens the gallery for a video, while tile 1's
        // (below) opens the camera for a photo.
        Views.tap(tile(left.get(), 0).findViewById(R.id.add_image));
        Intent gallery = shadowOf(left.get()).getNextStartedActivityForResult().intent;
        shadowOf(left.get()).receiveResult(gallery, Activity.RESULT_OK, picked(video.getPath()));
        waitFor(Views::idle);
        // tv_cover starts the frame picker, whose result carries the chosen cover path under the
        // "face" extra.
        Views.tap(tile(left.get(), 0).findViewById(R.id.tv_cover));
        Intent frame = shadowOf(left.get()).getNextStartedActivityForResult().intent;
        shadowOf(left.get()).receiveResult(frame, Activity.RESULT_OK, new Intent().putExtra("face", cover.getPath()));
        waitFor(Views::idle);
        // Backing out and tearing the screen down leaves the video and its cover unpublished. If
        // either survived in shared state, it would show up on the next post.
        Views.tap(left.get().findViewById(R.id.iv_back));
        left.pause().stop().destroy();

        // A fresh screen for the photo-only post.
        ReleaseTopicActivity screen = Robolectric.buildActivity(ReleaseTopicActivity.class).setup().get();
        Views.tap(tile(screen, 1).findViewById(R.id.add_image));
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The camera answer is recognised by the TAKE_PIC_RESULT_CODE result code and carries the
        // photo's file URI as data.
        shadowOf(screen).receiveResult(take, TakePhotoActivity.TAKE_PIC_RESULT_CODE, new Intent().setData(Uri.fromFile(photo)));
        waitFor(Views::idle);
        tag(screen);
        ((EditText) screen.findViewById(R.id.et_content)).setText("只有照片");
        Views.tap(screen.findViewById(R.id.btn_release_works));
        waitFor(screen::isFinishing);

        // The row is found by store id, because the photo post is the only dynamic of this store.
        Map<String, Object> row = server.data.table("dynamic").find("store_id", store.get("id"));
        // Exactly one image id, the photo, and no video id from the abandoned screen.
        assertEquals(1, ((String) row.get("image")).split(",").length);
        assertNull(row.get("video"));
    }

    /** A video the upload can't read (a picked path the app may not open) ends the upload with a message. */
    @Test
    public void aFailedVideoUploadFreesTheScreen() {
        Map<String, Object> store = signInAsBoss("13912000013", "上传店");
        service(store, "男士精剪", "88");
        ReleaseTopicActivity screen = Robolectric.buildActivity(ReleaseTopicActivity.class).setup().get();
        Views.tap(tile(screen, 0).findViewById(R.id.add_image));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The path does not exist on the test machine, so reading the video for upload fails.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, picked("/storage/emulated/0/DCIM/gone.mp4"));
        waitFor(Views::idle);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The progress view must be hidden again after the failure, or the screen would stay
        // blocked.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_round).getVisibility());
    }

    /** As a failed video upload, for a photo. */
    @Test
    public void aFailedPhotoUploadFreesTheScreen() {
        Map<String, Object> store = signInAsBoss("13912000014", "照片店");
        service(store, "男士精剪", "88");
        ReleaseTopicActivity screen = Robolectric.buildActivity(ReleaseTopicActivity.class).setup().get();
        Views.tap(tile(screen, 1).findViewById(R.id.add_image));
        Intent take = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A file URI to a photo that does not exist, delivered with the camera's result code, so
        // the photo upload fails.
        shadowOf(screen).receiveResult(take, TakePhotoActivity.TAKE_PIC_RESULT_CODE, new Intent().setData(Uri.parse("file:///storage/emulated/0/DCIM/gone.jpg")));
        waitFor(Views::idle);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    /** A video upload still running when the screen turns (a rotation) is taken by the new screen. */
    @Test
    public void aVideoUploadOutlivesItsScreen() throws Exception {
        Map<String, Object> store = signInAsBoss("13912000016", "转屏动态店");
        service(store, "男士精剪", "88");
        File video = File.createTempFile("turn", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ActivityController<ReleaseTopicActivity> screen = Robolectric.buildActivity(ReleaseTopicActivity.class).setup();
        Views.tap(tile(screen.get(), 0).findViewById(R.id.add_image));
        // Answers the picker with the video and recreates the activity. From here on, screen.get()
        // returns the new instance.
        answerAndTurn(screen, Activity.RESULT_OK, picked(video.getPath()));
        // Waiting for any toast starting with "上传" ends the wait on success and on failure alike.
        // The next line then checks which one it was.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The new screen publishes the uploaded video: it asks only for the cover the old one had not got.
        ((EditText) screen.get().findViewById(R.id.et_content)).setText("转屏");
        tag(screen.get());
        Views.tap(screen.get().findViewById(R.id.btn_release_works));
        waitFor(() -> "请上传视频封面".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A video post is edited: the new text is saved and the video kept. */
    @Test
    public void aVideoPostIsEdited() {
        signInAsBoss("13912000015", "视频店");
        Answer upload = new Answer() {
        };
        // Registers a remote video of 720 by 1280 with its cover URL, and returns a VideoBean
        // whose id becomes the post's video.
        XRCanteenApi.uploadOSSVideo("http://127.0.0.1/v.mp4", 720, 1280, "http://127.0.0.1/v.jpg", upload);
        String video = upload.<VideoBean>result(new TypeToken<ResultBean<VideoBean>>() {
        }.getType()).getResult().getId();
        // The post is created with the cover URL as its first argument, null images and the video
        // id.
        assertEquals("ok", answerTo(answer -> DynamicApi.addDynamic("http://127.0.0.1/v.jpg", AccountHelper.getShopId(), "", "", null, video,
                "第一版", "5", "", 0, 0, answer)).getMessage());
        Answer list = new Answer() {
        };
        DynamicApi.getDynamicList(AccountHelper.getShopId(), "1", list);
        DynamicBean posted = list.<PageBean<DynamicBean>>result(new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
        }.getType()).getResult().getItems().get(0);

        ReleaseTopicActivity edit = Robolectric.buildActivity(ReleaseTopicActivity.class, new Intent().putExtra("bean", posted)).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("第二版");
        // A tag is still required when editing, so one is picked before publishing.
        tag(edit);
        Views.tap(edit.findViewById(R.id.btn_release_works));
        waitFor(edit::isFinishing);

        Map<String, Object> row = server.data.table("dynamic").find("id", posted.getId());
        assertEquals("第二版", row.get("detail"));
        // The edit must keep the original video id rather than clearing it.
        assertEquals(video, row.get("video"));
    }
}
