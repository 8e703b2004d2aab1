/*
 * A Robolectric test takes a signed-up user from the success screen through StepBarberActivity's
 * four step fragments, of which the second takes a nick and the third a portrait. Each step's view
 * is found by index among the child fragments of the activity's first fragment. The portrait comes
 * back as an activity result carrying a real JPEG file. Afterwards the test checks the server's
 * user row and upload table, and that the screen hands over to role selection.
 */
package net.belsalio.xrcanteen.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.activity.apply.SuccessApplyActivity;
import net.belsalio.xrcanteen.activity.barber.StepBarberActivity;
import net.belsalio.xrcanteen.http.GFrameApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newly accepted barber sets a nick and uploads a portrait. */
public class BarberIdentityTest extends AppTestCase {

    @Test
    public void anAcceptedBarberSetsANickAndAPortrait() throws IOException {
        // The replacement server speaks plain http on this machine: the upload stack must not ask for https.
        GFrameApp.isAppSupportedHttps = false;
        // The new user's id keys the user row that is read below.
        long userId = signUp("13904000031", "secret").getResult().getUser_id();
        signIn("13904000031", "secret");
        SuccessApplyActivity success = Robolectric.buildActivity(SuccessApplyActivity.class).setup().get();
        success.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(StepBarberActivity.class.getName(), next.getComponent().getClassName());

        StepBarberActivity activity = Robolectric.buildActivity(StepBarberActivity.class, next).setup().get();
        // The condition is true at once, so the call returns after waitFor's first pass.
        waitFor(() -> true);
        // The steps are children of the activity's first fragment, in order from 0 to 3.
        List<Fragment> steps = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        steps.get(0).getView().findViewById(R.id.btn).performClick();
        waitFor(() -> steps.get(1).getView().isShown());
        View nick = steps.get(1).getView();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("明");
        nick.findViewById(R.id.btn_next).performClick();
        // A one-character nick is refused with a toast and the step stays.
        assertEquals("昵称不能低于2个字", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        ((EditText) nick.findViewById(R.id.et_nick)).setText("阿明");
        nick.findViewById(R.id.btn_next).performClick();

        Fragment portraitStep = steps.get(2);
        View portrait = portraitStep.getView();
        waitFor(portrait::isShown);
        portrait.findViewById(R.id.btn).performClick();
        // Moving on without a portrait is refused.
        assertEquals("您还未上传头像", ShadowToast.getTextOfLatestToast());
        portrait.findViewById(R.id.upload_btn).performClick();
        ShadowActivity.IntentForResult take = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), take.intent.getComponent().getClassName());
        // An 8x8 JPEG written to the cache directory gives the result Uri a real image file to
        // upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Counted before the result arrives, so the wait below can tell that a new upload was
        // made.
        int uploads = server.data.table("upload").where(u -> true).size();
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Map<String, Object> user = server.data.table("user").get(userId);
        waitFor(() -> server.data.table("upload").where(u -> true).size() > uploads);

        // Presses next on each poll until the last step shows.
        waitFor(() -> {
            portrait.findViewById(R.id.btn).performClick();
            return steps.get(3).getView().isShown();
        });
        steps.get(3).getView().findViewById(R.id.btn).performClick();
        // The last step saves the nick, and the portrait is stored as the .jpg name of an upload
        // row.
        waitFor(() -> "阿明".equals(user.get("nick")));
        assertTrue(((String) user.get("portrait")).endsWith(".jpg"));
        assertTrue(server.data.table("upload").find("image", user.get("portrait")) != null);
        waitFor(activity::isFinishing);
        assertEquals(SelectRoleActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Deleting the photo cleans the cache and also proves the file was still there.
        assertTrue(photo.delete());
    }
}
