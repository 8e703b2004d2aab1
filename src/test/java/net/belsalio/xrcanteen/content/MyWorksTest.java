/*
 * Exercises a barber's works from the My works list: how they are listed, opened, edited and shown
 * full screen, and a customer liking and commenting on one. Works are created through the app's
 * own API by publish(), which uploads a video record first and then adds the portfolio that refers
 * to it. Each test then builds screens with Robolectric and waits for their lists or the server's
 * tables to reach the expected state. Rows in a RecyclerView are measured and laid out by hand
 * before being read, since nothing lays them out otherwise.
 */
package net.belsalio.xrcanteen.content;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.release.activity.DYWorksDetailsActivity;
import net.belsalio.xrcanteen.app.release.activity.ReleaseWorksActivity;
import net.belsalio.xrcanteen.app.release.activity.TagsListAppActivity;
import net.belsalio.xrcanteen.app.release.activity.WorksDetailsActivity;
import net.belsalio.xrcanteen.app.works.activity.MyWorksActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.VideoBean;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A barber's works list on My works; a customer opens one, likes it and comments. */
public class MyWorksTest extends AppTestCase {

    /**
     * Returns the new work's id as a string; both calls are waited on through Answer.result.
     */
    private static String publish(String desc, String serviceId) {
        Answer video = new Answer() {
        };
        // Registers a 720 × 1280 video at a local URL named after the description, and returns a
        // VideoBean whose id the work refers to.
        XRCanteenApi.uploadOSSVideo("http://127.0.0.1/" + desc + ".mp4", 720, 1280, null, video);
        String videoId = video.<VideoBean>result(new TypeToken<ResultBean<VideoBean>>() {
        }.getType()).getResult().getId();
        Answer answer = new Answer() {
        };
        MyWorkApi.addPortfolio(AccountHelper.getShopId(), "", serviceId, videoId, desc, "1", "", "", 0, "http://127.0.0.1/cover.jpg", answer);
        // Parsed into Object, Gson reads a number as a Double, so an id of 12 prints as "12.0";
        // removing ".0" gives "12".
        return String.valueOf(answer.<Object>result(new TypeToken<ResultBean<Object>>() {
        }.getType()).getResult()).replace(".0", "");
    }

