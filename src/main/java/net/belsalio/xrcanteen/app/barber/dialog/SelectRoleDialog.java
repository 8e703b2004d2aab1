/*
 * Shows a full-screen dialog for ticking roles from a fixed set of four and confirming the choice.
 * The caller passes the role ids already held to init, which builds RoleBean rows with ids 1 to 4
 * and hands them to the RoleCheckView. On the sure button the ticked ids are read back, passed to
 * the listener, and the dialog closes.
 */
package net.belsalio.xrcanteen.app.barber.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.barber.ui.RoleCheckView;
import net.belsalio.xrcanteen.app.calendar.dialog.SelectWeekDialog;
import net.belsalio.xrcanteen.bean.RoleBean;

public class SelectRoleDialog extends Dialog implements View.OnClickListener {

    private RoleCheckView rv_role;
    private QMUIRoundButton btn_sure;
    private QMUIRoundButton btn_cancel;
    /**
     * Typed as SelectWeekDialog's listener interface; its onFinishConfirmDialog receives the
     * ticked role ids.
     */
    private SelectWeekDialog.OnConfirmDialogListener onConfirmDialogListener;
    public void setOnConfirmDialogListener(SelectWeekDialog.OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }
    public interface OnConfirmDialogListener {

        void onFinishConfirmDialog(List<Integer> selected);
    }

    public SelectRoleDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private SelectRoleDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_role, null);
        btn_sure = view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        rv_role = view.findViewById(R.id.rv_role);
        //初始化dialog，去除title,设置布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires window features to be requested before setContentView, so the no-title
        // feature is requested first.
        super.setContentView(view);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置属性
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // FILL_PARENT has the same value as MATCH_PARENT, so the window is stretched to the full
        // screen in both directions.
        p.width = ViewGroup.LayoutParams.FILL_PARENT;
        p.height = ViewGroup.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(p);
    }
    public void init(List<Integer> roles) {

        List<RoleBean> role_list = new ArrayList<>();
        String[] array=new String[]{"店长","理发师","助理","收银员"};
        // Ids run from 1 to 4, and id i takes the name at index i-1. For example, roles [2, 4]
        // ticks the second and fourth names.
        for (int i = 1; i <= array.length; i++) {
            RoleBean rb=new RoleBean();
            rb.setId(i);
            rb.setName(array[i-1]);
            if (roles.contains(i)){
                rb.setSelected(true);
            }else {
                rb.setSelected(false);
            }
            role_list.add(rb);
        }
        rv_role.setDataSource(role_list);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_sure:
                // Ids come back in list order, with 1 before 4, whatever order the boxes were
                // ticked in, and the list is empty if none are ticked. The listener is optional,
                // and the dialog closes either way.
                List<Integer> roles = rv_role.getSelected();
                if (onConfirmDialogListener != null) {
                    onConfirmDialogListener.onFinishConfirmDialog(roles);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:break;
        }
    }
}
