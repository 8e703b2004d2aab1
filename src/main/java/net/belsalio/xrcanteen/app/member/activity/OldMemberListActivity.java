/*
 * Shows the current shop's list of transferred old-member cards, with a search box and two
 * counters (all and today) fetched by a separate statistics request. The base recycler class
 * drives loading through requestData, which reloads the counters and then asks for one page of the
 * list filtered by the stored keyword. The base class parses the response with the type from
 * getType. Searching stores the keyword and refreshes, and confirming the add dialog refreshes as
 * well. Clicks pass through a time throttle kept in static fields of forbidClickListener, so that
 * state is shared with any other code using those fields.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.member.adapter.OldMemberListAdapter;
import net.belsalio.xrcanteen.app.member.dialog.OldMemberMoveDialog;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OldUserMoveBean;
import net.belsalio.xrcanteen.bean.StoreOldMemberStatisticsBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;
import net.belsalio.xrcanteen.utils.UIHelper;

public class OldMemberListActivity extends BaseRecyclerNoTitleViewActivity<OldUserMoveBean> implements View.OnClickListener {
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;

    @BindView(R.id.tv_today_num)
    TextView tv_today_num;

    @BindView(R.id.sb_search)
    SearchBox sb_search;

    @BindView(R.id.add_old_member)
    FrameLayout add_old_member;

    @BindView(R.id.iv_back)
    IconView iv_back;


    /**
     * Keyword sent with every list request, including later page loads, so paging stays within the
     * current filter; it is empty until a search is made.
     */
    private String keywords = "";
    @Override
    protected int getContentView() {
        return R.layout.activity_old_member_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected Type getType() {
        // Generic type that the base class uses to parse the list response into a result wrapping
        // a page of OldUserMoveBean.
        return new TypeToken<ResultBean<PageBean<OldUserMoveBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<OldUserMoveBean> getRecyclerAdapter() {
        return new OldMemberListAdapter(this, 2);
    }

    @Override
    protected void requestData() {
        // Counters are refetched with every list request, so refreshes and page loads both update
        // them.
        initStatistics();
        // The page is "1" when refreshing, otherwise the next page reported by the last loaded
        // page bean; the response goes to the base class's mHandler.
        XRCanteenApi.getTransferMemberCardList(AccountHelper.getShopId(),keywords,mIsRefresh ? "1" : mBean.getNext_page(),mHandler);
    }

    @Override
    protected void setListData(ResultBean<PageBean<OldUserMoveBean>> bean) {
        super.setListData(bean);
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected int getNoDataContent() {
        return R.string.old_member_view_no_data;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        this.sb_search.setOnSearchClickListener(new SearchBox.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view, String keywords) {
                // The parameter shadows the field, so the outer instance is named explicitly
                // before the refresh reads the keyword.
                OldMemberListActivity.this.keywords = keywords;
                onRefreshing();
            }
        });
    }
    @OnClick({R.id.iv_back,R.id.add_old_member,R.id.tv_title})
    @Override
    public void onClick(View view) {
        // Throttle: if the last accepted click was at time t and this tap comes at t plus less
        // than MIN_CLICK_TIME, the method returns early and lastTime stays t.
        long time = Calendar.getInstance().getTimeInMillis();
        if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = time;
        } else {
            return;
        }
        switch (view.getId()){
            case R.id.iv_back:
              // Back and title both hand RESULT_OK with an empty intent to the activity that
              // started this one through show.
              setResult(Activity.RESULT_OK, new Intent());
              finish();
                break;
            case R.id.tv_title:
              setResult(Activity.RESULT_OK, new Intent());
              finish();
                break;
            case R.id.add_old_member:
                // The dialog is initialised, given its listener, then shown; after it confirms,
                // the refresh reloads page 1 and the counters.
                OldMemberMoveDialog oldMemberMoveDialog = new OldMemberMoveDialog(this);
                oldMemberMoveDialog.init();
                oldMemberMoveDialog.setListener(new OldMemberMoveDialog.OnConfirmDialogListener() {
                    @Override
                    public void onFinishConfirmDialog() {
                        onRefreshing();
                    }
                });
                oldMemberMoveDialog.show();
                break;
        }
    }
    @Override
    public void onScrollToBottom() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets RESULT_OK with an empty intent again on destroy, as the back and title paths do.
        OldMemberListActivity.this.setResult(Activity.RESULT_OK, new Intent());
    }

    public static void show(Activity activity) {
        // 10030 is the request code the caller receives in onActivityResult for this screen.
        activity.startActivityForResult(new Intent(activity, OldMemberListActivity.class), 10030);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the counters once during initial setup, separately from the list requests.
        initStatistics();
    }
    /**
     * 初始化统计信息
     */
    private void initStatistics() {
        MemberApi.getStoreOldMemberStatistics(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parses the body with the app's Gson; if that yields null, neither branch runs
                // and the counters keep their old text.
                ResultBean<StoreOldMemberStatisticsBean> resultBean =  AppOperator.createGson()
                        .fromJson(responseString, new TypeToken<ResultBean<StoreOldMemberStatisticsBean>>() {
                        }.getType());

                // A result flagged for login sends the user to sign-in; the counters change only
                // on success with a non-null result.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(OldMemberListActivity.this.mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    StoreOldMemberStatisticsBean resultTemp = resultBean.getResult();
                    tv_all_num.setText(resultTemp.getAll_num());
                    tv_today_num.setText(resultTemp.getToday_num());
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

}
