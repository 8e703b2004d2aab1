/*
 * Tests the message tab and the screens it opens. Rows are seeded in the message table or created
 * by posting comments through DynamicApi. The screens then show them by type and mark them read on
 * the server when they are opened. The last test hands two comment pages to the comment list one
 * after the other, with a real text layout, to check that a row holding a long comment shows its
 * own shortened text. Comments post as whoever is signed in, and page() signs the boss in, so
 * tests switch accounts before each call.
 */
package net.belsalio.xrcanteen.messages;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.activity.MessageCommentActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageNoticeActivity;
import net.belsalio.xrcanteen.app.message.adapter.MessageCommentAdapter;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.fragment.MessageChatFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab lists what happened to the user, opens it and marks it read. */
public class MessageCentreTest extends AppTestCase {

    /**
     * Inserts an unread message for the user's own store, with content built as the title plus a
     * fixed suffix. type and subType choose the kind of message.
     */
    private static Map<String, Object> message(Map<String, Object> user, int type, int subType, String title) {
        return server.data.table("message").insert("user_id", user.get("id"), "store_id", user.get("store_id"), "type", type,
                "sub_type", subType, "title", title, "content", title + "的内容", "sub_content", null, "img", "", "link_id", "0",
                "member_id", 0L, "is_read", 0, "created_at", "2026-12-01 09:00:00");
    }

    /**
     * Posts a comment as the signed-in user and returns the server's message text, "评论成功" on
     * success.
     */
    private static String comment(Object dynamicId, String text) {
        Answer answer = new Answer() {
        };
        DynamicApi.dynamicCommentApp(String.valueOf(dynamicId), "0", text, answer);
        return answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType()).getMessage();
    }

    @Test
    public void noticesListUnreadAndOpenTheirDetail() {
        signInAsBoss("13913000001", "消息一店");
        Map<String, Object> me = server.data.table("user").get(AccountHelper.getUserId());
        // Two messages of type 3 and one of type 1: the type-3 tab must list exactly two.
        message(me, 3, 1, "系统升级通知");
        Map<String, Object> notice = message(me, 3, 2, "营业时间调整");
        message(me, 1, 6, "新线下预约订单");
        BossMainActivity host = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        tap(host.findViewById(R.id.nav_item_message));
        // Waits until the message fragment has replaced the main container before tapping its
        // tabs.
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MessageChatFragment);
        tap(host.findViewById(R.id.tv_message_type3));
        RecyclerView list = host.findViewById(R.id.recycler_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The second notice inserted is the first row.
        assertEquals("营业时间调整", ((TextView) first.itemView.findViewById(R.id.tv_order_list_na)).getText().toString());
        // Unopened rows are labelled unread.
        assertEquals("未读", ((TextView) first.itemView.findViewById(R.id.btn_order_list)).getText().toString());

        // Tapping the row starts the notice detail screen and marks the row read, even before that
        // screen is built.
        tap(first.itemView);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageNoticeActivity.class.getName(), opened.getComponent().getClassName());
        waitFor(() -> notice.get("is_read").equals(1));
        MessageNoticeActivity detail = Robolectric.buildActivity(MessageNoticeActivity.class, opened).setup().get();
        assertEquals("营业时间调整", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail shows the content the helper built: the title followed by the suffix.
        assertEquals("营业时间调整的内容", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void commentsOnMyDynamicListInTheCommentsScreenAndAreReadThere() {
        Map<String, Object> store = signInAsBoss("13913000002", "消息二店");
        long authorId = AccountHelper.getUserId();
        Map<String, Object> dynamic = server.data.table("dynamic").insert("store_id", store.get("id"), "user_id", authorId,
                "detail", "今天的新发型", "image", "", "video", "", "thumb", "", "created_at", "2026-12-01 09:00:00");
        // the author's own comment tells nobody
        assertEquals("评论成功", comment(dynamic.get("id"), "谢谢大家"));
        signUp("13913000003", "secret");
        signIn("13913000003", "secret");
        // Two comments from another user give the two rows expected below.
        assertEquals("评论成功", comment(dynamic.get("id"), "真好看"));
        assertEquals("评论成功", comment(dynamic.get("id"), "在哪剪的"));

        signIn("13913000002", "secret");
        MessageCommentActivity screen = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise_list_content);
        // A row shows the commented dynamic's text; the name matches the last four digits of the
        // commenter's mobile.
        assertEquals("今天的新发型", newest.getText().toString());
        assertEquals("0003", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_praise_list_name2)).getText().toString());
        // Opening the comment screen marks all of the author's messages as read.
        assertTrue(server.data.table("message").where(m -> m.get("user_id").equals(authorId)).stream()
                .allMatch(m -> m.get("is_read").equals(1)));
    }

    /**
     * Native graphics mode gives real text layout, so the rows can measure lines and shorten long
     * comments.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongCommentAnsweredRightAfterAShortOneInTheSameRowShowsItsOwnFirstThreeLines() {
        Map<String, Object> store = signInAsBoss("13913000004", "消息三店");
        Object dynamicId = server.data.table("dynamic").insert("store_id", store.get("id"), "user_id", AccountHelper.getUserId(),
                "detail", "新发型", "image", "", "video", "", "thumb", "", "created_at", "2026-12-01 09:00:00").get("id");
        // The screen is built before any comment exists, so its own load finds nothing and the
        // pages are handed to it by hand below.
        MessageCommentActivity screen = Robolectric.buildActivity(MessageCommentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        signUp("13913000005", "secret");
        signIn("13913000005", "secret");
        assertEquals("评论成功", comment(dynamicId, "真好看"));
        List<TheerMessageBean> first = page("13913000004", store);
        // Repeats the sentence ten times to make a comment far longer than three lines.
        String text = new String(new char[10]).replace("\0", "剪得真好看，下次还来。");
        // page() left the boss signed in, so the commenter signs in again before posting.
        signIn("13913000005", "secret");
        assertEquals("评论成功", comment(dynamicId, text));
        List<TheerMessageBean> refreshed = page("13913000004", store);
        // two pages answer one after the other, each handed to the list as the screen does, before the
        // first row's collapse of the short comment has run
        MessageCommentAdapter adapter = (MessageCommentAdapter) list.getAdapter();
        // Both pages are given to the adapter and laid out back to back, as two quick answers
        // would be.
        for (List<TheerMessageBean> items : Arrays.asList(first, refreshed)) {
            adapter.setListBean(items);
            adapter.notifyDataSetChanged();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
        }
        waitFor(() -> true);
        String shown = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise_list_content2))
                .getText().toString();
        // "...全文" is 5 characters, so dropping them leaves the shown start of the comment, which
        // must be a prefix of the long text and not of the short one.
        assertTrue(shown, shown.endsWith("...全文") && text.startsWith(shown.substring(0, shown.length() - 5)));
    }

    /** The comments page the screen asks for, as the boss sees it. */
    private static List<TheerMessageBean> page(String boss, Map<String, Object> store) {
        // Signs in as the boss and leaves that session in place for the caller.
        signIn(boss, "secret");
        Answer answer = new Answer() {
        };
        MessageApi.getListMessage((Long) store.get("id"), 22, null, answer);
        // The explicit type witness lets result return a PageBean of TheerMessageBean items.
        return answer.<PageBean<TheerMessageBean>>result(new TypeToken<ResultBean<PageBean<TheerMessageBean>>>() {
        }.getType()).getResult().getItems();
    }
}
