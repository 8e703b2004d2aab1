/*
 * Shows one card type passed in by the caller: its name, category, creation date, skin image, and
 * whether it is open, with two member-card counts and a paged list of take-card records.
 * initWidget registers for events and wires the open/close toggle. initData fills the header from
 * the held CardTypeBean and starts the count request. The list is loaded through requestData and
 * setListData using the base class's mHandler, mBean and mIsRefresh. A confirmed toggle posts the
 * new status and, on success, flips the skin, toggle and flag and reports RESULT_OK. A returning
 * child screen triggers a reload of the card type and a redraw of the header.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.event.CardDetailEvent;
import net.belsalio.xrcanteen.app.member.adapter.CardTypeInfoListAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.CardTypeStatisticsBean;
import net.belsalio.xrcanteen.bean.TakeCardBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.skin.SkinManage;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.ToggleButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类型详情
 */
public class CardTypeInfoActivity extends BaseRecyclerNoTitleViewActivity<TakeCardBean>
        implements View.OnClickListener {


    @BindView(R.id.tv_recharge_flow_sum)
    TextView tv_recharge_flow_sum;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_back)
    IconView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tb_relation)
    ToggleButton tb_relation;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_suit_service)
    LinearLayout ll_suit_service;
    @BindView(R.id.ll_edit_service)
    LinearLayout ll_edit_service;
    @BindView(R.id.tv_flag)
    TextView tv_flag;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    /**
     * The card type on screen, first taken from the intent and later replaced by initInfo; every
     * request here reads its id, so it must be non-null before initData or requestData run.
     */
    CardTypeBean bean;


    /**
     * Reads the card type from the activity's intent under the "bean" key, not from the bundle
     * argument; when a non-null bundle comes with no card type in the intent, false is returned
     * instead of the base result.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle == null) {
                return false;
            }
            bean = (CardTypeBean) getIntent().getSerializableExtra("bean");
            if (bean == null) {
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget so this activity stops receiving EventBus
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();

        tb_relation.setToggle(false);
        tv_car_type.setText(DataUtils.getCardType(bean.getCategory()));

        tv_title.setText(bean.getName());

        tv_time.setText(DateUtils.format(bean.getCreated_at(), "yy/MM/dd"));

        // Status 1 is shown as open (normal skin, toggle on, flag hidden); any other value, e.g.
        // 0, gets the disabled skin, toggle off and the flag shown.
        if (bean.getStatus() == 1) {
            tb_relation.setToggleOn();
            iv_bg.setImageResource(SkinManage.getVipcardSkin(bean.getSkin()));
            tv_flag.setVisibility(View.GONE);
        } else {
            tb_relation.setToggleOff();
            iv_bg.setImageResource(SkinManage.getVipcardDisableSkin(bean.getSkin()));
            tv_flag.setVisibility(View.VISIBLE);
        }

        // The edit entry is hidden once any member card of this type exists, e.g. a count of 3
        // hides it and 0 shows it.
        if(bean.getMember_card_count()>0){
            ll_edit_service.setVisibility(View.GONE);
        }else{
            ll_edit_service.setVisibility(View.VISIBLE);
        }

        // Runs on every initData call, so the counts are also reloaded after initInfo replaces the
        // card type.
        initStatistics();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registration lets onCardDetailEvent receive events on the main thread; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        tb_relation.setOnClickListener(view -> {
            // The state is captured at click time, so the dialog text, the status sent and the
            // view changes after success all follow the same value even if the toggle changes
            // meanwhile.
            boolean tb_is_on = tb_relation.getToggleOn();
            //tb_is_on=true，点击之后变为关闭，如果等于false，点击之后变为开启
            String title = "      亲爱的，打开本卡新用户可以 开始办理此卡啦！";
            String positiveText = "确定打开";
            if (tb_is_on) {
                title = "      亲爱的，关闭本卡后新用户 无法办理，老用户不影响使用。";
                positiveText = "确定关闭";
            }

            MessageBox.getConfirmDialog(mContext, title, positiveText, dialog -> {
                showLoadingDialog("正在处理...");
                // Sends 0 when the card is currently on (closing it) and 1 when it is off (opening
                // it), matching the status 1 = open reading in initData.
                MemberApi.switchCardType(bean.getId(), tb_is_on ? 0 : 1, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Skips all view work if the activity was destroyed while the request was
                        // running.
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        SimplexToast.show(CardTypeInfoActivity.this, "网络错误");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean bean = new Gson().fromJson(responseString, type);
                            // A login response is checked first and sends the user to sign in;
                            // only then is isOk used to decide success.
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (bean != null && bean.isOk()) {
                                // Views are flipped from the captured click-time state rather than
                                // from a fresh server read, e.g. on before the click means
                                // disabled skin, toggle off, flag shown.
                                if (tb_is_on) {
                                    iv_bg.setImageResource(SkinManage.getVipcardDisableSkin(CardTypeInfoActivity.this.bean.getSkin()));
                                    tb_relation.setToggleOff();
                                    tv_flag.setVisibility(View.VISIBLE);
                                } else {
                                    iv_bg.setImageResource(SkinManage.getVipcardSkin(CardTypeInfoActivity.this.bean.getSkin()));
                                    tb_relation.setToggleOn();
                                    tv_flag.setVisibility(View.GONE);
                                }
                                ToastView toastView = new ToastView(mContext, R.string.success_post);
                                toastView.setGravity(Gravity.CENTER, 0, 0);
                                toastView.show();
                                // The caller started this screen with request code 10031 (see
                                // show); RESULT_OK lets it know a switch succeeded.
                                setResult(Activity.RESULT_OK, new Intent());
                            } else {
                                SimplexToast.show(CardTypeInfoActivity.this, bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isDestroy()) return;
                            SimplexToast.show(CardTypeInfoActivity.this, "修改失败");
                        }
                    }
                });
            }).show();
        });
    }

    /**
     * Tells the base class how to parse list responses: a ResultBean wrapping a PageBean of
     * TakeCardBean.
     */
    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<TakeCardBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<TakeCardBean> getRecyclerAdapter() {
        return new CardTypeInfoListAdapter(this, 2);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardDetailEvent(CardDetailEvent event) {
        if (event.getTy() == 1) {
            mBean.getNext_page();
        }
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page "1"; paging asks for the next page that setListData
        // stored in mBean.
        MemberApi.getTakeCardList(bean.getId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    /**
     * The title text and the back icon both close the screen; the edit and suit entries open their
     * own screens for the current card type.
     */
    @OnClick({R.id.tv_back, R.id.ll_edit_service, R.id.tv_title_tv, R.id.ll_suit_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回事件
            case R.id.tv_title_tv:
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_edit_service:
                CardTypeEditActivity.show(this, bean);
                break;
            case R.id.ll_suit_service:
                UIHelper.showSuitServiceDialog(mContext, bean.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Started for a result with code 10031 so the calling activity can react to the RESULT_OK set
     * after a switch or an edit.
     */
    public static void show(Activity context, CardTypeBean bean) {
        Intent intent = new Intent(context, CardTypeInfoActivity.class);
        intent.putExtra("bean", bean);
        context.startActivityForResult(intent, 10031);

    }

    @Override
    protected void setListData(ResultBean<PageBean<TakeCardBean>> bean) {
        // With no parsed response, the list stays as it is and is only made visible if it already
        // holds items.
        if (bean == null) {
            if (mAdapter.getItems().size() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            return;
        }
        PageBean<TakeCardBean> result = bean.getResult();
        // 存储
        List<TakeCardBean> list = null;
        boolean isReachLast = true;
        if (result != null) {
            list = result.getItems();
            // 是否已经到达最後一页
            isReachLast = list == null || list.size() == 0 || result.getIs_last_page() > 0;
            if (!isReachLast) {
                mBean.setNext_page(result.getNext_page());
            }
            // A refresh replaces the adapter contents and the items kept in mBean, re-enables load
            // more and scrolls to the top; a page load only appends.
            if (mIsRefresh) { // 下拉刷新
                mAdapter.clear();
                mAdapter.addAll(list);
                mBean.setItems(list);
                mBean.setPre_page(result.getPre_page());

                mRefreshLayout.setCanLoadMore(true); // 可以加载更多
                mRecyclerView.scrollToPosition(0);

            } else {
                mAdapter.addAll(list);
            }

            // On the last page the adapter's state is set and load more is turned off, so
            // onScrollToBottom paging stops.
            if (isReachLast) {
                mAdapter.setState(1, true);
                mRefreshLayout.setCanLoadMore(false); // 不可以加载更多
            }
        }
        // Views are only made visible when items exist; an empty result leaves their visibility
        // untouched.
        if (mAdapter.getItems().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for this card type's member-card counts in the current shop; all_num goes to
     * tv_recharge_flow_sum and exhausted_num to tv_balance. Failures, and responses with no
     * result, leave the text unchanged.
     */
    private void initStatistics() {// 会员卡数量统计

        MemberApi.getCardTypeMemberCardNum(AccountHelper.getShopId(),
                bean.getId(),
                new TextHttpResponseHandler() {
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
                        Type type = new TypeToken<ResultBean<CardTypeStatisticsBean>>() {
                        }.getType();
                        ResultBean<CardTypeStatisticsBean> bean = gson.fromJson(s, type);

                        if (bean != null && bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                            CardTypeStatisticsBean result = bean.getResult();
                            tv_recharge_flow_sum.setText(result.getAll_num());
                            tv_balance.setText(result.getExhausted_num());
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }

    /**
     * Fetches the card type again by id; on success the held bean is replaced and initData redraws
     * the header and reloads the counts.
     */
    private void initInfo() {// 重新获取卡类型信息

        MemberApi.getCardTypeInfoById(bean.getId(), new TextHttpResponseHandler() {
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
                Type type = new TypeToken<ResultBean<CardTypeBean>>() {
                }.getType();
                ResultBean<CardTypeBean> bean = gson.fromJson(s, type);

                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                    CardTypeInfoActivity.this.bean = bean.getResult();
                    initData();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10029 reloads with any result code, and any request returning RESULT_OK reloads
        // as well; RESULT_OK is then passed on to this screen's own caller.
        if (requestCode == 10029 || resultCode == Activity.RESULT_OK) {    //信息已经更新
            initInfo();
            setResult(Activity.RESULT_OK, new Intent());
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
        return R.layout.activity_card_type_info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
