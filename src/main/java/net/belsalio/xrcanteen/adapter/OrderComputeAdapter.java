/*
 * List adapter for the discount lines of a price calculation. Each row shows a discount name and
 * the amount taken off. addAll replaces the whole list and refreshes the view, so the rows always
 * come from the latest calculation only.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.ComputeItemBean;

/**
 * 算价结果的优惠明细：每行一项优惠的名称和减去的金额
 */
public class OrderComputeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ComputeItemBean> mItems = new ArrayList<>();

    public OrderComputeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 换成新一次算价的明细；null 清空
     */
    public void addAll(List<ComputeItemBean> items) {
        // The list is cleared before adding, so calling this with null or an empty list leaves no
        // rows.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ComputeItemBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not identify an item once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; both text fields are set on every call, so no old
            // values are left showing.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_compute, parent, false);
        }
        ComputeItemBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_discount_name)).setText(item.getDiscount_name());
        ((TextView) convertView.findViewById(R.id.tv_discount_price)).setText(String.format("-%s元", item.getDiscount_price()));
        return convertView;
    }
}
