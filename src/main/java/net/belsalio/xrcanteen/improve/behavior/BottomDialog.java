/*
 * Bottom sheet dialog that always opens fully expanded. It puts its sheet back into the collapsed
 * state whenever it is dismissed or swiped hidden, so each show starts from the same state.
 * setContentView(View) must run before show, because that is where the sheet behavior is looked
 * up.
 */
package net.belsalio.xrcanteen.improve.behavior;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BottomSheetDialog {

    private BottomSheetBehavior behavior;

    public BottomDialog(@NonNull Context context, boolean transparentStatus) {
        super(context);

        Window window = getWindow();
        if (window != null) {

            //　适配小键盘
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //　透明状态栏
            if (transparentStatus) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);

        initialize(view);

        // Collapsing on dismiss keeps a sheet closed while dragged or hidden from reopening in
        // that state.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Expanding after super.show skips the default collapsed peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initialize(View view) {
        // Reads the behavior from the layout params of the content's parent, which
        // BottomSheetDialog places inside a CoordinatorLayout; the casts assume that layout.
        behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((ViewGroup) view.getParent()).getLayoutParams()).getBehavior();
        if (behavior == null)
            return;

        // 监听状态变化
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 隐藏状态时关闭弹窗
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Dismissing first and then collapsing leaves the sheet in a state from which
                    // the next show can expand it.
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }
}
