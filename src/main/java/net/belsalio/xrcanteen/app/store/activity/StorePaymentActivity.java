/*
 * Lets a shop pick images for two payment codes and save both addresses: WeChat in slot 0 and
 * Alipay in slot 1. Existing addresses arrive as extras and are shown. Tapping a code records its
 * slot in picking and opens the picker; the picked file is uploaded with OSSService, and on
 * success its address goes into urls and images. Confirming sends both urls through
 * XRCanteenApi.modifyPayment. On success the screen finishes with RESULT_OK for the caller's
 * StoreInfoActivity.TYPE_PAYMENT request.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.GlideEngine;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.oss.OSSManager;
import net.belsalio.xrcanteen.oss.OSSService;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 店铺收款码：点微信或支付宝的码选一张图，传到 OSS，确认后把两张码的地址存到店铺（update_store）
 */
public class StorePaymentActivity extends BaseNoTitleActivity implements View.OnClickListener {
    /**
     * The current address for each slot. It is null when nothing was passed in and nothing was
     * uploaded, and save sends it as is.
     */
    private final String[] urls = new String[2];
    /**
     * Filled in initWidget and indexed the same way as urls.
     */
    private final ImageView[] images = new ImageView[2];
    /** 正在选图的是哪张码：0 微信，1 支付宝 */
    private int picking;

    public static void show(Activity activity, String wxpay, String alipay) {
        Intent intent = new Intent(activity, StorePaymentActivity.class);
        intent.putExtra("wxpay", wxpay);
        intent.putExtra("alipay", alipay);
        // Started for a result so the caller learns whether the codes were saved.
        activity.startActivityForResult(intent, StoreInfoActivity.TYPE_PAYMENT);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_store_payment;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        images[0] = findViewById(R.id.iv_wxpay);
        images[1] = findViewById(R.id.iv_alipay);
        // Runs after images is filled, because showCode loads into images[which].
        showCode(0, getIntent().getStringExtra("wxpay"));
        showCode(1, getIntent().getStringExtra("alipay"));
        for (int id : new int[]{R.id.iv_back, R.id.iv_wxpay, R.id.iv_alipay, R.id.confirm_register}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void showCode(int which, String url) {
        // Stored even when null or empty, so save sends back exactly what was passed in.
        urls[which] = url;
        // Glide is skipped when there is no address, so the layout's own image stays.
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into(images[which]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wxpay:
            case R.id.iv_alipay:
                // Recorded before the picker opens, because the result comes back later without
                // saying which code it was for.
                picking = v.getId() == R.id.iv_wxpay ? 0 : 1;
                GlideEngine.creat_single(this);
                break;
            case R.id.confirm_register:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks.
        if (requestCode != 1001 || resultCode != RESULT_OK) return;
        // Only the first picked item is used.
        LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
        // Copied to a final local, so a tap on the other code during the upload can't change where
        // this result lands.
        final int which = picking;
        showLoadingDialog("正在上传...");
        // Uploads the compressed file when the picker produced one; otherwise it uploads the
        // original path.
        OSSService.uploadImage(media.isCompressed() ? media.getCompressPath() : media.getPath(), null,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public address is the service base URL followed by the object key.
                        String url = OSSManager.getServiceUrl() + request.getObjectKey();
                        // The dialog and views are only touched on the UI thread, so that work is
                        // posted there from the upload callback.
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            showCode(which, url);
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    private void save() {
        showLoadingDialog("正在保存...");
        // Both slots are always sent together, so changing one code also resends the other code's
        // current address.
        XRCanteenApi.modifyPayment(AccountHelper.getShopId(), urls[0], urls[1], new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Skips all UI work if the activity was destroyed while the request was running.
                if (isDestroy()) return;
                dismissLoadingDialog();
                ResultBean bean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean>() {
                }.getType());
                // A login failure sends the user to sign in and leaves this screen open.
                if (bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean.isOk()) {
                    // Tells the caller the save succeeded so it can refresh its payment info.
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
