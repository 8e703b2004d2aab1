/*
 * Covers card types and issuing. The boss adds a recharge type and edits existing types. A barber
 * issues a time card that the cashier later collects, and a recharge card paid for when it is
 * opened gets its present. Each flow moves along started intents, building the next screen from
 * shadowOf(...).getNextStartedActivity(), and the forms live in fragments found through
 * fragment(). Row maps returned by the server tables are reread after the screens act, so status,
 * count and balance changes show in them.
 */
package net.belsalio.xrcanteen.members;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.app.member.activity.CardTypeEditActivity;
import net.belsalio.xrcanteen.app.member.activity.CardTypeInfoActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardCheckActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardListActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardPayActivity;
import net.belsalio.xrcanteen.app.member.activity.MyStoreMemberActivity;
import net.belsalio.xrcanteen.app.member.activity.TakeCardActivity;
import net.belsalio.xrcanteen.app.member.fragment.AddMemberFragment;
import net.belsalio.xrcanteen.app.member.fragment.CardTypeRechargeFragment;
import net.belsalio.xrcanteen.app.member.fragment.CardTypeTimeFragment;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.clickText;
import static net.belsalio.xrcanteen.AppTestCase.Views.row;
import static net.belsalio.xrcanteen.AppTestCase.Views.shows;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card types, issuing a card as staff, and the cashier collecting a pending card. A tall screen shows whole lists. */
@Config(qualifiers = "h4000dp")
public class MemberCardTest extends AppTestCase {

    @Test
    public void theBossAddsARechargeCardTypeBesideTheTimeCard() {
        Map<String, Object> store = signInAsBoss("13909000001", "会员店");
        timeCardType(store, "洗吹10次");
        MemberCardListActivity list = Robolectric.buildActivity(MemberCardListActivity.class).setup().get();
        waitFor(() -> shows(list.getWindow().getDecorView(), "洗吹10次"));

        tap(list.findViewById(R.id.tv_add));
        Intent intent = shadowOf(list).getNextStartedActivity();
        CardTypeEditActivity edit = Robolectric.buildActivity(CardTypeEditActivity.class, intent).setup().get();
        // The edit screen's form is the recharge fragment, and its view holds the fields.
        View form = fragment(edit, CardTypeRechargeFragment.class).getView();
        tap(form.findViewById(R.id.btn_confirm_exit));
        // Confirming with the fields still empty is refused for the missing title.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ev_price)).setText("500");
        ((EditText) form.findViewById(R.id.ev_present)).setText("50");
        // Tapping the build-title view makes the title 充500送50 from the price and present, and the
        // saved type is found by that name. The common toggle switched on next is saved as
        // is_general 1.
        tap(form.findViewById(R.id.tv_build_title));
        ((ToggleButton) form.findViewById(R.id.tb_common)).setToggleOn();
        tap(form.findViewById(R.id.btn_confirm_exit));
        waitFor(edit::isFinishing);

        Map<String, Object> type = server.data.table("card_type").find("name", "充500送50");
        // The recharge type is saved with category 2, while timeCardType seeds category 1. Amounts
        // come back with two decimals.
        assertEquals(2, type.get("category"));
        assertEquals("500.00", type.get("price"));
        assertEquals("50.00", type.get("present"));
        assertEquals(1, type.get("is_general"));
        // Handing the edit result back makes the list reload and show the new type beside the time
        // card.
        shadowOf(list).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> shows(list.getWindow().getDecorView(), "充500送50"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("洗吹10次"));
    }

    /** Saving an edited time or recharge card keeps the recharge royalties it had. */
    @Test
    public void theBossEditsCardsAndKeepsTheirRechargeRoyalties() {
        Map<String, Object> store = signInAsBoss("13909000003", "会员店");
        editKeepsRechargeRoyalties(timeCardType(store, "洗吹10次"), CardTypeTimeFragment.class, R.id.confirm_register);
        editKeepsRechargeRoyalties(RechargeAndChargeTest.rechargeCardType(store), CardTypeRechargeFragment.class, R.id.btn_confirm_exit);
    }

