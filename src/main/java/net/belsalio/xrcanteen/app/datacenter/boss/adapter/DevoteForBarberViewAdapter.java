/*
 * Backs a list of per-barber rows, each showing a nick, a count and a portrait, and lets one row
 * be picked at a time. getView binds each row and installs a click listener. The listener clears
 * every bean's selected flag, marks the clicked bean, stores its index through setSelection,
 * redraws the list and then tells the registered listener. Two pieces of state sit side by side:
 * the bean flags decide which row is highlighted, and the stored index decides what
 * getSelectedBarber returns.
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
import net.belsalio.xrcanteen.bean.center.sub.DevoteForBarberBean;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * List adapter for per-barber rows with single selection. The bean's selected flag drives the row
 * background, while mSelectedPosition backs getSelectedBarber; a row click updates both.
 */
public class DevoteForBarberViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<DevoteForBarberBean> mBarberList;
    /**
     * Optional; when it is null, clicks still change the selection but nobody is told.
     */
    public DevoteForBarberViewAdapter.OnItemSelectedListener onItemSelectedListener;
    /**
     * -1 means nothing is selected, and getSelectedBarber returns null for it.
     */
    private int mSelectedPosition = -1;

    public interface OnItemSelectedListener {
        public void onSelected(int position, DevoteForBarberBean devoteForBarberBean);
    }


    public DevoteForBarberViewAdapter(Context context, List<DevoteForBarberBean> barberList) {
        this.mContext = context;
        this.mBarberList = barberList;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged and without resetting
     * mSelectedPosition, so callers must refresh the view themselves.
     */
    public void setBarberList(List<DevoteForBarberBean> mBarberList) {
        this.mBarberList = mBarberList;
    }

    public void setOnItemSelectedListener(DevoteForBarberViewAdapter.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Sets only the index read by getSelectedBarber and leaves the beans' selected flags alone, so
     * the highlighted row does not move unless the flags are changed as well.
     */
    public void setSelection(int position) {
        this.mSelectedPosition = position;
    }

    public DevoteForBarberBean getSelectedBarber() {
        // Returns null for -1 or any index past the end, e.g. after setBarberList with a shorter
        // list.
        if (mSelectedPosition >= 0 && mSelectedPosition <= getCount() - 1) {
            return mBarberList.get(mSelectedPosition);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (mBarberList == null) {
            return 0;
        } else {
            return mBarberList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list yields null instead of reaching List.get.
        if (mBarberList == null || mBarberList.size() == 0) {
            return null;
        } else {
            return mBarberList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay attached to a bean when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DevoteForBarberViewAdapter.Holder holder = null;
        // A recycled row already carries its Holder as its tag, so the view lookups run once per
        // inflated row rather than on every bind.
        if (convertView == null) {
            holder = new DevoteForBarberViewAdapter.Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.date_list_item_devote_for_barber, null);
            holder.bgLayout = convertView.findViewById(R.id.bgLayout);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
            holder.iv_myebuy_header = (PortraitView) convertView.findViewById(R.id.iv_myebuy_header);
            convertView.setTag(holder);
        } else {
            holder = (DevoteForBarberViewAdapter.Holder) convertView.getTag();
        }
        final DevoteForBarberBean devoteForBarberBean = mBarberList.get(position);
        // The background is set in both branches because a recycled row may still show the
        // highlight of the bean it held before.
        if (devoteForBarberBean.isSelected()) {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }

        // The lambda captures this bind's position and bean; because notifyDataSetChanged rebinds
        // every visible row, each listener is replaced to match its current row.
        holder.bgLayout.setOnClickListener(v -> {
            // Clearing all flags first keeps at most one bean selected; with three beans and a
            // click on position 1, the flags end as false, true, false.
            for (DevoteForBarberBean devoteForBarberBean1 : mBarberList) {
                devoteForBarberBean1.setSelected(false);
            }
            mBarberList.get(position).setSelected(true);
            DevoteForBarberViewAdapter.this.setSelection(position);
            // Redraws before the callback so the new highlight is already in place when the
            // listener runs.
            notifyDataSetChanged();

            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(position, devoteForBarberBean);
            }
        });

        holder.tv_nick.setText(devoteForBarberBean.getNick());
        holder.tv_rate.setText(String.format("%s", devoteForBarberBean.getCounts()));

        //设置用户头像
        holder.iv_myebuy_header.setup(0, "", devoteForBarberBean.getPortrait());
        return convertView;
    }

    private class Holder {
        View bgLayout;
        TextView tv_nick;
        TextView tv_rate;
        PortraitView iv_myebuy_header;
    }
}
