/*
 * Fills a grid of summary cells. Each cell shows a title, a formatted count with its unit, and a
 * rate with an arrow chosen by the bean's is_up flag. Cells are recycled through a ViewHolder kept
 * in the view's tag, so id lookups happen only for new cells. The item list is read directly on
 * every call, so changes to it show when the grid redraws.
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
import net.belsalio.xrcanteen.bean.center.TodayItemBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.Utils;

public class TodayItemAdapter extends BaseAdapter {

    private List<TodayItemBean> todayItems;
    /**
     * Created once from the constructor's context and reused for every new cell.
     */
    private LayoutInflater layoutInflater;

    public TodayItemAdapter(Context context, List<TodayItemBean> todayItems) {
        this.todayItems = todayItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return todayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return todayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so items cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gridview_item_datacenter_today, null);
            vh = new ViewHolder();
            vh.today_item_title = (TextView) convertView.findViewById(R.id.today_item_title);
            vh.today_item_value = (TextView) convertView.findViewById(R.id.today_item_value);
            vh.today_item_unit = (TextView) convertView.findViewById(R.id.today_item_unit);
            vh.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
            vh.iv_up = (IconView) convertView.findViewById(R.id.iv_up);
            vh.iv_down = (IconView) convertView.findViewById(R.id.iv_down);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A null bean leaves a recycled cell showing the texts and arrows of the bean it showed
        // before.
        TodayItemBean bean = todayItems.get(position);
        if (bean != null) {
            vh.today_item_title.setText(bean.getTitle());
            // The count goes through the same price formatting as money values elsewhere, with 1
            // as the second argument.
            vh.today_item_value.setText(Utils.formatPrice(bean.getCount(), 1));
            // The leading space separates the unit text from the value shown beside it.
            vh.today_item_unit.setText(String.format(" %s", bean.getUnit()));
            // An is_up of 0 means there is no comparison, so the rate shows a dash and both arrows
            // are hidden.
            if (bean.getIs_up() == 0) {
                vh.tv_rate.setText("-");
                vh.iv_up.setVisibility(View.GONE);
                vh.iv_down.setVisibility(View.GONE);
            } else if (bean.getIs_up() == 1) {
                vh.iv_up.setVisibility(View.GONE);
                vh.iv_down.setVisibility(View.VISIBLE);
                vh.tv_rate.setText(String.format("%s", bean.getRate()));
            } else {
                vh.iv_up.setVisibility(View.VISIBLE);
                vh.iv_down.setVisibility(View.GONE);
                vh.tv_rate.setText(String.format("%s", bean.getRate()));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView today_item_title;
        TextView today_item_value;
        TextView today_item_unit;
        TextView tv_rate;
        IconView iv_up, iv_down;
    }
}
