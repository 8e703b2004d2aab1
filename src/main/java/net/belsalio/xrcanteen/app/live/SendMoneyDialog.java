/*
 * Shows a bottom dialog with amount, count and greeting fields and checks the first two. It then
 * posts them with the live id and shop id through LiveApi.sendMoney. Only a reply with status 1
 * counts as sent: it shows a toast, passes the greeting, the account's nick and the amount to the
 * listener, and closes the dialog. Any other status shows the server's message and keeps the
 * dialog open with its input. Without a listener, the envelope is still sent.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.bean.BmsgStatusBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DialogHelper;

/**
 * Sends a red envelope to the live's audience: an amount in yuan split into a number of parts,
 * with a greeting. Argument "id" is the live id. Once the server has it the host is told.
 */
public class SendMoneyDialog extends DialogFragment {

    private SendMoneyListener mListener;

    public interface SendMoneyListener {
        void onSendClick(String content, String name, int money);
    }

    public void setListener(SendMoneyListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = DialogHelper.getBottomDialog(getActivity(), R.layout.dialog_live_send_money);
        final EditText money = dialog.findViewById(R.id.money_edit);
        final EditText num = dialog.findViewById(R.id.num_edit);
        final EditText content = dialog.findViewById(R.id.content_edit);
        dialog.findViewById(R.id.send_money_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = money.getText().toString().trim();
                String count = num.getText().toString().trim();
                // The amount must be a whole number above zero: "50" passes, while an empty field,
                // "0" or "-5" brings the prompt.
                if (TextUtils.isEmpty(amount) || Integer.parseInt(amount) <= 0) {
                    Toast.makeText(getActivity(), "请输入红包金额", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(count) || Integer.parseInt(count) <= 0) {
                    Toast.makeText(getActivity(), "请输入红包个数", Toast.LENGTH_SHORT).show();
                } else {
                    // A blank greeting falls back to the field's hint text, and the hint is what
                    // the listener receives.
                    String greeting = TextUtils.isEmpty(content.getText()) ? content.getHint().toString() : content.getText().toString();
                    // The amount goes on as the parsed int and the count as its trimmed text.
                    send(Integer.parseInt(amount), count, greeting);
                }
            }
        });
        return dialog;
    }

    private void send(final int money, String count, final String greeting) {
        // A missing "id" argument reads as 0 from getInt. The amount goes back to text from the
        // int, so a typed "050" is sent as "50".
        LiveApi.sendMoney(getArguments().getInt("id"), AccountHelper.getShopId(), String.valueOf(money), count, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                BmsgStatusBean bean = new Gson().fromJson(responseString, BmsgStatusBean.class);
                // Status 1 is the only success. The nick is read from AccountHelper when the reply
                // arrives.
                if (bean.getStatus() == 1) {
                    Toast.makeText(getActivity(), "红包已发出", Toast.LENGTH_SHORT).show();
                    if (mListener != null) {
                        mListener.onSendClick(greeting, AccountHelper.getNick(), money);
                    }
                    // The dialog is dismissed only on success, so a refused send keeps what the
                    // user typed.
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
