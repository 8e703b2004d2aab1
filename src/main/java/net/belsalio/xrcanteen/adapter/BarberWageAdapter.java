/*
 * Fills a grid with monthly wage entries, each cell showing the period text and the amount in 元,
 * with views recycled through a ViewHolder. Tapping any cell opens MyWageActivity with no item
 * data.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.barber.MyWageActivity;
import net.belsalio.xrcanteen.bean.center.MyWageItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class BarberWageAdapter extends BaseAdapter {

    private Context context;
    private List<MyWageItemBean> wageItems;
    private LayoutInflater layoutInflater;

    public BarberWageAdapter(Context context, List<MyWageItemBean> wageItems) {
        this.context = context;
        this.wageItems = wageItems;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return wageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return wageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell cells apart; the position is the only key.
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        if(itemView==null){
            itemView = layoutInflater.inflate(R.layout.gridview_item_barber_wage,null);
            holder = new ViewHolder();
            holder.tv_month = itemView.findViewById(R.id.tv_month);
            holder.tv_royalty = itemView.findViewById(R.id.tv_royalty);
            itemView.setTag(holder);
        }else {
            holder = (ViewHolder) itemView.getTag();
        }

        MyWageItemBean bean = wageItems.get(position);
        // A null entry leaves a recycled cell showing the texts of whatever entry it displayed
        // before.
        if(bean!=null) {
            holder.tv_royalty.setText(String.format("%s元",Utils.formatPrice(bean.getPrice(),1)));
            holder.tv_month.setText(bean.getTime());
        }
        // The listener is set on every bind, replacing the one from the cell's previous position.
        itemView.setOnClickListener((view-> MyWageActivity.show(context)));
        return itemView;
    }

    class ViewHolder {
        TextView tv_month;
        TextView tv_royalty;
    }
}
