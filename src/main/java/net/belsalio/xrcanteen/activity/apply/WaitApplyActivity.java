/*
 * Shows a waiting screen for a pending request to become a barber at the given store, and asks the
 * server for the request's status every ten seconds until it is decided. A WorkThread posts a
 * message to the static handler; the handler runs on the main thread and calls loadData, which
 * sends one status request. A final answer stops polling through stop() and shows a dialog that
 * leads to the success screen or back to role selection. Leaving the screen (onStop) also stops
 * polling and finishes the activity. The handler must be assigned in initWidget before initData
 * starts the thread, because the thread posts to it.
 */
package net.belsalio.xrcanteen.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.SigninActivity;
import net.belsalio.xrcanteen.activity.step.BaseActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class WaitApplyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Store name taken from the "store" extra. It fills the info text and stays null only when the
     * activity was started without a saved-state bundle.
     */
    private String store;
    @BindView(R.id.tv_apply_info)TextView tv_apply_info;
    @BindView(R.id.cancel_apply) QMUIRoundButton cancel_apply;
    @BindView(R.id.btn_logout) QMUIRoundButton btn_logout;

    private WorkThread thread;
    /**
     * Shared by the activity and WorkThread. It is reassigned each time initWidget runs, so the
     * worker always posts to the most recently created handler.
     */
    private static Handler handler;

    /**
     * The binding class routes clicks on both buttons here. The view id selects logout or
     * cancelling the request.
     */
    @OnClick({R.id.btn_logout,R.id.cancel_apply})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_logout://注销
                AccountHelper.logout(btn_logout, new Runnable() {
                    @Override
                    public void run() {
                        AppContext.showToastShort(getString(R.string.logout_success_hint));
                        btn_logout.setVisibility(View.INVISIBLE);
                        // 跳转并关闭主界面
                        Intent intent = new Intent(mContext, SigninActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from sign-in
                        // cannot return to this screen after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                });
                break;
            case R.id.cancel_apply://取消申请
                // Cancels the pending request. The start, finish and cancel overrides only call
                // super; all handling is in onSuccess.
                XRCanteenApi.cancelApply(new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Type type = new TypeToken<ResultBean>() {}.getType();
                            ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                            // isLogin is checked first, so a reply asking for login opens sign-in
                            // even if it is also marked ok. A null result, or one that is neither
                            // login nor ok, shows the failure toast.
                            if (resultBean!=null&&resultBean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);
                            }else if(resultBean!=null&&resultBean.isOk()){
                                    AppContext.showToastShort("取消成功");
                                // On success the user goes back to role selection, and this screen
                                // is finished so Back does not return to it.
                                Intent intent = new Intent(WaitApplyActivity.this, SelectRoleActivity2.class);
                                startActivity(intent);
                                finish();
                            }else{
                                    AppContext.showToastShort("取消失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors are handed to onFailure, which does nothing, so a
                            // malformed reply leaves the screen unchanged.
                            onFailure(statusCode, headers, responseString, e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) { }
                });
        }
    }

    /**
     * Starts nothing when store is null, so every start through this method carries a non-null
     * "store" extra.
     */
    public static void show(Context context, String store) {
        if(store==null) return;
        Intent intent = new Intent(context, WaitApplyActivity.class);
        intent.putExtra(("store"), store);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle){
        if(bundle!=null){
            store=getIntent().getStringExtra("store");
            if(store==null){
                AppContext.showToastShort("对象没找到");
                return false;
            }
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_apply;
    }

    @Override
    protected void initData() {
        super.initData();
        if(store!=null){
            tv_apply_info.setText(String.format("您正在申请成为“%s”的理发师，系统处理中请耐心等待",store));
        }
        thread= new WorkThread();
        thread.start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The worker only ever sends arg1 0, so each message it sends results in exactly one
        // status request.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 0) {
                    loadData();
                }
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("scan_", "onStop");
        stop();
        finish();
    }

    /**
     * Posts a check at once and then one every 10000 ms. For example, 25 seconds of waiting
     * produces checks at 0, 10 and 20 seconds.
     */
    class WorkThread extends Thread {
        /**
         * Volatile so that clearing the flag on the main thread is seen by the loop on this
         * thread.
         */
        private volatile boolean isPoll = false;
        public WorkThread(){ isPoll = true; }
        @Override
        public void run() {
            try {
                while (isPoll) {
                    Message message=WaitApplyActivity.handler.obtainMessage();
                    message.arg1=0;
                    WaitApplyActivity.handler.sendMessage(message);
                    Thread.sleep(10000);
                }
            } catch (InterruptedException ex) {}
        }
        /**
         * Clearing the flag before interrupting ends the loop either way. If the thread is
         * sleeping, the InterruptedException ends run; otherwise the next check of isPoll fails.
         */
        public final void shutdown() {
            isPoll = false;
            interrupt();
        }
    }
    /**
     * Runs both from onStop and on a final answer, so it can run twice. On a thread that has
     * already ended, shutdown has no effect and join returns at once. join blocks the caller until
     * the worker exits; the load requests it left queued are then removed.
     */
    private void stop(){
        try {
            thread.shutdown();
            thread.join();
            // The null token removes every pending message and callback of this handler.
            handler.removeCallbacksAndMessages(null);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one status request. A login reply opens sign-in without stopping the poll. An ok reply
     * is final: a null user means the request was rejected, and a non-null user means it was
     * accepted. Any other reply is ignored, and the next tick asks again.
     */
    private void loadData() {
        XRCanteenApi.checkApplyBarber(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An answer that comes after the screen has finished (onStop) is not acted on.
                if (isFinishing()) return;
                try {
                    Type type = new TypeToken<ResultBean<User>>() {}.getType();
                    ResultBean<User> resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean!=null&&resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    }else if(resultBean!=null&&resultBean.isOk()){
                        User user=resultBean.getResult();
                        // Polling is stopped before the dialog appears, so no further checks or
                        // second dialog arrive while the user reads it.
                        stop();
                        if(user==null){
                            //申请失败
                            DialogHelper.getMessageDialog(mContext, "审核未通过,请联系店长!", "确定", dialog -> {
                                Intent intent = new Intent(mContext, SelectRoleActivity2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            }).show();
                        }else{
                            // The user and the response headers are saved before the dialog opens,
                            // so the account is stored even if the dialog is never confirmed.
                            AccountHelper.login(user,headers);//保存用户信息
                            //申请成功
                            DialogHelper.getMessageDialog(mContext, "欢迎加入,开始智慧生活吧!", "确定", dialog -> {
                                Intent intent = new Intent(mContext, SuccessApplyActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            }).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) { }
        });

    }



}
