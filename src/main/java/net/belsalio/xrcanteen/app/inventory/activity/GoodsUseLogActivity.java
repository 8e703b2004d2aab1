/*
 * Shows the shop's own goods-usage records as a paged list with no title bar, built on the
 * recycler base activity. requestData asks GoodsApi for page "1" on refresh, or otherwise for the
 * next page kept in mBean, and hands the reply to mHandler. getType gives the reply type, a
 * ResultBean of PageBean of GoodsUseBean, which matches what setListData takes. setListData
 * replaces or appends adapter rows, records the next page only while more pages remain, and sets
 * the empty-list hint to match the row count.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.GoodsApi;
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsUseAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.GoodsUseBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * @Description:库存使用记录
 */

public class GoodsUseLogActivity extends BaseRecyclerNoTitleViewActivity<GoodsUseBean> implements View.OnClickListener{

    /**
     * Empty-list hint. It is hidden before each request, and setListData shows it again when the
     * adapter holds no rows.
     */
    @BindView(R.id.tv_no_commodity)
    TextView tv_no_commodity;
    @BindView(R.id.iv_back)
    IconView iv_back;
    protected void initWidget() {
        super.initWidget();
    }
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back icon is handled; it closes the screen. Any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
           case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return new TypeToken<ResultBean<PageBean<GoodsUseBean>>>(){}.getType();
    }

    @Override
    protected BaseRecyclerAdapter<GoodsUseBean> getRecyclerAdapter() {
        return new GoodsUseAdapter(mContext, 2);
    }

    @Override
    protected void requestData() {
        tv_no_commodity.setVisibility(View.GONE);
        // On refresh the page sent is the literal "1", so the list restarts. Otherwise it is the
        // next page saved in mBean from the previous reply.
        GoodsApi.getMyselfUseGoodsRecord(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(),mHandler);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void setListData(ResultBean<PageBean<GoodsUseBean>> data) {
        if (data != null) {
            PageBean<GoodsUseBean> pageBean = data.getResult();
            if (pageBean != null) {
                List<GoodsUseBean> items = pageBean.getItems();
                // Example: 20 items with is_last_page 0 gives false, so next_page is saved. Null
                // items, 0 items or is_last_page 1 gives true, and next_page keeps its old value.
                boolean isLastPage = items == null || items.size() == 0 || pageBean.getIs_last_page() > 0;
                if (!isLastPage) {
                    mBean.setNext_page(pageBean.getNext_page());
                }

                // A refresh clears the rows and turns load-more back on. The last-page check below
                // may turn it off again in the same call. A load-more only appends.
                if (mIsRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    // 保存数据
                    mBean.setItems(items);
                    mBean.setPre_page(pageBean.getPre_page());
                    // 重新允许加载更多
                    mRefreshLayout.setCanLoadMore(true);
                    // 滚动到头部
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }

                // This runs after the refresh branch, so a single-page result ends with load-more
                // off.
                if (isLastPage) {
                    // 显示没有更多数据
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // This runs even when data or its result is null. A reply that cannot be read keeps the
        // current rows and only brings the hint in line with them.
        if (mAdapter.getItems().size() > 0) {
            tv_no_commodity.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_no_commodity.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_goods_use_log;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    /**
     * Starts the screen with no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, GoodsUseLogActivity.class);
        context.startActivity(intent);
    }

}
