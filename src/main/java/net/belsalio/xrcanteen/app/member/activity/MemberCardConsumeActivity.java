/*
 * Lets the user search the current shop's member cards by keyword and lists the matches in the
 * base activity's recycler. It is opened with show, either plainly or for a result carrying a role
 * and appointment id. initBundle reads those values and getRecyclerAdapter hands them to
 * MyStoreMemberAdapter. A search stores the keyword and calls onRefreshing, which leads to
 * requestData, and the response is parsed with the type from getType. When a screen started from
 * here reports success, the list reloads, or this activity passes RESULT_OK back to its caller and
 * closes.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.adapter.MyStoreMemberAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MemberCardConsumeActivity extends BaseRecyclerNoTitleViewActivity<MemberCardBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.error_layout_no)
    EmptyLayout errorLayoutNo;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.sb_search)
    SearchBox sb_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is the role used when show(Context) starts the screen, because that form puts no
     * extras.
     */
    RoleState role = RoleState.BARBER;
    private int appointment_id = 0;
    /**
     * The keyword stays empty until a search is made, and requestData sends nothing while it is
     * empty, so opening the screen loads no list.
     */
    private String keywords = "";

    /**
     * 默认传入barber
     *
     * @param context 上下文
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, MemberCardConsumeActivity.class);
        context.startActivity(intent);
    }

    public static void show(Activity context, RoleState role, int appointment_id) {
        Intent intent = new Intent(context, MemberCardConsumeActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("appointment_id", appointment_id);
        // The caller gets its result under request code 7777. This activity sets RESULT_OK only
        // after a child screen reports success for request 8888.
        context.startActivityForResult(intent, 7777);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A bundle without "role" makes getSerializable return null, which replaces the BARBER
            // default. A missing "appointment_id" makes getInt return 0.
            role = (RoleState) bundle.getSerializable("role");
            appointment_id = bundle.getInt("appointment_id");
        }
        return super.initBundle(bundle);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        errorLayoutNo.setNoDataContent(R.string.no_member_card_data_2);
        errorLayoutNo.setErrorType(3);
        // The empty layout shows the no-data text from the start and stays visible until a
        // non-empty search hides it.
        errorLayoutNo.setVisibility(View.VISIBLE);
        sb_search.setOnSearchClickListener((view, keywords) -> {
            // An empty keyword only shows a toast. The earlier keyword and the current list stay
            // as they were.
            if (TextUtils.isEmpty(keywords)) {
                Toast.makeText(mContext, "请输入要搜索的会员卡", Toast.LENGTH_SHORT).show();
            } else {
                errorLayoutNo.setVisibility(View.GONE);
                // The keyword is stored before the refresh so that requestData, reached through
                // onRefreshing, sends the new value.
                this.keywords = keywords;
                onRefreshing();
            }
        });
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>() {
        }.getType();
    }


    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        // The adapter gets the role and appointment id along with the context, so it knows them
        // for each card it shows.
        return new MyStoreMemberAdapter(mContext, 2, role, appointment_id);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void requestData() {
        if (!TextUtils.isEmpty(keywords)) {
            // A refresh asks for page "1". Later loads ask for the next page stored in mBean. The
            // shop id comes from AccountHelper, and the argument 1 is passed as it stands.
            MemberApi.getMemberCardList(AccountHelper.getShopId(), 1, keywords, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        }
    }

    @OnClick({R.id.tv_title, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // The back icon and the title both close the screen.
            case R.id.tv_title:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 20098 with success reloads the list using the current keyword. Request 8888 with
        // success passes RESULT_OK upward with an empty intent and closes this screen.
        if (requestCode == 20098 && resultCode == RESULT_OK) {
            onRefreshing();
        } else if (requestCode == 8888 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_card_consume;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getNoDataContent() {
        return R.string.no_member_card_data;
    }
}
