/*
 * Covers screens for cards already issued: charging services to a card from the cashier's member
 * search, the price field's total, a card's balance and history, and a barber's own cards before
 * and after the screen is recreated. chargeScreen runs the shared route from the search, through
 * picking a service, to the bill screen. card and rechargeCardType from RechargeAndChargeTest seed
 * the cards. The maps returned by insert are reread after the screens act, so a balance change
 * made through the server shows in the same map. The tall screen qualifier keeps whole lists on
 * screen.
 */
package net.belsalio.xrcanteen.members;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.member.activity.MemberCardConsumeActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardDetailActivity;
import net.belsalio.xrcanteen.app.member.activity.MemberCardListActivity;
import net.belsalio.xrcanteen.app.member.activity.MyStoreMemberActivity;
import net.belsalio.xrcanteen.app.member.activity.OffLineActivity;
import net.belsalio.xrcanteen.app.member.activity.OffLineItemActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.addService;
import static net.belsalio.xrcanteen.AppTestCase.Views.clickText;
import static net.belsalio.xrcanteen.AppTestCase.Views.shows;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static net.belsalio.xrcanteen.AppTestCase.Views.loaded;
import static net.belsalio.xrcanteen.AppTestCase.Views.pick;
import static net.belsalio.xrcanteen.members.RechargeAndChargeTest.card;
import static net.belsalio.xrcanteen.members.RechargeAndChargeTest.rechargeCardType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cards a barber issued, a card's history, charging services to a card. */
@Config(qualifiers = "h4000dp")
public class CardsInUseTest extends AppTestCase {

