/*
 * Screen for changing the shop's phone number. show starts it for result with request code 1 and
 * the current number, which initData puts into the input. The confirm button runs the
 * annotation-driven validation registered in initWidget, and only on success does save send the
 * trimmed number to XRCanteenApi.modifyPhone for AccountHelper's shop id. A successful reply
 * returns the new number to the caller as the "mobile" extra with RESULT_OK and closes the screen.
 * A login reply opens sign-in, and other replies or failures show a toast.
 */
package net.belsalio.xrcanteen.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.ValidateAnimation;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.NotNull;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class EditMobileActivity extends BaseNoTitleActivity implements View.OnClickListener {
    /**
     * The NotNull rule makes Validate.check report this field through onValidateError with the
     * given message when the rule fails.
     */
    @BindView(R.id.et_mobile)
    @Index(1)
    @NotNull(msg = "不能为空")
    EditText et_mobile;

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;

    @BindView(R.id.iv_back)
    IconView iv_back;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_mobile;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registered here and unregistered in onDestroy, so the Validate.check call in onClick
        // works on this activity's annotated fields.
        Validate.reg(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);//反注册
    }

    @Override
    protected void initData() {
        super.initData();
        String mobile = getIntent().getStringExtra("mobile");
        et_mobile.setText(mobile);
    }

    public static void show(Activity activity, String mobile) {
        Intent intent = new Intent(activity, EditMobileActivity.class);
        intent.putExtra("mobile", mobile);
        // The caller receives the edited number in onActivityResult under request code 1.
        activity.startActivityForResult(intent, 1);
    }


    @OnClick({R.id.confirm_register, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_register:
                // A failing field is reported through onValidateError, which only shows a toast,
                // so save runs only when the check passes.
                Validate.check(this, true, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save();
                    }

                    @Override
                    public void onValidateError(String error, View invalidView) {
                        Toast.makeText(EditMobileActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });
                break;

            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void save() {
        // Final so the response handler can put the same trimmed value into the result Intent.
        final String mobile = et_mobile.getText().toString().trim();

        showLoadingDialog("正在修改手机号...");
        XRCanteenApi.modifyPhone(AccountHelper.getShopId(), mobile, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The reply may arrive after the screen is gone; this check skips the dialog and
                // toast work on a destroyed activity.
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                SimplexToast.show(EditMobileActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    Gson gson = new Gson();
                    ResultBean bean = gson.fromJson(responseString, type);
                    // A login-state reply is checked before the ok flag and sends the user to sign
                    // in without finishing this screen.
                    if (bean != null && bean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (bean != null && bean.isOk()) {
                        Intent intent = new Intent();
                        intent.putExtra("mobile", mobile);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Any other reply shows the server message and leaves the screen open for
                        // another try.
                        SimplexToast.show(EditMobileActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isDestroy()) {
                        return;
                    }
                    // Reached when the reply cannot be parsed or handled; the dialog was already
                    // dismissed before the try, so only the failure toast remains.
                    SimplexToast.show(EditMobileActivity.this, "修改失败");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
