/*
 * Builds dialogs without showing them, so the caller must call show() on a returned MyDialog or
 * MyProgressDialog, or create and show a returned AlertDialog.Builder. The getConfirmDialog and
 * getMessageDialog overloads fill in defaults and then either call a fuller overload or run their
 * own MyDialog setter chain. The defaults include an empty title, the texts "确定"/"取消", cancelable
 * set to true and null listeners. System dialogs come from AlertDialog.Builder with the
 * R.style.alertDialog theme. The class holds no state, so the methods can be called in any order.
 */
package net.belsalio.xrcanteen.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MyDialog;
import net.belsalio.xrcanteen.ui.MyProgressDialog;

/**
 * Dialog帮助类，封装MyDialog及系统对话框的常用创建方法
 */
public final class DialogHelper {

    /**
     * Every MyDialog-based method here starts from this factory, so changing it changes all
     * confirm and message dialogs.
     */
    public static MyDialog getDialog(final Context context) {
        return new MyDialog(context);
    }

    /**
     * 底部弹出、铺满宽度的无标题对话框，点外部消失
     */
    public static Dialog getBottomDialog(Context context, int layoutId) {
        // requestWindowFeature must run before setContentView, because Android rejects window
        // feature requests once content has been added.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window attributes are edited and then written back with setAttributes, which makes
        // the window apply the full width and the bottom gravity.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 获取一个确认对话框，无标题，按钮文字为"确定"与"取消"
     *
     * @param content
     * @return
     */
    public static MyDialog getConfirmDialog(Context context, String content, MyDialog.OnClickListener positiveListener) {
        // Passes an empty title. The six-argument overload then adds cancelable true and a null
        // negative listener.
        return getConfirmDialog(context, "", content, "确定", "取消", positiveListener);
    }

    /**
     * 获取一个带标题的确认对话框，可取消，取消按钮无监听
     *
     * @param title
     * @param content
     * @param positiveText
     * @param negativeText
     * @return
     */
    public static MyDialog getConfirmDialog(Context context, String title,
                                            String content, String positiveText, String negativeText,
                                            MyDialog.OnClickListener positiveListener) {
        // Fixes cancelable to true and gives the negative button no listener.
        return getConfirmDialog(context, title, content,
                positiveText, negativeText, true, positiveListener, null);
    }

    /**
     * 获取一个带标题的确认对话框
     *
     * @param title
     * @param content
     * @param positiveText
     * @param negativeText
     * @return
     */
    public static MyDialog getConfirmDialog(Context context, String title,
                                            String content, String positiveText, String negativeText,
                                            boolean cancelable, MyDialog.OnClickListener positiveListener,
                                            MyDialog.OnClickListener negativeListener) {
        // The fullest confirm variant. The setters run as cancelable, title, message, positive
        // button, negative button, and the chain's result is returned as the MyDialog.
        return getDialog(context).setCancelable(cancelable)
                .setTitle(title).setMessage(content).setPositiveButton(positiveText,
                        positiveListener).setNegativeButton(negativeText, negativeListener);
    }

    /**
     * 获取一个确认对话框，无标题
     *
     * @param context
     * @param content
     * @param positiveText
     * @param negativeText
     * @param cancelable
     * @param positiveListener
     * @param negativeListener
     * @return
     */
    public static MyDialog getConfirmDialog(Context context, String content,
                                            String positiveText, String negativeText,
                                            boolean cancelable,
                                            MyDialog.OnClickListener positiveListener,
                                            MyDialog.OnClickListener negativeListener) {
        // Unlike the titled overload above, this one never calls setTitle. That overload still
        // calls setTitle("") when it has no title.
        return getDialog(context).setCancelable(cancelable).setMessage(content)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }


    /**
     * 获取提示对话框，不带标题，单个"确定"按钮
     *
     * @param context
     * @param msg
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String msg,
                                            boolean isCancelable) {
        // Forwards "" as the title, so setTitle is still called, with an empty string.
        return getMessageDialog(context, "", msg, isCancelable);
    }

    /**
     * 获取提示对话框，带标题，单个"确定"按钮
     *
     * @param context
     * @param msg
     * @param isCancelable
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String title, String msg,
                                            boolean isCancelable) {
        // The positive button gets a null listener, so what a tap does is left to MyDialog.
        return getDialog(context).setCancelable(isCancelable)
                .setTitle(title).setMessage(msg).setPositiveButton("确定", null);
    }

    /**
     * 获取提示对话框，不带标题，单个"确定"按钮
     *
     * @param context
     * @param msg
     * @param isCancelable
     * @param listener
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String msg,
                                            boolean isCancelable, MyDialog.OnClickListener listener) {
        // Skips setTitle entirely and attaches the caller's listener to the fixed "确定" button.
        return getDialog(context).setCancelable(isCancelable)
                .setMessage(msg).setPositiveButton("确定", listener);
    }

    /**
     * 获取提示对话框，不带标题，可取消，单个"确定"按钮
     *
     * @param context
     * @param msg
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String msg) {
        // Example: getMessageDialog(ctx, "x") becomes
        // getDialog(ctx).setCancelable(true).setTitle("").setMessage("x").setPositiveButton("确定",
        // null).
        return getMessageDialog(context, "", msg, true);
    }

    /**
     * 获取提示对话框，带有标题，可取消，单个按钮
     *
     * @param context
     * @param title
     * @param msg
     * @param positiveText  按钮文字
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String title, String msg,
                                            String positiveText) {

        // The caller chooses the button text, the dialog is always cancelable, and the button has
        // no listener.
        return getDialog(context).setCancelable(true)
                .setTitle(title).setMessage(msg).setPositiveButton(positiveText, null);
    }

    /**
     * 获取提示对话框，不带标题，可取消，单个按钮
     *
     * @param context
     * @param msg
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String msg, String positiveText,
                                            MyDialog.OnClickListener listener) {

        // Always cancelable, and the caller supplies both the button text and its listener.
        return getDialog(context).setCancelable(true)
                .setMessage(msg).setPositiveButton(positiveText, listener);
    }

    /**
     * 获取提示对话框，不带标题，按钮文字为空
     *
     * @param context
     * @param msg
     * @param listener
     * @return
     */
    public static MyDialog getMessageDialog(Context context, String msg, MyDialog.OnClickListener listener) {
        // Delegates with "" as the button text, so the result is cancelable with no title.
        return getMessageDialog(context, msg, "", listener);
    }

    public static MyProgressDialog getProgressDialog(Context context) {
        // Returns an unconfigured progress dialog. The overloads below adjust it before the caller
        // shows it.
        return new MyProgressDialog(context);
    }

    public static MyProgressDialog getProgressDialog(Context context, boolean cancelable) {
        MyProgressDialog dlg = getProgressDialog(context);
        // Only cancelability is changed; the message keeps whatever MyProgressDialog starts with.
        dlg.setCancelable(cancelable);
        return dlg;
    }

    public static MyProgressDialog getProgressDialog(Context context, String message) {
        MyProgressDialog dlg = getProgressDialog(context);
        // Only the message is set; cancelability keeps the MyProgressDialog default.
        dlg.setMessage(message);
        return dlg;
    }

    /**
     * 获取带提示文字的进度对话框
     *
     * @param context
     * @return
     */
    public static MyProgressDialog getProgressDialog(Context context, String message, boolean cancelable) {
        MyProgressDialog dlg = getProgressDialog(context);
        // Applies both settings to a fresh instance, cancelable first and then the message.
        dlg.setCancelable(cancelable);
        dlg.setMessage(message);
        return dlg;
    }

    public static AlertDialog.Builder getSysDialog(Context context) {
        // Every system dialog in this class shares the R.style.alertDialog theme.
        return new AlertDialog.Builder(context, R.style.alertDialog);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      String cancelText, DialogInterface.OnClickListener listener) {
        // setItems passes the tapped item's index to the listener. The positive button labelled
        // cancelText has no listener, so it only closes the dialog, since AlertDialog buttons
        // dismiss it by default.
        return getSysDialog(context).setTitle(title).setItems(items, listener)
                .setPositiveButton(cancelText, null);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String[] items,
                                                      String cancelText, DialogInterface.OnClickListener listener) {
        // Same as the titled variant but with no title.
        return getSysDialog(context).setItems(items, listener).setPositiveButton(cancelText, null);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, View view,
                                                      String cancelText, DialogInterface.OnClickListener listener) {
        // The given view becomes the dialog content in place of an item list, and the cancelText
        // button only closes the dialog.
        return getSysDialog(context).setView(view).setPositiveButton(cancelText, null);
    }
}
