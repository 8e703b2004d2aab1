/*
 * Edits one text value of the signed-in employee and reports the new value back to the page that
 * started it. Subclasses change the layout, field id, extra key, check and API call through the
 * protected hooks. initWidget, initData and onClick only call those hooks, so the flow stays the
 * same for every field. onClick trims the input, stops on the check's message, then posts the
 * value behind a loading dialog. The reply either opens sign-in, returns RESULT_OK with the new
 * value under key(), or toasts the server's message.
 */
package net.belsalio.xrcanteen.activity.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.barber.activity.MyInfoActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 修改本人昵称（update_employee_info）。成功后以 RESULT_OK 和 extra（key()）把新值交回调用方。
 */
public class EditPersonNickActivity extends BaseNoTitleActivity implements View.OnClickListener {
    /**
     * Looked up with getEditTextId() in initWidget, so that id must exist in the layout from
     * getContentView().
     */
    protected EditText et_value;

    public static void show(Activity activity, String nick) {
        Intent intent = new Intent(activity, EditPersonNickActivity.class);
        intent.putExtra("nick", nick);
        // The request code TYPE_NICK lets the caller's onActivityResult tell which field changed.
        activity.startActivityForResult(intent, MyInfoActivity.TYPE_NICK);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_person_nick;
    }

    protected int getEditTextId() {
        return R.id.et_nick;
    }

    /**
     * Names both the incoming extra read in initData and the result extra, so show() must put its
     * value under this same key.
     */
    protected String key() {
        return "nick";
    }

    /** 输入有误时的提示，无误为 null */
    protected String check(String value) {
        // The value arrives trimmed, so input of only spaces also fails.
        return TextUtils.isEmpty(value) ? "昵称不能为空" : null;
    }

    protected void post(String value, TextHttpResponseHandler handler) {
        XRCanteenApi.modifyNick(value, handler);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        et_value = findViewById(getEditTextId());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.confirm_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives null, which leaves the field empty.
        et_value.setText(getIntent().getStringExtra(key()));
    }

    @Override
    public void onClick(View view) {
        // Only two views have this listener, so any click other than back is the confirm button.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        final String value = et_value.getText().toString().trim();
        String error = check(value);
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog("正在保存...");
        post(value, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the page has closed; in that case all dialog and
                // toast work is skipped.
                if (isDestroy()) return;
                dismissLoadingDialog();
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                if (resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean.isOk()) {
                    // The trimmed text that was sent is returned, not the raw field text; value is
                    // final so that this callback can capture it.
                    setResult(RESULT_OK, new Intent().putExtra(key(), value));
                    finish();
                } else {
                    Toast.makeText(mContext, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (isDestroy()) return;
                dismissLoadingDialog();
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
