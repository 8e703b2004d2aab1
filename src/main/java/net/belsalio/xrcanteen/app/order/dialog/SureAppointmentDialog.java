/*
 * Shows a full-screen confirmation dialog with a summary of an appointment: name, mobile number,
 * service, price with count, and day. The texts are filled in by init. Pressing confirm_register
 * only notifies the listener, while btn_confirm_exit and the vwOnAir view close the dialog. All
 * views are looked up and click handlers attached in the constructor, so init can be called before
 * or after show.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class SureAppointmentDialog extends Dialog implements View.OnClickListener {

    ImageView vwOnAir;

    TextView tv_name, tv_mobile, tv_service, tv_price, tv_time;

    QMUIRoundButton btn_confirm_exit, confirm_register;

    public void setListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    private OnConfirmDialogListener listener;

    public SureAppointmentDialog(@NonNull Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    /**
     * This constructor is private, so every instance gets the app's dialog theme from the public
     * constructor.
     */
    private SureAppointmentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_sure_appointment, null);

        vwOnAir = contentView.findViewById(R.id.vwOnAir);
        vwOnAir.setOnClickListener(this);

        tv_name = contentView.findViewById(R.id.tv_name);
        tv_mobile = contentView.findViewById(R.id.tv_mobile);
        tv_service = contentView.findViewById(R.id.tv_service);
        tv_price = contentView.findViewById(R.id.tv_price);
        tv_time = contentView.findViewById(R.id.tv_time);

        btn_confirm_exit = contentView.findViewById(R.id.btn_confirm_exit);
        btn_confirm_exit.setOnClickListener(this);

        confirm_register = contentView.findViewById(R.id.confirm_register);
        confirm_register.setOnClickListener(this);

        // Android requires this before the content view is set, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_confirm_exit:
                dismiss();
                break;
            case R.id.vwOnAir:
                dismiss();
                break;
            case R.id.confirm_register:
                save();
                break;
        }
    }

    /**
     * Confirming does not close the dialog, so it stays open until the listener or the user closes
     * it.
     */
    private void save() {
        if (listener != null) {
            listener.onFinishConfirmDialog();
        }
    }

    /**
     * The day argument is shown as given, and count appears only inside the price line.
     */
    public void init(String name, String mobile, String service, String price, String day, int count) {
        tv_name.setText(name);
        tv_mobile.setText(mobile);
        tv_service.setText(service);
        // For example, price "25" with count 2 is shown as "25 × 2". Count is formatted with %s,
        // so it appears without grouping or padding.
        tv_price.setText(String.format("%s × %s", price, count));
        tv_time.setText(day);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centering the window and giving it MATCH_PARENT width and height in onCreate makes the
        // dialog layout cover the screen when the dialog is first shown.
        getWindow().setGravity(Gravity.CENTER);

        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 设置外层布局的大小
        lp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = (ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setAttributes(lp);
    }

    /**
     * Called with no arguments, because the listener already knows the details it passed to init.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog();
    }
}
