/*
 * Full-screen dialog with three pairs of buttons plus a close button, all handled by this class's
 * onClick. Call setDetail before show(): show() reads the detail's conditions, and for each
 * condition whose is_satisfy is 0 it shows one button of the matching pair (id 1, 2 or 3) and
 * hides the other. Every action button dismisses the dialog after it either switches
 * BossMainActivity's navigation bar or starts StoreProfileActivity or ServiceManageActivity. The
 * layout is inflated once in the constructor, so visibility changes made in show() stay on the
 * same views across later shows.
 */
package net.belsalio.xrcanteen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.app.service.activity.ServiceManageActivity;
import net.belsalio.xrcanteen.app.store.activity.StoreProfileActivity;
import net.belsalio.xrcanteen.bean.ConditionBean;
import net.belsalio.xrcanteen.bean.UserDetail;
import net.belsalio.xrcanteen.ui.IconView;

public class ShowNoConditionDialog extends Dialog implements View.OnClickListener {


    private IconView ic_logo;
    private IconView ic_store;
    private IconView ic_service;
    private QMUIRoundButton btn_logo;
    private QMUIRoundButton btn_go_logo;
    private QMUIRoundButton btn_store;
    private QMUIRoundButton btn_go_store;
    private QMUIRoundButton btn_service;
    private QMUIRoundButton btn_go_service;
    private QMUIRoundButton btn_close;
    private UserDetail detail;

    private ShowNoConditionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflates the layout, looks up the views and registers this dialog as the click listener for
     * every button before setting the content, so the fields are ready before show() runs.
     */
    private ShowNoConditionDialog(Context context, int themeResId) {
        super(context, themeResId);
        //region 视图

        View content = getLayoutInflater().inflate(R.layout.dialog_show_no_condition, null);


        ic_logo = content.findViewById(R.id.ic_logo);
        ic_store = content.findViewById(R.id.ic_store);
        ic_service = content.findViewById(R.id.ic_service);
        btn_logo = content.findViewById(R.id.btn_logo);
        btn_go_logo = content.findViewById(R.id.btn_go_logo);

        btn_logo.setOnClickListener(this);
        btn_go_logo.setOnClickListener(this);

        btn_store = content.findViewById(R.id.btn_store);
        btn_go_store = content.findViewById(R.id.btn_go_store);

        btn_store.setOnClickListener(this);
        btn_go_store.setOnClickListener(this);

        btn_service = content.findViewById(R.id.btn_service);
        btn_go_service = content.findViewById(R.id.btn_go_service);

        btn_service.setOnClickListener(this);
        btn_go_service.setOnClickListener(this);

        btn_close = content.findViewById(R.id.btn_close);

        btn_close.setOnClickListener(this);

        super.setContentView(content);
        //endregion

    }



    public ShowNoConditionDialog(Context context) {
        // The public entry point, which always applies the App_Theme_Tweet_Main style.
        this(context, R.style.App_Theme_Tweet_Main);
    }

    @Override
    public void show() {

        // With no detail set, the dialog is shown with the layout's default visibility.
        if(detail != null){

            if(detail == null){
                return;
            }

            // A detail with a null condition list returns without calling super.show(), so nothing
            // is displayed.
            if(detail.getConditions() == null){
                return;
            }

            for (ConditionBean conditionBean:detail.getConditions()){
                // Only unmet conditions change anything; ids other than 1, 2 and 3 are ignored.
                // For example, {id 2, is_satisfy 0} shows btn_store and hides btn_go_store.
                if(conditionBean.getIs_satisfy() == 0){
                    switch(conditionBean.getId()){
                        case 1:
                            btn_logo.setVisibility(View.VISIBLE);
                            btn_go_logo.setVisibility(View.GONE);
                            break;
                        case 2:
                            btn_store.setVisibility(View.VISIBLE);
                            btn_go_store.setVisibility(View.GONE);
                            break;
                        case 3:
                            btn_service.setVisibility(View.VISIBLE);
                            btn_go_service.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }


        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centres the window and stretches it to the full width and height.
        getWindow().setGravity(Gravity.CENTER);
        //设置窗口大小
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Each button pair shares one action, so the buttons shown for an unmet condition and
        // their alternatives behave the same.
        switch (v.getId()){
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_go_logo:
            case R.id.btn_logo:
                // Goes through BossMainActivity's static navigation bar instead of starting an
                // activity. This needs that activity to have set mNavBar first.
                BossMainActivity.mNavBar.selectMy(0);
                dismiss();
                break;
            case R.id.btn_go_store:
            case R.id.btn_store:
                // Starts the activity from the dialog's own context, then closes the dialog.
                Intent intent = new Intent(getContext(), StoreProfileActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.btn_go_service:
            case R.id.btn_service:
                Intent intent1 = new Intent(getContext(), ServiceManageActivity.class);
                getContext().startActivity(intent1);
                dismiss();
                break;
        }
    }

    /**
     * Returns this so the call can be chained, as in new
     * ShowNoConditionDialog(ctx).setDetail(d).show().
     */
    public ShowNoConditionDialog setDetail(UserDetail detail) {
        this.detail = detail;

        return this;
    }
}
