/*
 * Checks the boss's store cards and the detail screens they open: today's figures, member cards,
 * contributions by barber and by service, and profit, all computed from the takings that shop
 * seeds. The first four tests build the same store through shop, open DataCenterActivity, bring a
 * card into view with card and read or tap its views. The last seeds one order two days old to
 * check the pie as period tabs change. Seeding and view helpers come from DataCenterTest, opened
 * adds card rows, and shown reads the records a contribution screen lists.
 */
package net.belsalio.xrcanteen.statistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.DataCenterActivity;
import net.belsalio.xrcanteen.app.datacenter.boss.DevoteForBarberActivity;
import net.belsalio.xrcanteen.app.datacenter.boss.DevoteForServiceActivity;
import net.belsalio.xrcanteen.app.datacenter.boss.MemberCardActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.center.sub.AnalysisBean;
import net.belsalio.xrcanteen.common.RoleState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.NOW;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.card;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.map;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.order;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.rowOf;
import static net.belsalio.xrcanteen.statistics.DataCenterTest.staff;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss's cards of today, order sources, member cards, contributions and profit, and the screens they open. */
public class StoreCardsTest extends AppTestCase {

    @Test
    public void theBossSeesTodayTheNewCardsTheContributionsAndTheProfit() {
        // 阿杰's id is read back by the mobile shop gave him, the boss's mobile with its last digit
        // replaced by 2.
        Map<String, Object> store = shop("13914100001");
        Object jie = server.data.table("user").find("mobile", "13914100002").get("id");
        // One day earlier by 86400000 ms, formatted like NOW, so the 100 order counts for
        // yesterday.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L));
        order(store, jie, "100.00", 4, 3, 2, yesterday);

        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class,
                DataCenterTest.turnoverTile(RoleState.BOSS, DataCenterActivity.class)).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        // 今日数据: takings 1360 against 100 yesterday; no cards were sold yesterday.
        List<String> today = texts(card(cards, 1));
        // 1360 = 400 + 100 + 60 + 500 + 100 + 200 from today's orders, goods and card flows; 1260%
        // = (1360 − 100) / 100 against yesterday's order; 办卡 800 = 500 + 200 + 100.
        assertTrue(today.toString(), today.containsAll(Arrays.asList("营业额", "1360", "1260%", "办卡", "800", "-")));

        // The two cards opened count as new, the recharge is listed with them.
        View members = card(cards, 4);
        // The two opens count as new members; the list below holds three rows, the third being the
        // recharge.
        assertEquals("2", ((TextView) members.findViewById(R.id.tv_new_count)).getText().toString());
        assertEquals("本店共2位会员。", ((TextView) members.findViewById(R.id.tv_total_count)).getText().toString());
        assertEquals(3, ((ListView) members.findViewById(R.id.listviewsimple)).getAdapter().getCount());
        assertTrue(texts(members).containsAll(Arrays.asList("王先生", "金卡", "李女士", "银卡")));

        // Each barber's amount is takings less commission and goods cost: 阿杰 (400 − 60) + (500 −
        // 50) + (100 − 10) = 880; 小美 (100 − 15) + 200 + (60 − 20 − 5) = 320.
        assertTrue(texts(card(cards, 6)).containsAll(Arrays.asList("1.阿杰", "880元", "2.小美", "320元")));

        View profit = card(cards, 9);
        assertEquals("1360", ((TextView) profit.findViewById(R.id.tv_turnover)).getText().toString());
        // Commissions 15 + 45 + 15 + 5 + 50 + 10 = 140; goods cost is the sale's buying_sum of 20.
        assertEquals("140", ((TextView) profit.findViewById(R.id.tv_royalty)).getText().toString());
        assertEquals("20", ((TextView) profit.findViewById(R.id.tv_goods_cost)).getText().toString());

