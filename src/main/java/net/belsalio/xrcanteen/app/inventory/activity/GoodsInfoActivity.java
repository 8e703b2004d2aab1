/*
 * Shows one goods item for sale and posts the sale. The item arrives as a serializable intent
 * extra in initBundle, and initData, the count listener and save all read it. initData loads the
 * item's image and market price and fetches the shop's payment codes, which fill the payment
 * selector. Each change of the count recomputes the price field as market price times count. The
 * confirm button sends the price, count, selected payment index and remark; an ok reply sets
 * RESULT_OK and closes the screen.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import net.belsalio.common.ui.PaymentView;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.inventory.dialog.GoodsSaleRemarkDialog;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.PaymentCodeBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;
import net.belsalio.xrcanteen.bean.inventory.PaymentBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.buiness.payment.PaymentManager;
import net.belsalio.xrcanteen.common.PaymentScenario;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class GoodsInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cv_count)
    CountView cv_count;
    @BindView(R.id.pv_payment)
    PaymentView pv_payment;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_thumb)
    SimpleDraweeView iv_thumb;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btn_sure;
    @BindView(R.id.btn_remark)
    LinearLayout btn_remark;
    /**
     * Set only from the "goods" intent extra; every later method dereferences it without a null
     * check.
     */
    private GoodsBean goods;
    /**
     * Starts empty, so save sends an empty remark unless the remark dialog was confirmed; each
     * confirmation replaces it.
     */
    private String remark = "";

    //region < static method >

    public static void show(Activity context, GoodsBean bean) {
        // Started for a result with request code 3009, so the caller sees RESULT_OK in
        // onActivityResult after a successful sale.
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("goods", bean);
        context.startActivityForResult(intent, 3009);
    }

    //endregion

    //region < override method >

    @Override
    protected void initData() {
        super.initData();

        // The payment-code request is asynchronous; the image and price below are set without
        // waiting for it.
        initPaymentCode();

        // Stays empty when the item has no image.
        String url = "";
        if (goods.getImage() != null) {
            url = goods.getImage().getImage();
        }
        Uri uri = Uri.parse((!(url.startsWith("http://") || url.startsWith("https://"))) ? ("file://" + url)
                : url);
        // Auto-rotate makes Fresco apply the image's EXIF orientation.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true);
        PipelineDraweeControllerBuilder
                controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(iv_thumb.getController());
        controllerBuilder.setImageRequest(imageRequestBuilder.build());
        PipelineDraweeController controller = (PipelineDraweeController)
                controllerBuilder.build();
        iv_thumb.setController(controller);

        // Shows the single-unit market price at first; the count listener and manual edits replace
        // it later.
        et_price.setText(goods.getMarket_price());
    }

    private void initPaymentCode() {
        // The progress dialog is shown in onStart and dismissed in onFinish or onCancel, so it
        // closes whether the request succeeds, fails or is cancelled.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getStorePaymentCode(AccountHelper.getShopId(),
                new TextHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            ResultBean<PaymentCodeBean> resultBean = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<PaymentCodeBean>>() {
                            }.getType());
                            // The login-required check comes first and opens sign-in. A successful
                            // reply with a null result is ignored, which leaves the payment
                            // selector empty.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                                initPaymentView(resultBean.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors are routed to onFailure, so the user sees the same
                            // "load failed" dialog as for an HTTP error.
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        DialogHelper.getMessageDialog(mContext, "加载失败").show();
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

    private void initPaymentView(PaymentCodeBean bean) {
        // Both payment settings are stored before the list for the goods-sale scenario is built;
        // that list backs the selector whose index save sends.
        PaymentManager.setWxPay(bean.getWxpay());
        PaymentManager.setAlipay(bean.getAlipay());
        List<PaymentBean> list = PaymentManager.getPaymentList(PaymentScenario.SALEGOODS);
        pv_payment.setDataSource(list);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Recomputes the total in BigDecimal to avoid floating-point rounding. For example, price
        // "2.50" with amount 3 gives 7.50, shown as "7.50". An empty price counts as 0, and any
        // manual edit of the price field is overwritten.
        cv_count.setOnAmountChangeListener((view, amount) -> {
            String price = goods.getMarket_price();
            BigDecimal num = new BigDecimal(TextUtils.isEmpty(price) ? "0" : price.trim()).multiply(BigDecimal.valueOf(amount));
            et_price.setText(num.toPlainString());
        });
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            Intent intent = getIntent();
            // The extra is read only when bundle is non-null, and false is returned when it is
            // missing.
            goods = (GoodsBean) intent.getSerializableExtra("goods");
            if (goods == null) return false;
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    //endregion

    //region < click method >

    @OnClick({R.id.btn_sure, R.id.btn_remark})
    @Override
    public void onClick(View view) {
        // Bound through @OnClick for both buttons and dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_remark:
                final GoodsSaleRemarkDialog dialog = new GoodsSaleRemarkDialog(mContext);
                // Seeds the dialog with the current remark; confirming it replaces the stored
                // remark.
                dialog.init(remark);
                dialog.setOnConfirmDialogListener(text -> remark = text);
                dialog.show();
                break;
            case R.id.btn_sure:
                save();
                break;
        }
    }

    //endregion

    //region < private method >

    private void save() {
        String goodsId = goods.getId();
        // The price is sent as typed, so a manual edit wins over the computed total; method is the
        // selector's position, not an identifier.
        String price = et_price.getText().toString().trim();
        int count = cv_count.getCount();
        int method = pv_payment.getSelectedIndex();

        //请求
        XRCanteenApi.goodsSale(AccountHelper.getShopId(), goodsId, price, count, method, remark,
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {
                            }.getType();
                            ResultBean resultBean = AppOperator.createGson().fromJson(responseString,
                                    type);
                            // Success is judged by isOk here, whereas the payment-code request
                            // uses isSuccess.
                            if (resultBean != null && resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            } else if (resultBean != null && resultBean.isOk()) {
                                //成功提示
                                ToastView toast = new ToastView(mContext,
                                        R.string.success_post);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                // The result intent carries no data, so the caller can rely only
                                // on the result code.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Any reply that is neither a login request nor ok shows the
                                // server's message.
                                DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error falls through to the same "submit failed" dialog as a
                            // network failure.
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        DialogHelper.getMessageDialog(mContext, "提交失败").show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }
    //endregion
}
