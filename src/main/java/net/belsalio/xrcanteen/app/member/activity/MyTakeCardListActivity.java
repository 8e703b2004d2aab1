/*
 * Shows a searchable, paged list of member cards for the current shop, with a header that shows
 * royalty statistics and a badge for the number of pending cards. The base recycler activity
 * drives the list: getType tells it how to parse each response, requestData sends the request with
 * the current keywords and page, and the adapter renders each card. initData also starts two
 * independent requests, and their handlers fill the header and the badge. The back button closes
 * the screen, and the take-card row opens MemberCardCheckActivity with the current role.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MyTakeCardListAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.BarberMemberRoyaltyStatisticsBean;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.utils.UIHelper;

public class MyTakeCardListActivity extends BaseRecyclerNoTitleViewActivity<MemberCardBean> implements View.OnClickListener {

    /**
     * Starts as BARBER and is passed unchanged to MemberCardCheckActivity.show when the take-card
     * row is tapped.
     */
    RoleState role = RoleState.BARBER;

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.tv_user_num)
    TextView tv_user_num;

    @BindView(R.id.tv_member_card_royalty)
    TextView tv_member_card_royalty;

    @BindView(R.id.nav_tv_dot)
    TextView nav_tv_dot;

    @BindView(R.id.sb_search)
    SearchBox sb_search;

    @BindView(R.id.ll_take_card)
    LinearLayout ll_take_card;

    /**
     * Search text sent with every list request; it is replaced each time the search box reports a
     * submit.
     */
    private String keywords = "";

    public static void show(Context context) {
        Intent intent = new Intent(context, MyTakeCardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson can build
        // ResultBean, PageBean and MemberCardBean objects instead of plain maps.
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>(){}.getType();
    }

    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        return new MyTakeCardListAdapter(this, 2);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_take_card_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // keywords is assigned before onRefreshing runs, so any request that follows carries the
        // new search text.
        sb_search.setOnSearchClickListener((view, value) -> {
            keywords = value;
            onRefreshing();
        });

    }

    @Override
    protected void requestData() {
        // The page argument is "1" during a refresh and otherwise the next_page value from the
        // last parsed page. A non-refresh call therefore needs mBean to be already set.
        MemberApi.getMyTakeMemberCardList(
                AccountHelper.getShopId(),
                keywords,
                mIsRefresh ? "1" : mBean.getNext_page(),
                mHandler
        );
    }

    @Override
    public void onScrollToBottom() {

    }


    @OnClick({
            R.id.iv_back,
            R.id.ll_take_card
    })
    @Override
    public void onClick(View view) {
        // This is reached through the ButterKnife binding for the two listed ids; any other id
        // falls through to default and is ignored.
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_take_card:
                MemberCardCheckActivity.show(mContext, role);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Both requests start after the base setup and run separately, so the header and the badge
        // may update in either order.
        super.initData();
        initStatistics();
        initCheckPending();
    }

    /*获取会员卡提成统计*/
    private void initStatistics() {
        // The start, finish and cancel callbacks only call super, and onFailure does nothing, so a
        // failed request leaves the header text as it was.
        final TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Gson gson = AppOperator.createGson();
                ResultBean<BarberMemberRoyaltyStatisticsBean> bean
                        = gson.fromJson(s, new TypeToken<ResultBean<BarberMemberRoyaltyStatisticsBean>>() {}.getType());
                // The login check comes first, so a response that asks for sign-in opens the
                // sign-in screen and changes nothing on this page.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    BarberMemberRoyaltyStatisticsBean result = bean.getResult();
                    tv_member_card_royalty.setText(result.getMember_card_royalty());
                    tv_user_num.setText(result.getUser_num());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        };
        // The statistics are requested for the shop id returned by AccountHelper, the same id that
        // requestData uses.
        MemberApi.getBarberMemberRoyaltyStatistics(AccountHelper.getShopId(), handler);
    }

    /*获取待审核的会员卡数量*/
    private void initCheckPending() {
        final TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Gson gson = AppOperator.createGson();
                // The result is a boxed Integer count, so it may be null and is checked before any
                // comparison.
                ResultBean<Integer> bean
                        = gson.fromJson(s, new TypeToken<ResultBean<Integer>>() {}.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk()) {
                    // A count of 3 shows "3" on a visible badge; a null, zero or negative count
                    // hides the badge with GONE, so it takes no space.
                    if (bean.getResult() != null && bean.getResult() > 0) {
                        nav_tv_dot.setText(String.format("%s", bean.getResult()));
                        nav_tv_dot.setVisibility(View.VISIBLE);
                    } else {
                        nav_tv_dot.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        };
        // The badge is updated only when this response arrives, so it does not change after the
        // activity has loaded its data.
        MemberApi.checkPendingMemberCardCount(AccountHelper.getShopId(), handler);
    }

}
