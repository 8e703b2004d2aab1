/*
 * Withdrawal screen: it loads the current user's info for the shop, shows the stored real name and
 * Alipay account, and sends a withdrawal amount. getDate runs on creation and again whenever
 * AddAlipayActivity comes back with RESULT_OK for request code 6677. On success it stores
 * userinfo, and initView then opens AddAlipayActivity when no real name exists or fills the
 * labels. The update button edits those details, and the withdrawal button runs submitWithdrawal,
 * which closes the screen after an OK reply.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.UserInfoBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class CashWithdrawalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_withdrawal_name)
    TextView tvWithdrawalName;
    @BindView(R.id.tv_withdrawal_account)
    TextView tvWithdrawalAccount;
    @BindView(R.id.btn_withdrawal_update)
    Button btnWithdrawalUpdate;
    @BindView(R.id.et_withdrawal_cash)
    EditText etWithdrawalCash;
    @BindView(R.id.tv_withdrawal_cash_all)
    TextView tvWithdrawalCashAll;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6677 is the request code both AddAlipayActivity.show variants use. Reloading makes the
        // labels show the saved details.
        if (resultCode == RESULT_OK && requestCode == 6677) {
            getDate();
        }
    }

    /**
     * Stays null until a load succeeds. onViewClicked checks for null before opening the editor.
     */
    private UserInfoBean userinfo;

    @Override
    protected void initWidget()
    {
        super.initWidget();
        // The load starts here, so every creation of the screen fetches fresh info.
        getDate();
    }

    @Override
    protected void initData()
    {
        super.initData();
        etWithdrawalCash.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    private void getDate()
    {
        // The dialog opens in onStart and closes in onFinish or onCancel. The failure callback
        // therefore only needs to show a message.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getEmployeeInfo(AccountHelper.getShopId(), new TextHttpResponseHandler()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess( int i,  Header[] headers,  String s)
            {
                // Parsed with the Gson from AppOperator.createGson, not the plain new Gson() used
                // in submitWithdrawal.
                ResultBean<UserInfoBean> resultBean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<UserInfoBean>>()
                {
                }.getType());
                // A reply asking for sign-in is handled before success is checked.
                if (resultBean != null && resultBean.isLogin())
                {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null)
                {
                    // Storing userinfo before initView matters, because initView and the update
                    // button read it.
                    userinfo = resultBean.getResult();
                    if (userinfo != null)
                    {
                        initView();
                    } else
                    {
                        DialogHelper.getMessageDialog(mContext, "加载失败");
                    }
                } else
                {
                    DialogHelper.getMessageDialog(mContext, "加载失败");
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel()
            {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure( int i,  Header[] headers,  String s,  Throwable throwable)
            {
                // onFinish, not this callback, closes the progress dialog.
                SimplexToast.show(CashWithdrawalActivity.this, "网络错误");
            }
        });
    }

    private void initView()
    {
        // A null real name counts as no account set up yet and opens the editor in add mode. An
        // empty string goes to the else branch and shows blank labels.
        if (userinfo.getReal_name() == null)
        {
            AddAlipayActivity.show(this);
        } else
        {
            tvWithdrawalName.setText(userinfo.getReal_name());
            tvWithdrawalAccount.setText(userinfo.getAlipay_no());
        }

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cash_withdrawal;
    }

    @OnClick({R.id.tv_title, R.id.iv_back, R.id.btn_withdrawal_update, R.id.tv_withdrawal_cash_all, R.id.btn_withdrawal})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_withdrawal_update:
              // While no load has succeeded, the button retries the load instead of opening the
              // editor.
              if (userinfo == null)
              {
                  getDate();
                  break;
              }
              // Opens the editor in edit mode, filled with the current name and account.
              AddAlipayActivity.show(this,userinfo.getReal_name(),userinfo.getAlipay_no());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.btn_withdrawal:
                submitWithdrawal();
                break;
        }
    }

    private void submitWithdrawal()
    {
        // Only emptiness is checked here. The trimmed text is sent as typed, with no numeric check
        // in this class.
        String amount = etWithdrawalCash.getText().toString().trim();
        if (TextUtils.isEmpty(amount))
        {
            SimplexToast.show(this, "提现金额不能为空");
            return;
        }
        showLoadingDialog("正在提交申请...");
        // The first argument is passed as null as it stands, and the amount follows as a string.
        XRCanteenApi.userWithdrawal(null,amount ,new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (isDestroy()) return;
                dismissLoadingDialog();
                SimplexToast.show(CashWithdrawalActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (isDestroy()) return;
                dismissLoadingDialog();
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = new Gson().fromJson(responseString, type);
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk()) {
                        SimplexToast.show(CashWithdrawalActivity.this, resultBean.getMessage());
                        // Closes without setting a result, unlike AddAlipayActivity.
                        finish();
                    } else {
                        // When parsing gave null, reading the message here throws, and the catch
                        // below shows "提交错误" instead.
                        SimplexToast.show(CashWithdrawalActivity.this, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isDestroy()) return;
                    SimplexToast.show(CashWithdrawalActivity.this, "提交错误");
                }
            }
        });
    }

}
