/*
 * Checks chatting between a customer and a shop owner. The customer sends eleven messages through
 * MessageApi, then the boss opens the main screen's message tab, sees one conversation with an
 * unread badge, and opens the dialogue screen from the Intent the tab started. The dialogue shows
 * a page of ten and marks the boss's messages read on the server. The send button's two modes are
 * then tried by shrinking the display to stand for the soft keyboard. send() posts as whoever is
 * signed in at the time, so the order of sign-ins decides who sends.
 */
package net.belsalio.xrcanteen.messages;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.activity.MessageDialogueActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import static net.belsalio.xrcanteen.AppTestCase.Views.clickText;
import static net.belsalio.xrcanteen.AppTestCase.Views.shows;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From the message tab's chat list a barber opens a customer's chat, reads its latest page, receives and answers. */
public class ChatTest extends AppTestCase {

    /**
     * Posts a chat as the signed-in user and returns the server's message text, which the tests
     * expect to be "ok" on success.
     */
    private static String send(String toId, String text) {
        Answer answer = new Answer() {
        };
        MessageApi.addChats(toId, text, toId, answer);
        return answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType()).getMessage();
    }

    @Test
    public void theChatListOpensAConversationThatShowsItsLatestPageAndAnswers() {
        // The customer's user id is kept to check the answer's recipient at the end.
        long customer = signUp("13913000011", "secret").getResult().getUser_id();
        signInAsBoss("13913000012", "聊天店");
        // signInAsBoss leaves the boss signed in, so this reads the boss's own user id.
        long barber = AccountHelper.getUserId();
        // Switches back to the customer so the messages below are sent by them.
        signIn("13913000011", "secret");
        // Eleven messages are one more than the ten the dialogue shows at first.
        for (int i = 1; i <= 11; i++) {
            assertEquals("ok", send(String.valueOf(barber), "第" + i + "条"));
        }
        signIn("13913000012", "secret");

        ActivityController<BossMainActivity> main = Robolectric.buildActivity(BossMainActivity.class).setup();
        BossMainActivity host = main.get();
        tap(host.findViewById(R.id.nav_item_message));
        // The tab's title view only exists once the message fragment has been attached.
        waitFor(() -> host.findViewById(R.id.tv_title2_message) != null);
        tap(host.findViewById(R.id.tv_title2_message));
        RecyclerView chats = host.findViewById(R.id.recycler_message_chat);
        waitFor(() -> shows(chats, "第11条"));
        // All eleven messages come from one sender, so they fold into a single conversation row
        // showing the newest.
        assertEquals(1, chats.getAdapter().getItemCount());
        View row = Views.row(chats, "第11条");
        // The name shown matches the last four digits of the customer's mobile.
        assertEquals("0011", ((TextView) row.findViewById(R.id.tv_name_chat_list)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_num_chat_list).getVisibility());
        clickText(chats, "第11条");
        Intent opened = shadowOf(host).getNextStartedActivity();

        MessageDialogueActivity screen = Robolectric.buildActivity(MessageDialogueActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recy_message_dialogue);
        // Ten of the eleven messages: the latest page only.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("0011", ((TextView) screen.findViewById(R.id.tv_message_name)).getText().toString());
        // Opening the dialogue marks every message row addressed to the boss as read.
        waitFor(() -> server.data.table("message").where(m -> m.get("user_id").equals(barber)).stream().allMatch(m -> m.get("is_read").equals(1)));

        // With the keyboard down the button fetches what came meanwhile.
        assertEquals("ok", send(String.valueOf(customer), "明天下午有空"));
        // The new message arrives while the page stays at ten items, with the newest at adapter
        // position 0.
        tap(screen.findViewById(R.id.btn_send_message));
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "明天下午有空".equals(text(list)));

        // With the keyboard up it sends the typed text, and refuses an empty one.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // Cutting 600 pixels off the display height and asking for a new layout makes the screen
        // act as if the keyboard were up, and the button's label changes to send.
        display.setHeight(ShadowDisplay.getDefaultDisplay().getHeight() - 600);
        screen.getWindow().getDecorView().requestLayout();
        waitFor(() -> "发送".equals(((TextView) screen.findViewById(R.id.btn_send_message)).getText().toString()));
        tap(screen.findViewById(R.id.btn_send_message));
        // An empty text is refused with a toast and nothing is posted.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_send_message)).setText("好的，下午三点");
        tap(screen.findViewById(R.id.btn_send_message));
        // The sent text is added on top, so the list grows to eleven.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && "好的，下午三点".equals(text(list)));
        // The stored chat row is addressed to the customer, not to the boss.
        assertEquals(customer, server.data.table("chat").find("messages", "好的，下午三点").get("to_id"));

        // Back on the list, the conversation shows the answer and nothing unread.
        main.pause().resume();
        waitFor(() -> shows(chats, "好的，下午三点"));
        // The unread badge is gone once the answer is the newest line.
        assertEquals(View.GONE, Views.row(chats, "好的，下午三点").findViewById(R.id.tv_num_chat_list).getVisibility());
    }

    /**
     * Measures and lays out the list by hand so Robolectric creates view holders, then returns the
     * text of position 0, the newest message, or null while no holder exists there.
     */
    private static String text(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        return newest == null ? null : ((TextView) newest.itemView.findViewById(R.id.tv_dialogue_comment)).getText().toString();
    }
}
