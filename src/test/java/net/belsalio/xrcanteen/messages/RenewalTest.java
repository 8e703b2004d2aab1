/*
 * Robolectric tests pick a renewal period and pay for it, building each screen from the intent the
 * previous one started. choosePayment does the shared part: it checks the three periods and their
 * prices, picks the third and opens the payment choice. One test leaves PayTask at its unpaid
 * answer and checks that both payment ways leave unpaid orders. The other sets a result status and
 * follows the paid path to the result screen.
 */
package net.belsalio.xrcanteen.messages;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.store.PaymentResultActivity;
import net.belsalio.xrcanteen.activity.store.RenewalActivity;
import net.belsalio.xrcanteen.activity.store.SelectPayment;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A boss picks a renewal period and pays; the Alipay stand-in answers unpaid. */
public class RenewalTest extends AppTestCase {

    /**
     * Resets the static result status after each test, so a paid answer set by one test can't
     * carry into the next.
     */
    @After
    public void unpaidAgain() {
        PayTask.setResultStatusForTest(null);
    }

    private static SelectPayment choosePayment(String mobile) {
        // Each test passes its own mobile, so each gets a new boss and store whose orders don't
        // mix.
        signInAsBoss(mobile, "续费店");
        RenewalActivity renewal = Robolectric.buildActivity(RenewalActivity.class,
                new Intent().putExtra("expire", "2026-12-31")).setup().get();
        GridView years = renewal.findViewById(R.id.gridView);
        waitFor(() -> years.getAdapter() != null);
        assertEquals(3, years.getAdapter().getCount());
        assertEquals("1980.00", ((TextView) renewal.findViewById(R.id.tv_price)).getText().toString());
        // Position 2 is the third period: the price moves from the first option's 1980.00 to
        // 5000.00, and the orders below record it as 3 years.
        years.performItemClick(null, 2, 2);
        assertEquals("5000.00", ((TextView) renewal.findViewById(R.id.tv_price)).getText().toString());
        renewal.findViewById(R.id.btn_sure_pay).performClick();
        return Robolectric.buildActivity(SelectPayment.class, shadowOf(renewal).getNextStartedActivity()).setup().get();
    }

    /**
     * Re-queried on every call, so the wait below sees orders as the server adds them.
     */
    private static List<Map<String, Object>> orders() {
        long storeId = AccountHelper.getShopId();
        return server.data.table("renewal_order").where(o -> o.get("store_id").equals(storeId));
    }

    @Test
    public void aRenewalEndsUnpaid() {
        SelectPayment payment = choosePayment("13913000031");
        payment.findViewById(R.id.ll_alipay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay payment stays on the payment screen and starts nothing.
        assertNull(shadowOf(payment).getNextStartedActivity());
        payment.findViewById(R.id.ll_weixinpay).performClick();
        // WeChat Pay adds a second order for the same choice, so two rows are expected.
        waitFor(() -> orders().size() == 2);
        for (Map<String, Object> order : orders()) {
            assertEquals("unpaid", order.get("status"));
            assertEquals(3, order.get("years"));
            assertEquals("5000.00", order.get("price"));
        }
    }

    @Test
    public void aPaidAnswerShowsTheServicePeriod() {
        // With this result status set, the Alipay call takes the paid path and the payment screen
        // finishes.
        PayTask.setResultStatusForTest("9000");
        SelectPayment payment = choosePayment("13913000032");
        payment.findViewById(R.id.ll_alipay).performClick();
        waitFor(payment::isFinishing);
        Intent result = shadowOf(payment).getNextStartedActivity();
        PaymentResultActivity shown = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        // The date comes from the expire extra the renewal screen was opened with.
        assertEquals("服务期至：2026-12-31", ((TextView) shown.findViewById(R.id.tv_expire)).getText().toString());
    }
}
