/*
 * Builds a confirmation MessageDialog but does not show it. The overloads fill in 确认 and 取消 as
 * default button texts and all end in the five-argument form.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;

import net.belsalio.xrcanteen.ui.MessageDialog;

/**
 * 确认对话框：确认键执行 listener，取消键只关闭。返回的对话框要调用 show() 才显示
 */
public class MessageBox {

    public static MessageDialog getConfirmDialog(Context context, String message, MessageDialog.OnClickListener listener) {
        return getConfirmDialog(context, message, "确认", listener);
    }

    public static MessageDialog getConfirmDialog(Context context, String message, String positiveText,
                                                 MessageDialog.OnClickListener listener) {
        return getConfirmDialog(context, message, positiveText, "取消", listener);
    }

    public static MessageDialog getConfirmDialog(Context context, String message, String positiveText,
                                                 String negativeText, MessageDialog.OnClickListener listener) {
        // The dialog is cancelable and the negative button gets a null listener; only the positive
        // button carries the caller's listener.
        return new MessageDialog(context).setCancelable(true).setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, null);
    }
}
