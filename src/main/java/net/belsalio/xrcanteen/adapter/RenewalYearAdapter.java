/*
 * Backs a grid of year options for a renewal. Each RenewalBean becomes a cell whose label is the
 * year converted by NumberToChn with 年 appended. The cell's styling follows the bean's select
 * flag. getView reads that flag on every bind, so changing a bean's flag takes effect the next
 * time its cell is drawn.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.RenewalBean;
import net.belsalio.xrcanteen.utils.NumberToChn;

public class RenewalYearAdapter extends BaseAdapter {

    private Context mContext;
    private List<RenewalBean> renewalList;

    public RenewalYearAdapter(Context mContext, List<RenewalBean> renewalList) {
        this.mContext = mContext;
        this.renewalList = renewalList;
    }

    @Override
    public int getCount() {
        // Count and items are read straight from the list given to the constructor, so changes to
        // that list show on the next redraw.
        return renewalList.size();
    }

    @Override
    public Object getItem(int position) {
        return renewalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RenewalBean bean = (RenewalBean) getItem(position);
        ViewHolder vh;
        // Each new cell stores its ViewHolder in the view tag, so the id lookups happen only when
        // the cell is first inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.grild_renewal_year, null);
            vh = new ViewHolder();
            vh.tv_selected_year = (TextView) convertView.findViewById(R.id.tv_selected_year);
            vh.img_selected_year = convertView.findViewById(R.id.img_selected_year);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both branches set the marker's visibility, the background and the text color, so a
        // recycled cell never keeps the styling of the bean it showed before.
        if (bean.isSelect()) {
            vh.img_selected_year.setVisibility(View.VISIBLE);
            vh.tv_selected_year.setBackgroundResource(R.drawable.shape_renewal_selected);
            vh.tv_selected_year.setTextColor(Color.parseColor("#08befa"));
        } else {
            vh.img_selected_year.setVisibility(View.GONE);
            vh.tv_selected_year.setBackgroundResource(R.drawable.shape_renewal_default);
            vh.tv_selected_year.setTextColor(Color.parseColor("#7e7b7b"));
        }
        vh.tv_selected_year.setText(NumberToChn.NumberToChn(bean.getYear()) + "年");
        return convertView;
    }

    class ViewHolder {
        TextView tv_selected_year;
        View img_selected_year;
    }
}
