/*
 * Shows a full-screen dialog with no title where a cashier types or scans a coupon code, looks it
 * up on the server and hands the coupon found to a listener. The confirm button trims the input
 * and, if it is not empty, calls searchCoupon. The cancel button clears the field and closes the
 * dialog. Any other clicked view, the scan icon, opens the scan screen through the owning
 * Activity. searchCoupon parses the reply as ResultBean<CouponItemBean>: a reply that needs login
 * opens sign-in, a success goes to OnConfirmDialogListener and dismisses the dialog, and anything
 * else shows an error message dialog.
 */
package net.belsalio.xrcanteen.app.cashier.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.CouponItemBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

public class UseCouponDialog extends Dialog implements View.OnClickListener {
    QMUIRoundButton btn_sure;
    QMUIRoundButton btn_cancel;
    EditText et_coupon; //优惠卡号
    IconView iv_sanf;

    @Override
    public void onClick(View v) {
        // All three views share this one listener, so the view id decides the action; every id
        // other than the two buttons falls through to the scan branch.
        if (v.getId() == R.id.btn_sure) {
            String searchCode = et_coupon.getText().toString().trim();
            // Input that is only whitespace trims to empty and is rejected with a toast, so no
            // request is sent.
            if (TextUtils.isEmpty(searchCode)) {
                ToastUtils.show(getContext(), "优惠劵不能为空");
                return;
            }
            searchCoupon(searchCode);
        } else if (v.getId() == R.id.btn_cancel) {
            // The field is cleared before dismiss, so the same instance opens empty if it is shown
            // again.
            et_coupon.setText("");
            dismiss();
        } else {
            UIHelper.showScanActivity(activity);
        }
    }

    /**
     * Lets a caller put a code into the input field; it does not start a search, so the user still
     * has to confirm.
     */
    public void setCode(String code) {
        et_coupon.setText(code);
    }

    /**
     * Receives the coupon parsed from a successful lookup, just before the dialog dismisses
     * itself; with no listener set the coupon is dropped but the dialog still closes.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(CouponItemBean couponItemBean);
    }


    /**
     * Used to start the scan and sign-in screens and as the parent of the message dialogs.
     */
    private Activity activity;
    private OnConfirmDialogListener onConfirmDialogListener;

    public UseCouponDialog(final Activity activity) {
        this(activity, R.style.App_Theme_Tweet_Main);
    }

    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }

    /**
     * requestWindowFeature must run before setContentView, so the title is removed before the
     * inflated view is set.
     */
    private UseCouponDialog(final Activity activity, int theme) {
        super(activity, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_coupon, null);
        btn_sure = (QMUIRoundButton) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_cancel = (QMUIRoundButton) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        et_coupon = (EditText) view.findViewById(R.id.et_coupon);
        iv_sanf = (IconView) view.findViewById(R.id.iv_sanf);
        iv_sanf.setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        super.setContentView(view);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The centre gravity and the MATCH_PARENT width and height make the dialog window fill the
        // screen.
        getWindow().setGravity(Gravity.CENTER);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * 查询优惠券
     */
    private void searchCoupon(String searchCode) {
        // The request runs asynchronously and its results arrive in the handler callbacks, so the
        // user may already have cancelled the dialog when they run.
        XRCanteenApi.searchCoupon(searchCode, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // ResultBean<CouponItemBean> rather than a raw map.
                    Type type = new TypeToken<ResultBean<CouponItemBean>>() {
                    }.getType();
                    ResultBean<CouponItemBean> resultBean =
                            AppOperator.createGson().fromJson(s, type);
                    if (resultBean != null && resultBean.getStatus() == 0) {
                        DialogHelper.getMessageDialog(activity, "优惠劵不存在").show();
                    }
                    // The login check comes before the success check, so a reply flagged as
                    // needing login opens sign-in and never reaches the listener.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(activity);
                    } else if (resultBean != null && resultBean.isSuccess()) {
                        if (onConfirmDialogListener != null) {
                            //这里把数据传出去了
                            onConfirmDialogListener.onFinishConfirmDialog(resultBean.getResult());
                        }
                        dismiss();

                    } else if (resultBean == null || resultBean.getStatus() != 0) {
                        DialogHelper.getMessageDialog(activity, "优惠劵不存在").show();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    // When parsing as a coupon throws, the body is parsed again with a String
                    // result so a message reply can still be read; status 0 shows the server's
                    // message, and any other status goes to onFailure.
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    ResultBean<String> resultBean =
                            AppOperator.createGson().fromJson(s, type);

                    if (resultBean.getStatus() == 0) {
                        DialogHelper.getMessageDialog(activity, resultBean.getMessage()).show();
                    } else {
                        onFailure(i, headers, s, e);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Network errors and unreadable replies both end here with a generic retry
                // message, and the dialog stays open so the user can try again.
                DialogHelper.getMessageDialog(activity, "查询优惠劵失败，请重试").show();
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

}
