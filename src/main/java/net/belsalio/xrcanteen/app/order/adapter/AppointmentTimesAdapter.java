/*
 * Shows appointment time slots and lets the user pick one. Each AppointmentTimeBean's status
 * drives both its look and its click: 0 is free, 1 is booked, 2 is past, and 3 (or any other
 * value) is drawn as selected. Tapping a free slot resets every selectable slot to 0, marks the
 * tapped one 3 and redraws, so after a tap exactly one slot has status 3. getSelectedItem then
 * returns that slot.
 */
package net.belsalio.xrcanteen.app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.order.AppointmentTimeBean;
import net.belsalio.xrcanteen.utils.ToastUtils;

public class AppointmentTimesAdapter extends BaseAdapter {
    /**
     * xml对象
     */
    LayoutInflater inflater;
    /**
     * list对象
     */
    public List<AppointmentTimeBean> FiltArray;

    private Context mContext;

    public AppointmentTimesAdapter(Context context, List<AppointmentTimeBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.FiltArray = list;
    }

    /**
     * Replaces the slots and redraws. Any previous selection is lost unless the new beans already
     * carry status 3.
     */
    public void setFiltArray(List<AppointmentTimeBean> FiltArray) {
        this.FiltArray = FiltArray;
        notifyDataSetChanged();
    }

    /**
     * Returns the first slot with status 3, or null when none is selected.
     */
    public AppointmentTimeBean getSelectedItem() {
        for (AppointmentTimeBean itemBean : FiltArray) {
            if (itemBean.getStatus() == 3) {
                return itemBean;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return FiltArray.size();
    }

    @Override
    public Object getItem(int position) {
        return FiltArray.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppointmentTimeBean item = FiltArray.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grild_item_appointment, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set first so that status 1 can replace it with the fixed booked label below.
        viewHolder.tv_time.setText(item.getTime());

        if (item.getStatus() == 0) {
            viewHolder.tv_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_item_appointment));
            viewHolder.tv_time.setTextColor(Color.parseColor("#6f6e6e"));
        } else if (item.getStatus() == 1) {
            viewHolder.tv_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_item_appointment_disable));
            viewHolder.tv_time.setTextColor(Color.parseColor("#6f6e6e"));
            viewHolder.tv_time.setText("已预约");
        } else if (item.getStatus() == 2) {
            viewHolder.tv_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_item_appointment_disable));
            viewHolder.tv_time.setTextColor(Color.parseColor("#6f6e6e"));
        } else {
            viewHolder.tv_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_item_appointment_selected));
            viewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // A listener is set on every call, because a reused convert view may still carry one from
        // a different slot.
        if (item.getStatus() == 1) {
            viewHolder.tv_time.setOnClickListener(v -> {
                ToastUtils.show(mContext, "这个时间已经有预约了哦");
            });
        }
        if (item.getStatus() == 2) {
            viewHolder.tv_time.setOnClickListener(v -> {
                ToastUtils.show(mContext, "预约不了已经过去的时间哦");
            });
        } else if (item.getStatus() != 1) {
            viewHolder.tv_time.setOnClickListener(v -> {
                // Re-reads the status at click time, since the bean may have changed after this
                // view was bound.
                if (FiltArray.get(position).getStatus() == 1) {
                    return;
                }
                // Booked (1) and past (2) slots keep their status. Every other slot, including an
                // earlier selection, goes back to 0. Example: statuses [0,3,1,0] become [0,0,1,3]
                // after tapping index 3.
                for (AppointmentTimeBean itemBean : FiltArray) {
                    if (itemBean.getStatus() != 1 && itemBean.getStatus() != 2) {
                        itemBean.setStatus(0);
                    }
                }
                FiltArray.get(position).setStatus(3);
                notifyDataSetChanged();
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
    }
}
