/*
 * Drives the store-activity form through Robolectric screens backed by the in-memory server
 * tables. The first test goes from the manage screen's offers list into the form. There it fills
 * in the content, poster and title, then checks the saved activity row and the refreshed running
 * list. The other two tests give the form's camera result either a missing file or a form that is
 * recreated while the upload runs. Taps made straight on the form's views go through settle first,
 * because the form ignores a click that comes within a second of its previous one.
 */
package net.belsalio.xrcanteen.marketing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.app.activity.activity.ActivityManageActivity;
import net.belsalio.xrcanteen.app.activity.activity.AddActivityActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;

import static net.belsalio.xrcanteen.marketing.CouponTest.items;
import static net.belsalio.xrcanteen.marketing.CouponTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The boss publishes a store activity from the platform's offers, with a poster of his own. */
public class PromotionTest extends AppTestCase {

    /** The form drops a tap within a second of its last one: the user has waited (as tap() does for the shared guard). */
    private static void settle(AddActivityActivity form) throws ReflectiveOperationException {
        waitFor(() -> true);
        // Zeroing the private last-click time puts the previous tap far in the past, so the next
        // performClick passes the one-second check.
        Field last = AddActivityActivity.class.getDeclaredField("mLastClickTime");
        last.setAccessible(true);
        last.setLong(form, 0);
    }

