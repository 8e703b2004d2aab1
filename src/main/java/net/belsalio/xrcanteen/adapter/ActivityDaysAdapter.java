/*
 * Grid adapter for day options. Each cell is a text tile styled as selected or unselected from its
 * bean's isSelect flag. The selection state lives in the beans of the public FiltArray list.
 * Callers change those beans and refresh the adapter to restyle the cells.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.ActivityDaysBean;

public class ActivityDaysAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Public so callers can toggle the beans' selection. getCount requires it to be non-null.
     */
    public List<ActivityDaysBean> FiltArray;
    private Context mContext;

    public ActivityDaysAdapter(Context context, List<ActivityDaysBean> FiltArray) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.FiltArray = FiltArray;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ActivityDaysBean entity = FiltArray.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grild_activity_days, null);
            holder = new ViewHolder();
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // style of the day it showed before.
        if (entity.isSelect())
        {
            holder.tv_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_activity_days_selected));
            holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else
        { holder.tv_time.setBackground(mContext.getResources().getDrawable(R.drawable.shape_activity_days));
            // Unselected days use this fixed grey rather than a color resource.
            holder.tv_time.setTextColor(Color.parseColor("#6f7171"));
        }
        holder.tv_time.setText(entity.getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
    }
}
