/*
 * Covers a customer's dealings with a dynamic posted by a store's boss: reading it, commenting and
 * liking, and the author then seeing the visit. It also checks how a comment's answer shows its
 * own like. Test data goes straight into the server's dynamic, reply and like tables. The tests
 * then switch between the boss's and the customer's accounts with signIn, so that each screen is
 * loaded as the right user. Each check waits with waitFor for the asynchronous reply to appear in
 * the views.
 */
package net.belsalio.xrcanteen.content;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.dynamic.activity.MyDynamicActivity;
import net.belsalio.xrcanteen.app.release.activity.ReleaseTopicActivity;
import net.belsalio.xrcanteen.app.release.activity.TopicDetailsActivity;
import net.belsalio.xrcanteen.app.release.activity.WorksVisitActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A customer opens a barber's dynamic, comments and likes it; the barber sees it and the visit. */
public class DynamicDetailsTest extends AppTestCase {

    /**
     * Inserts a dynamic owned by whichever user is signed in, with empty media fields, and returns
     * the stored row with its id.
     */
    static Map<String, Object> dynamic(Map<String, Object> store, String detail) {
        return server.data.table("dynamic").insert("store_id", store.get("id"), "user_id", AccountHelper.getUserId(),
                "detail", detail, "image", "", "video", "", "thumb", "", "tags", "", "created_at", "2026-12-01 09:00:00");
    }

    @Test
    public void aVisitorCommentsAndLikesAndTheAuthorSeesTheVisit() {
        Map<String, Object> store = signInAsBoss("13912000041", "动态店");
        // A second dynamic by the same author, so the author's own list is later expected to hold
        // two.
        dynamic(store, "秋冬发色");
        Map<String, Object> post = dynamic(store, "新款短发");
        String id = String.valueOf(post.get("id"));
        // The comment, like and visit must come from a user other than the author, so a customer
        // account is created and signed in.
        signUp("13912000042", "secret");
        signIn("13912000042", "secret");

        TopicDetailsActivity details = Robolectric.buildActivity(TopicDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The detail text has loaded once the dynamic's text appears in this view.
        waitFor(() -> "新款短发".equals(((TextView) details.findViewById(R.id.tv_topic_details_comment)).getText().toString()));
        details.findViewById(R.id.btn_comments_topic_details).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // Drains the main looper after the rejected empty comment, before the text is entered and
        // the button is pressed again.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.et_comments_topic_details)).setText("很适合我");
        details.findViewById(R.id.btn_comments_topic_details).performClick();
        RecyclerView comments = details.findViewById(R.id.recy_topic_details_comments);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        details.findViewById(R.id.cbox_topic_details_like_num).performClick();
        // The like count text becomes "1次赞" after one like.
        waitFor(() -> "1次赞".equals(((TextView) details.findViewById(R.id.tv_topic_details_mum1)).getText().toString()));

        signIn("13912000041", "secret");
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getCount() == 2);
        // Its add button opens the publish screen, which the list reloads on when it returns.
        tap(mine.findViewById(R.id.ll_add_dynamic));
        // The publish screen is started for a result with request code 1111.
        ShadowActivity.IntentForResult release = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(ReleaseTopicActivity.class.getName(), release.intent.getComponent().getClassName());
        assertEquals(1111, release.requestCode);
        WorksVisitActivity visits = Robolectric.buildActivity(WorksVisitActivity.class, new Intent().putExtra("id", id)).setup().get();
        RecyclerView visitors = visits.findViewById(R.id.recyclerView);
        // A single visitor is expected: the customer who opened the details.
        waitFor(() -> visitors.getAdapter().getItemCount() == 1);
        assertEquals("+1", ((TextView) visits.findViewById(R.id.tv_works_coin)).getText().toString());
    }

    /** A comment's one answer, shown under it, has its own like and badge: the author liked only the comment. */
    @Test
    public void aCommentsOneAnswerShowsAndTakesItsOwnLike() {
        Map<String, Object> store = signInAsBoss("13912000043", "动态店");
        Object post = dynamic(store, "新款短发").get("id");
        // Only signs the customer up, not in, so the boss stays signed in; the user id is kept to
        // author the answer.
        long customer = signUp("13912000044", "secret").getResult().getUser_id();
        // A reply_id of 0 makes this a top-level comment, by the boss.
        Map<String, Object> comment = server.data.table("reply").insert("kind", "dynamic", "target_id", post, "reply_id", 0L,
                "user_id", AccountHelper.getUserId(), "contents", "欢迎预约", "created_at", "2026-12-01 10:00:00");
        // Its reply_id points at the comment, which makes this the answer, written by the
        // customer.
        server.data.table("reply").insert("kind", "dynamic", "target_id", post, "reply_id", comment.get("id"),
                "user_id", customer, "contents", "好的", "created_at", "2026-12-01 11:00:00");
        // The boss likes the comment only, not the answer.
        server.data.table("like").insert("kind", "dynamic_reply", "target_id", comment.get("id"), "user_id", AccountHelper.getUserId());

        TopicDetailsActivity details = Robolectric.buildActivity(TopicDetailsActivity.class, new Intent().putExtra("id", String.valueOf(post))).setup().get();
        // The answer's view exists once the comment and its answer have been bound.
        waitFor(() -> details.findViewById(R.id.cbox_topic_details_list2) != null);
        assertTrue(((CheckBox) details.findViewById(R.id.cbox_topic_details_list)).isChecked());
        CheckBox answerLike = details.findViewById(R.id.cbox_topic_details_list2);
        assertFalse(answerLike.isChecked());
        // The answer's author-badge view is expected to be hidden, since the answer is the
        // customer's and not the dynamic author's.
        assertEquals(View.GONE, details.findViewById(R.id.tv_topic_details_list2_author_is).getVisibility());
        tap(answerLike);
        // The count is read right after the tap, without waiting.
        assertEquals("1", ((TextView) details.findViewById(R.id.tv_topic_details_list2_num)).getText().toString());
    }
}
