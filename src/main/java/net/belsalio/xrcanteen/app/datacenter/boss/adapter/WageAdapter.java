/*
 * Feeds a list of monthly wage items to an AdapterView, drawing each as a month and an amount in
 * 元, and keeps a single selection in the beans' own selected flags. getView recycles rows through
 * a tagged ViewHolder and picks the background from isSelected(). A tap clears every flag, reports
 * the position and bean to the listener, marks the tapped item and calls notifyDataSetChanged so
 * every visible row redraws its background.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.sub.StoreWageItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class WageAdapter extends BaseAdapter {
    private List<StoreWageItemBean> wageItems;
    private LayoutInflater layoutInflater;
    private OnItemSelectedListener listener;
    private Context mContext;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public WageAdapter(Context context, List<StoreWageItemBean> list) {
        // The caller's list is kept by reference, so selection flags set here are visible to the
        // caller, and outside edits appear after notifyDataSetChanged.
        this.wageItems = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gridview_item_barber_wage, null);

            holder = new ViewHolder();

            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_royalty = (TextView) convertView.findViewById(R.id.tv_royalty);
            holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);


            // The holder is stored as the view's tag so a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final StoreWageItemBean bean = wageItems.get(position);
        if (bean != null) {
            holder.tv_royalty.setText(String.format("%s元", Utils.formatPrice(bean.getAmount(), 1)));
            holder.tv_month.setText(bean.getMonth());
            if (bean.isSelected()) {
                holder.ll_main.setBackgroundResource(R.drawable.shape_item_selected_bg);
            } else {
                holder.ll_main.setBackgroundResource(R.drawable.shape_item_bg);
            }
        }
        // A new listener is attached on every bind so the captured position and bean match the
        // row's current contents after recycling. The listener runs before the tapped bean is
        // flagged, so at that moment every item reads as unselected.
        holder.ll_main.setOnClickListener(v -> {
            for (StoreWageItemBean bean1 : wageItems) {
                bean1.setSelected(false);
            }
            if (listener != null) {
                listener.onItemSelected(position, bean);
            }
            wageItems.get(position).setSelected(true);
            notifyDataSetChanged();

        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_month;
        TextView tv_royalty;
        LinearLayout ll_main;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, StoreWageItemBean province);
    }
}
