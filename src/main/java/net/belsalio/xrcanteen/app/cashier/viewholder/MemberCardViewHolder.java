/*
 * Binds a membership-card bill card. BaseViewHolder sets the shared fields, and then the bill's
 * items are listed with the goods row layout and a pay button is chosen. For unpaid bills (status
 * 0), the BARBER, BOSS and ASSISTANT roles see btn_pay_2 and every other role sees btn_pay.
 * btn_pay's click sends type 4 and type 5 bills to two different payment screens. Any other status
 * hides both buttons.
 */
package net.belsalio.xrcanteen.app.cashier.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.activity.SurePayOpenCardActivity;
import net.belsalio.xrcanteen.app.cashier.activity.SurePayRechargeCardActivity;
import net.belsalio.xrcanteen.app.cashier.ui.GoodsLineItemListView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.common.RoleState;

public class MemberCardViewHolder extends BaseViewHolder {
    GoodsLineItemListView lv_goods_list;
    QMUIRoundButton btn_pay;
    QMUIRoundButton btn_pay_2;

    public MemberCardViewHolder(Context context, RoleState role, View itemView) {
        super(context, itemView);
        lv_goods_list = itemView.findViewById(R.id.lv_goods_list);

        btn_pay = itemView.findViewById(R.id.btn_pay);
        btn_pay_2 = itemView.findViewById(R.id.btn_pay_2);
        // Assigning role after super() works because BaseViewHolder reads it only inside click
        // listeners created later, during bindData.
        this.role = role;
    }

    @Override
    public void bindData(final Bill bean) {
        super.bindData(bean);

        // A null item list hides the list so no rows from an earlier binding are shown.
        if (bean.getItems() != null) {
            lv_goods_list.setVisibility(View.VISIBLE);
            lv_goods_list.setDataSource(bean.getItems());
        } else {
            lv_goods_list.setVisibility(View.GONE);
        }
        if (bean.getStatus() == 0) {
            // These three roles get btn_pay_2, which has no listener set here. Only the other
            // roles get a btn_pay that starts a payment.
            if (role == RoleState.BARBER || role == RoleState.BOSS || role == RoleState.ASSISTANT) {
                btn_pay.setVisibility(View.GONE);
                // Cleared so a handler created for an earlier bill on this recycled row cannot
                // fire.
                btn_pay.setOnClickListener(null);
                btn_pay_2.setVisibility(View.VISIBLE);
            } else {
                btn_pay.setVisibility(View.VISIBLE);
                btn_pay_2.setVisibility(View.GONE);
                btn_pay.setOnClickListener(new forbidClickListener() {
                    @Override
                    protected void forbidClick(View view) {
                        // Type 4 opens SurePayOpenCardActivity and type 5 opens
                        // SurePayRechargeCardActivity. Any other type ignores the click. The cast
                        // needs mContext to be an Activity.
                        if (bean.getType() == 4) {
                            SurePayOpenCardActivity.show((Activity) mContext, bean);
                        } else if (bean.getType() == 5) {
                            SurePayRechargeCardActivity.show((Activity) mContext, bean);
                        }
                    }
                });
            }
        } else {
            btn_pay.setVisibility(View.GONE);
            // btn_pay_2 is hidden as well.
            btn_pay_2.setVisibility(View.GONE);
            // Listener removed along with the hidden button, so no handler bound to this bill
            // outlives the binding.
            btn_pay.setOnClickListener(null);
        }
    }
}
