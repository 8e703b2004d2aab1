/*
 * Holds the goods-purchase screen: a category tree, a goods list that reloads for the chosen
 * category and search keyword, and a cart badge counting rows in the local Cart table. initData
 * opens GoodsTakeOutActivity for the same role and finishes this activity straight away. A child
 * click or group expand sets f_class and s_class, and a search sets keyword. Each of these then
 * calls initGoods, which sends all three to GoodsApi and replaces the goods adapter's data.
 * addCart, getCartLocation and getContainer are public so other code can add items and find the
 * cart icon.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.GoodsApi;
import net.belsalio.xrcanteen.app.inventory.adapter.ExtendableGoodsCategoryViewAdapter;
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsBuyListAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class GoodsBuyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.expand_goods_category)
    ExpandableListView expandableListView;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.sb_search)
    SearchBox sb_search;

    @BindView(R.id.iv_cart)
    public ImageView iv_cart;
    @BindView(R.id.mtvNum)
    TextView mtvNum;

    @BindView(R.id.go_to_shop)
    FrameLayout go_to_shop;
    @BindView(R.id.go_to_cart)
    FrameLayout go_to_cart;

    @BindView(R.id.error_layout)
    EmptyLayout error_layout;

    @BindView(R.id.ll_use_log)
    LinearLayout ll_use_log;

    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Category groups shown by mAdapter. Replaced wholesale by a successful category response.
     */
    List<GoodsCategoryBean> list;

    /**
     * Goods for the current filter, handed to goodsListAdapter and replaced on each successful
     * search.
     */
    List<GoodsCategoryBean> goods;
    private ExtendableGoodsCategoryViewAdapter mAdapter;
    private GoodsBuyListAdapter goodsListAdapter;

    /**
     * Filters sent with every goods request. f_class is the group id, and s_class is the child id
     * or "0" for a whole group.
     */
    private String keyword = "";
    private String f_class = "";
    private String s_class = "";

    /**
     * Number of Cart rows, i.e. distinct goods, not the sum of their counts.
     */
    public long mCount=0;

    /**
     * Used when a bundle is present to take the role passed under "role". Otherwise it stays
     * BARBER.
     */
    private RoleState role=RoleState.BARBER;

    public static void show(Context context) {
        context.startActivity(new Intent(context, GoodsBuyActivity.class));
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            role = (RoleState) bundle.getSerializable("role");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_buy;
    }

    @Override
    protected void initData() {
        super.initData();
        GoodsTakeOutActivity.show(mContext,role);
        finish();
    }

    /**
     * Run from onResume so the badge reflects cart changes made on other screens. setMtvNum
     * queries the table again and sets mCount itself.
     */
    private void initCart() {
        List<Cart> list = DBManager.getInstance().get(Cart.class);
        mCount = list.size();
        setMtvNum();
    }

    private void initGoods() {

        // The progress dialog is shown in onStart and dismissed in onFinish or onCancel, so it
        // closes even when the request fails.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        GoodsApi.getGoodsListSearch(AccountHelper.getShopId(), f_class, s_class, keyword, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<GoodsCategoryBean>> ret = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<GoodsCategoryBean>>>() {
                }.getType());
                // A null result or a failed request leaves the current list unchanged. A response
                // flagged as needing login opens the sign-in screen instead.
                if (ret == null) {
                    return;
                }
                if (ret.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (null == ret || !ret.isSuccess() || ret.getResult() == null) {
                    return;
                }

                // Replaces the goods list reference and pushes it into the adapter.
                goods = ret.getResult();
                goodsListAdapter.setDatas(goods);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    private void initGoodsCategory() {
        GoodsApi.getAllGoodsCategoryList(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<List<GoodsCategoryBean>> ret = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<List<GoodsCategoryBean>>>() {
                }.getType());
                if (ret == null) {
                    return;
                }
                if (ret.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (null == ret || !ret.isSuccess() || ret.getResult() == null) {
                    return;
                }

                list = ret.getResult();
                // An empty category list shows the error layout with type 3. A non-empty one hides
                // it.
                if (list.size() > 0) {
                    mAdapter.setDatas(list);
                    error_layout.setVisibility(View.GONE);
                } else {
                    error_layout.setErrorType(3);
                    error_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Creates and alters the Cart table here, before the cart queries in initCart and addCart
        // use it.
        DBManager.getInstance().create(Cart.class);
        DBManager.getInstance().alter(Cart.class);

        // Starts with an empty list so the adapter exists before any category data arrives.
        list = new ArrayList<>();
        mAdapter = new ExtendableGoodsCategoryViewAdapter(mContext, list);
        expandableListView.setAdapter(mAdapter);


        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, final View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });
        /**
         * 这里实现了动态管理分组的单选
         */
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, final View v, int groupPosition, int childPosition, long id) {
                mAdapter.resetGroup(groupPosition);
                mAdapter.setChildSelected(groupPosition, childPosition);
                mAdapter.notifyDataSetChanged();

                if (mAdapter.getGroup(groupPosition) != null && mAdapter.getChild(groupPosition, childPosition) != null) {
                    f_class = ((GoodsCategoryBean) mAdapter.getGroup(groupPosition)).getId();
                    s_class = ((GoodsCategoryBean) mAdapter.getChild(groupPosition, childPosition)).getId();
                    initGoods();
                }
                return false;
            }
        });

        // Collapses every other group so only one stays open. It then clears the group's child
        // selection and loads the whole group with s_class "0".
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPostion) {
                int groupCount = mAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPostion) {
                        expandableListView.collapseGroup(i);
                    }
                }
                mAdapter.resetGroup(groupPostion);
                GoodsCategoryBean bean=(GoodsCategoryBean) mAdapter.getGroup(groupPostion);
                if(bean!=null) {
                    f_class = bean.getId();
                    s_class = "0";
                    initGoods();
                }
            }
        });

        goods = new ArrayList<>();
        goodsListAdapter = new GoodsBuyListAdapter(this, goods);
        listview.setAdapter(goodsListAdapter);

        // A search keeps the current f_class and s_class, so the keyword filters within the
        // selected category.
        this.sb_search.setOnSearchClickListener((v, str) -> {
            keyword = str;
            initGoods();
        });
        error_layout.setNoDataContent(R.string.goods_view_no_data);
    }

    public RelativeLayout getContainer() {
        return container;
    }

    /**
     * 获取购物车图标在窗口中的位置
     */
    public int[] getCartLocation() {
        int[] loc = new int[2];
        iv_cart.getLocationInWindow(loc);
        return loc;
    }

    /**
     * Looks up the cart row by goods id and adds 100 to its count. Otherwise it inserts a new
     * unselected row with count 100, the market price, the parent category's name as brand ("" if
     * there is no parent), and the image URL when present. Example: a row at 100 becomes 200, and
     * the badge stays the same because it counts rows.
     */
    public void addCart(GoodsCategoryBean fclass,GoodsBean bean) {
        List<Cart> list = DBManager.getInstance().get(Cart.class, String.format("where goods_id='%s'", bean.getId()));
        if (list != null && list.size() > 0) {
            list.get(0).setCount(list.get(0).getCount() + 100);
            DBManager.getInstance().update(list.get(0), "id=?", new String[]{String.format("%s", list.get(0).getId())});
        } else {
            Cart cart = new Cart();
            cart.setGoods_id(bean.getId());
            cart.setGoods_price(bean.getMarket_price());
            cart.setGoods_name(bean.getName());
            cart.setCount(100);
            cart.setSelected(0);
            if (fclass.getParent() != null) {
                cart.setBrand(fclass.getParent().getName());
            }
            else{
                cart.setBrand("");
            }
            if (bean.getImage() != null) {
                cart.setUrl(bean.getImage().getImage());
            }
            DBManager.getInstance().insert(cart);
        }
        setMtvNum();
    }

    /**
     * A null or empty query result sets mCount to 0 and hides the badge. Otherwise the badge shows
     * the row count.
     */
    public void setMtvNum() {
        List<Cart> list = DBManager.getInstance().get(Cart.class);
        if (list != null && list.size() > 0) {
            this.mCount = list.size();
        } else {
            this.mCount = 0;
        }

        if (this.mCount > 0) {
            mtvNum.setText(String.valueOf(this.mCount));
            mtvNum.setVisibility(View.VISIBLE);
        } else {
            mtvNum.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({R.id.iv_back, R.id.go_to_shop, R.id.go_to_cart,R.id.ll_use_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_to_shop:
                // Opens the take-out screen with the same role and keeps this activity open.
                GoodsTakeOutActivity.show(mContext,role);
                break;
            case R.id.go_to_cart:
                MyCartActivity.show(this,role);
                break;
            case R.id.ll_use_log:
                GoodsUseLogActivity.show(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCart();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
