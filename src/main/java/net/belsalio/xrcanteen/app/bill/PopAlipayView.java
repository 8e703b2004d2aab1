/*
 * Shows a confirmation dialog with a title, an optional extra message, and ok and cancel buttons.
 * The layout is built in the constructor, so the title and message are fixed from then on. An ok
 * tap is forwarded to the listener set through setOnPopTextListener, while cancel closes the
 * dialog.
 */
package net.belsalio.xrcanteen.app.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.trialer.PopTextView;

public class PopAlipayView extends QMUIDialog {
    private String title = null; // 对话框显示的标题
    private String message = null; // 对话框显示的附加说明，为空时隐藏
    private PopTextView.OnPopTextListener onPopTextListener;

    public void setOnPopTextListener(PopTextView.OnPopTextListener onPopTextListener) {
        this.onPopTextListener = onPopTextListener;
    }
    public PopAlipayView(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        init();
    }


    private void init() {
        setContentView(R.layout.pop_alipay_sheet);
        TextView tv_title_pop =  this.findViewById(R.id.tv_title_pop);
        tv_title_pop.setText(title);
        TextView tv_comment_pop =  this.findViewById(R.id.tv_comment_pop);
        // A null or empty message hides the comment line instead of leaving a blank gap.
        if (TextUtils.isEmpty(message)) {
            tv_comment_pop.setVisibility(View.GONE);
        } else {
            tv_comment_pop.setVisibility(View.VISIBLE);
            tv_comment_pop.setText(message);
        }

        // Ok does not dismiss the dialog; it calls the listener with the string ok, so the
        // listener must be set before the tap.
        this.findViewById(R.id.tv_ok_pop).setOnClickListener(v -> onPopTextListener.onSelected("ok"));
        this.findViewById(R.id.tv_cancel_pop).setOnClickListener(v -> dismiss());
    }

    public interface OnPopTextListener {
        void onSelected(String text);

    }

}
