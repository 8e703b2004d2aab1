/*
 * Lets a shop change its WeChat ID. show() opens this screen for a result, passing the current
 * value, and initData puts that value in the text field. The confirm button calls save(), which
 * sends the trimmed text to the server. On an OK reply the new value goes back to the caller as
 * the "weixin" extra with RESULT_OK and the screen closes. A login reply opens sign-in instead,
 * and any other outcome leaves the screen open and shows a toast.
 */
package net.belsalio.xrcanteen.activity.store;

import android.app.Activity;
import android.content.Intent;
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

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class EditWeixinActivity extends BaseNoTitleActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;
    @BindView(R.id.et_weixin)
    EditText et_weixin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_weixin;
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the caller passed no "weixin" extra, in which case setText leaves the field
        // empty.
        String weixin = getIntent().getStringExtra("weixin");
        et_weixin.setText(weixin);
    }

    public static void show(Activity context, String weixin) {
        Intent intent = new Intent(context, EditWeixinActivity.class);
        intent.putExtra("weixin", weixin);
        // The caller must handle onActivityResult with request code 2 to read the edited value
        // back.
        context.startActivityForResult(intent, 2);
    }

    @OnClick({R.id.iv_back, R.id.confirm_register})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.confirm_register:
                save();
                break;
        }
    }

    private void save() {
        // Trimmed, so surrounding spaces are never sent, but an empty string is still sent as it
        // is.
        final String weixin = et_weixin.getText().toString().trim();
        showLoadingDialog("正在修改微信号...");
        XRCanteenApi.modifyWechat(AccountHelper.getShopId(), weixin, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The reply can arrive after the activity is gone, so the dialog and toast work is
                // skipped then.
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                SimplexToast.show(EditWeixinActivity.this, "网络错误");
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                    if (isDestroy()) {
                        return;
                    }
                    dismissLoadingDialog();
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = new Gson().fromJson(s, type);
                    // Login is tested before isOk, so a sign-in reply always goes to the sign-in
                    // screen first.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk()) {
                        Intent intent = new Intent();
                        // Returns the value captured when save() ran, not the field's current
                        // text, so edits made while waiting are not returned.
                        intent.putExtra("weixin", weixin);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        SimplexToast.show(EditWeixinActivity.this,resultBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors land here after the loading dialog was already dismissed above,
                    // so only the toast remains to show.
                    if (isDestroy()) {
                        return;
                    }
                    SimplexToast.show(EditWeixinActivity.this, "修改失败");
                }
            }
        });
    }
}
