/*
 * A form to enter or change the name and Alipay account held for the user. Callers start it for a
 * result with request code 6677, either empty to add or with "beanname" and "alipay" extras to
 * edit. initBundle reads those extras and initWidget switches the screen into edit mode when a
 * name is present. The button runs getDate, which checks both fields, sends them with
 * XRCanteenApi.modifyAlipay and, on an OK reply, returns RESULT_OK and closes.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.app.Activity;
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

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * 支付宝
 */
public class AddAlipayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.et_add_alipay_name)
    EditText etAddAlipayName;
    @BindView(R.id.et_add_alipay_account)
    EditText etAddAlipayAccount;
    @BindView(R.id.btn_add_alipay)
    Button btnAddAlipay;
    @BindView(R.id.tv_add_alipay_title)
    TextView tvAddAlipayTitle;
    /**
     * These start empty; initBundle replaces them with the extras. They are null when the
     * one-argument show was used, and TextUtils.isEmpty treats null as empty, so the screen stays
     * in add mode.
     */
    private String beanname = "";
    private String alipay = "";

    /**
     * CashWithdrawalActivity checks request code 6677 in onActivityResult to reload its data after
     * this screen returns OK.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, AddAlipayActivity.class);
        activity.startActivityForResult(intent, 6677);
    }

    public static void show(Activity activity, String beanname, String alipay) {
        Intent intent = new Intent(activity, AddAlipayActivity.class);
        intent.putExtra("beanname", beanname);
        intent.putExtra("alipay", alipay);
        activity.startActivityForResult(intent, 6677);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle leaves both fields at their empty defaults.
        if (bundle != null) {
            beanname = bundle.getString("beanname");
            alipay = bundle.getString("alipay");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers through AddAlipayActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Example: show(activity, "Li", "x@y") gives edit mode, with the title and button changed
        // and both fields filled. show(activity) skips this block.
        if (!TextUtils.isEmpty(beanname)) {
            tvAddAlipayTitle.setText("修改支付宝消息");
            btnAddAlipay.setText("确认修改");
            etAddAlipayName.setText(beanname);
            etAddAlipayAccount.setText(alipay);
        }
        // mOnFocusChangeListener is inherited from BaseActivity, and the same listener is used for
        // both inputs.
        etAddAlipayAccount.setOnFocusChangeListener(mOnFocusChangeListener);
        etAddAlipayName.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alipay;
    }

    @OnClick({R.id.iv_back, R.id.btn_add_alipay, R.id.tv_add_alipay_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the title both close the screen without saving.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_alipay:
                getDate();
                break;
            case R.id.tv_add_alipay_title:
                finish();
                break;
        }
    }

    private void getDate() {
        // Input is trimmed first, so a field holding only spaces counts as empty and stops the
        // request.
        String alipayName = etAddAlipayName.getText().toString().trim();
        String alipayAccount = etAddAlipayAccount.getText().toString().trim();
        if (TextUtils.isEmpty(alipayName)) {
            SimplexToast.show(this, "名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            SimplexToast.show(this, "账号不能为空");
            return;
        }
        showLoadingDialog("正在修改支付宝信息...");
        // The loading dialog shown just above is closed in both callbacks below.
        XRCanteenApi.modifyAlipay(alipayName, alipayAccount, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The reply can arrive after the screen has closed, so UI work is skipped then.
                if (isDestroy()) return;
                dismissLoadingDialog();
                SimplexToast.show(AddAlipayActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (isDestroy()) return;
                dismissLoadingDialog();
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = new Gson().fromJson(s, type);
                    // The login check comes first, so a reply asking for sign-in opens the sign-in
                    // screen instead of showing a message.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk()) {
                        SimplexToast.show(AddAlipayActivity.this, resultBean.getMessage());
                        // RESULT_OK with an empty intent is what lets the caller know to reload.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        // When parsing gave null, reading the message here throws, and the catch
                        // below shows "修改失败" instead.
                        SimplexToast.show(AddAlipayActivity.this, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isDestroy()) return;
                    SimplexToast.show(AddAlipayActivity.this, "修改失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK, new Intent());
    }
}
