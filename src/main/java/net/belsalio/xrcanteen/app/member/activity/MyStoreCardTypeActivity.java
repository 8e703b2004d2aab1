/*
 * Shows the shop's card types in a paged, refreshable list built on
 * BaseRecyclerNoTitleViewActivity. getType names the response shape
 * ResultBean<PageBean<CardTypeBean>> that setListData receives. requestData asks for page "1" on
 * refresh or the stored next page otherwise, and setListData replaces or appends items, updates
 * paging in mBean and turns off load-more once the last page arrives. A take-card row opens
 * MyTakeCardListActivity, and the back icon closes the screen.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MyStoreCardTypeAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;

public class MyStoreCardTypeActivity extends BaseRecyclerNoTitleViewActivity<CardTypeBean> implements View.OnClickListener {



    /**
     * Started for result with request code 10011.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, MyStoreCardTypeActivity.class);
        activity.startActivityForResult(intent, 10011);
    }

    /**
     * Fixed at BARBER and passed to the adapter; nothing in this class changes it.
     */
    RoleState role = RoleState.BARBER;

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<CardTypeBean>>>() {
        }.getType();
    }

    @BindView(R.id.ll_take_card)
    LinearLayout ll_take_card;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {

        return super.initBundle(bundle);
    }

    @Override
    protected BaseRecyclerAdapter<CardTypeBean> getRecyclerAdapter() {
        // The adapter receives this activity, the value 2 and the role.
        return new MyStoreCardTypeAdapter(this, 2, role);
    }

    @BindView(R.id.iv_back)
    IconView iv_back;

    @OnClick(value = {R.id.ll_take_card, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_take_card:
                MyTakeCardListActivity.show(mContext);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_store_card_type;

    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    protected void requestData() {
        // A refresh always starts at page "1"; loading more sends the next_page that setListData
        // stored from the previous response.
        MemberApi.getCardTypeList(AccountHelper.getShopId(), 1, "", mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }



    @Override
    protected void setListData(ResultBean<PageBean<CardTypeBean>> resultBean) {
        if (resultBean != null) {
            PageBean<CardTypeBean> pageBean = resultBean.getResult();
            if (pageBean != null) {

                List<CardTypeBean> items = pageBean.getItems();
                // isLastPage is true when there are no further pages: the items are null or
                // empty, or is_last_page is above 0. Example: 10 items with is_last_page 0 give
                // false, so the next page is stored. The same 10 items with is_last_page 1 give
                // true.
                boolean isLastPage = items != null && items.size() != 0 && pageBean.getIs_last_page() <= 0 ? false : true;
                // The next page is saved only while more pages remain, so after the last page
                // mBean keeps the page value it already had.
                if (!isLastPage)
                    mBean.setNext_page(pageBean.getNext_page());
                // A refresh replaces the adapter contents and the cached items, restores load-more
                // and scrolls back to the top; any other load appends to the current items.
                if (mIsRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    mBean.setItems(items);
                    mBean.setPre_page(pageBean.getPre_page());

                    //重置footer状态
                    mRefreshLayout.setCanLoadMore(true);
                    //回到头部
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }
                if (isLastPage) {
                    // At the last page the adapter footer state is set and load-more is turned
                    // off, so no further requestData is triggered by scrolling.
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        //有数据时显示列表
        if (mAdapter.getItems().size() > 0) {
            // The list is made visible only when the adapter holds at least one item; with no
            // items, visibility is left as it was.
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
