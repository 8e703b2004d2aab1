/*
 * Goods-receiving screen with a two-level category tree and a goods list. The list is filtered by
 * shop, major category f_class, sub-category s_class and a search keyword. initWidget builds both
 * adapters on empty lists; initData then loads the category tree and the goods list, and both
 * loads need those adapters to exist. Several actions change the filter fields and call initGoods
 * again: choosing a child category, expanding a group, submitting a search, or the confirm
 * callback this activity registers on the goods adapter. Each load builds, shows and dismisses its
 * own progress dialog.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsListViewAdapter;
import net.belsalio.xrcanteen.app.inventory.dialog.InStorageDialog;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.inventory.GoodsCategoryBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class InStorageActivity extends BaseActivity implements View.OnClickListener, InStorageDialog.OnConfirmDialogListener {

    @BindView(R.id.expand_goods_category)
    ExpandableListView expandableListView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_instorage_log)
    LinearLayout ll_instorage_log;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.sb_search)
    SearchBox sb_search;
    @BindView(R.id.tv_no_commodity)
    TextView tv_no_commodity;
    /**
     * Category tree adapter. It starts on list and receives the parsed categories through
     * setDatas.
     */
    private ExtendableGoodsCategoryViewAdapter mAdapter;
    private GoodsListViewAdapter goodsListAdapter;
    /**
     * The three filter fields are sent by every initGoods call. Category taps set them and the
     * search box sets keyword. Each keeps its value between calls, so a search stays inside the
     * current category and a category change keeps the current keyword.
     */
    private String keyword="";
    private String f_class="";
    private String s_class="";
    /**
     * Screen position of the most recent touch-down, stored by dispatchTouchEvent.
     */
    private Point point=new Point();
    /**
     * list holds the categories and goods the current goods. A successful load replaces each one
     * with the parsed result.
     */
    List<GoodsCategoryBean> list;
    List<GoodsCategoryBean> goods;
    @OnClick({R.id.ll_instorage_log, R.id.iv_back})
    public void onClick(View view) {
        // The log row opens InStorageLogActivity, and the back icon closes this screen.
        switch (view.getId()) {
            case R.id.ll_instorage_log:
                InStorageLogActivity.show(mContext);
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }
    @Override
    protected void initData() {
        super.initData();
        // Categories and goods are requested one after the other without waiting. Their replies
        // may arrive in either order, since each one updates only its own adapter and field.
        initGoodsCategory();
        tv_no_commodity.setVisibility(View.GONE);
        initGoods();
    }

    private void initGoods() {
        // Each call builds a new dialog, so every search or reload shows its own progress dialog
        // and dismisses it when it finishes or is cancelled.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // A reply that needs login opens sign-in. A failed request shows a short notice. A failed or
        // result-less reply leaves the current list and hint as they are.
        GoodsApi.getGoodsListSearch(AccountHelper.getShopId(),f_class,s_class,keyword, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                //解析json串自己封装的反馈消息实体
                ResultBean<List<GoodsCategoryBean>> bean = AppOperator.createGson()
                        .fromJson(responseString,
                                new TypeToken<ResultBean<List<GoodsCategoryBean>>>() {
                                }.getType());
                //判断请求是否成功
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    // The goods list is replaced, not appended. The hint shows only when the
                    // result is empty.
                    goods = bean.getResult();
                    goodsListAdapter.setDatas(goods);
                    // Passes this activity to the adapter as its
                    // InStorageDialog.OnConfirmDialogListener on every successful load. That
                    // callback, onFinishConfirmDialog, reloads the goods.
                    goodsListAdapter.setListener(InStorageActivity.this);
                    if (goods.isEmpty()) {
                        tv_no_commodity.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_commodity.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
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
        });
    }
    private void initGoodsCategory() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The reply is handled like initGoods' reply, with two differences: a failed request shows
        // nothing, and an empty category list leaves the adapter as it was.
        GoodsApi.getAllGoodsCategoryList(AccountHelper.getShopId(), new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                //解析json串自己封装的反馈消息实体
                ResultBean<List<GoodsCategoryBean>> bean = AppOperator.createGson()
                        .fromJson(responseString,
                                new TypeToken<ResultBean<List<GoodsCategoryBean>>>() {
                                }.getType());
                //判断请求是否成功
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    list = bean.getResult();
                    // With an empty result, list still points to the new empty list, but the
                    // adapter keeps its earlier data.
                    if (list.size()>0){
                        mAdapter.setDatas(list);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {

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
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_storage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapters start on empty lists so the views have adapters before any reply arrives.
        // The load methods later give them the parsed lists through setDatas.
        list = new ArrayList<>();
        mAdapter = new ExtendableGoodsCategoryViewAdapter(mContext,list);
        expandableListView.setAdapter(mAdapter);
        // The selection is reset, moved to the tapped child and redrawn before the null checks, so
        // the highlight changes even when no ids can be read. Returning false reports the click as
        // not handled.
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            mAdapter.resetGroup(groupPosition);
            mAdapter.setChildSelected(groupPosition, childPosition);
            mAdapter.notifyDataSetChanged();//修改完后更新视图
            if (mAdapter.getGroup(groupPosition) == null|| mAdapter.getChild(groupPosition, childPosition) == null)
                return false;
//获取大中类及中类ID值
            f_class=((GoodsCategoryBean) mAdapter.getGroup(groupPosition)).getId();
            // Example: tapping child 2 of group 0 sets f_class to group 0's id and s_class to that
            // child's id, then reloads goods with both filters.
            s_class=((GoodsCategoryBean) mAdapter.getChild(groupPosition, childPosition)).getId();
            initGoods();
            return false;
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps only one group open. All other groups are collapsed, the opened group's
                // child selection is reset, and goods reload with that group's id and s_class set
                // to "0".
                int groupCount = mAdapter.getGroupCount();//获取组中父类项个数
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition)
                        expandableListView.collapseGroup(i);//收起其他父项
                }
                mAdapter.resetGroup(groupPosition);//重置该组选中的child
                GoodsCategoryBean groupItem = (GoodsCategoryBean) mAdapter.getGroup(groupPosition);
                // If the group item is null, the filters and goods stay as they were, although the
                // other groups are already collapsed.
                if (groupItem == null)
                    return;
//获取大中类ID值
                f_class=groupItem.getId();
                s_class="0";
                initGoods();
            }
        });
        goods=new ArrayList<>();
        goodsListAdapter=new GoodsListViewAdapter(mContext,goods);
        listview.setAdapter(goodsListAdapter);

        sb_search.setOnSearchClickListener((view, content) ->{
            // The search changes only keyword and keeps f_class and s_class, so results stay
            // within the selected category.
            keyword = content;
            initGoods();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the press position is stored. Moves and releases are not recorded, and every event
        // still goes to the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }
    public static void show(Context context) {
        Intent intent = new Intent(context, InStorageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onFinishConfirmDialog(int index) {
        initGoods();
    }
}
