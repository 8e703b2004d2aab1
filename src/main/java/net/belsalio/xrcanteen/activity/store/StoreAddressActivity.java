/*
 * Screen for changing a store's detailed address. It is started through show, which reads the
 * StoreBean passed as an extra and fills the text box with the current address. Confirming sends
 * the new text to the server together with the store's unchanged longitude, latitude and adcode,
 * under the logged-in shop id. The caller sees RESULT_OK only when the server accepts the change.
 * A login-expired reply opens sign-in instead, and a refused or failed request leaves the screen
 * open for another try.
 */
package net.belsalio.xrcanteen.activity.store;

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
import net.belsalio.xrcanteen.app.store.activity.StoreInfoActivity;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.StoreBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 修改店铺地址：坐标与区划沿用店铺原有的，改详细地址后保存（update_store），成功回 RESULT_OK
 */
public class StoreAddressActivity extends BaseNoTitleActivity implements View.OnClickListener {
    private StoreBean store;
    private EditText et_address;

    /**
     * The caller receives the outcome in onActivityResult under request code
     * StoreInfoActivity.TYPE_ADDRESS, so only an Activity can start this screen.
     */
    public static void show(Activity activity, StoreBean store) {
        Intent intent = new Intent(activity, StoreAddressActivity.class);
        intent.putExtra("store", store);
        activity.startActivityForResult(intent, StoreInfoActivity.TYPE_ADDRESS);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_address;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The store extra must be present, so the screen has to be started through show; without
        // it the next lines fail on a null store.
        store = (StoreBean) getIntent().getSerializableExtra("store");
        et_address = findViewById(R.id.et_address);
        et_address.setText(store.getStore_address());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.confirm_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Only iv_back and confirm_register get this listener, so any click that reaches here is a
        // confirm. Trimming means input made only of spaces counts as empty and is rejected.
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog("正在保存...");
        XRCanteenApi.modifyStoreAddress(AccountHelper.getShopId(), store.getLongitude(), store.getLatitude(),
                store.getAdcode(), address, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // If the activity has been destroyed while the request was running, the
                        // response is dropped so that no dialog or result is applied to a finished
                        // screen.
                        if (isDestroy()) return;
                        dismissLoadingDialog();
                        ResultBean bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                        }.getType());
                        // Login is checked before success, so an expired session always goes to
                        // sign-in and never returns RESULT_OK.
                        if (bean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (bean.isOk()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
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
