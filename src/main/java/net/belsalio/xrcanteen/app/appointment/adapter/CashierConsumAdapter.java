/*
 * Lists the services on a cashier payment screen, one row for each CashierServiceBean in the list
 * given to the constructor. The adapter keeps that list by reference, so the caller owns it and
 * must notify the adapter after changing it. Rows are display only: values are written into views
 * on bind and nothing reads them back.
 */
package net.belsalio.xrcanteen.app.appointment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.appointment.bean.CashierServiceBean;
import net.belsalio.xrcanteen.ui.CountView;

public class CashierConsumAdapter extends RecyclerView.Adapter<CashierConsumAdapter.VH> {

    private List<CashierServiceBean> cashierServiceBeans;

    public CashierConsumAdapter(List<CashierServiceBean> cashierServiceBeans) {
        this.cashierServiceBeans = cashierServiceBeans;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cashier_pay_consum_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // position indexes straight into the caller's list, so the list must not shrink without a
        // matching notify call.
        holder.bindData(cashierServiceBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return cashierServiceBeans == null ? 0 : cashierServiceBeans.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tv_service_name;
        CheckBox tv_appoint;
        TextView tv_sex;
        TextView tv_service_persion;
        TextView tv_price;
        CountView cv_count;

        public VH(@NonNull View itemView) {
            super(itemView);
            tv_service_name = (TextView) itemView.findViewById(R.id.tv_service_name);
            tv_appoint = (CheckBox) itemView.findViewById(R.id.tv_appoint);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_service_persion = (TextView) itemView.findViewById(R.id.tv_service_persion);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            cv_count = (CountView) itemView.findViewById(R.id.cv_count);
        }

        void bindData(CashierServiceBean cashierServiceBean) {
            // The checkbox only mirrors is_appoint == 1. No listener is set, so a user toggle is
            // not written to the bean, and a rebind resets it.
            tv_appoint.setChecked(cashierServiceBean.getIs_appoint() == 1);
            tv_service_name.setText(cashierServiceBean.getServiceName());
            // Only 1 maps to 男. Any other value, including 0, shows 女.
            tv_sex.setText(cashierServiceBean.getSex() == 1 ? "男" : "女");
            // This is plain string concatenation, so a null barber or assistant name appears as
            // the text null.
            tv_service_persion.setText("理发师：" + cashierServiceBean.getBarberName() + " | 助理：" + cashierServiceBean.getAssistantName());
            tv_price.setText("单价：" + cashierServiceBean.getPrice());
            // CountView shows the bean's count. Changes made in the view are not copied back here.
            cv_count.setCount(cashierServiceBean.getCount());
        }
    }
}
