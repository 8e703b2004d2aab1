/*
 * Loading dialog opened through a static factory that sets cancelability and the cancel listener
 * before showing a message. It consumes every touch event.
 */
package net.belsalio.xrcanteen.task;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import net.belsalio.xrcanteen.utils.LoadingDialog;

public class LoadingDialogWithMessage extends LoadingDialog {

	public LoadingDialogWithMessage(Context context) {
		super(context);
	}

	public static LoadingDialogWithMessage showWithMessage(Context context, String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		LoadingDialogWithMessage loadingDialog = new LoadingDialogWithMessage(context);
		loadingDialog.setCancelable(cancelable);		
		loadingDialog.setOnCancelListener(cancelListener);
		// If show throws, for example because the window cannot be attached, null is returned
		// instead, so callers must check for null.
		try {
			loadingDialog.show(msg);
			return loadingDialog;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;// 不允许任何触屏操作
	}
}
