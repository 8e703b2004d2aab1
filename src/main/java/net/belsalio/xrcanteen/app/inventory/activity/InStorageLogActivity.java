/*
 * Shows the shop's goods-receiving records as a paged list with no title bar, using the same
 * paging flow as the usage-log screen. requestData asks XRCanteenApi for page "1" on refresh or
 * for the next page saved in mBean. setListData then merges each reply, of the type getType
 * describes, into the adapter. Loading more stops once a reply has no items or is marked as the
 * last page. Both the title text and the back icon close the screen.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.inventory.adapter.InStorageAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.GoodsInStorageBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * @Description:入库记录
 */

public class InStorageLogActivity extends BaseRecyclerNoTitleViewActivity<GoodsInStorageBean> implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    IconView iv_back;
    /**
     * Empty-list hint. It is hidden before each request and shown when the adapter ends up with no
     * rows.
     */
    @BindView(R.id.tv_no_commodity)
    TextView tv_no_commodity;
    protected void initWidget() {
        super.initWidget();
    }
    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onClick(View view) {
        // Tapping the title and tapping the back icon do the same thing: the activity finishes.
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<GoodsInStorageBean>>>(){}.getType();
    }

    @Override
    protected BaseRecyclerAdapter<GoodsInStorageBean> getRecyclerAdapter() {
        return new InStorageAdapter(mContext, 2);
    }

    @Override
    protected void requestData() {
        tv_no_commodity.setVisibility(View.GONE);
        // The reply goes to mHandler. The page sent is "1" on refresh so the list restarts, and
        // otherwise the next page saved by the previous setListData.
        XRCanteenApi.getInStorageList(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(),mHandler);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void setListData(ResultBean<PageBean<GoodsInStorageBean>> data) {

        if (data != null) {
            PageBean<GoodsInStorageBean> pageBean = data.getResult();
            if (pageBean != null) {
                List<GoodsInStorageBean> items = pageBean.getItems();
                // Example: is_last_page 1 with 15 items still counts as the last page. The 15 rows
                // are shown, load-more is turned off, and next_page is not updated.
                boolean isLastPage = items == null || items.size() == 0 || pageBean.getIs_last_page() > 0;
                if (!isLastPage) {
                    mBean.setNext_page(pageBean.getNext_page());
                }

                // A refresh replaces the rows and turns load-more back on. A load-more only
                // appends the new items.
                if (mIsRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    // 保存数据
                    mBean.setItems(items);
                    // pre_page is stored only on refresh, so load-more replies leave the value
                    // taken from the first page.
                    mBean.setPre_page(pageBean.getPre_page());
                    // 重新允许加载更多
                    mRefreshLayout.setCanLoadMore(true);
                    // 滚动到头部
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }

                if (isLastPage) {
                    // 显示没有更多数据
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // This also runs when the reply or its result is null, so the hint always matches the rows
        // the adapter holds.
        if (mAdapter.getItems().size() > 0) {
            tv_no_commodity.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_no_commodity.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's @BindView fields and @OnClick handlers against the activity window
        // after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        // Layout for this screen's content. getLayoutId returns a separate layout that the
        // usage-log screen also uses.
        return R.layout.activity_in_storage_log;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, InStorageLogActivity.class);
        context.startActivity(intent);
    }
}
