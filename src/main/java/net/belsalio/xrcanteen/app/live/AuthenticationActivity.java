/*
 * Lets the user submit a name and ID number for verification. The bound confirm button runs
 * onViewClicked, which ignores rapid repeat taps using the shared forbidClickListener timestamp
 * and rejects either empty field with a toast. It then posts both values with the current user id
 * through LiveApi.authenticatTXSDK. On a status-1 reply it opens PrepareLiveActivity with the
 * returned result id and closes itself; other replies, unparseable bodies and network failures
 * only show a toast.
 */
package net.belsalio.xrcanteen.app.live;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.AuthenModel;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.id_num)
    EditText idNum;
    @BindView(R.id.sure_btn)
    TextView sureBtn;

    @Override
    protected void initWindow() {
        // Set before calling super so the base window setup reads the new value.
        dark = false;
        super.initWindow();
    }


    @Override
    protected void initData() {
        super.initData();
        name.setOnFocusChangeListener(mOnFocusChangeListener);
        idNum.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        //防止多次点击
        long now = Calendar.getInstance().getTimeInMillis();
        // lastTime is static, so the wait is shared with every other user of forbidClickListener.
        // It is updated before the field checks, so a tap rejected for an empty field still starts
        // a new MIN_CLICK_TIME wait.
        if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = now;
            // Only a zero-length field counts as empty here; text of just spaces passes.
            if (TextUtils.isEmpty(name.getText().toString())) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(idNum.getText().toString())) {
                Toast.makeText(this, "请输入身份证号", Toast.LENGTH_LONG).show();
                return;
            }
            authenticatTXSDK();
        }
    }

    private void authenticatTXSDK() {
        // The argument order is user id, then ID number, then name.
        LiveApi.authenticatTXSDK(AccountHelper.getUserId(),
                idNum.getText().toString(),
                name.getText().toString(),
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showShortToast("网络错误");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        AuthenModel authenModel;
                        // A body that Gson cannot parse throws JsonParseException and becomes
                        // null. An empty body also yields null from fromJson, so both cases reach
                        // the single null check below.
                        try {
                            authenModel = new Gson().fromJson(responseString, AuthenModel.class);
                        } catch (JsonParseException e) {
                            authenModel = null;
                        }
                        if (authenModel == null) {
                            showShortToast("网络错误");
                            return;
                        }
                        if (authenModel.getStatus() == 1) {
                            showShortToast(authenModel.getMsg());
                            Intent intent = new Intent(AuthenticationActivity.this, PrepareLiveActivity.class);
                            // A status-1 reply is expected to carry a result; its id is passed on
                            // under the extra key "id".
                            intent.putExtra("id", authenModel.getResult().getId());
                            startActivity(intent);
                            // Closing here means Back from PrepareLiveActivity does not return to
                            // this form.
                            finish();
                        } else {
                            showShortToast(authenModel.getMsg());
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }


}