    @Test
    public void worksAreListedAndACustomerLikesAndCommentsOne() {
        Map<String, Object> store = signInAsBoss("13912000021", "作品店");
        long author = AccountHelper.getUserId();
        Object cut = service(store, "洗剪吹", "38").get("id");
        // One finished order (status 2) of the service, which the row is expected to show as
        // "交易：1笔".
        server.data.table("order").insert("store_id", store.get("id"), "status", 2, "items", Collections.singletonList(Collections.singletonMap("service_id", cut)));
        // This work has the 38 service; the work on the next line has none.
        publish("渐变短发", String.valueOf(cut));
        String id = publish("法式卷发", "");
        MyWorksActivity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getCount() == 2);
        // The first work published is expected in position 0.
        assertEquals("渐变短发", ((BaseRecyclerAdapter<WorksBean>) list.getAdapter()).getItem(0).getDesc());
        // The row shows its service's price and the finished orders of that service.
        list.measure(0, 0);
        // Without a measure and layout, findViewHolderForAdapterPosition finds no holder.
        list.layout(0, 0, 1000, 4000);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).containsAll(Arrays.asList("￥38", "交易：1笔")));
        // The full-screen view of the second work, as the My tab opens it, holds the works.
        DYWorksDetailsActivity pages = Robolectric.buildActivity(DYWorksDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("position_id", 1)).setup().get();
        waitFor(() -> ((RecyclerView) pages.findViewById(R.id.recyclerView_dy)).getAdapter().getItemCount() == 2);

        signUp("13912000022", "secret");
        signIn("13912000022", "secret");
        WorksDetailsActivity details = Robolectric.buildActivity(WorksDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        TextView likes = details.findViewById(R.id.tv_editor_works_details_like_num);
        // A like count of "0" shows that the details have loaded before the like is tapped.
        waitFor(() -> "0".equals(likes.getText().toString()));
        details.findViewById(R.id.iv_editor_works_details_like_num).performClick();
        // The like is checked in the server's like table, with kind "portfolio" and the work's id.
        waitFor(() -> server.data.table("like").where(l -> "portfolio".equals(l.get("kind")) && String.valueOf(l.get("target_id")).equals(id)).size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.btn_comments_works_details).performClick();
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.et_comments_works_details)).setText("想剪同款");
        details.findViewById(R.id.btn_comments_works_details).performClick();
        RecyclerView comments = details.findViewById(R.id.recy_topic_details_comments);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        // The comment is expected to produce exactly one message to the author, linked to the
        // work, with sub_type 28.
        assertEquals(1, server.data.table("message").where(m -> m.get("user_id").equals(author)
                && id.equals(m.get("link_id")) && m.get("sub_type").equals(28)).size());
    }

    @Test
    public void aWorkWhoseVideoHasNoThumbnailIsListedAndOpens() {
        signInAsBoss("13912000024", "作品三店");
        String id = publish("寸头", "");
        // The server answers an empty thumbnail path for the work's video.
        Object video = server.data.table("portfolio").get(Long.parseLong(id)).get("video_id");
        server.data.table("media").get(Long.parseLong(String.valueOf(video))).put("thumb", "");
        MyWorksActivity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The work with a blank thumb is still expected to be listed.
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("寸头"));
        Views.tap(row.findViewById(R.id.main));
        // Tapping the row's main view opens the edit screen for a result.
        Intent edit = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(ReleaseWorksActivity.class.getName(), edit.getComponent().getClassName());
        // The work has no service: its edit screen opens with none chosen.
        ReleaseWorksActivity screen = Robolectric.buildActivity(ReleaseWorksActivity.class, edit).setup().get();
        // The edit screen is expected to be prefilled with the work's description.
        assertEquals("寸头", ((EditText) screen.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aWorkOpenedFromMyWorksIsEditedWithItsVideoAndCover() {
        Map<String, Object> store = signInAsBoss("13912000025", "作品四店");
        String id = publish("寸头", String.valueOf(service(store, "洗剪吹", "38").get("id")));
        MyWorksActivity mine = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        Views.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main));
        ReleaseWorksActivity edit = Robolectric.buildActivity(ReleaseWorksActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("短寸头");
        // The label button starts the tag list as a separate activity.
        Views.tap(edit.findViewById(R.id.iv_add_works_label));
        TagsListAppActivity tags = Robolectric.buildActivity(TagsListAppActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // The tag list has loaded once three tags are shown.
        waitFor(() -> ((RecyclerView) tags.findViewById(R.id.recy_tags2)).getAdapter().getItemCount() == 3);
        // Confirms the tags and returns to the edit screen.
        Views.tap(tags.findViewById(R.id.btn_yes));
        // Neither a new video nor a new cover is picked: the work keeps its own.
        Views.tap(edit.findViewById(R.id.btn_release_works));
        waitFor(edit::isFinishing);
        // The stored description must change to the edited text.
        assertEquals("短寸头", server.data.table("portfolio").get(Long.parseLong(id)).get("desc"));
    }

    @Test
    public void aCommentOnAnotherPageOfTheFullScreenViewGoesToThatWork() {
        signInAsBoss("13912000023", "作品二店");
        // Published first, this work is page 0 of the full-screen view.
        String first = publish("短碎发", "");
        String second = publish("大波浪", "");
        // Opened from the second work and turned back to the first page, whose comments it opens.
        DYWorksDetailsActivity pages = Robolectric.buildActivity(DYWorksDetailsActivity.class,
                new Intent().putExtra("id", second).putExtra("position_id", 1)).setup().get();
        RecyclerView pager = pages.findViewById(R.id.recyclerView_dy);
        waitFor(() -> pager.getAdapter().getItemCount() == 2);
        // Moves back to page 0 after the view opened on the second work.
        pager.scrollToPosition(0);
        // An exact 1000 × 1000 size lays out page 0 at full size, so its holder exists.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        pager.measure(size, size);
        pager.layout(0, 0, 1000, 1000);
        View comments = pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_editor_works_details_comments_num);
        // The comments icon gets its listener only once the page has been bound, so it is not
        // tapped before then.
        waitFor(comments::hasOnClickListeners);
        Views.tap(comments);
        // Then taps R.id.rlt_comments_topic_details_no before the comment text is typed.
        Views.tap(pages.findViewById(R.id.rlt_comments_topic_details_no));
        ((EditText) pages.findViewById(R.id.et_comments_works_details)).setText("求同款");
        Views.tap(pages.findViewById(R.id.btn_comments_works_details));
        waitFor(() -> server.data.table("reply").find("contents", "求同款") != null);
        // The reply must target page 0's work, not the work the view was opened on.
        assertEquals(first, String.valueOf(server.data.table("reply").find("contents", "求同款").get("target_id")));
    }
}
