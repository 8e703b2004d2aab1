/*
 * Screen for editing three fixed expense amounts for the shop. show starts it for result with
 * request code 4 and the current water, room and internal values. initData puts them into the
 * inputs after cutting their last three characters. Confirm sends the trimmed input texts to
 * XRCanteenApi.modifyExpenditure for AccountHelper's shop id, while the back icon and the title
 * both just close the screen. A successful reply finishes with RESULT_OK and an empty Intent, so
 * no new values travel back in the result. A login reply opens sign-in, and other replies or
 * failures show a toast.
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

public class EditOutCostActivity extends BaseNoTitleActivity implements View.OnClickListener {
    @BindView(R.id.et_water_expenditure)
    EditText et_water_expenditure;

    @BindView(R.id.et_room_expenditure)
    EditText et_room_expenditure;

    @BindView(R.id.et_internal_expenditure)
    EditText et_internal_expenditure;

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;

    @BindView(R.id.iv_back)
    IconView iv_back;


    @Override
    protected int getContentView() {
        return R.layout.activity_edit_cost;
    }

    @Override
    protected void initData() {
        super.initData();
        String water_expenditure = getIntent().getStringExtra("water_expenditure");
        String room_expenditure = getIntent().getStringExtra("room_expenditure");
        String internal_expenditure = getIntent().getStringExtra("internal_expenditure");
        // Each passed value loses its last three characters, so "12.00" becomes "12". The three
        // extras must therefore be non-null and at least three characters long.
        et_water_expenditure.setText(water_expenditure.substring(0, water_expenditure.length() - 3));
        et_room_expenditure.setText(room_expenditure.substring(0, room_expenditure.length() - 3));
        et_internal_expenditure.setText(internal_expenditure.substring(0, internal_expenditure.length() - 3));

        // All three inputs share the same focus listener.
        et_internal_expenditure.setOnFocusChangeListener(mOnFocusChangeListener);
        et_room_expenditure.setOnFocusChangeListener(mOnFocusChangeListener);
        et_water_expenditure.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    public static void show(Activity activity, String water_expenditure, String room_expenditure, String internal_expenditure) {
        Intent intent = new Intent(activity, EditOutCostActivity.class);
        intent.putExtra("water_expenditure", water_expenditure);
        intent.putExtra("room_expenditure", room_expenditure);
        intent.putExtra("internal_expenditure", internal_expenditure);
        // The caller matches request code 4 in onActivityResult.
        activity.startActivityForResult(intent, 4);
    }

    /**
     * tv_title has no field in this class; it is only registered for clicks, and tapping it closes
     * the screen like the back icon.
     */
    @OnClick({R.id.tv_title, R.id.confirm_register, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_register:
                save();
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void save() {
        String water_expenditure = et_water_expenditure.getText().toString().trim();
        String room_expenditure = et_room_expenditure.getText().toString().trim();
        // The texts are sent as typed after trimming, with no local validation, so the server
        // reply decides whether the change is accepted.
        String internal_expenditure = et_internal_expenditure.getText().toString().trim();
        showLoadingDialog("正在修改固定支出...");
        XRCanteenApi.modifyExpenditure(AccountHelper.getShopId(), water_expenditure, room_expenditure, internal_expenditure, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Skips all UI work when the reply arrives after the activity is destroyed.
                if (isDestroy()) {
                    return;
                }
                dismissLoadingDialog();
                SimplexToast.show(EditOutCostActivity.this, "网络错误");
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
                    // A login-state reply is checked first and leads to sign-in without closing
                    // this screen.
                    if (bean != null && bean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (bean != null && bean.isOk()) {
                        Intent intent = new Intent();
                        // No extras are added.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Any other reply shows the server message and keeps the inputs for
                        // another attempt.
                        SimplexToast.show(EditOutCostActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isDestroy()) {
                        return;
                    }
                    // Reached when the reply cannot be parsed or handled; the loading dialog was
                    // already dismissed before the try.
                    SimplexToast.show(EditOutCostActivity.this, "修改失败");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }
}
