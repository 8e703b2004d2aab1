/*
 * Wraps a Dialog around an inflated progress layout: a looping frame animation and a message line.
 * The animation is started in the constructor, before the dialog is shown, and dismiss() stops it.
 * Touching outside never cancels it unless setCanceledOnTouchOutside is called; setCancelable
 * controls the back key.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;

public class MyProgressDialog {
    /**
     * Public, so callers can reach the underlying Dialog directly.
     */
    public Dialog mDialog;
    private AnimationDrawable animationDrawable = null;

    private TextView txt_Message;
    private String mMessage;

    public MyProgressDialog(Context context) {
        mMessage = new String("");
        View view = LayoutInflater.from(context).inflate(R.layout.progress_view, null);                               // 得到加载view
        txt_Message = (TextView)view.findViewById(R.id.progress_message);

        ImageView image = (ImageView)view.findViewById(R.id.progress_view);//加载动画
        image.setImageResource(R.drawable.loading_animation);
        // The cast requires R.drawable.loading_animation to resolve to an AnimationDrawable.
        animationDrawable = (AnimationDrawable)image.getDrawable();
        if (animationDrawable != null) {
            // setOneShot(false) makes the frames loop until dismiss() stops them.
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
        mDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same setup as the one-argument constructor, except the message text is shown at once.
     */
    public MyProgressDialog(Context context, String message) {
        this.mMessage = message;
        View view = LayoutInflater.from(context).inflate(R.layout.progress_view, null);                               // 得到加载view
        txt_Message = (TextView)view.findViewById(R.id.progress_message);
        txt_Message.setText(mMessage);

        ImageView image = (ImageView)view.findViewById(R.id.progress_view);//加载动画
        image.setImageResource(R.drawable.loading_animation);
        animationDrawable = (AnimationDrawable)image.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        }
        mDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        // Both constructors look up txt_Message, so in practice the visible text is updated
        // immediately.
        if(txt_Message != null){
            txt_Message.setText(message);
        }else{
            mMessage = message;
        }
    }

    public void show() {
        if (mDialog != null) {
            // Checks isShowing first, so a repeated show() does not show the dialog again.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing; otherwise closes it and stops the
        // animation.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            animationDrawable.stop();
        }
    }

    public boolean isShowing() {
        if (mDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


}
