/*
 * Drives the data-centre screens under Robolectric against the in-memory server tables: each test
 * seeds orders, goods sales and member-card flows, signs in a role, opens a screen and checks the
 * figures it shows. The static helpers build the seed rows and find views, and StoreCardsTest
 * imports several of them together with NOW, so their signatures are shared. Screens fill in after
 * they open, so the checks first wait with waitFor on an adapter, a toast or a text. Cards are
 * brought into view through card before their child views are looked up.
 */
package net.belsalio.xrcanteen.statistics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.app.datacenter.BarberDataCenterActivity;
import net.belsalio.xrcanteen.app.datacenter.DataCenterActivity;
import net.belsalio.xrcanteen.app.datacenter.barber.MyWageActivity;
import net.belsalio.xrcanteen.app.datacenter.cashier.CashierAchievementActivity;
import net.belsalio.xrcanteen.app.datacenter.cashier.CashierIncomeActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.CashierAnalysisItemBean;
import net.belsalio.xrcanteen.common.RoleState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data centres of the boss, a barber and the cashier, computed from the store's takings. */
public class DataCenterTest extends AppTestCase {

    /**
     * Formatted once when the class loads, in the default time zone and in the same pattern as the
     * seeded created_at and finish_time fields, so rows stamped with it count as today's.
     */
    static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    @Test
    public void theBossSeesTheStoreFiguresAndTheTakingsOfOnePayment() {
        Map<String, Object> store = signInAsBoss("13914000001", "统计店");
        Object jie = staff(store, "13914000002", "阿杰", 2);
        Object mei = staff(store, "13914000003", "小美", 2);
        order(store, jie, "128.00", 1, 1, 2, NOW);
        order(store, jie, "60.00", 4, 3, 2, NOW);
        order(store, mei, "88.00", 1, 2, 2, NOW);
        // Status 0 here and the 2020 date on the next order keep both orders out of every figure
        // checked below, so only three orders count as bills.
        order(store, mei, "500.00", 1, 3, 0, NOW);
        order(store, mei, "70.00", 1, 3, 2, "2020-01-01 10:00:00");
        server.data.table("goods_sale").insert("store_id", store.get("id"), "user_id", mei, "payment", 1,
                "items", new ArrayList<>(), "real_price", "35.00", "buying_sum", "20.00", "royalty", "3.00", "created_at", NOW);
        server.data.table("member_card_flow").insert("store_id", store.get("id"), "member_card_id", 0, "price", "+300.00",
                "payment", 4, "main_recommend", jie, "royalty", "30.00", "created_at", NOW);

        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class, turnoverTile(RoleState.BOSS, DataCenterActivity.class)).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        View head = card(cards, 0);
        assertEquals("3", ((TextView) head.findViewById(R.id.tv_bills)).getText().toString());
        // 611 = 128 + 60 + 88 from the three counted orders, plus the goods sale of 35 and the
        // card flow of 300, shown without decimals.
        assertEquals("611", ((TextView) head.findViewById(R.id.tv_turnover)).getText().toString());
        List<Float> pie = values(((PieChart) card(cards, 3).findViewById(R.id.pic_chart)).getData().getDataSets().get(0).getEntries());
        // One slice per order source 1, 2 and 3, each with one counted order.
        assertEquals(Arrays.asList(1f, 1f, 1f), pie);
        BarChart rank = card(cards, 5).findViewById(R.id.bar_chat);
        // Ranked high to low: 阿杰 488 = 128 + 60 + the 300 card flow he is main_recommend of; 小美
        // 123 = 88 + the 35 goods sale.
        assertEquals(Arrays.asList(488f, 123f), values(rank.getData().getDataSets().get(0).getEntries()));

