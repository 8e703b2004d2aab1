/*
 * Lets the user enter a real name and a cash account, then submits them to the server. Both fields
 * are pre-filled from an AlipayBean passed in the launch intent. Text watchers call setBindButton
 * after every edit, so the submit button is grey and disabled while either trimmed field is empty,
 * and red and enabled otherwise. A submit click must pass a shared debounce check, and getDate
 * must accept the account format, before the request is posted with a progress dialog. A
 * successful bind returns RESULT_OK to the activity that started this one with request code 1222.
 */
package net.belsalio.xrcanteen.app.bill.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.regex.Pattern;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.bill.bean.AlipayBean;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * 绑定支付宝
 */
public class BillAlipayActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.et_name_bill_alipay)
    EditText etNameBillAlipay;
    @BindView(R.id.et_alipay_bill_alipay)
    EditText etAlipayBillAlipay;
    @BindView(R.id.btn_qmuir_bill_alipay)
    QMUIRoundButton btnQmuirBillAlipay;
    /**
     * Stays null when the intent carries no "alipay" extra; initWidget then leaves both fields
     * empty.
     */
    private AlipayBean alipay = null;
    /**
     * Starts for a result with request code 1222, so the caller can match that code in
     * onActivityResult to learn that the bind succeeded.
     */
    public static void show(Activity activity, AlipayBean alipay) {
        Intent intent = new Intent(activity, BillAlipayActivity.class);
        intent.putExtra("alipay", alipay);
        activity.startActivityForResult(intent,1222);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle the previous value of alipay, null, is kept.
        if (bundle != null) {
            alipay = (AlipayBean) bundle.getSerializable("alipay");
        }
        return super.initBundle(bundle);
    }
    @Override
    protected void initWindow() {
        dark = false;
        super.initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_alipay;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (alipay != null){
            etNameBillAlipay.setText(alipay.getReal_name());
            etAlipayBillAlipay.setText(alipay.getCash_account());
        }
        // Runs after the fields are filled so the button already matches pre-filled data before
        // the user types anything.
        setBindButton();
    }
    @Override
    protected void initData() {
        super.initData();
        //绑定支付宝姓名去改变事件
        etNameBillAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBindButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //绑定支付宝账号去改变事件
        etAlipayBillAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBindButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Casts the button background to GradientDrawable and recolours it in place. Trimming means a
     * name of only spaces counts as empty and leaves the button grey and disabled.
     */
    private void setBindButton() {
        String nameBill = etNameBillAlipay.getText().toString().trim();
        String alipayBill = etAlipayBillAlipay.getText().toString().trim();
        if (TextUtils.isEmpty(nameBill) || TextUtils.isEmpty(alipayBill)) {
            GradientDrawable bgShape = (GradientDrawable) btnQmuirBillAlipay.getBackground();
            bgShape.setColor(Color.parseColor("#CCCCCC"));
            btnQmuirBillAlipay.setEnabled(false);
        } else {
            GradientDrawable bgShape = (GradientDrawable) btnQmuirBillAlipay.getBackground();
            bgShape.setColor(Color.parseColor("#ED4957"));
            btnQmuirBillAlipay.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.btn_qmuir_bill_alipay})
    public void onViewClicked(View view) {
        // The last-click time is a static field shared through forbidClickListener, so a click
        // that comes within MIN_CLICK_TIME of any earlier accepted click that also uses it is
        // dropped. This applies to the back icon as well.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.btn_qmuir_bill_alipay:
                    String nameBill = etNameBillAlipay.getText().toString().trim();
                    String alipayBill = etAlipayBillAlipay.getText().toString().trim();
                    // Repeats the emptiness rule from setBindButton so the toast names the empty
                    // field.
                    if (TextUtils.isEmpty(nameBill)) {
                        SimplexToast.show(this,"姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(alipayBill)) {
                        SimplexToast.show(this,"支付宝账号不能为空");
                        return;
                    }
                    getDate(nameBill, alipayBill);
                    break;
                default:

            }
        }
    }

    private void getDate(String nameBill, String alipayBill) {
        if (alipayBill.indexOf("@") == -1) {
            //检查是不是数字
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(alipayBill).matches()) {
                if (alipayBill.length() != 11) {
                    Toast.makeText(BillAlipayActivity.this, "请输入正确的支付宝账号", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(BillAlipayActivity.this, "请输入正确的支付宝账号", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            String[] split = alipayBill.split("@");
            if (split[0].length() < 3) {
                Toast.makeText(BillAlipayActivity.this, "请输入正确的支付宝账号", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The dialog is created here but only shown in onStart. It is dismissed in onFinish or
        // onCancel, so failure and success paths need not close it themselves.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.set_store_account_finance(nameBill, alipayBill, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(BillAlipayActivity.this, "绑定失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The login check comes before the ok check, so a response asking for sign-in
                // opens the sign-in screen instead of showing any message.
                ResultBean bean = AppOperator.createGson()
                        .fromJson(s, new TypeToken<ResultBean>() {
                        }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk()) {
                    Toast.makeText(BillAlipayActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    // The empty intent carries no data; the caller only learns of success through
                    // RESULT_OK.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Falls back to a fixed message when the body did not parse or carries no
                    // message text.
                    String msg = bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "绑定失败，请稍后重试";
                    Toast.makeText(BillAlipayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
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
}
