/*
 * show() packs the applicant and the recruit member id into extras, initBundle unpacks them and
 * initData fills the header from the applicant. onViewClicked then dispatches the taps: the
 * service sheet and the time popup each fill one field, and the confirm button sends both with the
 * shop id. Only a successful answer sets RESULT_OK and closes the screen; every other outcome
 * leaves it open.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.dynamic.activity.CustomView;
import net.belsalio.xrcanteen.app.trialer.ListServiceView;
import net.belsalio.xrcanteen.app.trialer.PopTimeView;
import net.belsalio.xrcanteen.app.trialer.bean.ExperienceDetailsrBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * Confirms an applicant for a recruitment: pick the store's service and the appointment time, then
 * confirm_recruit_member. The caller hears RESULT_OK on request 1111.
 */
public class ConfirmRecruitmentActivity extends BaseActivity {
    ImageView ivBack;
    ImageView ivNameConfirm;
    TextView tvNameConfirm;
    TextView tvFansConfirm;
    LinearLayout lltServiceConfirm;
    CustomView cvConfirm;
    TextView tvTimeConfirm;
    QMUIRoundButton btnQmuirConfirmTraler;

    /**
     * Used only by initData for the header; initBundle rejects a bundle without it.
     */
    private ExperienceDetailsrBean member;
    private int recruitMemberId;
    /**
     * Name of the picked service as listed by getAllService; it stays null until a pick, and
     * confirm rejects that.
     */
    private String service;
    /**
     * Text returned by PopTimeView, sent as is.
     */
    private String time;

    /**
     * Callers match request code 1111 in onActivityResult; recruitMemberId is the id later sent to
     * confirm_recruit_member.
     */
    public static void show(Activity activity, ExperienceDetailsrBean member, int recruitMemberId) {
        Intent intent = new Intent(activity, ConfirmRecruitmentActivity.class);
        intent.putExtra("member", member);
        intent.putExtra("recruit_member_id", recruitMemberId);
        activity.startActivityForResult(intent, 1111);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A missing member returns false before any field is set; recruit_member_id alone falls
        // back to 0 when absent, as Bundle.getInt does.
        if (bundle == null || bundle.getSerializable("member") == null) {
            return false;
        }
        member = (ExperienceDetailsrBean) bundle.getSerializable("member");
        recruitMemberId = bundle.getInt("recruit_member_id");
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_recruitment;
    }

    @Override
    protected void initData() {
        super.initData();
        tvNameConfirm.setText(member.getName());
        tvFansConfirm.setText("粉丝 " + member.getFans_count());
        Glide.with(this).load(member.getFace()).apply(RequestOptions.circleCropTransform()).into(ivNameConfirm);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_service_confirm:
                selectService();
                break;
            // A new popup is built on every tap; its listener stores the picked text, shows it and
            // closes the popup.
            case R.id.tv_time_confirm:
                PopTimeView popTimeView = new PopTimeView(mContext, "选择预约时间", "确定");
                popTimeView.setOnPopTimeListener(text -> {
                    time = text;
                    tvTimeConfirm.setText(text);
                    popTimeView.dismiss();
                });
                popTimeView.show();
                break;
            case R.id.btn_qmuir_confirm_traler:
                confirm();
                break;
        }
    }

    /**
     * The store's services, one of which the applicant will try.
     */
    private void selectService() {
        // Fetched on every tap with nothing cached, and the sheet only opens once the answer
        // parses as OK with a result.
        XRCanteenApi.getAllService(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken keeps the generic List<ServiceBean> type for Gson.
                ResultBean<List<ServiceBean>> bean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<List<ServiceBean>>>() {
                        }.getType());
                // The login check comes before isOk and sends the user to sign-in; a null parse
                // result shows nothing.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    // Only names go into the sheet, so the service is identified by its name and
                    // the reported position is unused.
                    ArrayList<String> names = new ArrayList<>();
                    for (ServiceBean serviceBean : bean.getResult()) {
                        names.add(serviceBean.getName());
                    }
                    ListServiceView listServiceView = new ListServiceView(mContext, "选择服务项目", names);
                    listServiceView.setOnSelectServiceListener((value, title, position) -> {
                        service = value;
                        // Cleared first so the box holds a single label, replacing any earlier
                        // pick.
                        cvConfirm.removeAllViews();
                        TextView label = new TextView(mContext);
                        label.setText(value);
                        cvConfirm.addView(label);
                        listServiceView.dismiss();
                    });
                    listServiceView.show();
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载异常").show();
            }
        });
    }

    private void confirm() {
        // Service is checked before time, and nothing is sent until both are set; the first
        // missing one is shown in a toast.
        if (TextUtils.isEmpty(service)) {
            AppContext.showToastShort("请选择服务项目");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            AppContext.showToastShort("请选择预约时间");
            return;
        }
        XRCanteenApi.confirm_recruit_member(AccountHelper.getShopId(), recruitMemberId, service, time, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsed as a raw ResultBean because only the login flag, status and message are
                // read.
                ResultBean bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk()) {
                    AppContext.showToastShort("招募成功");
                    // Set before finish so the caller's onActivityResult sees RESULT_OK; backing
                    // out or failing leaves the default cancelled result.
                    setResult(RESULT_OK);
                    finish();
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "提交失败").show();
            }
        });
    }
}
