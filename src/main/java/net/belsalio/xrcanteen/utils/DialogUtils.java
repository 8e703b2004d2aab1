/*
 * Builds dialogs and shows them at once: AlertDialogs with one or two buttons, a CustomDialog with
 * a fallback title and dismiss-only default handlers, a LoadingDialog and an ActionSheetDialog.
 * The AlertDialog and action-sheet helpers return the shown dialog so callers can dismiss it
 * later, while showConfirmDialog and showCustomDialog return nothing. No state is shared between
 * calls.
 */
package net.belsalio.xrcanteen.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import net.belsalio.xrcanteen.R;

public class DialogUtils {

    public static AlertDialog showTwoButtonDialog(Context context,
                                                  String title, String msg, String negativeStr,
                                                  DialogInterface.OnClickListener negativeListener,
                                                  String positiveStr,
                                                  DialogInterface.OnClickListener positiveListener) {
        // The dialog is created first and then configured on the AlertDialog itself rather than on
        // the builder, and show() runs before it is returned.
        AlertDialog ad = new AlertDialog.Builder(context).create();
        ad.setTitle(title);
        ad.setMessage(msg);
        // Negative and positive are separate button slots, so the order of these two setButton
        // calls does not matter.
        ad.setButton(DialogInterface.BUTTON_NEGATIVE, negativeStr, negativeListener);
        ad.setButton(DialogInterface.BUTTON_POSITIVE, positiveStr, positiveListener);
        ad.show();
        return ad;
    }

    /**
     * msg is a CharSequence, so styled text can be passed as the message.
     */
    public static AlertDialog showMessageDialog(Context context, String title, CharSequence msg,
                                                String positiveStr, DialogInterface.OnClickListener listener) {
        AlertDialog ad = new AlertDialog.Builder(context).create();
        ad.setTitle(title);
        ad.setMessage(msg);
        ad.setButton(DialogInterface.BUTTON_POSITIVE, positiveStr, listener);
        ad.show();
        return ad;
    }

    public static LoadingDialog showLoadingDialog(Context context, String message, boolean cancelEnable, DialogInterface.OnCancelListener cancelListener) {
        // Building the dialog is handed entirely to LoadingDialog.createDialog with the message,
        // cancel flag and cancel listener.
        return LoadingDialog.createDialog(context, message, cancelEnable, cancelListener);
    }


    public static void showConfirmDialog(Context context,
                                         String title, String content, String cancelTxt, String confirmTxt,
                                         DialogInterface.OnClickListener onConfirm) {
        // Passes a null onCancel, so showCustomDialog puts in a handler that only dismisses the
        // dialog.
        showCustomDialog(context, title, content, cancelTxt, null, confirmTxt, onConfirm);
    }

    public static void showCustomDialog(Context context,
                                        String title, String content, String cancelTxt,
                                        DialogInterface.OnClickListener onCancel,
                                        String confirmTxt,
                                        DialogInterface.OnClickListener onConfirm) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);

        // A null or empty title falls back to the string resource R.string.movie_tip.
        title = TextUtils.isEmpty(title) ?
                context.getString(R.string.movie_tip) : title;
        builder.setTitle(title);
        builder.setMessage(content);
        // 未传入监听时，点击按钮仅关闭对话框
        if (onCancel == null) {
            // Without these substitutes a button could be given a null handler. The substitute
            // only dismisses, using the DialogInterface it receives.
            onCancel = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        if (onConfirm == null) {
            onConfirm = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        // The button texts are passed through unchanged. Only the title has a fallback.
        builder.setPositiveButton(confirmTxt, onConfirm);
        builder.setNegativeButton(cancelTxt, onCancel);
        Dialog dialog = builder.create();
        // The back key can cancel the dialog, but a tap outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static Dialog showActionSheet(Context context,
                                         String[] menuList, ActionSheetDialog.MenuListener listener) {
        // Delegates with -1 as the selected id and leaves its meaning to ActionSheetDialog.
        return showActionSheetSelected(context, menuList, -1, listener);
    }

    public static Dialog showActionSheetSelected(Context context,
                                                 String[] menuList, int idSelected,
                                                 ActionSheetDialog.MenuListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        // The selection, the items and the listener are all set before show(), so the sheet is
        // shown already configured.
        dialog.setSelectedItem(idSelected);
        dialog.setMenuItems(menuList);
        dialog.setMenuListener(listener);
        dialog.show();
        return dialog;
    }
}
