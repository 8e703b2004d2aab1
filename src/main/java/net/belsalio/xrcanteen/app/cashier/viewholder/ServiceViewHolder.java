/*
 * Binds a service bill card. BaseViewHolder sets the shared fields, and then the bill's items are
 * listed with LineItemListView, whose rows add the appointment and sex fields, and a pay button is
 * chosen. For unpaid bills (status 0), the BARBER, BOSS and ASSISTANT roles see btn_pay_2 and
 * every other role sees btn_pay. btn_pay's click sends type 1 and type 2 bills to separate payment
 * screens. Any other status hides both buttons.
 */
package net.belsalio.xrcanteen.app.cashier.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.activity.SurePayCardActivity;
import net.belsalio.xrcanteen.app.cashier.activity.SurePayIndependentActivity;
import net.belsalio.xrcanteen.app.cashier.ui.LineItemListView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.common.RoleState;

public class ServiceViewHolder extends BaseViewHolder {
    RelativeLayout main;
    LineItemListView lv_service_list;
    QMUIRoundButton btn_pay;
    QMUIRoundButton btn_pay_2;


    public ServiceViewHolder(Context context, RoleState role, View itemView) {
        super(context, itemView);
        // Set before any bindData call, so the comment panel's reply-link check in the base class
        // sees this role.
        this.role = role;
        main = itemView.findViewById(R.id.main);
        btn_pay = itemView.findViewById(R.id.btn_pay);
        btn_pay_2 = itemView.findViewById(R.id.btn_pay_2);
        lv_service_list = itemView.findViewById(R.id.lv_service_list);
    }

    @Override
    public void bindData(final Bill bean) {
        super.bindData(bean);

        // A null item list hides the list so the previous binding's rows are not shown.
        if (bean.getItems() != null) {
            lv_service_list.setVisibility(View.VISIBLE);
            lv_service_list.setDataSource(bean.getItems());
        } else {
            lv_service_list.setVisibility(View.GONE);
        }
        if (bean.getStatus() == 0) {
            // These three roles get btn_pay_2 with no handler set here, so starting a payment from
            // this card only happens through btn_pay for other roles.
            if (role == RoleState.BARBER || role == RoleState.BOSS || role == RoleState.ASSISTANT) {
                btn_pay.setVisibility(View.GONE);
                // Cleared so that a handler set when this recycled row showed an earlier bill
                // cannot run.
                btn_pay.setOnClickListener(null);
                btn_pay_2.setVisibility(View.VISIBLE);
            } else {
                btn_pay.setVisibility(View.VISIBLE);
                btn_pay_2.setVisibility(View.GONE);
                btn_pay.setOnClickListener(new forbidClickListener() {
                    @Override
                    protected void forbidClick(View view) {
                        // Type 1 opens SurePayIndependentActivity and type 2 opens
                        // SurePayCardActivity. Other types do nothing on click. mContext must be
                        // an Activity for the cast.
                        if (bean.getType() == 1) {
                            SurePayIndependentActivity.show((Activity) mContext, bean);
                        } else if (bean.getType() == 2) {
                            SurePayCardActivity.show((Activity) mContext, bean);
                        }
                    }
                });
            }
        } else {
            btn_pay.setVisibility(View.GONE);
            btn_pay_2.setVisibility(View.GONE);
            // Removing the listener here keeps a hidden button from holding a reference to this
            // bill.
            btn_pay.setOnClickListener(null);
        }
    }
}
