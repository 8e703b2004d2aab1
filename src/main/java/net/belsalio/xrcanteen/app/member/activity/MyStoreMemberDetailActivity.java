/*
 * Shows one member card by id in three parts. getMemberCard fills the header, getMemberStatistics
 * fills the recharge total, balance and unit label, and the base recycler pages the card's flow
 * entries. The list is started only from initView, after the card has loaded, because requestData
 * reads the loaded card's id. A confirmed recharge dialog, and results from screens opened for
 * request codes 20001 and 7777, reload both the list and the totals. The activity listens for
 * EventBus events from initData until onDestroy.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.event.CardDetailEvent;
import net.belsalio.xrcanteen.app.member.adapter.MemberCardDetailAdapter;
import net.belsalio.xrcanteen.app.member.dialog.RechargeDialog;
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
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStoreMemberDetailActivity extends BaseRecyclerNoTitleViewActivity<MemberCardFlowListBean> implements RechargeDialog.OnConfirmDialogListener {

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;

    @BindView(R.id.tv_pubdate)
    TextView tv_pubdate;

    @BindView(R.id.tv_card_type)
    TextView tv_card_type;

    @BindView(R.id.iv_vipcard_detail)
    ImageView iv_vipcard_detail;
    @BindView(R.id.tv_recharge_flow_sum)
    TextView tv_recharge_flow_sum;

    @BindView(R.id.tv_balance)
    TextView tv_balance;


    @BindView(R.id.iv_consume)
    IconView iv_consume;
    @BindView(R.id.iv_recharge)
    IconView iv_recharge;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Read from the intent extra and passed on to the recharge and consume screens.
     */
    private RoleState role;

    /**
     * Null until getMemberCard succeeds; requestData and the click handlers read it.
     */
    private  MemberCardBean bean;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // id and role come from the launching intent, not from the bundle; a null bundle skips
        // these reads and leaves id empty.
        if (bundle != null) {
            if (bundle == null) {
                return false;
            }

            id = this.getIntent().getStringExtra("id");
            role = (RoleState) this.getIntent().getSerializableExtra("role");

            // An empty id returns false, which ends initialisation before super.initBundle runs.
            if (TextUtils.isEmpty(id)) {
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected Type getType() {
        // Tells the base class how to parse a page of flow entries from the response.
        return new TypeToken<ResultBean<PageBean<MemberCardFlowListBean>>>() {
        }.getType();
    }

    @Override
    protected void requestData() {
        // A refresh asks for page "1"; later loads ask for the next page recorded in the last
        // parsed page, mBean.
        MemberApi.getMemberCardFlow(bean.getId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected BaseRecyclerAdapter<MemberCardFlowListBean> getRecyclerAdapter() {
        return new MemberCardDetailAdapter(this, 2);
    }

    /**
     * Called on the main thread for CardDetailEvent posts while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardDetailEvent(CardDetailEvent event) {
        if (event.getTy() == 1) {
            mBean.getNext_page();
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_recharge, R.id.iv_consume,R.id.tv_title,R.id.tv_service})
    @Override
    public void onClick(View v) {
        // Uses the same static debounce timestamp as the other screens.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_recharge:
                    // Opens recharge with the loaded card and the role.
                    RechargeCardActivity.show(this, bean, role);
                    break;

                case R.id.iv_consume:
                    // Opens the offline item screen with 0, the loaded card and the role.
                    OffLineItemActivity.show(this, 0, bean, role);
                    break;
                case R.id.tv_title:
                    finish();
                    break;
                case R.id.tv_service:
                    // The service dialog needs the card type's id, so it opens only once the card
                    // and its type have loaded.
                    if (bean == null || bean.getCard_type() == null) {
                        break;
                    }
                    ShowSuitServiceDialog suitServiceDialog=new ShowSuitServiceDialog(mContext);
                    suitServiceDialog.init(bean.getCard_type().getId());
                    suitServiceDialog.show();

                    break;
            }
        }
    }

    /**
     * Filled from the intent; when empty, initData makes no request.
     */
    private String id = "";

    public static void show(Context context, String id, RoleState role) {
        Intent intent = new Intent(context, MyStoreMemberDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register call in initData, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Registered first, so events are received even while the card request is pending.
        EventBus.getDefault().register(this);


        if (!TextUtils.isEmpty(id)) {

            // The two requests run independently; the list starts only after the card request
            // succeeds.
            initMessageCardInfo();
            initStatistics();
        }


    }


    private void initMessageCardInfo() {
        MemberApi.getMemberCard(id, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int code, Header[] headers, String responseString) {
                ResultBean<MemberCardBean> msg = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<MemberCardBean>>() {

                }.getType());

                if (msg != null && msg.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (msg != null && msg.isSuccess()) {
                    if (msg.getResult() != null) {
                       // Storing the card before initView ensures requestData finds bean set.
                       bean= msg.getResult();
                       initView();

                    }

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
            public void onFailure(int statusCode, Header[] headers, String bodys, Throwable error) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initView(){
        if (bean !=null) {
            // The base initData is deferred to here, so paging starts only with a card whose id
            // requestData can use.
            super.initData();
            tv_nick.setText(bean.getName());
            tv_car_type.setText(DataUtils.getCardType(bean.getAttribute()));
            // The creation time is shown with a two-digit year.
            tv_pubdate.setText(DateUtils.format(bean.getCreated_time(), "yy/MM/dd"));


            if (bean.getCard_type() != null) {
                // The card type's skin selects the detail image, and its name fills the type
                // label.
                iv_vipcard_detail.setImageResource(SkinManage.getVipcardDetail(bean.getCard_type().getSkin()));
                tv_card_type.setText(bean.getCard_type().getName());
            }
        }
    }

    private void initStatistics() {

        MemberApi.getMemberStatistics(id, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(int code, Header[] headers, String responseString) {
                ResultBean<MemberStatisticsBean> msg = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<MemberStatisticsBean>>() {

                }.getType());

                if (msg != null && msg.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (msg != null && msg.isSuccess()) {
                    if (msg.getResult() != null) {
                        // This local bean holds the statistics and hides the card field for the
                        // rest of the block.
                        MemberStatisticsBean bean = msg.getResult();
                        tv_recharge_flow_sum.setText(bean.getRecharge_flow_sum());
                        tv_balance.setText(bean.getBalance());
                        // A unit of "元" shows the remaining-amount label; any other unit shows the
                        // remaining-count label.
                        if(bean.getUnit().equals("元")) {
                            tv_unit.setText("剩余金额（元）");
                        }else {
                            tv_unit.setText("剩余次数（次）");
                        }
                    }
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
            public void onFailure(int statusCode, Header[] headers, String bodys, Throwable error) {
            }
        });
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onFinishConfirmDialog() {
        // After a confirmed recharge, the flow list and the totals are both reloaded.
        onRefreshing();
        initStatistics();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Both request codes trigger the same reload, and only on RESULT_OK.
        if (requestCode == 20001 && RESULT_OK == resultCode) {
            onRefreshing();
            initStatistics();
        }else if (requestCode == 7777 && RESULT_OK == resultCode) {
            onRefreshing();
            initStatistics();


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_store_member_detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }


}