        // 收款对账: WeChat took three payments; its row opens their list.
        View payments = card(cards, 10);
        // The counted rows with payment 1 are the 128 and 88 orders and the 35 goods sale, 251 in
        // all; the 500 and 70 orders also use payment 1 but stay out.
        assertTrue(texts(payments).containsAll(Arrays.asList("微信", "3", "251")));
        tap(rowOf(payments, "微信").findViewById(R.id.ll_show));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The list screen is keyed by the payment code, passed as a string extra.
        assertEquals("1", intent.getStringExtra("type"));
        CashierIncomeActivity income = Robolectric.buildActivity(CashierIncomeActivity.class, intent).setup().get();
        BaseRecyclerAdapter<?> rows = (BaseRecyclerAdapter<?>) ((RecyclerView) income.findViewById(R.id.recyclerView)).getAdapter();
        // Items are read only after all three rows have loaded.
        waitFor(() -> rows.getItems().size() == 3);
        List<String> shown = new ArrayList<>();
        for (Object row : rows.getItems()) {
            CashierAnalysisItemBean item = (CashierAnalysisItemBean) row;
            shown.add(item.getCategory_name() + " " + item.getPrice());
        }
        // Service orders are listed under 服务 and the goods sale under 商品, each with its stored
        // price.
        assertEquals(Arrays.asList("服务 128.00", "服务 88.00", "商品 35.00"), shown);
    }

    @Test
    public void theStoreFiguresAreTheBossAndTheCashiersOnly() {
        Map<String, Object> store = signInAsBoss("13914000011", "统计店");
        Object barber = staff(store, "13914000012", "阿杰", 2);
        order(store, barber, "50.00", 1, 3, 2, NOW);
        // The barber signs in only after the order exists, so their 50 is in place when their own
        // centre loads.
        signInAs(store, "13914000012");

        Robolectric.buildActivity(DataCenterActivity.class).setup();
        // The store centre refuses a barber with this toast; the wait is on the latest toast text.
        waitFor(() -> "只有老板和收银可以查看门店数据".equals(ShadowToast.getTextOfLatestToast()));
        // The barber's own centre opens: the store's figures stay closed, their own are there.
        BarberDataCenterActivity own = Robolectric.buildActivity(BarberDataCenterActivity.class).setup().get();
        RecyclerView cards = own.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        // The barber's turnover is their single order of 50, without decimals.
        assertEquals("50", ((TextView) card(cards, 0).findViewById(R.id.tv_turnover)).getText().toString());
    }

    @Test
    public void aBarberSeesTheirFiguresAndTheirWagesOfTheMonth() {
        Map<String, Object> store = signInAsBoss("13914000021", "统计店");
        Object jie = staff(store, "13914000022", "阿杰", 2);
        Object mei = staff(store, "13914000023", "小美", 2);
        // Only 阿杰 gets a barber setting, a base wage of 3000 with an empty royalty map; 小美 has
        // none.
        server.data.table("barber_setting").insert("store_id", store.get("id"), "user_id", jie, "salary", "3000", "royalty", map());
        // The service carries the commission of 15 that the wage card counts for each of 阿杰's
        // orders naming it.
        Object cut = server.data.table("service").insert("store_id", store.get("id"), "name", "洗剪吹", "price", "100.00",
                "type", 1, "royalty", "15.00").get("id");
        order(store, jie, "100.00", 1, 3, 2, NOW, cut);
        order(store, jie, "100.00", 4, 1, 2, NOW, cut);
        // 小美's order names the same service, so only its barber_id keeps it out of 阿杰's 2 bills
        // and 200 turnover.
        order(store, mei, "100.00", 4, 1, 2, NOW, cut);
        signInAs(store, "13914000022");

        BarberDataCenterActivity centre = Robolectric.buildActivity(BarberDataCenterActivity.class, turnoverTile(RoleState.BARBER, BarberDataCenterActivity.class)).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        View head = card(cards, 0);
        assertEquals("阿杰", ((TextView) head.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) head.findViewById(R.id.tv_bills)).getText().toString());
        assertEquals("200", ((TextView) head.findViewById(R.id.tv_turnover)).getText().toString());
        View wages = card(cards, 4);
        // Six months of base wage, this month with two commissions of 15.
        assertEquals("总工资：18030元", ((TextView) wages.findViewById(R.id.tv_wage)).getText().toString());

        tap(wages.findViewById(R.id.ll_more));
        // The wage detail screen is built from the intent the more link started.
        MyWageActivity wage = Robolectric.buildActivity(MyWageActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(wage.getWindow().getDecorView()).contains("基本工资"));
        List<String> shown = texts(wage.getWindow().getDecorView());
        // 3030 = 3000 base + 30 commission; the first ten characters of NOW are its yyyy-MM-dd
        // date, which the screen also shows.
        assertTrue(shown.containsAll(Arrays.asList("3030元", "3000元", NOW.substring(0, 10), "30元")));
    }

    @Test
    public void theCashierSeesTheStoreAndOpensOneEmployeesAchievement() {
        Map<String, Object> store = signInAsBoss("13914000031", "统计店");
        Object jie = staff(store, "13914000032", "阿杰", 2);
        // This user signs in below and opens the centre with the CASHIER role extra.
        staff(store, "13914000033", "收银小王", 4);
        order(store, jie, "128.00", 1, 1, 2, NOW);
        order(store, jie, "60.00", 4, 3, 2, NOW);
        server.data.table("member_card_flow").insert("store_id", store.get("id"), "member_card_id", 0, "price", "+300.00",
                "payment", 4, "main_recommend", jie, "royalty", "30.00", "created_at", NOW);
        // A negative card flow of 50 with payment 3 and no commission; the 488 checked below is
        // 128 + 60 + 300, so it is not subtracted from the takings.
        server.data.table("member_card_flow").insert("store_id", store.get("id"), "member_card_id", 0, "price", "-50.00",
                "payment", 3, "main_recommend", jie, "royalty", "0", "created_at", NOW);
        signInAs(store, "13914000033");

        // The role travels as an intent extra here instead of through the main screen's tile.
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class,
                new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        // The first card's header shows the store name that signInAs wrote onto the cashier's user
        // row.
        assertEquals("统计店", ((TextView) card(cards, 0).findViewById(R.id.tv_bill_user_name)).getText().toString());
        assertTrue(texts(card(cards, 1)).containsAll(Arrays.asList("营业额", "488.00", "办卡", "300.00")));
        // 客源: one booked and one walk-in order, each side with its unit.
        View sources = card(cards, 5);
        assertTrue(texts(sources).containsAll(Arrays.asList("预约/非预约：", "1单")));
        // The two sides of a row each take their share of its width.
        assertTrue(sources.findViewById(R.id.tv_left_singular).getWidth() > 0 && sources.findViewById(R.id.tv_right_singular).getWidth() > 0);

        View achievement = card(cards, 4);
        tap(rowOf(achievement, "阿杰").findViewById(R.id.ll_main));
        CashierAchievementActivity detail = Robolectric.buildActivity(CashierAchievementActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("会员卡"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        // 3 and 488 come from the two orders and the 300 card flow, 30 is that flow's commission,
        // 2笔 and 188元 sum the two orders (128 + 60), and 300元 is the card line under 会员卡.
        assertTrue(shown.containsAll(Arrays.asList("阿杰", "3", "488", "30", "洗剪吹", "2笔", "188元", "300元")));
    }

    /** Opens the main screen in the role and taps its turnover tile: the data centre it starts. */
    static Intent turnoverTile(RoleState role, Class<?> centre) {
        // The role is passed as the "role" extra; the tile is tapped only after the first grid has
        // items.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class, new Intent().putExtra("role", role)).setup().get();
        waitFor(() -> ((GridView) main.findViewById(R.id.gridView_first)).getAdapter().getCount() > 0);
        tap(main.findViewById(R.id.fl_turnover));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails at once if the tile for this role starts another screen than the one expected,
        // DataCenterActivity for BOSS or BarberDataCenterActivity for BARBER.
        assertEquals(centre.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Test data: a working member of the store's staff with an account. */
    static Object staff(Map<String, Object> store, String mobile, String nick, int role) {
        // Every account made here has the password "secret", which signInAs relies on.
        long id = signUp(mobile, "secret").getResult().getUser_id();
        // The nick is written into the stored user row afterwards; the screens show it as the
        // staff name.
        server.data.table("user").get(id).put("nick", nick);
        // Status 1 and the given role tie the user to the store; the returned user id serves as
        // barber_id and main_recommend in the seed rows.
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", id, "role", role, "status", 1);
        return id;
    }

    /** Signs the staff member in with the store as theirs. */
    static void signInAs(Map<String, Object> store, String mobile) {
        Map<String, Object> user = server.data.table("user").find("mobile", mobile);
        // The user row gets the store, its name and is_barber 1 before signIn runs, so these
        // fields must be set first.
        user.put("store_id", store.get("id"));
        user.put("store_name", store.get("name"));
        user.put("is_barber", 1);
        signIn(mobile, "secret");
    }

    /** Test data: a service order as Orders keeps it. */
    static void order(Map<String, Object> store, Object barber, String price, int payment, int source, int status, String at,
                      Object... service) {
        // With no service given, service_id is 0; the single item always carries the name 洗剪吹,
        // count 1 and the order's whole price.
        List<Object> items = Collections.singletonList(map("service_id", service.length > 0 ? service[0] : 0,
                "service_name", "洗剪吹", "price", price, "count", 1));
        // order_no is NO plus the digits of the timestamp, e.g. "2020-01-01 10:00:00" gives
        // NO20200101100000; finish_time equals created_at.
        server.data.table("order").insert("store_id", store.get("id"), "order_no", "NO" + at.replaceAll("\\D", ""),
                "barber_id", barber, "assistant_id", 0, "source", source, "status", status, "items", items, "price", price,
                "payment", payment, "created_at", at, "finish_time", at);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        // Keys and values alternate: map("a", 1, "b", 2) gives {a=1, b=2} in that order. Keys must
        // be Strings, an odd count throws ArrayIndexOutOfBoundsException at the last key, and a
        // repeated key keeps its last value.
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The card at the position, scrolled into view and bound. */
    static View card(RecyclerView cards, int position) {
        // A card off screen has no view holder, so it is scrolled to first and the lookup waits
        // until its holder is laid out.
        cards.scrollToPosition(position);
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<Float> values(List<? extends Entry> entries) {
        List<Float> values = new ArrayList<>();
        for (Entry e : entries) {
            // Only the y values are kept, so pie slices and bars compare as plain floats in entry
            // order.
            values.add(e.getY());
        }
        return values;
    }

    /** The row of a list that shows the text: the child of the list holding it. */
    static View rowOf(View view, String text) {
        // Depth-first: inside an AdapterView a child is returned once its texts contain the
        // target; otherwise each child is searched in turn. The first match in layout order wins,
        // and null means no row holds the text.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only children of an AdapterView count as rows; in any other group the text alone
                // does not end the search.
                if (group instanceof android.widget.AdapterView && texts(child).contains(text)) {
                    return child;
                }
                View found = rowOf(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