    /**
     * Sets nonzero recharge royalties on the type and opens it from the list, through its info
     * screen, into the given edit form. It then confirms without changes and checks the royalties
     * were not reset. The confirm id differs per form: confirm_register for time cards,
     * btn_confirm_exit for recharge cards.
     */
    private static void editKeepsRechargeRoyalties(Map<String, Object> type, Class<? extends Fragment> formType, int confirm) {
        String name = (String) type.get("name");
        // The values are set on the row map before the list loads, so the form is filled in from
        // them.
        type.put("recharge_main_royalty", "5.00");
        type.put("recharge_assist_royalty", "2.00");
        MemberCardListActivity list = Robolectric.buildActivity(MemberCardListActivity.class).setup().get();
        waitFor(() -> shows(list.getWindow().getDecorView(), name));
        // row() finds the list row containing the name, and its main view opens the type's info
        // screen.
        tap(row(list.getWindow().getDecorView(), name).findViewById(R.id.main));
        CardTypeInfoActivity info = Robolectric.buildActivity(CardTypeInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tap(info.findViewById(R.id.ll_edit_service));
        CardTypeEditActivity edit = Robolectric.buildActivity(CardTypeEditActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        View form = fragment(edit, formType).getView();
        tap(form.findViewById(confirm));
        waitFor(edit::isFinishing);

        // The same row map is read back, so these are the values after the save.
        assertEquals("5.00", type.get("recharge_main_royalty"));
        assertEquals("2.00", type.get("recharge_assist_royalty"));
    }

    @Test
    public void aBarberIssuesACardAndTheCashierCollectsIt() {
        Map<String, Object> store = signInAsBoss("13909000002", "会员店");
        Map<String, Object> type = timeCardType(store, "剪发5次");
        timeCardType(store, "洗吹10次");
        MyStoreMemberActivity members = Robolectric.buildActivity(MyStoreMemberActivity.class,
                new Intent().putExtra("role", RoleState.BARBER)).setup().get();
        waitFor(() -> shows(members.getWindow().getDecorView(), "洗吹10次"));
        // 剪发5次 is tapped while only 洗吹10次 was waited for, so the right row of the two types is
        // opened.
        clickText(members.getWindow().getDecorView(), "剪发5次");
        TakeCardActivity take = Robolectric.buildActivity(TakeCardActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        View form = fragment(take, AddMemberFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_nick)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("1390900");
        // A seven-digit mobile is rejected with the bad-format dialog, and no card is created.
        tap(form.findViewById(R.id.confirm_register));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号格式不正确"));
        // Counting with a filter that accepts every row checks that no card row exists at all.
        assertEquals(0, server.data.table("member_card").where(c -> true).size());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13909000102");
        tap(form.findViewById(R.id.confirm_register));
        // After a valid number the take screen finishes and starts the pay screen.
        waitFor(take::isFinishing);

        MemberCardPayActivity pay = Robolectric.buildActivity(MemberCardPayActivity.class, shadowOf(take).getNextStartedActivity()).setup().get();
        tap(pay.findViewById(R.id.confirm_yes));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitFor(pay::isFinishing);
        Map<String, Object> card = server.data.table("member_card").find("mobile", "13909000102");
        // Until the cashier collects it, the card stays pending with status 0 and has a type-4
        // bill for the type's 100.00 price.
        assertEquals(0, card.get("status"));
        Map<String, Object> bill = server.data.table("bill").find("member_card_id", card.get("id"));
        assertEquals(4, bill.get("type"));
        assertEquals("100.00", bill.get("amount"));

        // The cashier finds the card waiting and takes its payment at the desk.
        MemberCardCheckActivity check = Robolectric.buildActivity(MemberCardCheckActivity.class,
                new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        waitFor(() -> shows(check.getWindow().getDecorView(), "王小明"));
        clickText(check.getWindow().getDecorView(), "王小明");
        MemberCardPayActivity desk = Robolectric.buildActivity(MemberCardPayActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        tap(desk.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitFor(desk::isFinishing);
        // The desk payment activates the card, gives it the type's count of 5, and marks the bill
        // paid with status 1.
        assertEquals(1, card.get("status"));
        assertEquals(type.get("count"), card.get("count"));
        assertEquals(1, bill.get("status"));

        // A recharge card paid for as it is opened holds its type's present too: the desk posts none.
        Map<String, Object> recharge = RechargeAndChargeTest.card(store, RechargeAndChargeTest.rechargeCardType(store), "李雷", "13909000103", "0.00");
        recharge.put("status", 0);
        // The API is called directly to pay 200 for the pending recharge card. 220.00 is the 200
        // plus the type's present, starting from 0.00.
        assertTrue(answerTo(a -> CashierApi.createAndPayMemberCardBill(AccountHelper.getShopId(), String.valueOf(recharge.get("id")), 0, 0, "200", 1, "", a)).isOk());
        assertEquals("220.00", recharge.get("balance"));
    }

    /** Test data: a time card type of the store for any service, on. */
    static Map<String, Object> timeCardType(Map<String, Object> store, String name) {
        // A time card type with category 1, status 1, price 100.00 and a count of 5. It is general
        // for any service, has no services attached, and has zero recharge royalties.
        return server.data.table("card_type").insert("store_id", store.get("id"), "category", 1, "name", name, "status", 1,
                "skin", 1, "price", "100.00", "count", 5, "present", "0.00", "discount_way", "0", "royalty", "10.00",
                "assisant_royalty", "0.00", "recharge_main_royalty", "0", "recharge_assist_royalty", "0", "is_general", 1,
                "services", new ArrayList<>(), "created_at", "2026-01-01 10:00:00");
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * type, cast to it. If none is attached, it fails the test with an AssertionError naming the
     * class.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
