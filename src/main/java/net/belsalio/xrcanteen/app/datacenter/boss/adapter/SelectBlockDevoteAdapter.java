/*
 * Backs a list of service blocks, each showing a service name and a count, with one block
 * selectable at a time. A click clears every bean's selected flag, marks the clicked bean, records
 * its index, redraws the list and then calls the listener. On redraw, the flags decide which block
 * is highlighted. The stored index, which starts at -1 for none, decides what getSelectedService
 * returns.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.DevoteServiceBean;

/**
 * List adapter for service blocks with single selection. The bean's selected flag drives the
 * background, while mSelectedPosition backs getSelectedService.
 */
public class SelectBlockDevoteAdapter extends BaseAdapter {
    private Context mContext;
    private List<DevoteServiceBean> mServiceList;
    /**
     * Optional; when it is null, a click still updates the selection without telling anyone.
     */
    public OnItemSelectedListener onItemSelectedListener;
    private int mSelectedPosition = -1;

    public interface OnItemSelectedListener {
        public void onSelected(int position, DevoteServiceBean devoteServiceBean);
    }


    public SelectBlockDevoteAdapter(Context context, List<DevoteServiceBean> serviceList) {
        this.mContext = context;
        this.mServiceList = serviceList;
    }

    /**
     * Replaces the list without notifying and without resetting the stored index; an index past
     * the new end makes getSelectedService return null.
     */
    public void setServiceList(List<DevoteServiceBean> mServiceList) {
        this.mServiceList = mServiceList;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Touches only the index, not the beans' flags, so it does not change which block is
     * highlighted.
     */
    public void setSelection(int position) {
        this.mSelectedPosition = position;
    }

    public DevoteServiceBean getSelectedService() {
        // The bounds check covers -1 and a list that has shrunk; getCount returns 0 for a null
        // list, so the range is empty then.
        if (mSelectedPosition >= 0 && mSelectedPosition <= getCount() - 1) {
            return mServiceList.get(mSelectedPosition);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (mServiceList == null) {
            return 0;
        } else {
            return mServiceList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mServiceList == null || mServiceList.size() == 0) {
            return null;
        } else {
            return mServiceList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Views are inflated and looked up once per new row; recycled rows reuse the Holder stored
        // as the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.date_list_item_devote, null);
            holder.bgLayout = convertView.findViewById(R.id.bgLayout);
            holder.tv_nick = convertView.findViewById(R.id.tv_nick);
            holder.tv_rate = convertView.findViewById(R.id.tv_rate);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final DevoteServiceBean devoteServiceBean = mServiceList.get(position);
        // Both branches set a background so a recycled view does not keep another block's
        // highlight.
        if (devoteServiceBean.isSelected()) {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }

        holder.bgLayout.setOnClickListener(v -> {
            // Clearing all flags before setting one keeps at most one block highlighted.
            for (DevoteServiceBean devoteServiceBean1 : mServiceList) {
                devoteServiceBean1.setSelected(false);
            }
            mServiceList.get(position).setSelected(true);
            SelectBlockDevoteAdapter.this.setSelection(position);
            // Rebinding all rows also gives each click listener a fresh position and bean.
            notifyDataSetChanged();

            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(position, devoteServiceBean);
            }
        });

        holder.tv_nick.setText(devoteServiceBean.getService_name());
        holder.tv_rate.setText(String.format("%s", devoteServiceBean.getCounts()));
        return convertView;
    }

    private class Holder {
        View bgLayout;
        TextView tv_nick;
        TextView tv_rate;
    }
}
