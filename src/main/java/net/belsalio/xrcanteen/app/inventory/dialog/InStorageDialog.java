/*
 * Shows a full-screen dialog for booking goods into stock. The user enters a quantity and a price,
 * and confirming posts them for the current shop through XRCanteenApi.inStorage. init supplies the
 * goods id and pre-fills the price with the buying price. The dialog stays open while the request
 * runs. It closes, after telling the listener the booked count, only when the server reports
 * success, so other outcomes leave the input in place for another try.
 */
package net.belsalio.xrcanteen.app.inventory.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;

public class InStorageDialog extends Dialog {
    private EditText et_count, et_price;
    private ImageView onAirLayout;
    private OnConfirmDialogListener onConfirmDialogListener;
    private String goods_id;
    private String buying_price;
    QMUIRoundButton btn_cancel, btn_sure;

    public void setOnConfirmDialogListener(InStorageDialog.OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }

    public InStorageDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private InStorageDialog(Context context, int themeResId) {
        super(context, themeResId);
        View v = getLayoutInflater().inflate(R.layout.dialog_in_storage, null);
        onAirLayout = (ImageView) v.findViewById(R.id.txtOnAir);

        // Both this image and the cancel button close the dialog without calling the listener.
        // Only a successful save does that.
        onAirLayout.setOnClickListener(v1 -> dismiss());


        et_count = (EditText) v.findViewById(R.id.et_count);
        et_price = (EditText) v.findViewById(R.id.et_price);


        btn_cancel = (QMUIRoundButton) v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v1 -> dismiss());


        btn_sure = (QMUIRoundButton) v.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(v12 -> {
            save();
        });


        // Must come before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(v);
    }

    /**
     * Call this before showing the dialog, because save() sends whatever goods_id holds, and that
     * is null on a fresh dialog.
     */
    public void init(String goods_id, String buying_price) {
        this.goods_id = goods_id;
        this.buying_price = buying_price;
        et_price.setText(buying_price);

    }

    /**
     * An empty or non-integer count is rejected here. The count is read as a decimal int, and the
     * price is sent as the raw field text.
     */
    private void save() {
        if (TextUtils.isEmpty(et_count.getText().toString())) {
            ToastUtils.show(getContext(), "库存数量不能为空");
            return;
        }
        int count;
        try {
            // Integer.parseInt accepts only an optional sign and digits. "12" gives 12 and "-3"
            // gives -3. "1.5", " 12" with its leading space, or anything above 2147483647 throws
            // and shows the format message instead.
            count = Integer.parseInt(et_count.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.show(getContext(), "库存数量格式不正确");
            return;
        }
        // The price is not checked, so an empty box is sent as an empty string.
        String price = et_price.getText().toString();

        // Disabled while the request is pending, so repeated taps can't send the same stock entry
        // twice.
        btn_sure.setEnabled(false);
        XRCanteenApi.inStorage(AccountHelper.getShopId(), goods_id, count, price, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the button comes back even when the
                // dialog stays open for a retry.
                btn_sure.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean result = AppOperator.createGson().fromJson(responseString, type);
                    // The login check comes first. A response flagged this way opens the sign-in
                    // screen and leaves the dialog open, with no toast and no listener call.
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(getContext());
                        return;
                    } else if (result != null && result.isOk()) {
                        ToastView toastView = new ToastView(getContext(), R.string.success_post);
                        toastView.setGravity(Gravity.CENTER, 0, 0);
                        toastView.show();
                        // The listener gets the parsed count, for example 12, and not the price.
                        if (onConfirmDialogListener != null) {
                            onConfirmDialogListener.onFinishConfirmDialog(count);
                        }
                        dismiss();
                        return;
                    } else {
                        // Any other server answer shows its message in a dialog and keeps the
                        // entered values for correction.
                        DialogHelper.getMessageDialog(getContext(), result.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are forwarded to onFailure, which shows an error message.
                    this.onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network errors, HTTP error statuses and parse errors forwarded from onSuccess
                // all end here with the same generic retry message.
                ToastUtils.show(getContext(), "入库失败，请重试");
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager().getDefaultDisplay();
        // MATCH_PARENT on both axes makes the window fill the screen.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    public interface OnConfirmDialogListener {
        /**
         * Called once for each successful save, with the quantity that was booked.
         */
        void onFinishConfirmDialog(int count);
    }
}
