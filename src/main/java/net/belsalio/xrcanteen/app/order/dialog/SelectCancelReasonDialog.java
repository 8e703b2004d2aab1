/*
 * Shows a full-screen dialog where the user picks an order-cancellation reason from a spinner that
 * holds three fixed entries. Pressing confirm opens a second confirmation dialog. Only that
 * dialog's callback looks up the selected reason, passes it to the listener and closes this
 * dialog. The cancel button and the txtOnAir view close the dialog without notifying the listener.
 */
package net.belsalio.xrcanteen.app.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.MessageDialog;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner2;

public class SelectCancelReasonDialog extends Dialog implements View.OnClickListener {
    private ImageView onAirLayout;
    private NiceSpinner2 mSpinnerSimple;
    private QMUIRoundButton btn_sure, btn_cancel;
    private int sence = 1;

    /**
     * The spinner shows these entries in this order, and the chosen reason is read back from here
     * by spinner index, so the array and the spinner must stay in step.
     */
    String[] titles = {"录入有误", "消费者要求取消", "我临时有急事处理要取消订单"};

    private SelectCancelReasonDialog(Context context, int theme) {
        super(context, theme);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_select_cancel_reason, null);

        onAirLayout = contentView.findViewById(R.id.txtOnAir);

        mSpinnerSimple = contentView.findViewById(R.id.spinner_simple);

        btn_sure = contentView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_cancel = contentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        onAirLayout.setOnClickListener(v -> dismiss());
        super.setContentView(contentView);

        // The spinner is filled in the constructor, so it is ready before the dialog is first
        // shown.
        initStoreSpinner();
    }

    public SelectCancelReasonDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    public void setSence(int sence) {
        this.sence = sence;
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
        getWindow().setGravity(Gravity.CENTER);

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 设置外层布局的大小
        lp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = (ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化取消原因的下拉列表
     */
    private void initStoreSpinner() {
        List<String> dataset = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            dataset.add(titles[i]);
        }

        mSpinnerSimple.attachDataSource(dataset);
        // Preselecting index 0 means getSelectedIndex points to a valid entry even if the user
        // never touches the spinner, giving "录入有误".
        mSpinnerSimple.setSelectedIndex(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:

                int sence = this.sence;

                // The listener runs only from inside this confirmation callback, so pressing
                // confirm alone neither reports a reason nor closes this dialog.
                MessageDialog dialog = MessageBox.getConfirmDialog(getContext(), "是否确认取消预约?", dialog1 -> {
                    // The index is read when the second confirmation happens. For example, if the
                    // user picked the second row, index 1 yields "消费者要求取消" for the listener.
                    String reason = titles[mSpinnerSimple.getSelectedIndex()];

                    if (onConfirmDialogListener != null) {
                        onConfirmDialogListener.onFinishConfirmDialog(reason);
                    }

                    dismiss();
                });
                dialog.show();

                break;
        }
    }

    /**
     * Receives the chosen reason's display text, exactly as it appears in titles.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(String reason);
    }
}
