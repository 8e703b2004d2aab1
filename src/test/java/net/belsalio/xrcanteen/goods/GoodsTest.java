/*
 * Tests the inventory screens: the category list with goods under it, the goods editor, stocking
 * in and its log, the cashier's flow from cart to order, and materials use booked through
 * GoodsSureOrderActivity. Data is seeded straight into the test server's tables, goods through
 * goods(), and into the app's local Cart table through DBManager. Each later screen is built from
 * the intent its predecessor started, so it receives what the app would pass. Assertions read
 * server rows or the maps returned by insert, which the server updates in place (stock, specs),
 * along with toasts, dialogs and visible texts. The class runs on a very tall screen so lists lay
 * out all their rows, and one test overrides this.
 */
package net.belsalio.xrcanteen.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsBuyActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsCashierOrderActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsCategoryActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsEditActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsSaleLogActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsSureOrderActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsTakeOutActivity;
import net.belsalio.xrcanteen.app.inventory.activity.GoodsUseLogActivity;
import net.belsalio.xrcanteen.app.inventory.activity.InStorageActivity;
import net.belsalio.xrcanteen.app.inventory.activity.InStorageLogActivity;
import net.belsalio.xrcanteen.app.inventory.activity.MyCartActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.clickText;
import static net.belsalio.xrcanteen.AppTestCase.Views.find;
import static net.belsalio.xrcanteen.AppTestCase.Views.idle;
import static net.belsalio.xrcanteen.AppTestCase.Views.shows;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods catalogue, stocking in, selling through the cart at the desk, and materials used. */
@Config(qualifiers = "h4000dp")
public class GoodsTest extends AppTestCase {

