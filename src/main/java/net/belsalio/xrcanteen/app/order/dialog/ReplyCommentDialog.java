/*
 * Shows a full-screen dialog, without a title, where the user types a reply to one comment and
 * sends it through OrderApi.addOrderCommentReply. The caller must call init with the comment id
 * before the user presses the confirm button, because save sends whatever comment_id holds at that
 * time. The server response is parsed with Gson into a ResultBean. A login-required result opens
 * the sign-in screen. An ok result shows a toast, passes the reply text to the listener and closes
 * the dialog. Any other outcome shows a message dialog.
 */
package net.belsalio.xrcanteen.app.order.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class ReplyCommentDialog extends Dialog implements View.OnClickListener {

    private ImageView onAirLayout;
    private QMUIRoundButton btn_sure;
    private EditText ev_remark;
    /**
     * Stays null until init is called, and it is read each time confirm is pressed.
     */
    private String comment_id;

    public ReplyCommentDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    /**
     * This constructor is private, so callers go through the public one, which always applies the
     * app's dialog theme.
     */
    private ReplyCommentDialog(Context context, int theme) {
        super(context, theme);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_reply_comment, null);

        onAirLayout = contentView.findViewById(R.id.txtOnAir);

        btn_sure = contentView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        ev_remark = contentView.findViewById(R.id.ev_remark);

        // Android requires window features to be requested before the content view is set, which
        // is why this comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Tapping the txtOnAir view closes the dialog without sending anything.
        onAirLayout.setOnClickListener(v -> dismiss());
        super.setContentView(contentView);
    }

    private OnConfirmDialogListener onConfirmDialogListener;

    public void setOnConfirmDialogListener(OnConfirmDialogListener listener) {
        onConfirmDialogListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is sized in onCreate, which runs when the dialog is first shown, so the
        // layout fills the whole screen rather than the theme's default dialog size.
        getWindow().setGravity(Gravity.CENTER);

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 设置外层布局的大小
        lp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = (ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setAttributes(lp);
    }

    @SuppressLint("SetTextI18n")
    public void init(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                save();
                break;
        }
    }

    private void save() {
        // The text is captured once, before the request starts, so the listener later gets exactly
        // what was sent even if the field changes during the request.
        final String remark = ev_remark.getText().toString();

        OrderApi.addOrderCommentReply(comment_id, remark, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(getContext(), "回复失败").show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The anonymous TypeToken subclass yields the reflective Type that Gson needs
                    // to deserialize into ResultBean.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);

                    // The login check comes first, so a response that asks for sign-in opens the
                    // sign-in screen even if it would also count as ok.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(getContext());
                    } else if (resultBean != null && resultBean.isOk()) {
                        ToastView view = new ToastView(getContext(), R.string.success_post);
                        view.setGravity(Gravity.CENTER, 0, 0);
                        view.show();

                        if (onConfirmDialogListener != null) {
                            onConfirmDialogListener.onFinishConfirmDialog(remark);
                        }

                        // The class name qualifies this because code inside the anonymous handler
                        // would otherwise refer to the handler, not the dialog.
                        ReplyCommentDialog.this.dismiss();
                    } else {
                        // If parsing returned null, this line throws a NullPointerException, which
                        // the catch below turns into the generic failure dialog.
                        DialogHelper.getMessageDialog(getContext(), resultBean.getMessage()).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while parsing or updating the UI is sent to onFailure,
                    // so the user sees the reply-failed message.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Receives the reply text after the server accepts it.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(String content);
    }
}
