/*
 * Tests the personal-information hub and the profile editor on a boss signed in by AppTestCase.
 * The hub shows the user's nick, mobile and WeChat from the server, and hands its nick to the nick
 * editor. The profile editor's picture and video tiles each start a pick for a result and upload
 * the picked file. The last test recreates the screen while an upload runs and saves through the
 * new instance.
 */
package net.belsalio.xrcanteen.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.info.EditPersonNickActivity;
import net.belsalio.xrcanteen.activity.info.EditPersonProfileActivity;
import net.belsalio.xrcanteen.app.barber.activity.MyInfoActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal-information hub shows the user's nick, mobile and WeChat, and its rows open their editors. */
public class MyInfoTest extends AppTestCase {

    @Test
    public void theHubShowsTheNickMobileAndWechatAndANewNickOnceSaved() {
        signInAsBoss("13905000111", "信息店");
        // The WeChat id lives in a separate profile row keyed by the user id.
        server.data.table("profile").insert("user_id", AccountHelper.getUserId(), "wechat", "wx0111");
        MyInfoActivity hub = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView nick = hub.findViewById(R.id.tv_nick);
        // "0111" is the nick that signInAsBoss left on this user; waiting for it means the hub has
        // loaded.
        waitFor(() -> "0111".equals(nick.getText().toString()));
        assertEquals("13905000111", ((TextView) hub.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("wx0111", ((TextView) hub.findViewById(R.id.tv_wechat)).getText().toString());
        tap(hub.findViewById(R.id.ll_nick));
        Intent editor = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditPersonNickActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the current nick as the "nick" extra.
        assertEquals("0111", editor.getStringExtra("nick"));

        // The editor saved the nick and answers OK.
        server.data.table("user").get(AccountHelper.getUserId()).put("nick", "阿杰");
        // The server row was changed first, so the hub shows "阿杰" whether it takes the returned
        // extra or loads the user again.
        shadowOf(hub).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("nick", "阿杰"));
        waitFor(() -> "阿杰".equals(nick.getText().toString()));
    }

    /** A profile picture and video that fail to reach OSS (the picked file is gone) each close the upload dialog and say so. */
    @Test
    public void aProfilePictureAndVideoThatFailToUploadCloseTheirDialog() throws Exception {
        signInAsBoss("13905000112", "简介店");
        File gone = gone(".mp4");
        EditPersonProfileActivity profile = Robolectric.buildActivity(EditPersonProfileActivity.class).setup().get();
        waitFor(() -> idle());
        // Both tiles go through the same pick flow with the same missing file.
        for (int tile : new int[]{R.id.rl_image, R.id.rl_video}) {
            // The toast is reset so the previous tile's "上传失败" cannot satisfy the wait for this
            // one.
            ShadowToast.reset();
            tap(profile.findViewById(tile));
            shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(gone.getPath()));
            waitFor(() -> idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** A profile picture still uploading when the screen is recreated (a rotation) is kept by the new screen and saved. */
    @Test
    public void aProfilePictureUploadOutlivesItsScreen() throws Exception {
        signInAsBoss("13905000113", "转屏简介店");
        File picture = File.createTempFile("face", ".png");
        // The picture is a two-byte file; it only has to exist for the upload to go through.
        Files.write(picture.toPath(), new byte[]{1, 2});
        ActivityController<EditPersonProfileActivity> controller = Robolectric.buildActivity(EditPersonProfileActivity.class).setup();
        EditPersonProfileActivity profile = controller.get();
        waitFor(() -> idle());
        tap(profile.findViewById(R.id.rl_image));
        // After this, controller.get() returns the recreated screen, so later lookups go through
        // the controller and not the old profile variable.
        answerAndTurn(controller, Activity.RESULT_OK, picked(picture.getPath()));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(controller.get().findViewById(R.id.tv_save));
        waitFor(controller.get()::isFinishing);
        Map<String, Object> row = server.data.table("profile").find("user_id", AccountHelper.getUserId());
        // The profile row holds a media id, and that media's url must start with the test server's
        // url.
        assertTrue(String.valueOf(server.data.table("media").get((Long) row.get("profile_picture")).get("url")).startsWith(server.url()));
    }

}