    @Test
    public void theBossAddsACategoryAndGoodsInIt() {
        Map<String, Object> store = signInAsBoss("13910000001", "商品店");
        GoodsCategoryActivity catalogue = Robolectric.buildActivity(GoodsCategoryActivity.class).setup().get();
        // llt_group_normal opens the dialog that asks for a new category name.
        tap(catalogue.findViewById(R.id.llt_group_normal));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("洗护");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "洗护"));
        ((ExpandableListView) catalogue.findViewById(R.id.expand_goods_category)).expandGroup(0);
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "发布新品"));
        Map<String, Object> category = server.data.table("goods_category").find("store_id", store.get("id"));
        // This goods is added on the server after the list has loaded, so it appears only once the
        // list reloads after the editor's result.
        goods(store, category, "洗发水", 0);

        // The started intent is kept so the editor's result can later be replayed against it.
        tap(catalogue.getWindow().getDecorView().findViewById(R.id.iv_add));
        Intent intent = shadowOf(catalogue).getNextStartedActivity();
        GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class, intent).setup().get();
        // Saving an empty form is refused with the title prompt.
        tap(edit.findViewById(R.id.btn_sure));
        assertEquals("请添加标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_title)).setText("护发素");
        ((EditText) edit.findViewById(R.id.et_small_title)).setText("护发");
        ((EditText) edit.findViewById(R.id.et_buying_price)).setText("20");
        ((EditText) edit.findViewById(R.id.et_volume)).setText("500ml");
        ((ToggleButton) edit.findViewById(R.id.tb_relation)).setToggleOn();
        ((EditText) edit.findViewById(R.id.et_market_price)).setText("58");
        ((EditText) edit.findViewById(R.id.et_royalty)).setText("5");
        ((EditText) edit.findViewById(R.id.et_assistant_royalty)).setText("2");
        tap(edit.findViewById(R.id.btn_sure));
        waitFor(edit::isFinishing);

        Map<String, Object> added = server.data.table("goods").where(g -> "护发素".equals(g.get("name")) && g.get("cat_id").equals(category.get("id"))).get(0);
        // The entered "58" is stored with two decimals, as "58.00".
        assertEquals("58.00", added.get("market_price"));
        assertEquals("1", added.get("is_sell"));
        // Replays the editor's result code and intent to the category screen, as the framework
        // would on return. The wait below expects this to reload both goods.
        shadowOf(catalogue).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "护发素") && shows(catalogue.getWindow().getDecorView(), "洗发水"));
    }

    @Test
    public void editedGoodsKeepsItsSpecs() {
        Map<String, Object> store = signInAsBoss("13910000006", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        Map<String, Object> shampoo = goods(store, category, "洗发水", 0);
        // Specs are changed in the server row to "支", away from goods()'s default "瓶". The editor
        // must load this value and save it back unchanged.
        shampoo.put("specs", "支");
        GoodsCategoryActivity catalogue = Robolectric.buildActivity(GoodsCategoryActivity.class).setup().get();
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "洗护") && idle());
        ((ExpandableListView) catalogue.findViewById(R.id.expand_goods_category)).expandGroup(0);
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "洗发水"));
        ((View) find(catalogue.getWindow().getDecorView(), "洗发水").getParent()).findViewById(R.id.add_image).performLongClick();
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "编辑"));
        GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class, shadowOf(catalogue).getNextStartedActivity()).setup().get();
        waitFor(() -> idle());
        assertEquals("支", ((TextView) edit.findViewById(R.id.tv_specs)).getText().toString());
        tap(edit.findViewById(R.id.btn_sure));
        waitFor(edit::isFinishing);
        // Saving the untouched form leaves specs at "支" in the server row.
        assertEquals("支", shampoo.get("specs"));
    }

    /** A goods photo that fails to reach OSS (its picked file is gone) closes the upload dialog and says so. */
    @Test
    public void aGoodsPhotoThatFailsToUploadClosesItsDialog() throws Exception {
        Map<String, Object> store = signInAsBoss("13910000009", "商品店");
        server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        GoodsCategoryActivity catalogue = Robolectric.buildActivity(GoodsCategoryActivity.class).setup().get();
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "洗护") && idle());
        ((ExpandableListView) catalogue.findViewById(R.id.expand_goods_category)).expandGroup(0);
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "发布新品"));
        tap(catalogue.getWindow().getDecorView().findViewById(R.id.iv_add));
        GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class, shadowOf(catalogue).getNextStartedActivity()).setup().get();
        waitFor(() -> idle());
        // rl_camera starts a picker for result, answered below with the path of a file that no
        // longer exists.
        tap(edit.findViewById(R.id.rl_camera));
        File gone = gone(".png");
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(gone.getPath()));
        // Waits until the app is idle and the failure toast has shown, which is the test's whole
        // check.
        waitFor(() -> idle() && "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A goods photo whose upload ends after the screen is turned reaches the turned screen, which saves it with the goods. */
    @Test
    public void aGoodsPhotoUploadedWhileTheScreenTurnsIsSavedWithTheGoods() throws Exception {
        Map<String, Object> store = signInAsBoss("13910000010", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        GoodsCategoryActivity catalogue = Robolectric.buildActivity(GoodsCategoryActivity.class).setup().get();
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "洗护") && idle());
        ((ExpandableListView) catalogue.findViewById(R.id.expand_goods_category)).expandGroup(0);
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "发布新品"));
        tap(catalogue.getWindow().getDecorView().findViewById(R.id.iv_add));
        ActivityController<GoodsEditActivity> screen = Robolectric.buildActivity(GoodsEditActivity.class, shadowOf(catalogue).getNextStartedActivity()).setup();
        waitFor(() -> idle());
        tap(screen.get().findViewById(R.id.rl_camera));
        File photo = File.createTempFile("goods", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // Answers the picker with a real photo and recreates the editor. The editor must therefore
        // be read from the controller afterwards, since the earlier instance is destroyed.
        answerAndTurn(screen, Activity.RESULT_OK, picked(photo.getPath()));
        GoodsEditActivity edit = screen.get();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_title)).setText("护发素");
        ((EditText) edit.findViewById(R.id.et_small_title)).setText("护发");
        ((EditText) edit.findViewById(R.id.et_buying_price)).setText("20");
        ((EditText) edit.findViewById(R.id.et_volume)).setText("500ml");
        tap(edit.findViewById(R.id.btn_sure));
        waitFor(edit::isFinishing);
        Map<String, Object> added = server.data.table("goods").find("cat_id", category.get("id"));
        // The goods' picture_id must be the uploaded photo's media row id in string form, which
        // shows that the new screen kept the upload.
        assertEquals(String.valueOf(server.data.table("media").find("user_id", AccountHelper.getUserId()).get("id")), added.get("picture_id"));
    }

    @Test
    public void theLastCategoryDeletedLeavesTheList() {
        Map<String, Object> store = signInAsBoss("13910000005", "商品店");
        server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        GoodsCategoryActivity catalogue = Robolectric.buildActivity(GoodsCategoryActivity.class).setup().get();
        waitFor(() -> shows(catalogue.getWindow().getDecorView(), "洗护") && idle());
        ExpandableListView categories = catalogue.findViewById(R.id.expand_goods_category);
        // Calls the list's long-click listener directly for group 0 with a null view, which opens
        // the delete popup.
        categories.getOnItemLongClickListener().onItemLongClick(categories, null, 0, 0);
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除"));
        // Confirms the delete in the dialog the popup opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Waits until the category is gone from the server and the app is idle, then checks that
        // the list no longer shows it.
        waitFor(() -> server.data.table("goods_category").find("store_id", store.get("id")) == null && idle());
        waitFor(() -> !shows(catalogue.getWindow().getDecorView(), "洗护"));
    }

    @Test
    public void stockIsBookedInAndLogged() {
        Map<String, Object> store = signInAsBoss("13910000002", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        Map<String, Object> shampoo = goods(store, category, "洗发水", 3);
        goods(store, category, "护发素", 0);
        // Seeds an earlier stock-in record of 3, which brings the shampoo's stock to 3 and gives
        // the log two entries to show.
        server.data.table("goods_instock").insert("store_id", store.get("id"), "user_id", AccountHelper.getUserId(), "goods_id", shampoo.get("id"),
                "goods_name", "洗发水", "count", "3", "price", "20.00", "created_at", "2026-01-01 10:00:00");
        InStorageActivity stock = Robolectric.buildActivity(InStorageActivity.class).setup().get();
        waitFor(() -> shows(stock.getWindow().getDecorView(), "护发素"));

        tap(stock.getWindow().getDecorView().findViewById(R.id.btn_instorage));
        // Confirming with no count is refused. The toast uses a custom view, so its text is read
        // through texts().
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("库存数量不能为空"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_count)).setText("12");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("18");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The server adds the 12 booked in to the existing 3, giving 15 in the same map.
        waitFor(() -> (Integer) shampoo.get("stock") == 15);

        tap(stock.findViewById(R.id.ll_instorage_log));
        InStorageLogActivity log = Robolectric.buildActivity(InStorageLogActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(log.getWindow().getDecorView(), "数量：12"));
        // The log shows both the new entry of 12 and the seeded one of 3.
        assertTrue(texts(log.getWindow().getDecorView()).contains("数量：3"));
    }

    @Test
    public void theCashierSellsTheCartAndTheStockGoesDown() {
        Map<String, Object> store = signInAsBoss("13910000003", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        Map<String, Object> shampoo = goods(store, category, "洗发水", 5);
        Map<String, Object> conditioner = goods(store, category, "护发素", 1);
        // The cashier entry screen starts GoodsTakeOutActivity, which is built from that intent so
        // it carries the role.
        GoodsBuyActivity entry = Robolectric.buildActivity(GoodsBuyActivity.class, new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        GoodsTakeOutActivity shop = Robolectric.buildActivity(GoodsTakeOutActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(shop.getWindow().getDecorView(), "护发素"));
        String[] picked = {"洗发水", "洗发水", "护发素"};
        // Taps shampoo twice and conditioner once. After each tap, mtvNum must show the running
        // item count 1, 2, 3; inCart is a fresh variable on each pass so the lambda can capture
        // it.
        for (int i = 0; i < picked.length; i++) {
            clickText(shop.getWindow().getDecorView(), picked[i]);
            String inCart = String.valueOf(i + 1);
            waitFor(() -> shows(shop.findViewById(R.id.mtvNum), inCart));
        }
        // Two taps on the same goods merge into one Cart row, so three taps give two rows.
        assertEquals(2, DBManager.getInstance().get(Cart.class).size());

        tap(shop.findViewById(R.id.iv_cart));
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        tap(cart.findViewById(R.id.cb_all));
        tap(cart.findViewById(R.id.confirm_register));
        GoodsCashierOrderActivity order = Robolectric.buildActivity(GoodsCashierOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // The order screen is ready once the boss's nick appears among the staff who can be
        // chosen.
        waitFor(() -> shows(order.getWindow().getDecorView(), String.valueOf(server.data.table("user").get(AccountHelper.getUserId()).get("nick"))));
        // Submitting before a main promoter is chosen is refused with a toast read from its view.
        tap(order.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("请选择主推人"));
        tap(find(order.findViewById(R.id.rv_select_main), String.valueOf(server.data.table("user").get(AccountHelper.getUserId()).get("nick"))));
        tap(order.findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        // A second confirmation dialog has to be accepted before the order is placed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        waitFor(order::isFinishing);

        // Stock drops by the cart counts: 5 minus 2 is 3, and 1 minus 1 is 0. The local cart is
        // emptied.
        assertEquals(3, shampoo.get("stock"));
        assertEquals(0, conditioner.get("stock"));
        assertEquals(0, DBManager.getInstance().get(Cart.class).size());
        GoodsSaleLogActivity log = Robolectric.buildActivity(GoodsSaleLogActivity.class, new Intent().putExtra("category", 1)).setup().get();
        waitFor(() -> shows(log.getWindow().getDecorView(), "护发素"));
    }

    @Test
    public void aCountChangedInTheCartIsKept() {
        Map<String, Object> store = signInAsBoss("13910000007", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        goods(store, category, "洗发水", 5);
        // The shop screen is opened directly with the cashier role, skipping GoodsBuyActivity.
        GoodsTakeOutActivity shop = Robolectric.buildActivity(GoodsTakeOutActivity.class, new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        waitFor(() -> shows(shop.getWindow().getDecorView(), "洗发水"));
        clickText(shop.getWindow().getDecorView(), "洗发水");
        waitFor(() -> shows(shop.findViewById(R.id.mtvNum), "1"));

        tap(shop.findViewById(R.id.iv_cart));
        MyCartActivity cart = Robolectric.buildActivity(MyCartActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(cart.getWindow().getDecorView(), "洗发水"));
        tap(cart.findViewById(R.id.iv_increase));
        // The increase is written to the local Cart row straight away, taking the count from 1 to
        // 2, with no wait needed.
        assertEquals(2, DBManager.getInstance().get(Cart.class).get(0).getCount());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void theNoGoodsLabelStaysHiddenOverGoods() {
        Map<String, Object> store = signInAsBoss("13910000008", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "洗护", "parent_id", 0L);
        for (int i = 1; i <= 10; i++) {
            goods(store, category, "洗发水" + i, 5);
        }
        GoodsTakeOutActivity shop = Robolectric.buildActivity(GoodsTakeOutActivity.class, new Intent().putExtra("role", RoleState.CASHIER)).setup().get();
        waitFor(() -> shows(shop.getWindow().getDecorView(), "洗发水1"));
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        // Scrolls far enough that the first row leaves the screen and its view is recycled.
        list.scrollBy(0, 5000);
        waitFor(() -> !shows(list, "洗发水1"));
        // Scrolling back lays out the first row last.
        list.scrollBy(0, -5000);
        // tv_no_commodity is read as a field of the activity, and it must stay hidden while goods
        // are listed.
        assertEquals(View.GONE, shop.tv_no_commodity.getVisibility());
    }

    @Test
    public void materialsUsedAreBookedAndLogged() {
        Map<String, Object> store = signInAsBoss("13910000004", "商品店");
        Map<String, Object> category = server.data.table("goods_category").insert("store_id", store.get("id"), "name", "染膏", "parent_id", 0L);
        // As on a fresh install, where 商品出库 never made the cart.
        DBManager.getInstance().getWritableDatabase().execSQL("DROP TABLE IF EXISTS cart");
        // With no cart table, the screen must still open, and confirming must show a dialog asking
        // to choose goods.
        GoodsSureOrderActivity empty = Robolectric.buildActivity(GoodsSureOrderActivity.class).setup().get();
        tap(empty.findViewById(R.id.confirm_register));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择商品"));

        // Adds two selected Cart rows of 50 each against a stock of 2 each, and the booking is
        // still expected to finish.
        for (String name : new String[]{"黑色染膏", "棕色染膏"}) {
            Cart cart = new Cart();
            cart.setGoods_id(String.valueOf(goods(store, category, name, 2).get("id")));
            cart.setGoods_name(name);
            cart.setGoods_price("58.00");
            cart.setUrl("");
            cart.setCount(50);
            cart.setSelected(1);
            DBManager.getInstance().insert(cart);
        }
        GoodsSureOrderActivity order = Robolectric.buildActivity(GoodsSureOrderActivity.class).setup().get();
        tap(order.findViewById(R.id.confirm_register));
        waitFor(order::isFinishing);
        // The use log is built from the intent the order screen started when it finished.
        GoodsUseLogActivity log = Robolectric.buildActivity(GoodsUseLogActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // The log totals the two kinds of dye booked.
        waitFor(() -> shows(log.getWindow().getDecorView(), "共计:2类"));
        assertEquals(0, DBManager.getInstance().get(Cart.class).size());
    }

    /** Test data: goods for sale at 58 with the stock given. */
    static Map<String, Object> goods(Map<String, Object> store, Map<String, Object> category, String name, int stock) {
        // Returns the inserted row map, which tests keep so they can read fields the server
        // changes later, such as stock.
        return server.data.table("goods").insert("store_id", store.get("id"), "cat_id", category.get("id"), "name", name,
                "small_name", name, "buying_price", "20.00", "market_price", "58.00", "royalty", "5.00", "assist_royalty", "2.00",
                "is_sell", "1", "specs", "瓶", "volume", "500ml", "picture_id", "", "status", 1, "stock", stock,
                "created_at", "2026-01-01 10:00:00");
    }
}
