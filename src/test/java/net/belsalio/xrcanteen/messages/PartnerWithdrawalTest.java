package net.belsalio.xrcanteen.messages;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.finance.activity.PartnerPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** M2: a store withdraws its share earnings from inviting other stores. */
public class PartnerWithdrawalTest extends AppTestCase {

    private static void confirm(PartnerPaymentActivity screen) {
        screen.findViewById(R.id.confirm_register).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.dialog_message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theShareEarningsAreWithdrawnOnce() {
        Map<String, Object> store = signInAsBoss("13913000051", "邀请店");
        for (String amount : new String[]{"60.00", "40.00"}) {
            server.data.table("partner_money").insert("store_id", store.get("id"), "scene", 1, "kind", "income", "amount", amount,
                    "status", 2, "created_at", "2026-12-01 10:00:00");
        }
        PartnerPaymentActivity screen = Robolectric.buildActivity(PartnerPaymentActivity.class).setup().get();
        waitFor(() -> "100.00".equals(((TextView) screen.findViewById(R.id.tv_amount)).getText().toString()));
        confirm(screen);
        waitFor(() -> "请填写收款人姓名和账号".equals(shown()));

        ((EditText) screen.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) screen.findViewById(R.id.et_account)).setText("sunqi@example.com");
        waitFor(() -> true);
        confirm(screen);
        waitFor(screen::isFinishing);
        Map<String, Object> asked = server.data.table("partner_money").where(m -> m.get("store_id").equals(store.get("id"))
                && "withdraw".equals(m.get("kind"))).get(0);
        assertEquals("100.00", asked.get("amount"));
        assertEquals(1, asked.get("status"));
    }
}
