/*
 * A builder-style wrapper that collects a title, message and up to two buttons through chained
 * setters, then builds and shows a new Dialog from dialog_message when show is called. A button
 * appears only if its setter was called; it runs its listener, if any, and then dismisses, while
 * the txtOnAir image dismisses without calling anything. The back key is always swallowed, so the
 * dialog closes only through these views, dismiss, or an outside touch after setCancelable(true).
 * dismiss needs show to have run first, since mDialog is created there.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class MessageDialog {
    public interface OnClickListener {
        void onClick(MessageDialog dialog);
    }

    private Context mContext;
    private boolean mCancelable;
    private Dialog mDialog;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;

    /**
     * Set only by the button setters; show hides a button whose flag is still false, even though
     * the constructor gives both a default label.
     */
    private boolean isPositive;
    private boolean isNegative;

    public Context getActivity() {
        return mContext;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        // Only controls closing on an outside touch; the back key is consumed regardless in show.
        mCancelable = cancelable;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setPositiveButton(String msg, OnClickListener listener) {
        this.positiveText = msg;
        this.positiveListener = listener;
        this.isPositive = true;
        return this;
    }

    public MessageDialog setNegativeButton(String msg, OnClickListener listener) {
        this.negativeText = msg;
        this.negativeListener = listener;
        this.isNegative = true;
        return this;
    }

    /**
     * 手动构造一个对话框
     * 如果不手动调用show 方法 则不会显示出来。
     *
     * @param ctx
     */
    public MessageDialog(Context ctx) {
        mContext = ctx;
        mCancelable = false;
        isPositive = false;
        isNegative = false;
        positiveListener = null;
        negativeListener = null;
        // Default labels, kept unless a setter replaces them; show restores them if a setter
        // passed null or empty text.
        positiveText = "确认";
        negativeText = "取消";
    }

    public void show() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_message, null);
        // Each call to show inflates a fresh layout and replaces mDialog, so dismiss acts on the
        // most recently shown dialog.
        mDialog = new Dialog(mContext, R.style.alertDialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(mCancelable);

        // 如果点击的回退键，则不取消显示的dialog
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open; other keys return
                // false and are handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title);
        // 标题
        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
            dialogTitle.setVisibility(View.VISIBLE);
        }

        // 内容
        TextView dialogMessage = (TextView) layout.findViewById(R.id.dialog_message);
        dialogMessage.setText(message);
        // 确认
        QMUIRoundButton positiveButton = (QMUIRoundButton) layout.findViewById(R.id.yes);
        if (isPositive) {
            if (TextUtils.isEmpty(positiveText)) {
                positiveText = "确认";
            }

            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        // The listener runs before dismiss, while the dialog is still open, and
                        // the dialog closes even when no listener was given.
                        positiveListener.onClick(MessageDialog.this);
                    }
                    dismiss();
                }
            });
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // 取消
        QMUIRoundButton negativeButton = (QMUIRoundButton) layout.findViewById(R.id.no);
        ImageView txtOnAir = (ImageView) layout.findViewById(R.id.txtOnAir);
        txtOnAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling either button listener.
                dismiss();
            }
        });

        if (isNegative) {
            if (TextUtils.isEmpty(negativeText)) {
                negativeText = "取消";
            }

            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(MessageDialog.this);
                    }
                    dismiss();
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
