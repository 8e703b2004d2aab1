/*
 * Tests the coin screens. Visitors reading a boss's dynamic earn the boss coins, which the coin
 * screen lists and counts. The withdrawal screen first sends the user to add a payout account,
 * gets that screen's result back and only then accepts an amount within the coin balance. The
 * other two tests check the earnings list from seeded coin rows and the account screen's OK
 * result. visit() leaves the visitor signed in, so the boss must sign in again before any screen
 * is built.
 */
package net.belsalio.xrcanteen.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.app.message.activity.AddAlipayActivity;
import net.belsalio.xrcanteen.app.message.activity.MakeMoneyListActivity;
import net.belsalio.xrcanteen.app.message.activity.MessageCoinActivity;
import net.belsalio.xrcanteen.app.message.activity.WithdrawalActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins earned from visits to a barber's dynamic are listed and withdrawn to the Alipay account set there. */
public class CoinWithdrawalTest extends AppTestCase {

    /**
     * Signs up and signs in as a visitor, then fetches the dynamic's detail, the call that earns
     * the author a coin. Only the detail call's result is checked, so signing up again with a
     * mobile that already exists does not fail the test.
     */
    private static void visit(String mobile, Object dynamicId) {
        signUp(mobile, "secret");
        signIn(mobile, "secret");
        Answer answer = new Answer() {
        };
        DynamicApi.getDynamicDetailApp(String.valueOf(dynamicId), null, answer);
        assertTrue(answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType()).isOk());
    }

    @Test
    public void visitsEarnCoinsThatAreWithdrawnOnce() {
        Map<String, Object> store = signInAsBoss("13913000021", "金币店");
        // The boss's own user row, used as the dynamic's author and later to find the withdrawal.
        Map<String, Object> me = server.data.table("user").get(AccountHelper.getUserId());
        Map<String, Object> dynamic = server.data.table("dynamic").insert("store_id", store.get("id"), "user_id", me.get("id"),
                "detail", "烫发作品", "image", "", "video", "", "thumb", "", "created_at", "2026-12-01 09:00:00");
        visit("13913000022", dynamic.get("id"));
        visit("13913000023", dynamic.get("id"));
        // The same visitor twice: the two coin entries and the count of 2 below show that a repeat
        // visit earns nothing more.
        visit("13913000023", dynamic.get("id"));

        signIn("13913000021", "secret");
        MessageCoinActivity coins = Robolectric.buildActivity(MessageCoinActivity.class).setup().get();
        RecyclerView list = coins.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) coins.findViewById(R.id.tv_coin_num)).getText().toString());

        // The withdrawal screen is built from the Intent the coin screen started.
        coins.findViewById(R.id.btn_message_coin_withdrawal).performClick();
        Intent next = shadowOf(coins).getNextStartedActivity();
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().get();
        // With no account set, the withdrawal screen starts the add-account screen for a result,
        // which the test waits for.
        waitFor(() -> shadowOf(withdrawal).peekNextStartedActivityForResult() != null);
        Intent addAccount = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
        AddAlipayActivity account = Robolectric.buildActivity(AddAlipayActivity.class, addAccount).setup().get();
        ((EditText) account.findViewById(R.id.et_add_alipay_name)).setText("王五");
        ((EditText) account.findViewById(R.id.et_add_alipay_account)).setText("wangwu@example.com");
        account.findViewById(R.id.btn_add_alipay).performClick();
        waitFor(account::isFinishing);
        // Robolectric does not pass the result back on its own, so RESULT_OK is handed to the
        // withdrawal screen, which then shows the saved account name.
        shadowOf(withdrawal).receiveResult(addAccount, Activity.RESULT_OK, new Intent());
        waitFor(() -> "王五".equals(((TextView) withdrawal.findViewById(R.id.tv_withdrawal_name)).getText().toString()));
        EditText amount = withdrawal.findViewById(R.id.et_withdrawal_cash);
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        // An empty amount is refused with a toast.
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending work from the last click before the amount changes.
        shadowOf(Looper.getMainLooper()).idle();
        amount.setText("3");
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        // 3 is more than the 2 coins held, so the server refuses it.
        waitFor(() -> "金币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        amount.setText("2");
        // 2 equals the balance and is accepted, and the screen finishes.
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        waitFor(withdrawal::isFinishing);

        Map<String, Object> asked = server.data.table("withdrawal").find("user_id", me.get("id"));
        // The request stores the amount as the string "2", with status 1.
        assertEquals("2", asked.get("cash"));
        assertEquals(1, asked.get("status"));
        MessageCoinActivity after = Robolectric.buildActivity(MessageCoinActivity.class).setup().get();
        // A fresh coin screen shows 0 left after the whole balance was withdrawn.
        waitFor(() -> "0".equals(((TextView) after.findViewById(R.id.tv_coin_num)).getText().toString()));
    }

    @Test
    public void theEarningsScreenListsTheCoinBill() {
        signInAsBoss("13913000024", "账单店");
        for (int i = 0; i < 2; i++) {
            // Coin rows are inserted directly, each worth "1", so no visits are needed.
            server.data.table("coin").insert("user_id", AccountHelper.getUserId(), "store_id", AccountHelper.getShopId(),
                    "coin", "1", "remark", "动态被浏览", "coin_date", "1764550800");
        }
        MakeMoneyListActivity earnings = Robolectric.buildActivity(MakeMoneyListActivity.class).setup().get();
        RecyclerView bill = earnings.findViewById(R.id.recyclerView);
        // The adapter may still be null before the first load finishes.
        waitFor(() -> bill.getAdapter() != null && bill.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand makes Robolectric create the view holders read below.
        bill.measure(0, 0);
        bill.layout(0, 0, 1000, 2000);
        // A coin row of "1" is shown as "+1枚".
        assertEquals("+1枚", ((TextView) bill.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num_coin)).getText().toString());
    }

    @Test
    public void savingTheAlipayAccountAnswersOkToTheScreenThatOpenedIt() {
        signInAsBoss("13913000025", "账户店");
        // The screen is built without a caller, yet still sets its result code when it finishes.
        AddAlipayActivity account = Robolectric.buildActivity(AddAlipayActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.et_add_alipay_name)).setText("赵六");
        ((EditText) account.findViewById(R.id.et_add_alipay_account)).setText("zhaoliu@example.com");
        account.findViewById(R.id.btn_add_alipay).performClick();
        waitFor(account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }
}
