/*
 * Shows a paged list of member cards loaded by getCheckPendingMemberCardList for the current shop,
 * filtered by a keyword from the search box. The role passed to show reaches the adapter through
 * initBundle. A search stores the keyword and refreshes. requestData asks for page 1 on a refresh
 * and for the saved next page otherwise, and the base class parses replies with the type from
 * getType. A RESULT_OK for request 20001 refreshes the list, and the back icon or title closes the
 * screen.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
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

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MemberCardCheckAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MemberCardCheckActivity extends BaseRecyclerNoTitleViewActivity<MemberCardBean>
        implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sb_search)
    SearchBox sb_search;
    /**
     * Read from the intent in initBundle and passed to the adapter; it stays null when initBundle
     * gets a null bundle.
     */
    RoleState role;

    /**
     * Empty until the first search and sent with every page request, so later pages keep the same
     * filter.
     */
    private String keywords = "";


    public static void show(Context context, RoleState role) {
        Intent intent = new Intent(context, MemberCardCheckActivity.class);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Read from the activity's intent rather than the bundle argument, and only when the
            // bundle is non-null.
            role = (RoleState) getIntent().getSerializableExtra("role");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        sb_search.setOnSearchClickListener((v, t) -> {
            // The keyword is stored before refreshing so the refreshed request carries it.
            keywords = t;
            onRefreshing();
        });
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        // The role is handed to the adapter, which receives the same value for every row.
        return new MemberCardCheckAdapter(this, 2, role);
    }

    @Override
    protected void requestData() {
        // A refresh always requests page "1"; otherwise the next page stored in mBean is used,
        // together with the shop id and current keyword.
        MemberApi.getCheckPendingMemberCardList(AccountHelper.getShopId(), keywords, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回事件
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_title: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20001 with RESULT_OK reloads the list; other codes and results are ignored.
        if(requestCode== 20001){
            if(resultCode==Activity.RESULT_OK){
                onRefreshing();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this activity to its views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_card_check;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
