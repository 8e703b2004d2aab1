/*
 * Shows a list of KeyValBean entries as grid cells, each labelled with the bean's name and
 * coloured by its selected flag. A selected cell gets a light grey block with primary-coloured
 * text, and an unselected one gets a primary-coloured block with white text. The backing list is a
 * public field that callers can read and replace directly. Views are recycled through a ViewHolder
 * kept in each cell's tag.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.KeyValBean;

public class IndependentDaysAdapter extends BaseAdapter {

    private Context mContext;

    LayoutInflater inflater;
    /**
     * Public backing list that getCount, getItem and getView all read directly, so any change to
     * it shows only after notifyDataSetChanged.
     */
    public List<KeyValBean> FiltArray;

    public IndependentDaysAdapter(Context context, List<KeyValBean> FiltArray) {
        this.mContext = context;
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
        // The position doubles as the id, so ids follow list order and do not stay with an item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        KeyValBean bean = FiltArray.get(position);
        // Inflates and looks up the child views only when no recycled view is offered; otherwise
        // the holder cached in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grild_independent_days,
                    null);
            holder = new ViewHolder();
            holder.ll_block = convertView.findViewById(R.id.ll_block);
            holder.tv_month = convertView.findViewById(R.id.tv_month);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // colours of the item it showed before.
        if (bean.isSelect()){
            holder.ll_block.setBackgroundColor(Color.parseColor("#eeeeee"));
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.ll_block.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.tv_month.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {

        LinearLayout ll_block;
        TextView tv_month;
    }
}
