/*
 * Shows one recruitment, either as the store's overview with a list of applicants or as one
 * applicant's progress with action buttons, depending on the "type" extra. show() packs the id and
 * type extras, initBundle reads them, and initWidget creates the applicant adapter and starts
 * getDate (type 1) or loadMemberDetail (any other value). Each request builds a MyProgressDialog
 * before the call, shows it in onStart and dismisses it in onFinish or onCancel. The three actions
 * (agree to cancel, recall a cancel request, confirm completion) first ask through a PopTextView
 * and, on success, rewrite the affected views in place rather than reloading. onActivityResult
 * refreshes the page or only the applicant rows, depending on the request code.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.message.activity.DialogueActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.app.trialer.bean.ExperienceDetailsrBean;
import net.belsalio.xrcanteen.app.trialer.bean.RecruitingDetail2Bean;
import net.belsalio.xrcanteen.app.trialer.bean.RecruitingDetailBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * The bound views are filled only from HTTP callbacks. The id and type fields decide which
 * endpoint those callbacks come from, and the inner adapter holds the applicant rows for the type
 * 1 layout.
 */
public class RecruitingDetailActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_title_recruiting_detail)
    TextView tvTitleRecruitingDetail;
    @BindView(R.id.tv_text1_recruiting_detail)
    TextView tvText1RecruitingDetail;
    @BindView(R.id.tv_text2_recruiting_detail)
    TextView tvText2RecruitingDetail;
    @BindView(R.id.tv_text3_recruiting_detail)
    TextView tvText3RecruitingDetail;
    @BindView(R.id.tv_text4_recruiting_detail)
    TextView tvText4RecruitingDetail;
    @BindView(R.id.tv_text5_recruiting_detail)
    TextView tvText5RecruitingDetail;
    @BindView(R.id.tv_text6_recruiting_detail)
    TextView tvText6RecruitingDetail;
    @BindView(R.id.tv_text7_recruiting_detail)
    TextView tvText7RecruitingDetail;
    @BindView(R.id.tv_text8_recruiting_detail)
    TextView tvText8RecruitingDetail;
    /**
     * Cover image, loaded by Glide with corners rounded by 8 in both loaders.
     */
    @BindView(R.id.iv_title_recruiting_detail)
    ImageView ivTitleRecruitingDetail;
    @BindView(R.id.tv_num_recruiting_detail)
    TextView tvNumRecruitingDetail;
    @BindView(R.id.tv_time_recruiting_detail)
    TextView tvTimeRecruitingDetail;
    @BindView(R.id.tv_membernum_recruiting_detail)
    TextView tvMembernumRecruitingDetail;
    @BindView(R.id.tv_service_recruiting_detail)
    TextView tvServiceRecruitingDetail;
    @BindView(R.id.tv_age_recruiting_detail)
    TextView tvAgeRecruitingDetail;
    @BindView(R.id.tv_hair_recruiting_detail)
    TextView tvHairRecruitingDetail;
    @BindView(R.id.tv_looks_recruiting_detail)
    TextView tvLooksRecruitingDetail;
    @BindView(R.id.tv_note_recruiting_detail)
    TextView tvNoteRecruitingDetail;
    /**
     * Only getDate makes this list visible and attaches the adapter to it, so in the member layout
     * it keeps its layout visibility.
     */
    @BindView(R.id.mListView_recruiting_detail)
    MyListView mListViewRecruitingDetail;
    /**
     * Card for a single member. Only loadMemberDetail makes it visible and clickable.
     */
    @BindView(R.id.rlt_recruiting_detail)
    RelativeLayout rltRecruitingDetail;
    /**
     * Despite its tv prefix this is an ImageView. loadMemberDetail loads the member's face into it
     * with a circle crop.
     */
    @BindView(R.id.tv_text10_recruiting_detail)
    ImageView tvText10RecruitingDetail;
    @BindView(R.id.tv_text11_recruiting_detail)
    TextView tvText11RecruitingDetail;
    @BindView(R.id.tv_text12_recruiting_detail)
    TextView tvText12RecruitingDetail;
    @BindView(R.id.tv_text13_recruiting_detail)
    TextView tvText13RecruitingDetail;
    /**
     * Taken from the "id" extra and sent unchanged to whichever endpoint the loaders and
     * reloadApplicantRows call.
     */
    private int id;
    /**
     * Created in initWidget before any request starts. getDate and reloadApplicantRows both feed
     * it.
     */
    private RcruitingDetailAdapter adapter;
    /**
     * 1 selects the applicant-list layout and any other value the single-member layout. The
     * initial 1 is replaced whenever initBundle receives a bundle.
     */
    private int type = 1;

    /**
     * The caller picks the layout through type. Both values travel as int extras under the keys
     * that initBundle reads back.
     */
    public static void show(Activity context, int id, int type) {
        Intent intent = new Intent(context, RecruitingDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Values come from the extras written by show(). Bundle.getInt returns 0 for a missing
        // key, so a launch without "type" takes the loadMemberDetail path, not the default of 1.
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getInt("type");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        // Assigned before the super call so that super.initWindow already sees false when it runs.
        dark = false;
        super.initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruiting_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the ids up in the activity's content view, so binding has to come
        // after super.onCreate has set the layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        // Only the back icon is wired here. It closes the page without setting a result.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1101 reloads the whole page through the same loader initWidget picked for this
        // type. Requests 1011 and 1111 only refresh the applicant rows through reloadApplicantRows and
        // leave the header views as they are.
        if (requestCode == 1101) {
            if (type == 1) {
                getDate();
            } else {
                loadMemberDetail();
            }
        } else if (requestCode == 1011) {
            reloadApplicantRows();
        } else if (requestCode == 1111) {
            reloadApplicantRows();
        }
    }

    /**
     * Calls the same endpoint as getDate but only hands the new applicant list and recruit id to
     * the adapter. It leaves the header texts, the status labels and the adapter's type as they
     * were. The whole success handler sits in a try block, so a parse or view error is printed and
     * dropped, and onFinish still dismisses the dialog.
     */
    private void reloadApplicantRows() {
        // Created per call and captured by the handler, so each request shows and dismisses its
        // own dialog.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.get_recruit_detail_app(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<RecruitingDetailBean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<RecruitingDetailBean>>() {
                    }.getType());
                    // A login-required response is checked before success, so the user is sent to
                    // sign in and no data is applied.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                        RecruitingDetailBean result = resultBean.getResult();
                        if (result.getRecruit_member() != null) {
                            // addAll swaps in the returned list reference rather than appending,
                            // so rows removed on the server disappear here too.
                            adapter.addAll(result.getRecruit_member(), result.getId());
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or HTTP failure only shows a toast. The views keep whatever they showed
                // before.
                Toast.makeText(RecruitingDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initWidget() {
        // The adapter is shared by getDate and reloadApplicantRows, so it is built once here and
        // never replaced.
        super.initWidget();
        // The adapter must exist before either loader runs, because getDate and reloadApplicantRows write
        // into it from their callbacks.
        adapter = new RcruitingDetailAdapter(this);
        if (type == 1) {
            getDate();
        } else{
            loadMemberDetail();

        }
    }

    /**
     * Fetches one applicant's participation. The header fields come from the nested recruit
     * object, while the top-level result carries status, cancel_role, is_complete, report and
     * member. It fills the header first, then the status-specific labels and buttons, then the
     * member card and every click handler, each of which reads the response captured here.
     */
    private void loadMemberDetail() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.get_recruit_member_detail_app(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Unlike reloadApplicantRows, this handler has no try block, so exceptions from
                // parsing or binding are not caught here.
                ResultBean<RecruitingDetail2Bean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<RecruitingDetail2Bean>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                    RecruitingDetail2Bean.RecruitBean recruit = resultBean.getResult().getRecruit();
                    // The header mirrors getDate field for field. The only difference is that the
                    // values are read from result.getRecruit() instead of the result itself.
                    tvText1RecruitingDetail.setText("发布时间：" + recruit.getCreated_at());
                    Glide.with(RecruitingDetailActivity.this)
                            .load(recruit.getImgs())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(ivTitleRecruitingDetail);
                    tvTitleRecruitingDetail.setText(recruit.getTitle());
                    tvNumRecruitingDetail.setText("招募人数：" + recruit.getNum() + " 人");
                    tvTimeRecruitingDetail.setText("预估时长：" + recruit.getHours() + "小时");
                    // TextUtils.isEmpty treats null and "" alike, so a field missing from the JSON
                    // shows the placeholder text, the same as an empty one.
                    if (TextUtils.isEmpty(recruit.getServices_name())) {
                        tvServiceRecruitingDetail.setText("全部服务");
                    } else {
                        // Commas become the enumeration comma for display. For example, services
                        // "a,b,c" shows as "a、b、c". The age and hair values are shown as received.
                        tvServiceRecruitingDetail.setText(recruit.getServices_name().replace(",", "、"));
                    }
                    if (TextUtils.isEmpty(recruit.getAge())) {
                        tvAgeRecruitingDetail.setText("无年龄要求");
                    } else {
                        tvAgeRecruitingDetail.setText(recruit.getAge());
                    }
                    if (TextUtils.isEmpty(recruit.getHair())) {
                        tvHairRecruitingDetail.setText("无发长要求");
                    } else {
                        tvHairRecruitingDetail.setText(recruit.getHair());
                    }
                    if (TextUtils.isEmpty(recruit.getFeatures_req())) {
                        tvLooksRecruitingDetail.setText("无长相要求");
                    } else {
                        tvLooksRecruitingDetail.setText(recruit.getFeatures_req().replace(",", "、"));
                    }
                    if (TextUtils.isEmpty(recruit.getRemark())) {
                        tvNoteRecruitingDetail.setText("无备注说明或其他要求");
                    } else {
                        tvNoteRecruitingDetail.setText(recruit.getRemark());
                    }
                    // This layout uses a fixed label for the person section, where getDate shows
                    // the applicant count instead.
                    tvText6RecruitingDetail.setText("体验官");
                    // Views not made visible in these branches keep their layout visibility.
                    // Status 4 shows a cancel note chosen by cancel_role: roles 2 and 4 give the
                    // same store-side text, and any other role gives the other-party text.
                    if (resultBean.getResult().getStatus() == 4) {
                        tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                        if (resultBean.getResult().getCancel_role() == 2) {
                            tvText2RecruitingDetail.setText("本店取消体验计划");
                        } else if (resultBean.getResult().getCancel_role() == 4) {
                            tvText2RecruitingDetail.setText("本店取消体验计划");
                        } else {
                            tvText2RecruitingDetail.setText("对方取消体验行程");
                        }
                    } else if (resultBean.getResult().getStatus() == 3) {
                        tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                        // Status 3 shows the completion time, the chat button and the report
                        // label. The like count is added only when a report object came back.
                        tvText2RecruitingDetail.setText("完成时间：" + resultBean.getResult().getComplete_time());
                        tvText13RecruitingDetail.setVisibility(View.VISIBLE);
                        tvText13RecruitingDetail.setText("沟通");
                        tvText13RecruitingDetail.setTextColor(Color.parseColor("#ED4957"));
                        tvText13RecruitingDetail.setBackgroundResource(R.drawable.shape_4_ffffff_90_1_ed4957);
                        tvText8RecruitingDetail.setVisibility(View.VISIBLE);
                        // With a null report the label is still shown, using its layout text, and
                        // the click handler below does nothing for it.
                        if (resultBean.getResult().getReport() != null) {
                            tvText8RecruitingDetail.setText("TA发布的体验报告(点赞数" + resultBean.getResult().getReport().getLike_count() + ")  ＞");
                        }
                    } else if (resultBean.getResult().getStatus() == 2) {
                        tvText13RecruitingDetail.setVisibility(View.VISIBLE);
                        tvText13RecruitingDetail.setText("沟通");
                        tvText13RecruitingDetail.setTextColor(Color.parseColor("#ED4957"));
                        tvText13RecruitingDetail.setBackgroundResource(R.drawable.shape_4_ffffff_90_1_ed4957);
                        // At status 2, is_complete == 1 shows the finished note and the
                        // waiting-for-report label. Any other value shows the no-report note plus
                        // one action chosen by cancel_role.
                        if (resultBean.getResult().getIs_complete() == 1) {
                            tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText2RecruitingDetail.setText("已完成体验");
                            tvText8RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText8RecruitingDetail.setText("待对方发布体验报告");
                        } else {
                            tvText7RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText7RecruitingDetail.setText("暂未发布体验报告");
                            // cancel_role 1 pairs the note with an agree button
                            // (confirmCancelRecruit), 2 with a recall button
                            // (recallCancelRecruit), and any other value shows tvText5, which
                            // leads to confirmRecruitComplete.
                            if (resultBean.getResult().getCancel_role() == 1) {
                                tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                                tvText3RecruitingDetail.setVisibility(View.VISIBLE);
                                tvText2RecruitingDetail.setText("对方征求取消体验行程");
                                tvText3RecruitingDetail.setText("同意");
                            } else if (resultBean.getResult().getCancel_role() == 2) {
                                tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                                tvText3RecruitingDetail.setVisibility(View.VISIBLE);
                                tvText2RecruitingDetail.setText("已征求对方取消体验计划");
                                tvText3RecruitingDetail.setText("撤回");
                            } else {
                                tvText5RecruitingDetail.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    // Member card: circle-cropped face, name, and one line joining the fan count
                    // and the result's creation time. For example, 12 fans and created_at T give
                    // "粉丝 12    T招募".
                    ExperienceDetailsrBean member = resultBean.getResult().getMember();//体验官
                    rltRecruitingDetail.setVisibility(View.VISIBLE);
                    Glide.with(RecruitingDetailActivity.this).load(member.getFace()).apply(RequestOptions.circleCropTransform()).into(tvText10RecruitingDetail);
                    tvText11RecruitingDetail.setText(member.getName());
                    tvText12RecruitingDetail.setText("粉丝 " + member.getFans_count() + "    " + resultBean.getResult().getCreated_at() + "招募");
                    // Every handler below is attached whatever the status. A view the status
                    // branches left hidden simply cannot be tapped.
                    tvText8RecruitingDetail.setOnClickListener(new forbidClickListener() {
                        @Override
                        protected void forbidClick(View v) {
                            // The status and report check is repeated, so a tap on this label at
                            // any other status, or with no report, does nothing.
                            if (resultBean.getResult().getStatus() == 3 && resultBean.getResult().getReport() != null) {
                                ExperienceReportActivity.show(RecruitingDetailActivity.this, resultBean.getResult().getReport().getId());
                            }
                        }
                    });
                    tvText5RecruitingDetail.setOnClickListener(new forbidClickListener() {
                        @Override
                        protected void forbidClick(View v) {
                            // Passes the id of the response's top-level result, not the nested
                            // recruit id. The two cancel actions receive the same id.
                            confirmRecruitComplete(resultBean.getResult().getId());
                        }
                    });
                    tvText3RecruitingDetail.setOnClickListener(new forbidClickListener() {
                        @Override
                        protected void forbidClick(View v) {
                            // The action is picked from the cancel_role in the response captured
                            // when the page loaded. A later recallCancelRecruit or confirmCancelRecruit changes the
                            // views but not this captured value.
                            if (resultBean.getResult().getCancel_role() == 2) {
                                recallCancelRecruit(resultBean.getResult().getId());
                            } else {
                                confirmCancelRecruit(resultBean.getResult().getId());
                            }

                        }
                    });
                    tvText13RecruitingDetail.setOnClickListener(new forbidClickListener() {
                        @Override
                        protected void forbidClick(View v) {
                            // Opens the chat with the member object, the nested recruit id and the
                            // fixed value 3.
                            DialogueActivity.show(RecruitingDetailActivity.this, resultBean.getResult().getMember(), resultBean.getResult().getRecruit().getId(), 3);
                        }
                    });
                    tvText13RecruitingDetail.setVisibility(View.GONE);
                    rltRecruitingDetail.setOnClickListener(new forbidClickListener() {
                        @Override
                        protected void forbidClick(View v) {
                            // Opens the member's profile with zeros for the remaining arguments,
                            // the same call the adapter makes for applicants that are not pending.
                            ExperienceDetailsrActivity.show(RecruitingDetailActivity.this, resultBean.getResult().getMember().getId(), 0, 0, 0);
                        }
                    });
                } else if (resultBean != null) {
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(RecruitingDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation first. The request is sent only from the popup's onSelected, whose
     * string argument is unused, and the popup is dismissed before the progress dialog appears. On
     * success the page switches to the cancelled look locally: the action button, the no-report
     * note and the chat button are hidden, and the note changes to the other-party-cancelled text.
     */
    private void confirmCancelRecruit(int id) {
        PopTextView popTextView = new PopTextView(this, "确定同意对方取消体验行程吗？", "同意后将取消此体验计划");
        popTextView.show();
        // The listener is attached after show(), which works because onSelected fires only when
        // the user picks an option.
        popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
            @Override
            public void onSelected(String s) {
                popTextView.dismiss();
                MyProgressDialog dialog = DialogHelper.getProgressDialog(RecruitingDetailActivity.this, "正在加载...");
                XRCanteenApi.confirm_cancel_recruit(id, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Parsed with the raw ResultBean type. Only isLogin, isOk and the message
                        // are read, so the payload's shape does not matter.
                        ResultBean<String> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                        }.getType());
                        if (result != null && result.isLogin()) {
                            UIHelper.showSigninActivity(RecruitingDetailActivity.this);
                        } else if (result != null && result.isOk()) {
                            tvText3RecruitingDetail.setVisibility(View.GONE);
                            tvText7RecruitingDetail.setVisibility(View.GONE);
                            tvText13RecruitingDetail.setVisibility(View.GONE);
                            tvText2RecruitingDetail.setText("对方取消体验行程");
                            Toast.makeText(RecruitingDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (result != null) {
                            DialogHelper.getMessageDialog(RecruitingDetailActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(RecruitingDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Same popup-then-request flow as confirmCancelRecruit. A successful recall restores the
     * status 2 layout with no pending cancel: the completion button returns and the cancel note
     * and its button are hidden.
     */
    private void recallCancelRecruit(int id) {
        PopTextView popTextView = new PopTextView(this, "确定撤回吗？", "撤回后，此体验计划将继续进行");
        popTextView.show();
        popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
            @Override
            public void onSelected(String s) {
                popTextView.dismiss();
                MyProgressDialog dialog = DialogHelper.getProgressDialog(RecruitingDetailActivity.this, "正在加载...");
                XRCanteenApi.recall_cancel_recruit(id, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ResultBean<String> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                        }.getType());
                        if (result != null && result.isLogin()) {
                            UIHelper.showSigninActivity(RecruitingDetailActivity.this);
                        } else if (result != null && result.isOk()) {
                            tvText5RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText2RecruitingDetail.setVisibility(View.GONE);
                            tvText3RecruitingDetail.setVisibility(View.GONE);
                            Toast.makeText(RecruitingDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (result != null) {
                            DialogHelper.getMessageDialog(RecruitingDetailActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(RecruitingDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Same popup-then-request flow, calling confirm_recruit_complete with the id passed in. A
     * failure leaves the page unchanged apart from a toast or message dialog.
     */
    private void confirmRecruitComplete(int id) {
        PopTextView popTextView = new PopTextView(this, "确认体验官已完成体验吗？", "确认后，体验官便可发布体验报告");
        popTextView.show();
        popTextView.setOnPopTextListener(new PopTextView.OnPopTextListener() {
            @Override
            public void onSelected(String s) {
                popTextView.dismiss();
                MyProgressDialog dialog = DialogHelper.getProgressDialog(RecruitingDetailActivity.this, "正在加载...");
                XRCanteenApi.confirm_recruit_complete(id, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ResultBean<String> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                        }.getType());
                        if (result != null && result.isLogin()) {
                            UIHelper.showSigninActivity(RecruitingDetailActivity.this);
                        } else if (result != null && result.isOk()) {
                            // Mirrors the status 2 with is_complete == 1 layout from loadMemberDetail, so
                            // the screen matches a reload without a new request.
                            tvText5RecruitingDetail.setVisibility(View.GONE);
                            tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText7RecruitingDetail.setVisibility(View.GONE);
                            tvText8RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText2RecruitingDetail.setText("已完成体验");
                            tvText8RecruitingDetail.setText("待对方发布体验报告");
                            // The toast shows the server's message rather than a fixed text, as in
                            // the other two action handlers.
                            Toast.makeText(RecruitingDetailActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (result != null) {
                            DialogHelper.getMessageDialog(RecruitingDetailActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Toast.makeText(RecruitingDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Full load for type 1. It fills the header from the recruit detail, derives the status label
     * from status, confirm_count and num, and hands the applicant list to the adapter, together
     * with the recruit status as the adapter's type.
     */
    private void getDate() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.get_recruit_detail_app(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<RecruitingDetailBean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<RecruitingDetailBean>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                    RecruitingDetailBean result = resultBean.getResult();
                    tvText1RecruitingDetail.setText("发布时间：" + result.getCreated_at());
                    Glide.with(RecruitingDetailActivity.this)
                            .load(result.getImgs())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into(ivTitleRecruitingDetail);
                    tvTitleRecruitingDetail.setText(result.getTitle());
                    tvNumRecruitingDetail.setText("招募人数：" + result.getNum() + " 人");
                    tvTimeRecruitingDetail.setText("预估时长：" + result.getHours() + "小时");
                    if (TextUtils.isEmpty(result.getServices_name())) {
                        tvServiceRecruitingDetail.setText("全部服务");
                    } else {
                        tvServiceRecruitingDetail.setText(result.getServices_name().replace(",", "、"));
                    }
                    if (TextUtils.isEmpty(result.getAge())) {
                        tvAgeRecruitingDetail.setText("无年龄要求");
                    } else {
                        tvAgeRecruitingDetail.setText(result.getAge());
                    }
                    if (TextUtils.isEmpty(result.getHair())) {
                        tvHairRecruitingDetail.setText("无发长要求");
                    } else {
                        tvHairRecruitingDetail.setText(result.getHair());
                    }
                    if (TextUtils.isEmpty(result.getFeatures_req())) {
                        tvLooksRecruitingDetail.setText("无长相要求");
                    } else {
                        tvLooksRecruitingDetail.setText(result.getFeatures_req().replace(",", "、"));
                    }
                    if (TextUtils.isEmpty(result.getRemark())) {
                        tvNoteRecruitingDetail.setText("无备注说明或其他要求");
                    } else {
                        tvNoteRecruitingDetail.setText(result.getRemark());
                    }
                    // At status 1 the label depends on how many applicants were confirmed. With
                    // num 5: confirm_count 0 gives "待招募", 5 or more gives "已招满", and 3 shows
                    // "已招募：3 人" with the "待筛选" label. Any other status gives the store-cancelled
                    // text.
                    if (result.getStatus() == 1) {
                        if (result.getConfirm_count() == 0) {
                            tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText2RecruitingDetail.setText("待招募");
                        } else if (result.getConfirm_count() >= result.getNum()) {
                            tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText2RecruitingDetail.setText("已招满");
                        } else {
                            tvMembernumRecruitingDetail.setVisibility(View.VISIBLE);
                            tvMembernumRecruitingDetail.setText("已招募：" + result.getConfirm_count() + " 人");
                            tvText4RecruitingDetail.setVisibility(View.VISIBLE);
                            tvText4RecruitingDetail.setText("待筛选");
                        }
                    } else {
                        tvText2RecruitingDetail.setVisibility(View.VISIBLE);
                        tvText2RecruitingDetail.setText("本店取消招募");
                    }
                    // The count comes from recruit_member_count in the response, not from the size
                    // of the returned list.
                    tvText6RecruitingDetail.setText("申请者(" + result.getRecruit_member_count() + ")");
                    if (result.getRecruit_member() != null) {
                        mListViewRecruitingDetail.setVisibility(View.VISIBLE);
                        // The type is set before addAll and setAdapter so that the first getView
                        // already sees the recruit status. This type is the recruit status,
                        // unrelated to the activity's own type field.
                        adapter.setType(result.getStatus());
                        adapter.addAll(result.getRecruit_member(), result.getId());
                        // setAdapter is called again on every full load. It always receives the
                        // same adapter instance created in initWidget.
                        mListViewRecruitingDetail.setAdapter(adapter);
                    }
                } else if (resultBean != null) {
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(RecruitingDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Row adapter for the applicants. type holds the recruit status set by getDate and controls
     * the per-row button. recruit_id is forwarded to the applicant detail page for pending
     * applicants.
     */
    public class RcruitingDetailAdapter extends BaseAdapter {

        List<ExperienceDetailsrBean> list = new ArrayList<>();
        Context context;
        private int type;
        private int recruit_id;

        public RcruitingDetailAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // addAll stores whatever list it is given, so the null check keeps the count at 0
            // instead of throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // There is no bounds check. The list view only asks for positions below getCount.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Keeps the caller's list object instead of copying it and notifies at once, so a later
         * notifyDataSetChanged by the caller is redundant but harmless.
         */
        public void addAll(List<ExperienceDetailsrBean> list, int recruit_id) {
            this.list = list;
            this.recruit_id = recruit_id;
            notifyDataSetChanged();
        }

        /**
         * Rows are recycled through a ViewHolder stored in the view's tag. Recycled rows keep
         * their old state, so every field, the button's visibility and both listeners are set
         * again on each bind, and each listener captures the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_offcer_detail, null);
                holder = new ViewHolder();
                holder.llt_itemView = (LinearLayout) convertView.findViewById(R.id.llt_itemView);
                holder.iv_name_list_detail = (ImageView) convertView.findViewById(R.id.iv_name_list_detail);
                holder.tv_name_list_detail = (TextView) convertView.findViewById(R.id.tv_name_list_detail);
                holder.tv_like_list_detail = (TextView) convertView.findViewById(R.id.tv_like_list_detail);
                holder.tv_time_list_detail = (TextView) convertView.findViewById(R.id.tv_time_list_detail);
                holder.tv_btn_list_detail = (TextView) convertView.findViewById(R.id.tv_btn_list_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(context).load(list.get(position).getFace()).apply(RequestOptions.circleCropTransform()).into(holder.iv_name_list_detail);
            holder.tv_name_list_detail.setText(list.get(position).getName());
            holder.tv_like_list_detail.setText("粉丝 " + list.get(position).getFans_count());
            holder.tv_time_list_detail.setText(list.get(position).getAdd_time());
            // Buttons appear only when the recruit status is 1. Applicant status 4 gives a grey
            // "不合适", 1 gives a red-outlined "确认招募", and any other value gives "已招募" on a grey
            // background.
            if (type == 1) {
                holder.tv_btn_list_detail.setVisibility(View.VISIBLE);
                if (list.get(position).getStatus() == 4) {
                    holder.tv_btn_list_detail.setText("不合适");
                    holder.tv_btn_list_detail.setTextColor(Color.parseColor("#999999"));
                    holder.tv_btn_list_detail.setBackgroundResource(R.drawable.shape_4_f5f5f5_90);
                } else if (list.get(position).getStatus() == 1) {
                    holder.tv_btn_list_detail.setText("确认招募");
                    holder.tv_btn_list_detail.setTextColor(Color.parseColor("#ED4957"));
                    holder.tv_btn_list_detail.setBackgroundResource(R.drawable.shape_4_ffffff_90_1_ed4957);
                } else {
                    holder.tv_btn_list_detail.setText("已招募");
                    holder.tv_btn_list_detail.setTextColor(Color.parseColor("#ED4957"));
                    holder.tv_btn_list_detail.setBackgroundResource(R.drawable.shape_4_f5f5f5_90);
                }
            } else {
                // For any recruit status other than 1 the button is hidden, but the listener below
                // is still attached to it.
                holder.tv_btn_list_detail.setVisibility(View.GONE);
            }

            holder.tv_btn_list_detail.setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View v) {
                    // Only a pending applicant (status 1) opens the confirm screen. Taps on any
                    // other state do nothing.
                    if (list.get(position).getStatus() == 1) {
                        // The cast holds because initWidget builds the adapter with this activity
                        // as its context.
                        ConfirmRecruitmentActivity.show((Activity) context, list.get(position), list.get(position).getRecruit_member_id());
                    }
                }
            });
            holder.llt_itemView.setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View v) {
                    // A pending applicant's profile opens with 1, the recruit id and the
                    // applicant's recruit_member_id. Every other state passes zeros, the same as
                    // the member card in loadMemberDetail.
                    if (list.get(position).getStatus() == 1) {
                        ExperienceDetailsrActivity.show((Activity) context, list.get(position).getId(), 1, recruit_id, list.get(position).getRecruit_member_id());
                    } else {
                        ExperienceDetailsrActivity.show((Activity) context, list.get(position).getId(), 0, 0, 0);
                    }
                }
            });

            return convertView;
        }

        /**
         * Called by getDate before addAll. reloadApplicantRows does not call it, so the status
         * from the last full load stays in effect.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Holds the child views looked up once when a row is inflated, so that binding a recycled
         * row skips findViewById.
         */
        class ViewHolder {
            LinearLayout llt_itemView;
            ImageView iv_name_list_detail;
            TextView tv_name_list_detail;
            TextView tv_like_list_detail;
            TextView tv_time_list_detail;
            TextView tv_btn_list_detail;
        }
    }
}
