/*
 * Screen for editing a WeChat ID. show() starts it with the current value in the "wechat" extra
 * and request code 2, and initData copies that value into the text field. The confirm button trims
 * the text and sends it through XRCanteenApi.modifyWechat. On an OK response the screen returns
 * the new value under the same "wechat" key with RESULT_OK and finishes; a login-required response
 * opens sign-in instead, and any other outcome shows a toast. Validate is registered in initWidget
 * and unregistered in onDestroy, so each registration is paired with a release.
 */
package net.belsalio.xrcanteen.activity.info;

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

import cxy.com.validate.Validate;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class EditPersonWechatActivity extends BaseNoTitleActivity implements View.OnClickListener {
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;
    @BindView(R.id.iv_back)
    IconView iv_back;


    @Override
    protected void initWidget() {
        super.initWidget();
        Validate.reg(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String wechat = getIntent().getStringExtra("wechat");
        et_wechat.setText(wechat);
    }

    /**
     * Callers should match request code 2 in onActivityResult and read the new value from the
     * "wechat" extra when the result is RESULT_OK.
     */
    public static void show(Activity activity, String wechat) {
        Intent intent = new Intent(activity, EditPersonWechatActivity.class);
        intent.putExtra("wechat", wechat);
        activity.startActivityForResult(intent, 2);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_edit_person_wechat;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    /**
     * The back icon and the title both only finish, which returns no result to the caller.
     */
    @OnClick({R.id.tv_title, R.id.confirm_register, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_register:
                save();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                finish();
                break;
        }
    }

    /**
     * 保存微信号
     */
    private void save() {

        // The text is trimmed before sending, so "  abc " is saved and returned as "abc". The
        // final local lets the callback return exactly the value that was sent.
        final String wechat = et_wechat.getText().toString().trim();
        showLoadingDialog("正在修改微信号...");
        XRCanteenApi.modifyWechat(wechat, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response can arrive after the activity is gone, so the handler returns
                // before touching the dialog or any views.
                if (isDestroy()) return;
                dismissLoadingDialog();

                try {
                    // For the non-generic ResultBean, this type is equivalent to ResultBean.class.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = new Gson().fromJson(responseString, type);
                    // The login check comes first, so a response that asks for login opens sign-in
                    // even if it also reports OK.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isOk()) {
                        Intent intent = new Intent();
                        intent.putExtra("wechat", wechat);
                        //返回数据给上一个activity
                        setResult(RESULT_OK, intent);
                        //返回上一界面
                        finish();
                    } else {
                        SimplexToast.show(EditPersonWechatActivity.this, resultBean.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while parsing the response or handling a branch ends here. The
                    // destroyed check is repeated before the toast is shown.
                    e.printStackTrace();
                    if (isDestroy()) return;
                    SimplexToast.show(EditPersonWechatActivity.this, "修改失败");
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport or HTTP failures skip parsing and show a generic network-error toast
                // after the dialog is dismissed.
                if (isDestroy()) return;
                dismissLoadingDialog();
                SimplexToast.show(EditPersonWechatActivity.this, "网络错误");

            }
        });
    }
}
