/*
 * Drives the member-card screens under Robolectric against the test server's tables, on a screen
 * 4000dp high. Each test seeds a store, a recharge card type and cards through the two static
 * helpers, then walks from screen to screen by building each next activity from the Intent the
 * previous one started. The first test searches cards by a name fragment, opens one card's detail,
 * sees a zero recharge refused and then submits the prefilled amount, checking the stored and the
 * shown balance. The second lists a card already marked as transferred and posts a transfer for a
 * new member straight through the API. A card row takes its store id and type id from the helpers'
 * returned maps, so rechargeCardType must run before card.
 */
package net.belsalio.xrcanteen.members;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.member.activity.MemberCardConsumeActivity;
import net.belsalio.xrcanteen.app.member.activity.MyStoreMemberDetailActivity;
import net.belsalio.xrcanteen.app.member.activity.OldMemberListActivity;
import net.belsalio.xrcanteen.app.member.activity.RechargeCardActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.dialogMessage;
import static net.belsalio.xrcanteen.AppTestCase.Views.shows;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Look a member up, recharge the card at the desk, move old members. */
@Config(qualifiers = "h4000dp")
public class RechargeAndChargeTest extends AppTestCase {

    @Test
    public void theCashierFindsAMemberAndRechargesTheCard() {
        // The returned store map is the owner passed to both seeding helpers below.
        Map<String, Object> store = signInAsBoss("13909000011", "会员店");
        Map<String, Object> type = rechargeCardType(store);
        // Two of the three names share the searched character and the third does not, so the
        // search must return exactly two rows. Only the first card holds a balance, which later
        // identifies it on the detail screen.
        card(store, type, "李雷", "13909000111", "80.00");
        card(store, type, "李华", "13909000112", "0.00");
        card(store, type, "韩梅", "13909000113", "0.00");
        MemberCardConsumeActivity search = Robolectric.buildActivity(MemberCardConsumeActivity.class,
                new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        // Searching with the field still empty must stop at a toast before anything is typed.
        tap(search.findViewById(R.id.iv_zoom));
        assertEquals("请输入要搜索的会员卡", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edittext)).setText("李");
        tap(search.findViewById(R.id.iv_zoom));
        // Once the second match is shown, the absence of the third name proves the search filters
        // by the name fragment.
        waitFor(() -> shows(search.getWindow().getDecorView(), "李华"));
        assertFalse(texts(search.getWindow().getDecorView()).contains("韩梅"));

        // Robolectric does not launch the started activity itself, so the detail screen is built
        // from the Intent the search screen queued.
        tap(search.findViewById(R.id.tv_view));
        MyStoreMemberDetailActivity detail = Robolectric.buildActivity(MyStoreMemberDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        TextView balance = detail.findViewById(R.id.tv_balance);
        // The balance loads asynchronously; seeing 80.00 confirms the detail opened on the first
        // card.
        waitFor(() -> "80.00".equals(balance.getText().toString()));
        tap(detail.findViewById(R.id.iv_recharge));
        RechargeCardActivity recharge = Robolectric.buildActivity(RechargeCardActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // A cleared amount shows 0, and recharging 0 is refused (the present would go alone).
        TextView amount = recharge.findViewById(R.id.at_money);
        // Keeps the prefilled amount so it can be restored after the zero attempt; the balance
        // check further down shows it is 200.
        String price = amount.getText().toString();
        amount.setText("0");
        tap(recharge.findViewById(R.id.tv_submit));
        // Submitting takes three taps: the screen's submit, the submit in the dialog it opens,
        // then yes in the confirmation. The latest dialog is fetched after each tap so each tap
        // reaches the newest one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // The zero amount is refused with a message dialog, and the card balance is left
        // untouched.
        waitFor(() -> "请输入大于0的充值金额".equals(dialogMessage()));
        amount.setText(price);
        tap(recharge.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // The activity finishing is the sign that the recharge went through.
        waitFor(recharge::isFinishing);

        // 80 left + 200 paid + 20 given with it
        Map<String, Object> card = server.data.table("member_card").find("mobile", "13909000111");
        // The balance is stored as a string with two decimals: 80.00 + 200.00 + 20.00 = 300.00.
        assertEquals("300.00", card.get("balance"));
        // A fresh detail screen is built from detailIntent so the balance and records are loaded
        // again after the recharge.
        MyStoreMemberDetailActivity again = Robolectric.buildActivity(MyStoreMemberDetailActivity.class,
                detailIntent(card)).setup().get();
        waitFor(() -> "300.00".equals(((TextView) again.findViewById(R.id.tv_balance)).getText().toString()));
        // The record shows only the 200 paid, not the 20 given with it.
        waitFor(() -> shows(again.getWindow().getDecorView(), "+￥200.00"));
    }

    @Test
    public void anOldMemberMovesOntoACardWithTheBalance() {
        Map<String, Object> store = signInAsBoss("13909000013", "会员店");
        Map<String, Object> type = rechargeCardType(store);
        // Marking the seeded card as transferred makes it one of the old members the list shows.
        card(store, type, "老王", "13909000131", "30.00").put("transferred", 1);
        OldMemberListActivity old = Robolectric.buildActivity(OldMemberListActivity.class).setup().get();
        waitFor(() -> shows(old.getWindow().getDecorView(), "老王"));
        tap(old.findViewById(R.id.add_old_member));
        Dialog move = ShadowDialog.getLatestDialog();
        ((EditText) move.findViewById(R.id.et_name)).setText("老李");
        ((EditText) move.findViewById(R.id.et_mobile)).setText("13909000132");
        ((EditText) move.findViewById(R.id.ae_price)).setText("150");
        // Confirming without picking a card type is refused. The toast carries a custom view, so
        // its text is read from that view rather than from getTextOfLatestToast.
        tap(move.findViewById(R.id.btn_confirm_exit));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("请选择会员卡"));
        // The card-type sheet (QMUI) lays out no rows under Robolectric: the transfer the dialog posts is sent as it sends it.
        Answer moved = new Answer();
        // Posts the same transfer with the chosen type's id, new name and mobile, and the amount
        // 150, as the signed-in boss's shop.
        XRCanteenApi.transferMemberCard(AccountHelper.getShopId(), String.valueOf(type.get("id")), "老李", "13909000132", "1", "150", moved);
        // A status of 1 in the ResultBean marks the transfer as accepted.
        assertEquals(1, moved.result(ResultBean.class).getStatus());
        // The dialog is closed by hand because the transfer went through the API, not through the
        // dialog.
        move.dismiss();
        waitFor(() -> shows(old.getWindow().getDecorView(), "老李"));
        // The typed 150 is stored as the new card's balance with two decimals.
        assertEquals("150.00", server.data.table("member_card").find("mobile", "13909000132").get("balance"));
    }

    /**
     * Carries the extras the detail screen reads: the card id as a String and the cashier role.
     */
    private static Intent detailIntent(Map<String, Object> card) {
        return new Intent().putExtra("id", String.valueOf(card.get("id"))).putExtra("role", RoleState.CASHIER);
    }

    /** Test data: a general recharge card type: 200 paid in, 20 given with it. */
    static Map<String, Object> rechargeCardType(Map<String, Object> store) {
        // Category 2 becomes the card's attribute in card(). Price 200 and present 20 are the
        // amounts the recharge test adds to the balance, and is_general is 1.
        return server.data.table("card_type").insert("store_id", store.get("id"), "category", 2, "name", "充200送20", "status", 1,
                "skin", 2, "price", "200.00", "count", 0, "present", "20.00", "discount_way", "1", "royalty", "0.00",
                "assisant_royalty", "0.00", "recharge_main_royalty", "0", "recharge_assist_royalty", "0", "is_general", 1,
                "services", new ArrayList<>(), "created_at", "2026-01-01 10:00:00");
    }

    /** Test data: a card in use. */
    static Map<String, Object> card(Map<String, Object> store, Map<String, Object> type, String name, String mobile, String balance) {
        // The balance is a string such as "80.00". user_id is read from AccountHelper, so cards
        // must be seeded after sign-in. Cards start with transferred set to 0, which a test can
        // overwrite on the returned map.
        return server.data.table("member_card").insert("store_id", store.get("id"), "card_type_id", type.get("id"), "name", name,
                "mobile", mobile, "sex", "1", "attribute", type.get("category"), "balance", balance, "count", 0, "status", 1,
                "user_id", AccountHelper.getUserId(), "created_time", "2026-01-02 10:00:00", "transferred", 0);
    }
}
