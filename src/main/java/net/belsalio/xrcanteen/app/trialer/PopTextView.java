/*
 * Shows a confirmation dialog with a title, an optional message, and OK and Cancel buttons. Cancel
 * dismisses the dialog; OK only reports to the listener.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import net.belsalio.xrcanteen.R;

public class PopTextView extends QMUIDialog {
    private String title = null;
    private String message = null;

    public interface OnPopTextListener {
        void onSelected(String text);
    }

    private OnPopTextListener onPopTextListener;

    public void setOnPopTextListener(OnPopTextListener onPopTextListener) {
        this.onPopTextListener = onPopTextListener;
    }

    public PopTextView(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        init();
    }

    private void init() {

        setContentView(R.layout.pop_text_sheet);


        TextView tv_title_pop = findViewById(R.id.tv_title_pop);
        tv_title_pop.setText(title);

        TextView tv_comment_pop = findViewById(R.id.tv_comment_pop);
        // A null or empty message hides the message view entirely, so no blank gap is left.
        if (TextUtils.isEmpty(message)) {
            tv_comment_pop.setVisibility(View.GONE);
        } else {
            tv_comment_pop.setVisibility(View.VISIBLE);
            tv_comment_pop.setText(message);
        }

        // OK always passes the fixed string "ok" and leaves the dialog open, so the listener must
        // dismiss it if needed. The listener must be set before the user taps.
        findViewById(R.id.tv_ok_pop).setOnClickListener(view -> {
            onPopTextListener.onSelected("ok");
        });

        findViewById(R.id.tv_cancel_pop).setOnClickListener(view -> {
            dismiss();
        });

    }

}
