/*
 * Shows a barber shop's fans as a paged, pull-to-refresh list, plus a label with the number of
 * fans gained today. requestData asks for a page and setListData takes a parsed ResultBean of a
 * PageBean of FansBean. setListData adds rows to mAdapter or replaces them, and records the next
 * page number in mBean so the following load-more request can use it. initData also starts a
 * separate request that fills tv_fans with today's count. The back icon closes the screen.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyInfoApi;
import net.belsalio.xrcanteen.app.barber.adapter.FansAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.FansBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;

public class MyFansActivity extends BaseRecyclerNoTitleViewActivity<FansBean> implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the nested generic arguments that a plain class
        // literal would lose, so the reply can be built as ResultBean<PageBean<FansBean>>, the
        // same shape setListData receives.
        return new TypeToken<ResultBean<PageBean<FansBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<FansBean> getRecyclerAdapter() {
        return new FansAdapter(this, 2);
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page "1". Loading more sends the next_page that setListData
        // last stored in mBean. For example, after a reply with next_page "3" that is not the last
        // page, the next load-more sends "3".
        MyInfoApi.getBarberFansList(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }

    @Override
    protected void setListData(ResultBean<PageBean<FansBean>> pageInfo) {
        // lastPage is the end-of-data flag: 1 when items are null or empty or the server marks the
        // last page, else 0.
        int lastPage = 0;
        // A null reply or a null result skips every list update, but the visibility check at the
        // end still runs.
        if (pageInfo != null) {
            PageBean<FansBean> datas = pageInfo.getResult();
            if (datas != null) {
                List<FansBean> items = datas.getItems();
                // 判断是否加载完毕
                if (items == null || items.size() == 0 || datas.getIs_last_page() == 1)
                    lastPage = 1;
                // 判断是否有下一页数据
                if (lastPage == 0)
                    mBean.setNext_page(datas.getNext_page());
                // 判断是否在刷新
                if (mIsRefresh) {
                    // A refresh replaces all rows, keeps the first page in mBean and turns
                    // load-more back on, because an earlier last-page reply may have turned it
                    // off. Scrolling to position 0 puts the new first row in view.
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    mBean.setItems(items);
                    mBean.setPre_page(datas.getPre_page());
                    // 设置能否继续加载更多
                    mRefreshLayout.setCanLoadMore(true);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }
                // This check runs after the refresh branch, so a last-page reply turns off the
                // load-more that the branch just turned on. For example, a refresh with zero items
                // gives lastPage 1, clears the list and ends with load-more off.
                if (lastPage != 0) {
                    // 设置状态
                    mAdapter.setState(1, true);
                    // 设置不能继续加载更多
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The list views are set visible only once the adapter holds at least one row. An empty
        // result leaves their visibility unchanged.
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initStatistics();
    }

    /**
     * Shows today's fan count in tv_fans. A reply asking for login opens sign-in. A failed,
     * unsuccessful or empty reply leaves the label as it was.
     */
    private void initStatistics() {
        MyInfoApi.getTodayBarberFansNum(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<Integer> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<Integer>>() {
                }.getType());
                // 判断是否未登录
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    // The Integer is joined to an empty string before formatting. For example, a
                    // result of 5 gives 今日新增5人.
                    tv_fans.setText(String.format("今日新增%s人", resultBean.getResult()+""));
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

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onScrollToBottom() {
    }
}
