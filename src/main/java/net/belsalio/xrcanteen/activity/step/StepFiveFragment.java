/*
 * Collects an invite code and, on Next, sends it in one registerShopInit request along with the
 * area code, coordinates, address and name held by the parent StepMainFragment. The reply is
 * parsed as a ResultBean<User>. A login-required flag opens sign-in. A successful result with a
 * user goes to AccountHelper.login and then parent.clear(). Any other reply shows its message.
 * Back moves the parent one step index down. setParent must be called before either button is
 * tapped, because both paths use parent.
 */
package net.belsalio.xrcanteen.activity.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.smart.SmartFragment;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class StepFiveFragment extends SmartFragment implements View.OnClickListener {
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.btn_next)
    QMUIRoundButton btn_next;
    @BindView(R.id.btn_pre)
    QMUIRoundButton btn_pre;

    /**
     * Host fragment that holds the values from earlier steps and switches between steps; it is
     * null until setParent runs.
     */
    private StepMainFragment parent;

    public void setParent(StepMainFragment parent) {
        this.parent = parent;
    }

    public static StepFiveFragment newInstance() {
        Bundle args = new Bundle();
        StepFiveFragment fragment = new StepFiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 初始布局文件
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no container. Binding must follow at once so the annotated fields exist
        // before any click can reach save.
        View root = View.inflate(getContext(), R.layout.fragment_step_five, null);
        ButterKnife.bind(this, root);

        // Step index for this screen, so Back calls show(1), the same index StepThreeFragment
        // stores in its own num.
        num = 2;

        return root;
    }

    /**
     * 初始数据
     */
    @Override
    public void initList() {
        super.initList();

    }

    @OnClick({R.id.btn_next, R.id.btn_pre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                save();
                break;

            case R.id.btn_pre:
                parent.show(num - 1);
                break;
        }
    }

    private void save() {
        String adcode = parent.getAdcode();
        String longitude = parent.getLongitude();
        String latitude = parent.getLatitude();
        String address = parent.getAddress();
        String shop_name = parent.getName();
        // Only the invite code comes from this screen. It is trimmed, and an empty code is still
        // sent.
        String invite_code = et_invite_code.getText().toString().trim();

        // Created here but shown only in onStart, then dismissed in onFinish and again in
        // onCancel.
        final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(getContext(), "正在处理...");
        XRCanteenApi.registerShopInit(adcode, invite_code, "", longitude, latitude, address, shop_name, "", "", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<User>>() {
                    }.getType();
                    // The TypeToken keeps the User type argument, so Gson builds a User for
                    // getResult instead of a generic map.
                    ResultBean<User> respEntity = AppOperator.createGson().fromJson(responseString, type);
                    // The sign-in check comes first, so a reply flagged for login opens sign-in
                    // even if it also carries a result.
                    if (respEntity != null && respEntity.isLogin()) {
                        UIHelper.showSigninActivity(getContext());
                    } else if (respEntity != null && respEntity.isOk() && respEntity.getResult() != null) {
                        //登录成功
                        if (AccountHelper.login(respEntity.getResult(), headers)) {
                            // The parent is reset only when login reports true; a false return
                            // leaves this screen as it is, with no message.
                            parent.clear();
                        }
                    } else {
                        DialogHelper.getMessageDialog(getContext(), respEntity.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or handling the body, such as malformed JSON,
                    // ends in the same fixed error dialog as a transport failure.
                    onFailure(i, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(getContext(), "保存异常").show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                progressDialog.dismiss();
            }
        });

    }
}
