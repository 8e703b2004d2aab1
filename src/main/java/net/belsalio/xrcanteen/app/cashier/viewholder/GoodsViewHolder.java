/*
 * Binds a goods bill card. BaseViewHolder sets the shared fields, and then this class lists the
 * bill's items with GoodsLineItemListView and chooses which pay button to show. For unpaid bills
 * (status 0), the BARBER, BOSS and ASSISTANT roles see btn_pay_2 and every other role sees a
 * clickable btn_pay. Any other status hides both buttons.
 */
package net.belsalio.xrcanteen.app.cashier.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.activity.SurePayGoodsActivity;
import net.belsalio.xrcanteen.app.cashier.ui.GoodsLineItemListView;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.common.RoleState;

public class GoodsViewHolder extends BaseViewHolder {
    GoodsLineItemListView lv_goods_list;
    QMUIRoundButton btn_pay;
    QMUIRoundButton btn_pay_2;

    public GoodsViewHolder(Context context, RoleState role, View itemView) {
        super(context, itemView);
        // Stored before any bindData call, so the base class's comment logic sees the same role.
        this.role = role;
        lv_goods_list = itemView.findViewById(R.id.lv_goods_list);

        btn_pay = itemView.findViewById(R.id.btn_pay);
        btn_pay_2 = itemView.findViewById(R.id.btn_pay_2);
    }

    @Override
    public void bindData(final Bill bean) {
        super.bindData(bean);

        // A null item list hides the list so rows from the previous binding are not shown.
        if (bean.getItems() != null) {
            lv_goods_list.setDataSource(bean.getItems());
            lv_goods_list.setVisibility(View.VISIBLE);
        } else {
            lv_goods_list.setVisibility(View.GONE);
        }
        // Only status 0 shows a pay button; paid bills, and any other status, fall to the branch
        // that hides both.
        if (bean.getStatus() == 0) {
            if (role == RoleState.BARBER || role == RoleState.BOSS || role == RoleState.ASSISTANT) {
                btn_pay.setVisibility(View.GONE);
                // The listener is cleared wherever btn_pay is hidden, so a recycled row keeps no
                // handler tied to an earlier bill.
                btn_pay.setOnClickListener(null);
                btn_pay_2.setVisibility(View.VISIBLE);
            } else {
                btn_pay.setVisibility(View.VISIBLE);
                btn_pay_2.setVisibility(View.GONE);
                btn_pay.setOnClickListener(new forbidClickListener() {
                    @Override
                    protected void forbidClick(View view) {
                        // Only type 3 bills open the goods payment screen, and a click on any
                        // other type does nothing. The cast needs mContext to be an Activity.
                        if (bean.getType() == 3) {
                            SurePayGoodsActivity.show((Activity) mContext, bean);
                        }
                    }
                });
            }
        } else {
            btn_pay.setVisibility(View.GONE);
            btn_pay_2.setVisibility(View.GONE);
            btn_pay.setOnClickListener(null);
        }
    }
}
