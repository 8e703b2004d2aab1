/*
 * Shows one member card in detail. A header gives its name, type, creation date and skin image,
 * totals come from a separate statistics request, and a paged list shows the card's flow records
 * through the base recycler activity. The card arrives as the serializable "bean" extra from show.
 * initData fills the header and starts the statistics call, while requestData and setListData load
 * and merge the flow pages. The activity registers with EventBus in initData and unregisters in
 * onDestroy. Each click must first pass a shared time gate, then either closes the screen or opens
 * the suitable-services dialog.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.event.CardDetailEvent;
import net.belsalio.xrcanteen.app.member.adapter.MemberCardDetailAdapter;
import net.belsalio.xrcanteen.app.member.dialog.ShowSuitServiceDialog;
import net.belsalio.xrcanteen.app.message.bean.MemberCardFlowListBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.MemberStatisticsBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.skin.SkinManage;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCardDetailActivity extends BaseRecyclerNoTitleViewActivity<MemberCardFlowListBean> implements View.OnClickListener {
    @BindView(R.id.tv_pubdate)
    TextView tv_pubdate;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge_flow_sum)
    TextView tv_recharge_flow_sum;
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.ll_suit_service)
    LinearLayout ll_suit_service;
    @BindView(R.id.nav_view)
    LinearLayout navView;
    @BindView(R.id.test)
    LinearLayout test;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.strut)
    View strut;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.iv_vipcard_detail)
    ImageView iv_vipcard_detail;
    /**
     * This is the card read from the launching intent. Its id drives both the flow-list request
     * and the statistics request.
     */
    private MemberCardBean bean;

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null ) {
            if(bundle==null){
                return false;
            }
            // The card is read from getIntent(), not from the bundle itself. When the extra is
            // missing, the method returns false without calling the base initBundle. When the
            // bundle is null, the card is not read at all.
            this.bean = (MemberCardBean) getIntent().getSerializableExtra("bean");
            if (this.bean == null) {
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity registers here, after the base initData, and unregisters in onDestroy.
        // onCardDetailEvent therefore gets events only between those two points.
        EventBus.getDefault().register(this);
        this.tv_car_type.setText(DataUtils.getCardType(this.bean.getAttribute()));
        this.tv_name.setText(this.bean.getName());
        // The creation time is shown with a two-digit year, for example a card created on 5 March
        // 2021 shows as 21/03/05.
        this.tv_pubdate.setText(DateUtils.format(this.bean.getCreated_time(), "yy/MM/dd"));
        if (this.bean != null && this.bean.getCard_type() != null) {
            tvTest.setText(this.bean.getCard_type().getName());
            // The card type's skin value is mapped through SkinManage to the drawable used as the
            // card image.
            iv_vipcard_detail.setImageResource(SkinManage.getVipcardDetail(this.bean.getCard_type().getSkin()));
        }

        initStatistics();
    }


    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<MemberCardFlowListBean>>>() {
        }.getType();
    }


    @Override
    protected BaseRecyclerAdapter<MemberCardFlowListBean> getRecyclerAdapter() {
        return new MemberCardDetailAdapter(this, 2);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void requestData() {
        // A refresh requests page "1". Later loads use the next page that setListData stored in
        // mBean.
        MemberApi.getMemberCardFlow(this.bean.getId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardDetailEvent(CardDetailEvent event) {
        if (event.getTy() == 1) {
            mBean.getNext_page();
        }
    }


    @OnClick({R.id.tv_title, R.id.iv_back, R.id.ll_suit_service})
    @Override
    public void onClick(View v) {
        long time = Calendar.getInstance().getTimeInMillis();
        // lastTime and MIN_CLICK_TIME are static fields of forbidClickListener, so the gate is
        // shared with every other user of that class. lastTime moves forward only on accepted
        // clicks. In a burst of taps closer together than MIN_CLICK_TIME, only the first tap acts.
        if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = time;
            switch (v.getId()) {
                case R.id.iv_back://返回上一层
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.ll_suit_service:

                    // The dialog opens only when the card has a type, and it is set up with that
                    // type's id.
                    if (bean != null && bean.getCard_type() != null) {
                        ShowSuitServiceDialog showSuitServiceDialog = new ShowSuitServiceDialog(mContext);
                        showSuitServiceDialog.init(bean.getCard_type().getId());
                        showSuitServiceDialog.show();
                    }
                    break;

            }
        }
    }


    public static void show(Activity activity, MemberCardBean bean) {
        Intent intent = new Intent(activity, MemberCardDetailActivity.class);
        intent.putExtra("bean", bean);
        // The caller gets the outcome under request code 10031.
        activity.startActivityForResult(intent, 10031);
    }


    @Override
    protected void setListData(ResultBean<PageBean<MemberCardFlowListBean>> result) {
        if (result != null) {
            PageBean<MemberCardFlowListBean> pageBean = result.getResult();
            if (pageBean != null) {
                List<MemberCardFlowListBean> items = pageBean.getItems();
                // A page counts as exhausted when its items are null or empty, or when
                // is_last_page is above 0. A final page with 5 items still has those 5 items
                // added, but the next page is not updated and loading more is turned off.
                boolean isEmpty = items == null || items.size() == 0 || pageBean.getIs_last_page() > 0;
                if (!isEmpty)
                    mBean.setNext_page(pageBean.getNext_page());
                // A refresh replaces the adapter contents and mBean's items, turns loading more
                // back on and scrolls to the top. Any other load appends to the existing items.
                if (mIsRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    mBean.setItems(items);
                    mBean.setPre_page(pageBean.getPre_page());
                    mRefreshLayout.setCanLoadMore(true);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.addAll(items);
                }
                if (isEmpty) {
                    // The adapter state is set to 1 and the refresh layout stops offering more
                    // loads until the next refresh turns it back on.
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }
        // The list views are made visible once the adapter holds any item. This method never hides
        // them.
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    private void initStatistics() {
        // The statistics request runs separately from the flow list, so the totals and the list
        // can arrive in either order.
        MemberApi.getMemberStatistics(bean.getId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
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
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<MemberStatisticsBean>>() {
                }.getType();
                // The response is parsed with the app's Gson. A result marked as needing login
                // sends the user to sign-in, and that check comes before the success check.
                ResultBean<MemberStatisticsBean> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    MemberStatisticsBean bean = resultBean.getResult();
                    tv_recharge_flow_sum.setText(bean.getRecharge_flow_sum());
                    tv_balance.setText(bean.getBalance());
                    // The unit "元" gives the label "remaining amount (yuan)" for the balance. Any
                    // other unit gives "remaining count".
                    if (bean.getUnit().equals("元")) {
                        tv_unit.setText("剩余金额（元）");
                    } else {
                        tv_unit.setText("剩余次数（次）");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                // 错误
                Toast.makeText(mContext, "统计数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_card_detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
