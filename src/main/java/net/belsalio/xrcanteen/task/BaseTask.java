/*
 * Base for tasks built on GTask that show a loading dialog while running and turn the result into
 * one onPost(success, value, message) call. onExecStart opens the dialog when enabled, and
 * onExecStop and onCancelled close it unless the page is going away. onExecPost decides success
 * from null checks and the BaseResponse flags. onPost reports to an EmptyViewListener, which must
 * be set before the task finishes to be told, and can toast the failure message.
 */
package net.belsalio.xrcanteen.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.utils.LoadingDialog;

/**
 * BaseResponse任务基类
 */
public abstract class BaseTask<T> extends GTask<T> {
    public boolean isShowProgress;
    /**
     * Passed to the dialog as its cancelable flag; cancelling the dialog also cancels the task.
     */
    public boolean canCancelTask = true;
    /**
     * When set, cancelling the dialog finishes the page, which needs mContext to be an Activity.
     */
    public boolean isCanFinishPage = false;
    public boolean isGoGome = false;
    public boolean isShowErrorMessage = false;
    private EmptyViewListener emptyViewListener;

    protected LoadingDialog progressDialog;

    public BaseTask(Context context) {
        super(context);
        inits(true);
    }

    public BaseTask(Context context, boolean isShowProgressDialog) {
        super(context);
        inits(isShowProgressDialog);
    }

    public BaseTask(Context context, boolean isShowProgressDialog, boolean isShowErrorMessage) {
        super(context);
        inits(isShowProgressDialog);
        this.isShowErrorMessage = isShowErrorMessage;
    }

    private void inits(boolean isShowProgressDialog) {
        isShowProgress = isShowProgressDialog;
    }

    public String getLoadingMessage() {
        return null;
    }

    public String getGParams() {
        return "";
    }

    @Deprecated
    public void onPre() {
    }

    @Override
    protected void onExecStart() {
        if (isShowProgress) {
            progressDialog = showLoadingDialog(mContext, getLoadingMessage(),
                    canCancelTask, new DialogCancelListener(this));
        }
        onPre();
    }

    class DialogCancelListener implements DialogInterface.OnCancelListener {
        final BaseTask task;

        DialogCancelListener(BaseTask baseTask) {
            this.task = baseTask;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            task.cancel(true);
            // Cancelling through the dialog counts as a failed load for the EmptyViewListener, via
            // onCancelDialog.
            task.onCancelDialog();
            if (task.isCanFinishPage) {
                ((Activity) task.mContext).finish();
            }
        }
    }

    @Override
    protected void onExecStop() {
        if (isShowProgress && progressDialog != null) {
            // No dismiss happens once the context is gone or the Activity is finishing, and any
            // exception from dismiss is ignored so that it does not propagate out of the stop
            // hook.
            if (mContext == null || (mContext instanceof Activity
                    && ((Activity) mContext).isFinishing())) {
                return;
            }

            try {
                progressDialog.dismiss();
            } catch (final Exception e) {
            }
        }
    }

    public void onCancelDialog() {
        if (emptyViewListener != null) {
            emptyViewListener.onError();
        }
    }

    @Override
    protected void onExecPost(T t) {
        super.onExecPost(t);
        // A null result fails with the task's own mMessage. A BaseResponse whose session expired,
        // seen from an Activity, triggers no onPost at all, so the listener gets no callback;
        // otherwise its flags give the success value and message. Any other non-null type counts
        // as success with an empty message.
        if (t == null) {
            onPost(false, null, mMessage);
        } else if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if ((mContext != null && mContext instanceof Activity && response.isExpired())) {
                // do nothing
            } else {
                onPost(response.isSuccess(), t, response.getFailReason());
            }
        } else {
            onPost(true, t, "");
        }
    }

    public void onPost(boolean result, T t, String message) {
        if (emptyViewListener != null) {
            if (result) {
                emptyViewListener.onSuccess();
            } else {
                emptyViewListener.onError();
            }
        }

        if (isShowErrorMessage && !result) {
            // Falls back to the generic load-failure string when the reply gave no reason.
            String msg = !TextUtils.isEmpty(message) ? message : mContext
                    .getString(R.string.data_load_fail_exception);
            AppContext.showToastShort(msg);
        }
    }

    /**
     * Set the default state monitor view
     */
    public void setEmptyViewListener(EmptyViewListener emptyViewListener) {
        this.emptyViewListener = emptyViewListener;
    }

    @Override
    public void noNetError() {
        super.noNetError();
        String msg = mContext.getString(R.string.can_not_conntect_network_please_check_network_settings);
        AppContext.showToastShort(msg);
    }

    public static LoadingDialog showLoadingDialog(Context mContext, String loadingMessage, boolean canCancelTask, DialogInterface.OnCancelListener cancelListener) {
        // A null or empty message gives the plain loading dialog; any text switches to the dialog
        // that shows it.
        if (TextUtils.isEmpty(loadingMessage)){
            return LoadingDialog.showLoading(mContext, loadingMessage,canCancelTask, cancelListener);
        } else {
            return LoadingDialogWithMessage.showWithMessage(mContext, loadingMessage, canCancelTask, cancelListener);
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // The returned map holds one gparams header carrying getGParams(), which is empty unless a
        // subclass overrides it.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(GHttpConstants.G_PARAMS, getGParams());
        return headers;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Unlike onExecStop, this does not check isShowProgress; it relies on progressDialog being
        // null when no dialog was shown.
        if (progressDialog != null) {
            if (mContext == null || (mContext instanceof Activity
                    && ((Activity) mContext).isFinishing())) {
                return;
            }

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