        members.findViewById(R.id.ll_more).performClick();
        MemberCardActivity list = Robolectric.buildActivity(MemberCardActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("李女士"));
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("日会员卡新增列表", "王先生", "金卡", "银卡")));
        // The adapter holds all three card rows, not only those on screen.
        assertEquals(3, ((BaseRecyclerAdapter<?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getItems().size());
    }

    @Test
    public void aBarbersRowOpensTheirRecordsAndAnotherBarberCanBePicked() {
        shop("13914100011");
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        rowOf(card(cards, 6), "1.阿杰").findViewById(R.id.ll_show).performClick();

        DevoteForBarberActivity barbers = Robolectric.buildActivity(DevoteForBarberActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        BaseRecyclerAdapter<?> rows = (BaseRecyclerAdapter<?>) ((RecyclerView) barbers.findViewById(R.id.recyclerView)).getAdapter();
        // Three records for 阿杰: his two-service order and the gold card's open and recharge.
        waitFor(() -> rows.getItems().size() == 3);
        assertTrue(texts(barbers.getWindow().getDecorView()).containsAll(Arrays.asList("阿杰", "880.00", "小美", "320.00", "+340元")));
        // Each record shows profit after commission, 400 − 60, 500 − 50 and 100 − 10; the services
        // of one order are joined with 、.
        assertEquals(Arrays.asList("洗剪吹、染发 340.00", "金卡 450.00", "金卡 90.00"), shown(rows));

        // Picking 小美 in the calendar strip reloads the same adapter, so the wait is for her goods
        // row.
        rowOf(barbers.findViewById(R.id.weekCalendarView), "小美").findViewById(R.id.bgLayout).performClick();
        waitFor(() -> shown(rows).contains("商品 35.00"));
        // 100 − 15, 200 − 0 and 60 − 20 − 5.
        assertEquals(Arrays.asList("洗剪吹 85.00", "银卡 200.00", "商品 35.00"), shown(rows));
    }

    @Test
    public void theServicesLabelReasksAndAServiceGetsItsShareOfEachOrder() {
        shop("13914100021");
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        // Tapping the second child of labels switches the card from barbers to services and
        // reloads it.
        View contributions = card(cards, 6);
        ((ViewGroup) contributions.findViewById(R.id.labels)).getChildAt(1).performClick();
        // The order of both services took 100 and 300 and left 340: 85 and 255 of it.
        waitFor(() -> texts(contributions).contains("1.染发"));
        // 洗剪吹 takes 85 from 阿杰's order and 85 from 小美's, 170 in all, ranked below 染发's 255.
        assertTrue(texts(contributions).containsAll(Arrays.asList("255元", "2.洗剪吹", "170元")));
        rowOf(contributions, "2.洗剪吹").findViewById(R.id.ll_show).performClick();

        DevoteForServiceActivity services = Robolectric.buildActivity(DevoteForServiceActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        View screen = services.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("+255元"));
        assertTrue(texts(screen).containsAll(Arrays.asList("染发", "255.00", "洗剪吹", "170.00", "阿杰")));

        rowOf(services.findViewById(R.id.weekCalendarView), "洗剪吹").findViewById(R.id.bgLayout).performClick();
        waitFor(() -> texts(screen).contains("小美"));
        List<String> shown = texts(screen);
        // After 洗剪吹 is picked, both of its 85 shares are listed, one from each barber's order, and
        // 染发's 255 is gone.
        assertEquals(2, shown.stream().filter("+85元"::equals).count());
        assertFalse(shown.contains("+255元"));
    }

    @Test
    public void theMonthTabAsksAgainAndTheProfitIsTakingsLessWagesCommissionsAndGoods() {
        shop("13914100031");
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        View profit = card(cards, 9);
        // In a 30-day month the day figure is Math.round(4000 / 30.0) = 133.
        TextView wage = profit.findViewById(R.id.tv_wage);
        // Today the base wages of 3100 and 900 count for one day of the month.
        assertEquals(String.valueOf(Math.round(4000.0 / java.time.LocalDate.now().lengthOfMonth())), wage.getText().toString());

        ((ViewGroup) ((ViewGroup) profit.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(1).performClick();
        // The second tab of tl_1 switches to the month, where the full 3100 + 900 of base wages
        // count.
        waitFor(() -> "4000".equals(wage.getText().toString()));
        // 4160 = 4000 wages + 140 commissions + 20 goods cost.
        assertEquals("4160", ((TextView) profit.findViewById(R.id.tv_expenditure)).getText().toString());
        // 1360 − 4160 = −2800, shown with its sign and no decimals.
        assertEquals("-2800", ((TextView) profit.findViewById(R.id.tv_profit)).getText().toString());
    }

    @Test
    public void aPeriodWithoutOrdersShowsNoPieAfterOneWithOrders() {
        Map<String, Object> store = signInAsBoss("13914100041", "统计店");
        // The store's only order is 100, two days old, so today has none.
        Object jie = staff(store, "13914100042", "阿杰", 2);
        order(store, jie, "100.00", 4, 3, 2, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        RecyclerView cards = centre.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getAdapter() != null);
        View sources = card(cards, 3);
        PieChart pie = sources.findViewById(R.id.pic_chart);
        // Before any tab is picked the day view has no orders, and the chart holds no data at all
        // rather than an empty data set.
        assertNull(pie.getData());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) sources.findViewById(R.id.tl_1)).getChildAt(0);
        // 周 holds the order of two days ago; back on 日, which has none, its pie is gone.
        tabs.getChildAt(1).performClick();
        waitFor(() -> pie.getData() != null);
        tabs.getChildAt(0).performClick();
        waitFor(() -> pie.getData() == null);
    }

    /**
     * Test data: a store whose boss is signed in, with the barbers 阿杰 (base wage 3100) and 小美 (900)
     * and today's takings: 阿杰's order of 洗剪吹 and 染发 (400, commissions 15 and 45), 小美's order of
     * 洗剪吹 (100, commission 15) and goods (60, bought for 20, commission 5); 王先生's 金卡 opened by 阿杰
     * (500, commission 50) and recharged (100, commission 10), 李女士's 银卡 opened by 小美 (200).
     */
    static Map<String, Object> shop(String mobile) {
        // The first ten digits of the boss's mobile; staff and card holders get them with 2, 3, 4
        // or 5 appended, so the numbers stay apart for each store.
        String prefix = mobile.substring(0, 10);
        Map<String, Object> store = signInAsBoss(mobile, "统计店");
        Object jie = staff(store, prefix + "2", "阿杰", 2);
        Object mei = staff(store, prefix + "3", "小美", 2);
        server.data.table("barber_setting").insert("store_id", store.get("id"), "user_id", jie, "salary", "3100", "royalty", map());
        server.data.table("barber_setting").insert("store_id", store.get("id"), "user_id", mei, "salary", "900", "royalty", map());
        Object cut = server.data.table("service").insert("store_id", store.get("id"), "name", "洗剪吹", "price", "100.00", "royalty", "15.00").get("id");
        Object dye = server.data.table("service").insert("store_id", store.get("id"), "name", "染发", "price", "300.00", "royalty", "45.00").get("id");
        // Inserted directly because order() takes one item; the services card later splits its 400
        // by price, 100 : 300.
        server.data.table("order").insert("store_id", store.get("id"), "order_no", "NO1", "barber_id", jie, "assistant_id", 0,
                "source", 3, "status", 2, "price", "400.00", "payment", 1, "created_at", NOW, "finish_time", NOW,
                "items", Arrays.asList(map("service_id", cut, "service_name", "洗剪吹", "price", "100.00", "count", 1),
                        map("service_id", dye, "service_name", "染发", "price", "300.00", "count", 1)));
        order(store, mei, "100.00", 1, 3, 2, NOW, cut);
        server.data.table("goods_sale").insert("store_id", store.get("id"), "user_id", mei, "payment", 4, "items", new ArrayList<>(),
                "real_price", "60.00", "buying_sum", "20.00", "royalty", "5.00", "created_at", NOW);
        Object gold = opened(store, "金卡", "王先生", prefix + "4", "+500.00", jie, "50.00");
        opened(store, "银卡", "李女士", prefix + "5", "+200.00", mei, "0.00");
        // The recharge points at the gold card's id with kind recharge; it adds 100 of takings and
        // 10 of commission but no member.
        server.data.table("member_card_flow").insert("store_id", store.get("id"), "member_card_id", gold, "kind", "recharge",
                "price", "+100.00", "items", new ArrayList<>(), "payment", 1, "main_recommend", jie, "royalty", "10.00", "created_at", NOW);
        return store;
    }

    /** Test data: a card of a new type in use, and its opening paid in as Members keeps it. Returns the card's id. */
    static Object opened(Map<String, Object> store, String type, String name, String mobile, String price, Object by, String royalty) {
        // Each card gets a type of its own, so 金卡 and 银卡 appear as separate type names.
        Object typeId = server.data.table("card_type").insert("store_id", store.get("id"), "category", 2, "name", type, "status", 1,
                "is_general", 1, "services", new ArrayList<>()).get("id");
        Object cardId = server.data.table("member_card").insert("store_id", store.get("id"), "card_type_id", typeId, "name", name,
                "mobile", mobile, "sex", "1", "attribute", 2, "balance", "0.00", "count", 0, "status", 1).get("id");
        // The open flow carries the signed price as a string, payment 1 and the commission; these
        // opens are the rows the member card counts as new.
        server.data.table("member_card_flow").insert("store_id", store.get("id"), "member_card_id", cardId, "kind", "open",
                "price", price, "items", new ArrayList<>(), "payment", 1, "main_recommend", by, "royalty", royalty, "created_at", NOW);
        return cardId;
    }

    /** The records a contribution screen lists: title and profit. */
    static List<String> shown(BaseRecyclerAdapter<?> rows) {
        List<String> shown = new ArrayList<>();
        for (Object row : rows.getItems()) {
            // Title and profit joined by a space, e.g. "金卡 450.00".
            shown.add(((AnalysisBean) row).getTitle() + " " + ((AnalysisBean) row).getProfit());
        }
        return shown;
    }
}
