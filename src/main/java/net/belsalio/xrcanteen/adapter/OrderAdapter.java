/*
 * Turns each order into a list row built from the layout id passed to the constructor. A row shows
 * the member's portrait and name, the first service's name, the creation time, a source label and
 * the paid price. The layout id is kept here because getView inflates it itself and fills the
 * views by their ids.
 */
package net.belsalio.xrcanteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.OrderItemBean;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class OrderAdapter extends ArrayAdapter {
    /**
     * Layout resource id from the constructor, inflated by getView for every row.
     */
    private int contentView = 0;

    public OrderAdapter(Context context, int textViewResourceId,
                        List<OrderItemBean> objects) {
        super(context, textViewResourceId, objects);
        this.contentView = textViewResourceId;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItemBean item = (OrderItemBean) getItem(position);

        View itemView = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView mFaceIV = (PortraitView) itemView.findViewById(R.id.iv_tweet_face);
        TextView mNameTV = (TextView) itemView.findViewById(R.id.tv_title);
        TextView mServiceNameTV = (TextView) itemView.findViewById(R.id.tv_service);
        TextView mCreatedTV = (TextView) itemView.findViewById(R.id.tv_time);
        TextView mSourceTV = (TextView) itemView.findViewById(R.id.tv_source);
        TextView mRealPriceTV = (TextView) itemView.findViewById(R.id.tv_price);

        // A null item leaves the row showing only what the layout defines.
        if (item != null) {
            if (item.getMember() != null) {
                mFaceIV.setup(0, "", item.getMember().getFace());
                mNameTV.setText(item.getMember().getName());
            }

            // Only the first entry's service name is shown; an empty items list leaves the service
            // text as the layout sets it.
            if (item.getItems().size() > 0) {
                mServiceNameTV.setText(item.getItems().get(0).getService_name());
            }

            // The pattern has no year, so only month.day and hour:minute:second appear.
            mCreatedTV.setText(DateUtils.format(item.getCreated_at(), "MM.dd HH:mm:ss"));
            mSourceTV.setText(DataUtils.getOrderSource(item.getSource()));
            // The formatted price gets a leading plus and a trailing 元, so a formatted value of
            // 35.5 reads +35.5元.
            mRealPriceTV.setText(String.format("+%s元", Utils.formatPrice(item.getReal_price(), 1)));
        }

        return itemView;
    }

}
