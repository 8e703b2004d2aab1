/*
 * A form that registers a new member under a chosen card type, using a nickname, mobile number and
 * sex switch. show() packs the card type and role into the arguments. initBundle reads the role,
 * and initData reads the card type. Confirming calls save(), which posts the data with the current
 * shop id. On success it shows a toast, returns RESULT_OK, finishes the host activity and opens
 * the card payment screen with the new card and the role.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.common.ui.SwitchView;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.XRApplication;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.member.activity.MemberCardPayActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 新增会员
 */
public class AddMemberFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;

    @BindView(R.id.et_nick)
    EditText et_nick;//昵称
    @BindView(R.id.et_mobile)
    EditText et_mobile;//手机号

    @BindView(R.id.sv_sex)
    SwitchView sv_sex;//性别

    private CardTypeBean bean;
    /**
     * Read from the "role" argument and passed on unchanged to the payment screen.
     */
    RoleState role;
    @Override
    protected void initBundle(Bundle bundle) {
        role= (RoleState) bundle.getSerializable("role");
        super.initBundle(bundle);
    }
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // The switch draws its labels with the application's icon typeface.
        sv_sex.setTypeface(XRApplication.getInstance().getIconTypeFace());
    }

    /**
     * The "bean" and "role" keys must match the keys read in initData and initBundle.
     */
    public static BaseFragment show(CardTypeBean bean, RoleState role) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("role", role);
        BaseFragment fragment = new AddMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            // With no arguments, bean stays null, and save() would throw NullPointerException at
            // bean.getId().
            bean = (CardTypeBean) getArguments().getSerializable("bean");
        }

        et_mobile.setOnFocusChangeListener(mOnFocusChangeListener);
        et_nick.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    @OnClick({R.id.confirm_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_register:
                save();
                break;
        }
    }

    private void save() {
        String id=bean.getId();
        String nick=et_nick.getText().toString().trim();
        String mobile=et_mobile.getText().toString().trim();
        // A checked switch sends "2" and an unchecked one sends "1".
        String sex=sv_sex.isChecked()?"2":"1";

        // The nickname and mobile are sent trimmed but otherwise unchecked, so empty strings reach
        // the server as they are.
        XRCanteenApi.addMemberCard(AccountHelper.getShopId(), id, nick, sex, mobile,new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultBean<MemberCardBean> result;
                    Gson gson= AppOperator.createGson();
                    Type resultType = new TypeToken<ResultBean<MemberCardBean>>() {
                    }.getType();
                    result = gson.fromJson(responseString, resultType);
                    // A login-required result opens sign-in before any success check, so the form
                    // stays open in that case.
                    if (result != null &&result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    }else if (result != null &&result.isSuccess()) {
                        ToastView toastView = new ToastView(mContext, R.string.success_post);
                        toastView.setGravity(Gravity.CENTER, 0, 0);
                        toastView.show();

                        // finish() only schedules the close, so getActivity() still returns the
                        // host for the payment launch that follows.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                        MemberCardPayActivity.show(getActivity(),result.getResult(),role);
                    }  else {
                        // Shows the server's message when a result was parsed. A null parse, as
                        // from an empty body, falls back to the fixed retry text.
                        DialogHelper.getMessageDialog(mContext, result != null ? result.getMessage() : "保存失败，请重试").show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or handling the response takes the same path as
                    // a network failure, so the user sees the retry dialog.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "保存失败，请重试").show();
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
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_member;
    }


}
