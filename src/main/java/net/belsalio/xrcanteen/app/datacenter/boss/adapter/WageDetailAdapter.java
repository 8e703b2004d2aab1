/*
 * Renders salary detail items through an ArrayAdapter using the layout passed to the constructor,
 * which must contain tv_title and tv_price; each row shows the item's date and its royalty
 * followed by 元.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.sub.StoreSalaryItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class WageDetailAdapter extends ArrayAdapter {

    private int contentView = 0;

    private int type = 1;
    private int date_type = 0;

    public WageDetailAdapter(final Context context, final int layoutResourceId,
                             final List<StoreSalaryItemBean> items) {
        super(context, layoutResourceId, items);
        // The layout id is kept so getView can inflate it itself instead of using ArrayAdapter's
        // default view creation.
        this.contentView = layoutResourceId;
    }

    public void setType(int type, int date_type) {
        this.type = type;
        this.date_type = date_type;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        StoreSalaryItemBean item = (StoreSalaryItemBean) getItem(position);

        // A new view is inflated on every call and convertView is never reused, so no holder or
        // tag is needed.
        convertView = LayoutInflater.from(getContext()).inflate(contentView, null);

        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        tv_title.setText(String.format("%s", item.getDate()));
        tv_price.setText(String.format("%s元", Utils.formatPrice(item.getRoyalty(), 1)));


        return convertView;
    }
}
