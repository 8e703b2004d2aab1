/*
 * Fills a grid of shop-data tiles, each showing a title, value and unit from a
 * CashierTodayItemBean, and opens CashierIncomeActivity when a tile is tapped. Row views are
 * recycled through a ViewHolder kept in the view's tag. The list can be replaced with setListData
 * and the time type with setType. The list is read when a tile is drawn or tapped, and the time
 * type when a tile is tapped.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.cashier.CashierIncomeActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.center.CashierTodayItemBean;

/**
 * 店铺数据
 */

public class CashierTotalltemAdapter extends BaseAdapter {
    private List<CashierTodayItemBean> resource;
    private final Context context;
    private final LayoutInflater layoutInflater;
    private int date_type = 0;

    public CashierTotalltemAdapter(Context context, List<CashierTodayItemBean> items) {
        this.resource = items;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no rows and getItem is never reached.
        return resource == null ? 0 : resource.size();
    }

    @Override
    public Object getItem(int i) {
        return resource.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoler;
        // Only a new view runs the lookups; a recycled one takes its holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gridview_item_datacenter_acshier, null);
            viewHoler = new ViewHolder();
            viewHoler.tv_cashier_name = (TextView) convertView.findViewById(R.id.tv_cashier_name);
            viewHoler.tv_cashier_nums = (TextView) convertView.findViewById(R.id.tv_cashier_nums);
            viewHoler.tv_cashier_company = (TextView) convertView.findViewById(R.id.tv_cashier_company);
            viewHoler.llt_cashier_income_detail = (LinearLayout) convertView.findViewById(R.id.llt_cashier_income_detail);
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
        }

        final CashierTodayItemBean item = resource.get(position);

        if (item != null) {
            viewHoler.tv_cashier_name.setText(item.getTitle());
            viewHoler.tv_cashier_nums.setText(item.getValue());
            viewHoler.tv_cashier_company.setText(item.getUnit());
            // The listener is set again on every bind, so a recycled view sends the item it now
            // shows rather than the one it showed before.
            convertView.findViewById(R.id.llt_cashier_income_detail).setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View view) {
                    // Tiles whose type is "-1" show their data but open nothing.
                    if (item != null && !item.getType().equals("-1")) {
                        // Passes the whole list with the tapped item's type, the title 店铺数据 and
                        // the current date_type.
                        CashierIncomeActivity.show(context, resource, item.getType(), "店铺数据", date_type);
                    }
                }
            });
        }
        return convertView;
    }


    class ViewHolder {
        TextView tv_cashier_name;
        TextView tv_cashier_nums;
        TextView tv_cashier_company;
        LinearLayout llt_cashier_income_detail;
    }

    /**
     * 设置数据
     */
    public void setListData(List<CashierTodayItemBean> items) {
        // Only swaps the reference; the grid redraws after the caller calls notifyDataSetChanged.
        this.resource = items;
    }

    /**
     * 设置时间类型
     */
    public void setType(int type) {
        date_type = type;
    }
}