    @Test
    public void anActivityIsPublishedFromAnOfferAndListed() throws Exception {
        Map<String, Object> store = signInAsBoss("13911000011", "活动店");
        store.put("logo", "logo.png");
        // This seeded activity's expiry has long passed. After publishing, the running list
        // therefore holds two rows, and this one shows as ended.
        server.data.table("activity").insert("store_id", store.get("id"), "title", "开业活动", "playbill", "t2",
                "content", "开业八折", "expire", "2020-01-01", "created_at", "2020-01-01 09:00:00");
        ActivityManageActivity manage = Robolectric.buildActivity(ActivityManageActivity.class).setup().get();

        // Page 1 of the manage screen is read as the offers list and page 0 as the running
        // activities, as the assertions below use them.
        RecyclerView offers = list(manage, 1);
        waitFor(() -> items(offers) == 2);
        // Measuring and laying out the list makes it bind its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 2000);
        // Of the two offers only the second can be published; the first is marked as not open to
        // join.
        assertEquals("不可参加", ((TextView) offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_is_allow)).getText().toString());
        assertEquals("去发布", ((TextView) offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_is_allow)).getText().toString());
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_main).performClick();
        // The started intent is kept because the manage screen is later answered with it, which
        // triggers its refresh.
        Intent start = shadowOf(manage).getNextStartedActivity();
        AddActivityActivity add = Robolectric.buildActivity(AddActivityActivity.class, start).setup().get();

        ViewGroup templates = (ViewGroup) ((ViewGroup) add.findViewById(R.id.id_horizontalScrollView)).getChildAt(0);
        // Waits for three templates to fill the scroll row before the form is used.
        waitFor(() -> templates.getChildCount() == 3);
        add.findViewById(R.id.ll_input_content).performClick();
        // Answering the content screen with result code 1 and a content extra supplies the text
        // that is later saved as the row's content.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1, new Intent().putExtra("content", "周年庆全场八折"));
        // The poster: a photo from the photo screen, uploaded.
        File poster = File.createTempFile("poster", ".png");
        // The four bytes only make the file exist and be non-empty; the failure test below uses a
        // missing file instead.
        Files.write(poster.toPath(), new byte[]{1, 2, 3, 4});
        settle(add);
        add.findViewById(R.id.rl_camera).performClick();
        // The camera screen is opened for a result, so its request is taken from the for-result
        // queue, not getNextStartedActivity.
        Intent photo = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), photo.getComponent().getClassName());
        shadowOf(add).receiveResult(photo, TakePhotoActivity.TAKE_PIC_RESULT_CODE, new Intent().setData(Uri.fromFile(poster)));
        // The playbill asserted below is the uploaded media's id, so the form is left to go idle
        // after the photo result before it is filled in and submitted.
        waitFor(Views::idle);
        EditText title = add.findViewById(R.id.et_title);
        title.setText("庆");
        // A one-character title fails the form's two-character minimum, and the form stays open.
        settle(add);
        add.findViewById(R.id.confirm_register).performClick();
        assertEquals("标题不能低于2个字", ShadowToast.getTextOfLatestToast());
        title.setText("周年庆");
        // The rejected confirm counted as a tap, so the guard is reset again before the second
        // confirm.
        settle(add);
        add.findViewById(R.id.confirm_register).performClick();
        waitFor(add::isFinishing);

        Map<String, Object> row = server.data.table("activity").find("title", "周年庆");
        // playbill holds the media id as a string, hence String.valueOf on the media row's id.
        assertEquals(String.valueOf(server.data.table("media").find("user_id", AccountHelper.getUserId()).get("id")), row.get("playbill"));
        assertEquals("周年庆全场八折", row.get("content"));
        // With no date picked, the saved expiry is five days after today, formatted as yyyy-MM-dd.
        assertEquals(DateUtils.format(DateUtils.addDay(new Date(), 5), "yyyy-MM-dd"), row.get("expire"));
        // RESULT_OK on the original start intent makes the manage screen reload its lists.
        shadowOf(manage).receiveResult(start, Activity.RESULT_OK, new Intent());
        RecyclerView running = list(manage, 0);
        waitFor(() -> items(running) == 2);
        running.measure(0, 0);
        running.layout(0, 0, 1000, 2000);
        // Position 1 is the seeded activity whose expiry has passed, so its tag reads 结束; the new
        // activity sits at position 0.
        assertEquals("结束", ((TextView) running.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_expire)).getText().toString());
    }

    /** A poster whose photo is gone before it reaches OSS closes the upload dialog and says so. */
    @Test
    public void aPosterThatFailsToUploadClosesItsDialog() throws Exception {
        signInAsBoss("13911000013", "海报失败店");
        File gone = gone(".png");
        AddActivityActivity add = Robolectric.buildActivity(AddActivityActivity.class).setup().get();
        waitFor(Views::idle);
        add.findViewById(R.id.rl_camera).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, TakePhotoActivity.TAKE_PIC_RESULT_CODE,
                new Intent().setData(Uri.fromFile(gone)));
        // The test ends only once the screen is idle and the latest toast reports the failed
        // upload.
        waitFor(() -> Views.idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A poster still uploading when the form is recreated (a rotation) is kept by the new form and published with it. */
    @Test
    public void aPosterUploadOutlivesItsForm() throws Exception {
        signInAsBoss("13911000014", "海报转屏店");
        File poster = File.createTempFile("poster", ".png");
        Files.write(poster.toPath(), new byte[]{1, 2});
        ActivityController<AddActivityActivity> controller = Robolectric.buildActivity(AddActivityActivity.class).setup();
        AddActivityActivity add = controller.get();
        waitFor(Views::idle);
        add.findViewById(R.id.rl_camera).performClick();
        // The photo result is delivered and the form is turned while the upload is still in
        // flight.
        answerAndTurn(controller, TakePhotoActivity.TAKE_PIC_RESULT_CODE, new Intent().setData(Uri.fromFile(poster)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // controller.get() now gives the recreated form, and every later step uses it rather than
        // the first instance, add.
        AddActivityActivity form = controller.get();
        form.findViewById(R.id.ll_input_content).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 1, new Intent().putExtra("content", "转屏八折"));
        ((EditText) form.findViewById(R.id.et_title)).setText("转屏活动");
        settle(form);
        form.findViewById(R.id.confirm_register).performClick();
        waitFor(form::isFinishing);
        // The new form's row carries the poster uploaded before the turn, identified by the media
        // row's id.
        assertEquals(String.valueOf(server.data.table("media").find("user_id", AccountHelper.getUserId()).get("id")),
                server.data.table("activity").find("title", "转屏活动").get("playbill"));
    }
}
