/*
 * Lets a user apply to join a store as a barber by its numeric store number, which can be typed in
 * or filled in from a scan. Both the apply button and a successful scan lead to apply(). apply()
 * parses the number and posts it through XRCanteenApi.createBarber while a loading dialog shows,
 * then reads the reply as a ResultBean. A reply asking for login opens sign-in. A success opens
 * the waiting page with the returned store name and closes this page. Any other reply, or a
 * network failure, is shown in a message dialog.
 */
package net.belsalio.xrcanteen.activity.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 申请成为理发师：填写或扫描店长出示的店铺二维码（店铺编号），提交入驻申请后等待店长审核。
 */
public class ApplyBarberActivity extends BaseActivity {
    QMUITopBarLayout mTopBar;
    EditText et_store_no;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_barber;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar = findViewById(R.id.topbar);
        et_store_no = findViewById(R.id.et_store_no);
        // The scan page sends its text back through onActivityResult below.
        findViewById(R.id.btn_scan).setOnClickListener(v -> scan());
        findViewById(R.id.btn_apply).setOnClickListener(v -> apply());
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle("申请成为理发师");
    }

    void scan() {
        UIHelper.showScanActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled result or missing data is ignored. The scanned text
        // is put into the field and submitted at once, so a scan that is not a number ends in the
        // toast from apply().
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK && data != null) {
            et_store_no.setText(data.getStringExtra("result"));
            apply();
        }
    }

    void apply() {
        long storeId;
        try {
            // Surrounding spaces are trimmed first, so " 12 " gives 12. Empty text, letters, or a
            // number beyond the long range all throw NumberFormatException and stop here with a
            // toast.
            storeId = Long.parseLong(et_store_no.getText().toString().trim());
        } catch (NumberFormatException e) {
            AppContext.showToastShort("请输入正确的店铺编号");
            return;
        }
        showLoadingDialog("正在提交...");
        XRCanteenApi.createBarber(storeId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<String> result = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<String>>() {
                        }.getType());
                // Gson gives null for an empty body, and that case shows nothing. The loading
                // dialog is still closed in onFinish.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isOk()) {
                    // 结果是店铺名称
                    WaitApplyActivity.show(mContext, result.getResult());
                    // Closed so that pressing back on the waiting page does not return to this
                    // form.
                    finish();
                } else if (result != null) {
                    DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "提交失败，请稍后重试").show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both onSuccess and onFailure, so the loading dialog is
                // closed on every outcome.
                dismissLoadingDialog();
            }
        });
    }
}
