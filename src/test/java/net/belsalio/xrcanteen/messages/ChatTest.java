package net.belsalio.xrcanteen.messages;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.activity.MessageDialogueActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;

/** L2: a barber reads the latest page of a customer's chat and receives the next message. */
public class ChatTest extends AppTestCase {

    private static String send(String toId, String text) {
        Answer answer = new Answer() {
        };
        MessageApi.gaddChats(toId, text, toId, answer);
        return answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType()).getMessage();
    }

    @Test
    public void aConversationShowsItsLatestPageAndTheNextMessage() {
        long customer = signUp("13913000011", "secret").getResult().getUser_id();
        signInAsBoss("13913000012", "聊天店");
        long barber = AccountHelper.getUserId();
        signIn("13913000011", "secret");
        for (int i = 1; i <= 11; i++) {
            assertEquals("ok", send(String.valueOf(barber), "第" + i + "条"));
        }
        signIn("13913000012", "secret");

        ActivityController<MessageDialogueActivity> controller = Robolectric.buildActivity(MessageDialogueActivity.class,
                new android.content.Intent().putExtra("name_id", String.valueOf(customer)).putExtra("link_id", String.valueOf(customer))
                        .putExtra("name", "顾客")).setup();
        MessageDialogueActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recy_message_dialogue);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("顾客", ((TextView) screen.findViewById(R.id.tv_message_name)).getText().toString());

        assertEquals("ok", send(String.valueOf(customer), "明天下午有空"));
        tap(screen.findViewById(R.id.btn_send_message));
        waitFor(() -> list.getAdapter().getItemCount() == 10 && "明天下午有空".equals(text(list)));
    }

    private static String text(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        return newest == null ? null : ((TextView) newest.itemView.findViewById(R.id.tv_dialogue_comment)).getText().toString();
    }
}
