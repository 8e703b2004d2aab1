/*
 * Asks how many coupons to hand out during a live session. The arguments Bundle must carry "num",
 * the upper limit for the typed count, "id", the coupon passed to sendCoupon, and "live". The send
 * button checks the typed count and calls sendCoupon, which posts it via LiveApi together with the
 * user's store id. On a status-1 reply the listener from setListener receives the returned id and
 * number. After any reply the dialog hides the keyboard and dismisses, unless the fragment has
 * already lost its activity.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.CouponsModel;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class InputNumDialog extends DialogFragment {
    public static final String TAG = InputNumDialog.class.getSimpleName();

    /**
     * setListener must be called before a status-1 reply arrives, because the callback uses this
     * without a null check.
     */
    private SendCouponListener sendCouponListener;

    /**
     * Kept as a field so the close button, onDestroy and the HTTP callbacks can all hide the
     * keyboard from it.
     */
    private EditText num;//数量

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.input_num_dialog);
        // Touching outside closes the dialog without sending; onDestroy still hides the keyboard
        // in that case.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // MATCH_PARENT width with centered gravity makes the dialog span the screen horizontally.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        num = dialog.findViewById(R.id.price);
        ImageView close = dialog.findViewById(R.id.close);
        Button send = dialog.findViewById(R.id.send);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputHelper.hideSoftInput(num);
                dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(num.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入发放数量", Toast.LENGTH_LONG).show();
                    return;
                }
                // The "num" argument must be stored as an Integer; a missing value fails the cast
                // and unboxing.
                int availableNum = (int) getArguments().get("num");
                // Non-digits or values beyond int range are refused.
                // Only the upper bound is checked: with num 5, entering 6 is refused and 5 or 0 is
                // sent.
                int count;
                try {
                    count = Integer.parseInt(num.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // An unparseable entry gets the same toast as an over-limit count.
                    Toast.makeText(getActivity(), "优惠券数量不足！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (count > availableNum) {
                    Toast.makeText(getActivity(), "优惠券数量不足！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text is sent, not the parsed count, so an entry of "007" is checked
                // as 7 but sent as "007".
                sendCoupon((Integer) getArguments().get("id"), num.getText().toString().trim());
            }
        });

        return dialog;
    }

    @Override
    public void onDestroy() {
        InputHelper.hideSoftInput(num);
        super.onDestroy();
    }

    private void sendCoupon(int id, String num) {
        // Bundle.getInt returns 0 when "live" is absent.
        LiveApi.sendCoupon(getArguments().getInt("live"), AccountHelper.getUser().getStore_id(), id, num, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // getActivity() is null once the fragment is detached, so a late reply does
                // nothing.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
                InputHelper.hideSoftInput(InputNumDialog.this.num);
                dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CouponsModel couponsModel = new Gson().fromJson(responseString, CouponsModel.class);
                if (couponsModel.getStatus() == 1) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "发放成功", Toast.LENGTH_LONG).show();
                    }
                    int id = couponsModel.getResult().getId();
                    // The second value passed to the listener is the reply's coupon_id text parsed
                    // as an int.
                    int newnum = Integer.parseInt(couponsModel.getResult().getCoupon_id());
                    // The listener is notified even when the fragment has already lost its
                    // activity.
                    sendCouponListener.onSendClick(id, newnum);
                }
                // A reply whose status is not 1 still closes the dialog, with no message.
                if (getActivity() == null) {
                    return;
                }
                InputHelper.hideSoftInput(InputNumDialog.this.num);
                dismiss();
            }
        });
    }

    public void setListener(SendCouponListener sendCouponListener) {
        this.sendCouponListener = sendCouponListener;
    }

    /**
     * Implemented by the host to receive the outcome of a successful send.
     */
    public interface SendCouponListener {
        void onSendClick(int id, int newnum);
    }
}
