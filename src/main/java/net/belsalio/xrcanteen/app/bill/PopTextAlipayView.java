/*
 * Shows a payment confirmation dialog with a price, a masked account, and ok and cancel buttons.
 * The price string is shown as given, while the account from the AlipayBean is masked before
 * display. An ok tap is forwarded to the listener set through setOnPopTextListener, and cancel
 * closes the dialog.
 */
package net.belsalio.xrcanteen.app.bill;

import android.content.Context;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.bill.bean.AlipayBean;
import net.belsalio.xrcanteen.app.trialer.PopTextView;

public class PopTextAlipayView  extends QMUIDialog {
    private PopTextView.OnPopTextListener onPopTextListener;
    private final String price;
    private final AlipayBean alipayBean;

    public void setOnPopTextListener(PopTextView.OnPopTextListener onPopTextListener) {
        this.onPopTextListener = onPopTextListener;
    }

    public PopTextAlipayView(Context context, String price, AlipayBean alipayBean) {
        super(context);
        this.price = price;
        this.alipayBean = alipayBean;
        init();
    }


    private void init() {
        setContentView(R.layout.pop_textalipay_sheet);
        TextView tv_price_pop =  this.findViewById(R.id.tv_price_pop);
        TextView tv_alipay_pop =  this.findViewById(R.id.tv_alipay_pop);
        tv_price_pop.setText(price);

        // 账号脱敏：手机号保留前3后4位，邮箱只保留首字母和域名
        String cash_account=alipayBean.getCash_account();
        // Without an @, the first three and last four characters stay, so 12345678901 becomes
        // 123****8901; this branch needs at least four characters.
        if (cash_account.indexOf("@")==-1){

            tv_alipay_pop.setText(cash_account.substring(0,3)+"****"+cash_account.substring(cash_account.length()-4, cash_account.length()));
        }else {
            String[] ac = cash_account.split("@");
            // The domain is the text after the last @, and only the first character of the whole
            // account is kept before it.
            tv_alipay_pop.setText(cash_account.substring(0,1)+"***@"+ac[ac.length-1]);
        }
        this.findViewById(R.id.tv_ok_pop).setOnClickListener(v -> onPopTextListener.onSelected("ok"));
        this.findViewById(R.id.tv_cancel_pop).setOnClickListener(v -> dismiss());
    }

    public interface OnPopTextListener {
        void onSelected(String text);

    }
}
