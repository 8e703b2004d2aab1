/*
 * Reads a daily booking cap and accepts only a whole number above zero. It sends the cap with the
 * campaign type and a flag of 1 through MyWorkApi.handle_platform_activity. The reply decides what
 * happens next: a login-required reply opens sign-in, success hands back the result and closes,
 * and any other reply shows the server's message. A network failure only shows a toast.
 */
package net.belsalio.xrcanteen.app.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * Last step of joining a platform campaign (type 1 the 9.9 wash, 2 the 19.9 cut): the store sets
 * how many customers a day may book it and opens it. On success the type goes back to
 * Home2Activity (request 2112) as RESULT_OK.
 */
public class Home3Activity extends BaseActivity {
    private int type;
    private EditText dayLimit;

    public static void show(Activity context, int type) {
        Intent intent = new Intent(context, Home3Activity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 2112);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home3;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // If the extra is missing, type defaults to 1 and the title is the 9.9 one. Any other
        // value, not just 2, gets the 19.9 title.
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "开启9.9洗吹活动" : "开启19.9剪发活动");
        dayLimit = findViewById(R.id.et_day_limit);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_open_activity).setOnClickListener(v -> open());
    }

    private void open() {
        String limit = dayLimit.getText().toString().trim();
        // Example: "20" passes. "0", "-3", "1.5", "abc" and "3000000000" are all rejected by
        // isPositiveInt.
        if (TextUtils.isEmpty(limit) || !isPositiveInt(limit)) {
            Toast.makeText(this, "请输入每日可预约的最大人数", Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit is sent as the trimmed text, not the parsed int, so "007" goes out as typed.
        MyWorkApi.handle_platform_activity(type, limit, 1, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean>() {
                        }.getType());
                // Gson gives null for an empty body. In that case no message is shown and the
                // screen stays open.
                if (resultBean == null) {
                    return;
                }
                // This is checked before isOk, so a login-required reply goes to sign-in whatever
                // else it says.
                if (resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean.isOk()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(Home3Activity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(Home3Activity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static boolean isPositiveInt(String s) {
        try {
            // parseInt throws on non-digits and on values beyond int range, and both cases return
            // false. "12" gives true and "0" gives false.
            return Integer.parseInt(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
