/*
 * Lists take-out goods page by page in a two-column staggered grid, filtered by the keyword typed
 * in the search box. It also keeps a local Cart table, which the public addCart writes to. A badge
 * shows the total quantity across all cart rows. The badge is recounted after each add, and also
 * when request 4568 returns with RESULT_OK, which additionally reloads the list. The role extra
 * passed to show is read in initBundle and handed on to the cart screen. Clicks on back, history
 * and cart all go through a shared time throttle.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.GoodsApi;
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsTakeOutAdapter;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.SellGoodsBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class GoodsTakeOutActivity extends BaseRecyclerNoTitleViewActivity<SellGoodsBean>
        implements View.OnClickListener {

    @BindView(R.id.container)
    RelativeLayout container;

    //购物车
    @BindView(R.id.iv_cart)
    public ImageView iv_cart;

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.sb_search)
    SearchBox sb_search;

    @BindView(R.id.btn_history)
    LinearLayout btn_history;

    //数字
    @BindView(R.id.mtvNum)
    TextView mtvNum;

    RoleState role;

    @BindView(R.id.tv_no_commodity)
    public TextView tv_no_commodity;


    /**
     * Starts empty, so the first load sends an empty keyword until a search replaces it.
     */
    private String keyword = "";

    /**
     * Holds the total units in the cart after the last setMtvNum call, not the number of rows.
     */
    public long mCount = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_take_out;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initCartTable();
        //搜索结果
        sb_search.setOnSearchClickListener((v, key) -> {
            keyword = key;
            onRefreshing();
        });
    }

    private void initCartTable() {
        // Runs create and then alter for Cart each time the widgets are set up. addCart and
        // setMtvNum both read and write this table.
        DBManager.getInstance().create(Cart.class);
        DBManager.getInstance().alter(Cart.class);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the badge at start from rows already stored in the Cart table.
        setMtvNum();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<SellGoodsBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<SellGoodsBean> getRecyclerAdapter() {
        return new GoodsTakeOutAdapter(this, 2);
    }

    @Override
    protected void requestData() {
        // Hides the empty-list text before each request. A refresh asks for page "1", and later
        // loads use the next page taken from the last reply held in mBean.
        tv_no_commodity.setVisibility(View.GONE);
        GoodsApi.getTakeOutGoodsList(AccountHelper.getShopId(), keyword,
                mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @OnClick({R.id.iv_back, R.id.btn_history, R.id.iv_cart})
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // The timestamp lives in forbidClickListener, so one accepted click blocks every throttled
        // click, on this or any screen using it, until MIN_CLICK_TIME has passed.
        if (nowTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = nowTime;   //设置开始时间
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.btn_history:
                    GoodsSaleLogActivity.show(this, GoodsSaleLogActivity.CATALOG_MY);
                    break;
                case R.id.iv_cart:
                    MyCartActivity.show(this, role);
                    break;
            }
        }
    }

    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, GoodsTakeOutActivity.class);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK triggers a badge recount and a list reload. Any
        // other result leaves both unchanged.
        if (requestCode == 4568 && resultCode == RESULT_OK) {
            setMtvNum();
            onRefreshing();
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Role stays null when no bundle arrives, and is passed to MyCartActivity as it is.
            role = (RoleState) bundle.getSerializable("role");
        }
        return super.initBundle(bundle);
    }

    public RelativeLayout getContainer() {
        return container;
    }

    /**
     * Returns the cart icon's x and y in window coordinates as a two-element array.
     */
    public int[] getCartLocation() {
        int[] loc = new int[2];
        iv_cart.getLocationInWindow(loc);
        return loc;
    }

    public void addCart(SellGoodsBean goods) {
        // Looks for an existing row by goods_id, so adding the same goods twice gives one row with
        // count 2 rather than two rows.
        List<Cart> list = DBManager.getInstance().get(Cart.class,
                String.format("where goods_id='%s'", goods.getId()));

        if (list != null && list.size() > 0) {
            list.get(0).setCount(list.get(0).getCount() + 1);
            DBManager.getInstance().update(list.get(0), "id=?", String.format("%s", list.get(0).getId()));
        } else {
            Cart cart = new Cart();
            cart.setGoods_id(goods.getId());
            cart.setGoods_name(goods.getName());
            cart.setGoods_price(goods.getMarket_price());
            cart.setCount(1);
            cart.setSelected(Integer.parseInt(String.valueOf(AccountHelper.getShopId())));
            // Brand falls back to an empty string when the goods has no category or its category
            // has no parent. The image URL is left unset when the goods has no image.
            if (goods.getGoods_category() != null && goods.getGoods_category().getParent() != null) {
                cart.setBrand(goods.getGoods_category().getParent().getName());
            } else {
                cart.setBrand("");
            }
            if (goods.getImage() != null){
                cart.setUrl(goods.getImage().getImage());
            }
            DBManager.getInstance().insert(cart);
        }
        // Recounts the badge from the table after every add.
        setMtvNum();
    }

    private void setMtvNum() {
        long c = 0;
        // Sums counts over all Cart rows, selected or not: rows with counts 2 and 3 show "5", and
        // a total of 0 hides the badge.
        List<Cart> list = DBManager.getInstance().get(Cart.class);
        if (list != null && list.size() > 0) {
            for (Cart cart : list) {
                c += cart.getCount();
            }
        }
        mCount = c;
        if (mCount > 0) {
            mtvNum.setText(String.valueOf(mCount));
            mtvNum.setVisibility(View.VISIBLE);
        } else {
            mtvNum.setVisibility(View.GONE);
        }
    }
}
