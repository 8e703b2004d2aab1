/*
 * Robolectric tests seed partner_money income rows for a freshly signed-in boss, then walk the
 * earnings screens, building each next activity from the intent the previous tap recorded. One
 * test goes from the earnings screen through the invitations to the payment screen. It confirms
 * once with no payee to get a prompt, then again with a name and account, and checks the withdraw
 * row the server holds. The other test checks that two income amounts add up to the same total
 * text on the earnings and the invitation screens.
 */
package net.belsalio.xrcanteen.messages;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.finance.activity.InviteActivity;
import net.belsalio.xrcanteen.app.finance.activity.MyMakeMoneyActivity;
import net.belsalio.xrcanteen.app.finance.activity.PartnerPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.dialogMessage;
import static net.belsalio.xrcanteen.AppTestCase.Views.find;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From its earnings a store goes to its invitations and withdraws the share earnings. */
public class PartnerWithdrawalTest extends AppTestCase {

    /**
     * Taps the confirm button, then clicks yes on the latest dialog, so it relies on that tap
     * having opened a dialog with a yes button.
     */
    private static void confirm(PartnerPaymentActivity screen) {
        tap(screen.findViewById(R.id.confirm_register));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    @Test
    public void theShareEarningsAreWithdrawnOnce() {
        Map<String, Object> store = signInAsBoss("13913000051", "邀请店");
        // 60.00 + 40.00 gives the 100.00 the payment screen is expected to show below.
        for (String amount : new String[]{"60.00", "40.00"}) {
            server.data.table("partner_money").insert("store_id", store.get("id"), "scene", 1, "kind", "income", "amount", amount,
                    "status", 2, "created_at", "2026-12-01 10:00:00");
        }
        MyMakeMoneyActivity earnings = Robolectric.buildActivity(MyMakeMoneyActivity.class).setup().get();
        tap(earnings.findViewById(R.id.ll_invite));
        // Robolectric records started activities rather than launching them, so the invite screen
        // is built from the intent the tap left behind.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(earnings).getNextStartedActivity()).setup().get();
        // The tap goes to the parent of the view showing 提现记录, not to the text itself.
        tap((View) find(invite.getWindow().getDecorView(), "提现记录").getParent());
        tap(invite.findViewById(R.id.btn_invite));
        PartnerPaymentActivity screen = Robolectric.buildActivity(PartnerPaymentActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup().get();
        // Polls until the sum of the two incomes has loaded into the amount field.
        waitFor(() -> "100.00".equals(((TextView) screen.findViewById(R.id.tv_amount)).getText().toString()));
        confirm(screen);
        // With name and account still empty, confirming ends in this prompt and the screen stays
        // open.
        waitFor(() -> "请填写收款人姓名和账号".equals(dialogMessage()));

        ((EditText) screen.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) screen.findViewById(R.id.et_account)).setText("sunqi@example.com");
        confirm(screen);
        // The screen finishing marks the withdrawal as sent; the store's first withdraw row must
        // then carry the whole 100.00 with status 1.
        waitFor(screen::isFinishing);
        Map<String, Object> asked = server.data.table("partner_money").where(m -> m.get("store_id").equals(store.get("id"))
                && "withdraw".equals(m.get("kind"))).get(0);
        assertEquals("100.00", asked.get("amount"));
        assertEquals(1, asked.get("status"));
    }

    @Test
    public void theEarningsTotalIsAddedToTheCent() {
        Map<String, Object> store = signInAsBoss("13913000052", "邀请店");
        // 60.10 + 0.20 = 60.30, which both screens must show exactly as 60.3, so a total that is
        // off by a fraction of a cent, or that keeps the trailing zero, fails.
        server.data.table("partner_money").insert("store_id", store.get("id"), "scene", 1, "kind", "income", "amount", "60.10",
                "status", 2, "created_at", "2026-12-01 10:00:00");
        server.data.table("partner_money").insert("store_id", store.get("id"), "scene", 2, "kind", "income", "amount", "0.20",
                "status", 2, "created_at", "2026-12-01 10:00:00");
        MyMakeMoneyActivity earnings = Robolectric.buildActivity(MyMakeMoneyActivity.class).setup().get();
        TextView total = earnings.findViewById(R.id.tv_total);
        // 合计 is the text the field holds before the total arrives, so the wait ends once that text
        // changes.
        waitFor(() -> !"合计".equals(total.getText().toString()));
        assertEquals("60.3", total.getText().toString());
        tap(earnings.findViewById(R.id.ll_invite));
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(earnings).getNextStartedActivity()).setup().get();
        TextView inviteTotal = invite.findViewById(R.id.tv_total);
        waitFor(() -> !"合计".equals(inviteTotal.getText().toString()));
        // The invitation screen must reach the same 60.3 on its own load.
        assertEquals("60.3", inviteTotal.getText().toString());
    }
}
