/*
 * Lists goods sale records one page at a time, showing either the current user's records or the
 * whole store's, chosen by the "category" extra. requestData picks the endpoint and asks for page
 * "1" on refresh or otherwise the next page stored in mBean, passing the inherited mHandler.
 * setListData merges each returned page into the adapter, stores the next page token, and turns
 * load-more off on the last page. The empty-list text is shown only when the adapter holds no
 * items. Both the back icon and the title close the screen.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.app.Activity;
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
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsSaleAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.GoodsSaleListBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;

public class GoodsSaleLogActivity extends BaseRecyclerNoTitleViewActivity<GoodsSaleListBean> {

    //region < const field >

    public static final int CATALOG_MY = 0;
    public static final int CATALOG_STORE = 1;

    //endregion

    //region < field >

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Defaults to CATALOG_MY; any other value, not only CATALOG_STORE, selects the store records
     * in requestData.
     */
    private int category = CATALOG_MY;
    @BindView(R.id.tv_no_commodity)
    TextView tv_no_commodity;

    //endregion

    //region < static method >

    public static void show(Activity context, int category) {
        Intent intent = new Intent(context, GoodsSaleLogActivity.class);
        intent.putExtra("category", category);
        // Started without a result, so the opener gets nothing back.
        context.startActivity(intent);
    }

    //endregion

    //region < override method >

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected Type getType() {
        // Must match the parameter of setListData: a ResultBean wrapping a page of sale records.
        return new TypeToken<ResultBean<PageBean<GoodsSaleListBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<GoodsSaleListBean> getRecyclerAdapter() {
        return new GoodsSaleAdapter(this, 2);
    }

    @Override
    protected void requestData() {
        // Hidden before each request; setListData decides again once the page arrives.
        tv_no_commodity.setVisibility(View.GONE);
        if (category == CATALOG_MY) {
            // A refresh always asks for page "1"; a load-more asks for the token that setListData
            // last stored.
            XRCanteenApi.getMyselfGoodsSaleRecord(AccountHelper.getShopId(),
                    mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        } else {
            XRCanteenApi.getStoreGoodsSaleRecord(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<GoodsSaleListBean>> resultBean) {
        if (resultBean != null) {//关键点一：处理后台返回的pageBean，把返回的nextPageToken赋值到mBean中
            PageBean<GoodsSaleListBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<GoodsSaleListBean> data = pageBean.getItems();
                // A page ends the list when it is null, empty or flagged as the last page. For
                // example, 10 items with is_last_page 0 store the next token, while the same page
                // with is_last_page 1 leaves the old token and disables load-more below.
                boolean isReadEnd = data == null || data.size() == 0 || pageBean.getIs_last_page() == 1;
                if (!isReadEnd) {
                    mBean.setNext_page(pageBean.getNext_page());
                }
                if (mIsRefresh) { //下拉刷新数据
                    // A refresh replaces the adapter contents and re-enables the load-more that an
                    // earlier last page turned off, then scrolls back to the top.
                    mAdapter.clear();
                    mAdapter.addAll(data);
                    mBean.setItems(data);
                    mBean.setPre_page(pageBean.getPre_page());
                    mRefreshLayout.setCanLoadMore(true);//刷新后就把footerView恢复
                    mRecyclerView.scrollToPosition(0);
                } else { //上拉加载数据
                    // A load-more appends to the items already shown.
                    mAdapter.addAll(data);
                }
                if (isReadEnd) { //如果读到了最后一页
                    // The check below hides this text again whenever the adapter holds any item,
                    // so it stays visible only for an empty list.
                    tv_no_commodity.setVisibility(View.VISIBLE);
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);//上拉加载就不显示footerView
                }
            }
        }

        // 是否显示
        if (mAdapter.getItems().size() > 0) {
            tv_no_commodity.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_no_commodity.setVisibility(View.VISIBLE);
        }
    }


    // 返回按钮和标题都关闭页面
    @OnClick({R.id.iv_back, R.id.tv_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                finish();
                break;
        }
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_sale_log;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getNoDataContent() {
        return R.string.error_view_no_data_mess;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key falls back to CATALOG_MY; with a null bundle the category keeps its
            // field default.
            category = bundle.getInt("category", CATALOG_MY);
        }
        return super.initBundle(bundle);
    }

    //endregion
}
