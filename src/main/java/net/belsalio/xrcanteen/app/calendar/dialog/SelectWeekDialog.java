/*
 * Shows a full-screen, untitled dialog that holds a WeekView and confirm and cancel buttons. On
 * confirm it reads the selected weeks from the WeekView, passes them to the registered listener,
 * then closes. The constructor inflates and wires the layout, so the views are ready before
 * show(). onCreate only stretches the window. Tapping the onAirLayout image, cancel or confirm all
 * dismiss the dialog, but only confirm reports a selection.
 */
package net.belsalio.xrcanteen.app.calendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.WeekView;

public class SelectWeekDialog extends Dialog implements View.OnClickListener {
    private WeekView weekView;
    private QMUIRoundButton btn_cancel;
    private QMUIRoundButton btn_sure;

    private ImageView onAirLayout;
    /**
     * Optional. When it is null, confirm still dismisses the dialog and the selection is
     * discarded.
     */
    private OnConfirmDialogListener onConfirmDialogListener;

    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }

    /**
     * Receives whatever WeekView.getSelected returns at the moment confirm is pressed.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(List<Integer> weeks);
    }

    public SelectWeekDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private SelectWeekDialog(Context context, int theme) {
        super(context, theme);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_select_week, null);
        onAirLayout = inflate.findViewById(R.id.txtOnAir);
        btn_sure = inflate.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_cancel = inflate.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        weekView = inflate.findViewById(R.id.wv_week);
        // requestWindowFeature must run before any content is added, which is why setContentView
        // comes last. Calling it afterwards makes Android throw an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onAirLayout.setOnClickListener(v -> dismiss());
        super.setContentView(inflate);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);

        getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // With both sides set to MATCH_PARENT after super.onCreate, the dialog window covers the
        // full screen width and height.
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are routed here. The onAirLayout click is handled by its own
        // lambda.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // The selection is read before dismissing, so the listener gets the state the user
                // confirmed.
                List<Integer> selected = weekView.getSelected();
                if (onConfirmDialogListener != null) onConfirmDialogListener.onFinishConfirmDialog(selected);
                dismiss();
                break;
        }

    }
}
