/*
 * Adapter for a list of monthly wage rows. Each row shows the month and that month's royalty
 * total, formatted by Utils.formatPrice with 1 and followed by 元. Clicking any row opens
 * WageActivity.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.boss.WageActivity;
import net.belsalio.xrcanteen.bean.center.WageItemBean;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 门店工资：每月一行，月份和当月提成工资合计；点一行看各员工的工资（WageActivity）
 */
public class WagesAdapter extends ArrayAdapter<WageItemBean> {
    private int contentView;

    public WagesAdapter(Context context, int resource, List<WageItemBean> entities) {
        super(context, resource, entities);
        this.contentView = resource;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        WageItemBean myBean = getItem(pos);
        // A new row view is inflated on every call and convertView is never reused, so the layout
        // id saved in the constructor is used for each row.
        View view = LayoutInflater.from(getContext()).inflate(this.contentView, null);
        ((TextView) view.findViewById(R.id.tv_date)).setText(myBean.getDate());
        ((TextView) view.findViewById(R.id.tv_royalty)).setText(String.format("%s元", Utils.formatPrice(myBean.getRoyalty(), 1)));
        // Only a context is passed, so the screen that opens gets no data about which row was
        // clicked.
        view.setOnClickListener(v -> WageActivity.show(getContext()));
        return view;
    }
}
