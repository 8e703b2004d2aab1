/*
 * Lists wage detail entries, and each row shows the entry's date text and its royalty amount
 * followed by 元. Rows use the layout resource passed to the constructor. setType only stores two
 * integers, and getView does not read them.
 */
package net.belsalio.xrcanteen.app.datacenter.barber.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.sub.WageItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class MyWageDetailAdapter extends ArrayAdapter {
    /**
     * Layout resource inflated for each row. It must contain views with the ids tv_title and
     * tv_price, because getView sets text on both.
     */
    private int contentView = 0;
    private int type = 1;
    private int date_type = 0;

    public MyWageDetailAdapter(Context context, int contentView, List<WageItemBean> list) {
        super(context, contentView, list);
        this.contentView = contentView;
    }

    public void setType(int type,int date_type) {
        this.type = type;
        this.date_type = date_type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WageItemBean item = (WageItemBean) getItem(position);
        // A new view is inflated on every call and convertView is ignored, so no row state carries
        // over between positions.
        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_title.setText(String.format("%s", item.getDate()));
        tv_price.setText(String.format("%s元", Utils.formatPrice(item.getRoyalty(), 1)));
        return view;
    }
}
