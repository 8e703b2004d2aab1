/*
 * Builds a simple alert: the setters only record title, message, cancel mode and buttons, and each
 * returns this so calls can be chained. show() inflates the layout, creates a new Dialog, hides
 * whatever was not configured and then shows it. A button click calls the matching listener with
 * this wrapper and then dismisses. dismiss() needs show() to have run first, because mDialog is
 * only created there.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;

public class MyDialog {
    private Context mContext;
    private Dialog mDialog;

    /**
     * Only feeds setCanceledOnTouchOutside; the back key is handled separately in show().
     */
    private boolean mCancelable;
    private String title;
    private String message;

    /**
     * Set only by setPositiveButton; when false, show() hides the button and the divider.
     */
    private boolean isPositive;
    private boolean isNegative;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private String positiveText;
    private String negativeText;

    public Context getActivity(){
        return mContext;
    }

    public MyDialog setCancelable(boolean isCancelable) {
        this.mCancelable = isCancelable;
        return this;
    }

    public MyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MyDialog setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        isPositive = true;
        return this;
    }

    public MyDialog setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        isNegative = true;
        return this;
    }


    /**
     * Defaults give no buttons, no cancel by touching outside, and fallback button texts for when
     * a given text is empty.
     */
    public MyDialog(Context context) {
        this.mContext = context;
        mCancelable = false;
        isPositive = false;
        isNegative = false;
        positiveListener = null;
        negativeListener = null;
        positiveText = "确认";
        negativeText = "取消";
    }

    /**
     * 大概逻辑， 先判断title,message文本是否存在，
     * 通过设置进行逻辑判断：
     * 没有任何按钮：除了message布局之外，其余均隐藏
     * 一个按钮：R.id.dia_line隐藏
     * 两个按钮：R.id.dia_line显示
     */
    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout,null);
        mDialog = new Dialog(mContext,R.style.alertDialog);
        mDialog.setContentView(view);

        mDialog.setCanceledOnTouchOutside(mCancelable);

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for both down and up of the back key consumes it, so back never
                // closes this dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        TextView titleText = (TextView) view.findViewById(R.id.dialog_title);
        View titleLine = view.findViewById(R.id.dialog_title_line);
        // The title and its divider are made visible only when a title is set; otherwise they keep
        // the layout's own visibility.
        if(!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        }

        TextView messageText = (TextView) view.findViewById(R.id.dialog_message);
        messageText.setText(message);

        // The divider between buttons stays visible only when both buttons are configured, because
        // each missing button hides it.
        View diaLine = view.findViewById(R.id.dia_line);
        /** postive设置 */
        TextView yes = (TextView) view.findViewById(R.id.yes);
        if(isPositive) {

            // An empty or null text falls back to the default label.
            if(TextUtils.isEmpty((CharSequence) positiveText)) {
                positiveText = "确认";
            }
            yes.setText(positiveText);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(positiveListener != null) {
                        // The listener gets this wrapper, not the Dialog; the dialog is dismissed
                        // after the listener returns either way.
                        positiveListener.onClick(MyDialog.this);
                    }
                    dismiss();
                }
            });
        }else {
            yes.setVisibility(View.GONE);
            diaLine.setVisibility(View.GONE);
        }

        TextView no = (TextView) view.findViewById(R.id.no);
        if(isNegative) {
            if(TextUtils.isEmpty((CharSequence) negativeText)) {
                negativeText = "取消";
            }
            no.setText(negativeText);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(negativeListener != null) {
                        negativeListener.onClick(MyDialog.this);
                    }
                    dismiss();
                }
            });
        }else {
            no.setVisibility(View.GONE);
            diaLine.setVisibility(View.GONE);
        }

        mDialog.show();
    }

    public void dismiss() {
        // Throws if show() was never called, since mDialog is still null.
        mDialog.dismiss();
    }

    public interface OnClickListener{
        void onClick(MyDialog dialog);
    }
}
