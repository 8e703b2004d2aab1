/*
 * Shows an order's service items in a ListView, one row per item with its service name and price.
 * Each getView call inflates a fresh row from the given layout. When the order's discount info has
 * type_other 1, every price shows as ￥0.00.
 */
package net.belsalio.xrcanteen.app.newreservationorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;

public class ReservatAdapter extends ArrayAdapter {

    private int contentView = 0;
    private final ReservatOrderBean.DiscountInfoBean discount_info;

    public ReservatAdapter(Context context, int resource, List<ReservatOrderBean.ItemsBea> objects, ReservatOrderBean.DiscountInfoBean discount_info) {
        super(context, resource, objects);
        this.contentView = resource;
        this.discount_info = discount_info;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReservatOrderBean.ItemsBea item = (ReservatOrderBean.ItemsBea) getItem(position);
        // 创建视图
        View itemView1 = LayoutInflater.from(getContext()).inflate(contentView, null);
        // 填充数据
        TextView tvTitle = (TextView) itemView1.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) itemView1.findViewById(R.id.tv_price);
        tvTitle.setText(item.getService_name());
        tvPrice.setText("￥" + item.getPrice());

        // Overrides the price set just above. type_other 1 is the same value for which the order
        // card shows its case-1 label.
        if (discount_info != null && discount_info.getType_other() == 1)
            tvPrice.setText("￥0.00");

        return itemView1;
    }
}