    @Test
    public void theCashierChargesTwoServicesToACardAndACardWithoutEnoughIsRefused() {
        Map<String, Object> store = signInAsBoss("13909000031", "会员店");
        // The signed-in boss is also registered as staff of the store before the cashier screens
        // open.
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", AccountHelper.getUserId(), "role", 2, "status", 1);
        server.data.table("service").insert("store_id", store.get("id"), "name", "精剪", "price", "60.00", "type", 7);
        server.data.table("service").insert("store_id", store.get("id"), "name", "修面", "price", "30.00", "type", 7);
        // Each card gets its own recharge card type; balances start at 100.00 and 50.00.
        Map<String, Object> rich = card(store, rechargeCardType(store), "李雷", "13909000311", "100.00");
        Map<String, Object> poor = card(store, rechargeCardType(store), "韩梅", "13909000312", "50.00");

        // Service position 0 is the 60.00 cut. The rich card ends at 10.00, that is 100 − (60 +
        // 30), and the poor card's 50.00 falls short of 60.
        OffLineActivity bill = chargeScreen("李雷", 0);
        tap(bill.findViewById(R.id.iv_add_service));
        Intent more = shadowOf(bill).getNextStartedActivity();
        OffLineItemActivity second = Robolectric.buildActivity(OffLineItemActivity.class, more).setup().get();
        loaded(second);
        tap(second.findViewById(R.id.tv_submit));
        // Submitting with nothing picked shows the choose-a-service toast, read from the toast
        // view's texts.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("请选择服务"));
        pick(second, 1);
        tap(second.findViewById(R.id.tv_submit));
        // The second item screen's result code and intent are handed to the bill as its answer,
        // which adds the picked service to the bill.
        shadowOf(bill).receiveResult(more, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(shows(bill.getWindow().getDecorView(), "修面"));
        tap(bill.findViewById(R.id.tv_submit));
        // The bill asks for confirmation in a dialog, and its yes button sends the charge.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitFor(bill::isFinishing);
        // 100.00 − 60.00 − 30.00 = 10.00.
        assertEquals("10.00", rich.get("balance"));

        OffLineActivity refused = chargeScreen("韩梅", 0);
        tap(refused.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // The refusal is a dialog carrying the insufficient-balance text, and the bill screen
        // stays open.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("会员卡余额不足"));
        assertFalse(refused.isFinishing());
        assertEquals("50.00", poor.get("balance"));
        // The refused card keeps its balance and has no bill row.
        assertNull(server.data.table("bill").find("member_card_id", poor.get("id")));
    }

    @Test
    public void theCashierStartsAPriceWithAPointThenAddsAService() {
        Map<String, Object> store = signInAsBoss("13909000034", "会员店");
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", AccountHelper.getUserId(), "role", 2, "status", 1);
        service(store, "精剪", "60.00");
        card(store, rechargeCardType(store), "李雷", "13909000341", "100.00");
        // A single card with a single 60.00 service, so position 0 is that service.
        OffLineActivity bill = chargeScreen("李雷", 0);
        TextView total = bill.findViewById(R.id.tv_total_price);
        waitFor(() -> shows(bill.getWindow().getDecorView(), "精剪"));
        ((TextView) bill.findViewById(R.id.tv_price)).setText(".");
        // A lone decimal point in the price field counts as 0 in the total, over one item.
        assertEquals("1件  合计：￥0", total.getText().toString());

        addService(bill, OffLineItemActivity.class, 0);
        waitFor(() -> shows(bill.getWindow().getDecorView(), "60"));
        // After the 60 service is added, the total is 0 + 60 over two items.
        assertEquals("2件  合计：￥60", total.getText().toString());
    }

    @Test
    public void theBossOpensACardAndSeesItsBalanceAndHistory() {
        Map<String, Object> store = signInAsBoss("13909000032", "会员店");
        Map<String, Object> type = rechargeCardType(store);
        Map<String, Object> card = card(store, type, "李雷", "13909000321", "160.00");
        // A second card with a zero balance, used to check that it is still listed.
        card(store, type, "韩梅", "13909000322", "0.00");
        flow(store, card, "+200.00", "2026-01-03 10:00:00");
        flow(store, card, "-40.00", "2026-01-04 10:00:00");
        MemberCardListActivity list = Robolectric.buildActivity(MemberCardListActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.vp)).setCurrentItem(1);
        // Page 1 of the pager holds the cards; both of the store's cards appear, the zero-balance
        // one included.
        waitFor(() -> shows(list.getWindow().getDecorView(), "李雷"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("韩梅"));

        clickText(list.getWindow().getDecorView(), "李雷");
        MemberCardDetailActivity detail = Robolectric.buildActivity(MemberCardDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The balance shown is the card's own 160.00 column, not a sum of its flows.
        waitFor(() -> "160.00".equals(((TextView) detail.findViewById(R.id.tv_balance)).getText().toString()));
        // The recharge sum counts only the positive flow, +200.00; the −40.00 flow is left out.
        assertEquals("200.00", ((TextView) detail.findViewById(R.id.tv_recharge_flow_sum)).getText().toString());
        assertEquals("剩余金额（元）", ((TextView) detail.findViewById(R.id.tv_unit)).getText().toString());
        // Each flow's price keeps its sign and is shown with ￥ after the sign.
        waitFor(() -> shows(screen, "+￥200.00"));
        assertTrue(texts(screen).contains("-￥40.00"));
    }

    @Test
    public void aBarberSeesTheCardsTheyIssuedAndNotAnotherBarbers() {
        Map<String, Object> store = signInAsBoss("13909000033", "会员店");
        Map<String, Object> type = rechargeCardType(store);
        card(store, type, "李雷", "13909000331", "100.00");
        // 李华's card is switched off with status 0, and 李四's card belongs to another user id.
        card(store, type, "李华", "13909000332", "0.00").put("status", 0);
        card(store, type, "李四", "13909000333", "100.00").put("user_id", -5L);
        MyStoreMemberActivity members = Robolectric.buildActivity(MyStoreMemberActivity.class,
                new Intent().putExtra("role", RoleState.BARBER)).setup().get();
        View screen = members.getWindow().getDecorView();
        ((EditText) members.findViewById(R.id.edittext)).setText("李");
        tap(members.findViewById(R.id.iv_zoom));
        // The search for 李 still shows the switched-off card but hides the card belonging to the
        // other user.
        waitFor(() -> shows(screen, "李华"));
        assertTrue(texts(screen).contains("李雷"));
        assertFalse(texts(screen).contains("李四"));
    }

    /** The cards a barber issued still open as the barber's after the screen is made again, as on turning the phone. */
    @Test
    public void aBarbersIssuedCardsOpenAsTheirsAfterTheScreenIsRecreated() {
        Map<String, Object> store = signInAsBoss("13909000035", "会员店");
        card(store, rechargeCardType(store), "李雷", "13909000351", "100.00");
        ActivityController<MyStoreMemberActivity> controller = Robolectric.buildActivity(MyStoreMemberActivity.class,
                new Intent().putExtra("role", RoleState.BARBER)).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp)).setCurrentItem(1);
        waitFor(() -> shows(controller.get().getWindow().getDecorView(), "李雷"));
        // recreate builds a new screen instance, and the clicked row must still start the next
        // screen with the barber role.
        MyStoreMemberActivity members = controller.recreate().get();
        waitFor(() -> shows(members.getWindow().getDecorView(), "李雷"));
        clickText(members.getWindow().getDecorView(), "李雷");
        assertEquals(RoleState.BARBER, shadowOf(members).getNextStartedActivity().getSerializableExtra("role"));
    }

    /** From the member search (the module's entry) to the bill screen with the card's service at the position. */
    private OffLineActivity chargeScreen(String name, int position) {
        MemberCardConsumeActivity search = Robolectric.buildActivity(MemberCardConsumeActivity.class,
                new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        ((EditText) search.findViewById(R.id.edittext)).setText(name);
        tap(search.findViewById(R.id.iv_zoom));
        // Results arrive after the search tap, so the wait needs both the name on screen and the
        // row's main view present before the tap.
        waitFor(() -> shows(search.getWindow().getDecorView(), name) && search.findViewById(R.id.main) != null);
        tap(search.findViewById(R.id.main));
        OffLineItemActivity item = Robolectric.buildActivity(OffLineItemActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        loaded(item);
        pick(item, position);
        tap(item.findViewById(R.id.tv_submit));
        // The bill screen is built from the intent the item screen started on submit, so it opens
        // with the picked service.
        return Robolectric.buildActivity(OffLineActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
    }

    /** Test data: a flow record of the card. */
    private static void flow(Map<String, Object> store, Map<String, Object> card, String price, String at) {
        // The price keeps its sign, which the detail screen shows as +￥ or -￥; the other columns
        // are filled with empty or zero values.
        server.data.table("member_card_flow").insert("store_id", store.get("id"), "member_card_id", card.get("id"), "price", price,
                "items", new java.util.ArrayList<>(), "payment", "", "main_recommend", 0L, "assist_recommend", 0L,
                "royalty", "0.00", "created_at", at);
    }
}
