/*
 * Shows a full-screen, untitled dialog for editing a sale remark. init pre-fills the text box. The
 * shared onClick routes the two buttons by view id: cancel just closes, and confirm passes the
 * text to the listener and then closes. Tapping the txtOnAir image also closes without reporting
 * anything.
 */
package net.belsalio.xrcanteen.app.inventory.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;

public class GoodsSaleRemarkDialog extends Dialog implements View.OnClickListener {
    private EditText ev_remark;
    private OnConfirmDialogListener onConfirmDialogListener;


    private ImageView onAirLayout;



    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }


    QMUIRoundButton btn_sure, btn_cancel;

    public GoodsSaleRemarkDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private GoodsSaleRemarkDialog(Context context, int themeResId) {
        super(context, themeResId);

        View v = getLayoutInflater().inflate(R.layout.dialog_goods_sale_remark, null);
        onAirLayout = (ImageView) v.findViewById(R.id.txtOnAir);


        btn_sure = (QMUIRoundButton) v.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        btn_cancel = (QMUIRoundButton) v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        ev_remark = (EditText) v.findViewById(R.id.ev_remark);

        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onAirLayout.setOnClickListener(v1 -> dismiss());

        super.setContentView(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager().getDefaultDisplay();
        // Stretching both dimensions to MATCH_PARENT makes the dialog window cover the whole
        // screen.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    /**
     * Optional. Call it before show() so the user starts from the stored remark instead of the
     * layout's own text.
     */
    public void init(String originRemark) {
        ev_remark.setText(originRemark);
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id, so any other view registered with this listener
        // is ignored.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // The remark is sent exactly as typed and is not trimmed, so an emptied box
                // reports "" and not null.
                String newRemark = ev_remark.getText().toString();
                if (onConfirmDialogListener != null) {
                    onConfirmDialogListener.onFinishConfirmDialog(newRemark);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives only the final text, so the caller has to decide whether it changed.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(String newRemark);
    }
}
