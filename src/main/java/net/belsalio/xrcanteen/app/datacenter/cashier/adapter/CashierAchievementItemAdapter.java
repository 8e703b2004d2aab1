/*
 * Fills a ListView with one row per person from an AchievementItemsBean list. The caller passes
 * data in through addAll, which replaces the whole list and asks the view to redraw. getView reads
 * each row by position from that same list.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.AchievementItemsBean;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 业绩明细：每人一行，头像、名字、笔数和金额
 */
public class CashierAchievementItemAdapter extends BaseAdapter {

    Context context;
    /**
     * Only assigned in the constructor, so addAll's clear-then-copy keeps this list separate from
     * the one the caller passed in.
     */
    List<AchievementItemsBean> list;

    public CashierAchievementItemAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever addAll changes the contents.
        return position;
    }

    /**
     * Replaces the contents; the items are copied into the adapter's own list.
     */
    public void addAll(List<AchievementItemsBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when there is none to reuse. Every field
        // below is set again, so a reused row shows none of its old person's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_cashier_achievement, null);
        }
        AchievementItemsBean entity = list.get(position);
        ((PortraitView) convertView.findViewById(R.id.iv_portrait)).setup(0, entity.getName(), entity.getPortrait());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(entity.getName());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(String.format("%s笔", entity.getCount()));
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(String.format("%s元", Utils.formatPrice(entity.getAmount(), 1)));
        return convertView;
    }
}
