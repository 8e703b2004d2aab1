/*
 * Lists ranked services as rows from the caller's layout, numbered by position. Each row shows its
 * value as a price or as a count, depending on the type stored by setType. Every row's click area
 * opens RankForServiceActivity in the store category. The displayed unit follows the type at bind
 * time, while the click reads type and date_type when it happens.
 */
package net.belsalio.xrcanteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.datacenter.boss.RankForServiceActivity;
import net.belsalio.xrcanteen.bean.center.ServiceRankItemBean;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class ServiceRankAdapter extends ArrayAdapter {
    private int contentView = 0;
    /**
     * Defaults to 1, the price display, until setType changes it.
     */
    private int type = 1;
    private int date_type = 0;

    public ServiceRankAdapter(Context context, int textViewResourceId,
                              List<ServiceRankItemBean> objects) {
        super(context, textViewResourceId, objects);
        this.contentView = textViewResourceId;
    }

    public void setType(int type, int date_type) {
        this.type = type;
        this.date_type = date_type;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServiceRankItemBean item = (ServiceRankItemBean) getItem(position);

        View itemView = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView mFaceIV = (PortraitView) itemView.findViewById(R.id.iv_tweet_face);
        TextView mTitleTV = (TextView) itemView.findViewById(R.id.tv_title);
        TextView mLinkTV = (TextView) itemView.findViewById(R.id.tv_link);
        LinearLayout showLL = (LinearLayout) itemView.findViewById(R.id.ll_show);

        mFaceIV.setup(0, "", item.getImage());
        // Ranks start at 1, so position 0 is shown as 1.<service name>.
        mTitleTV.setText(String.format("%s.%s", position + 1, item.getService_name()));

        // Type 1 formats the count as a price followed by 元; any other type shows the raw count
        // followed by 笔.
        if (type == 1) {
            mLinkTV.setText(String.format("%s元", Utils.formatPrice(item.getCounts(), 1)));
        } else {
            mLinkTV.setText(String.format("%s笔", item.getCounts()));
        }

        // The lambda reads the fields when tapped, so a later setType changes where existing rows
        // lead.
        showLL.setOnClickListener(v -> {
            RankForServiceActivity.show(getContext(), RankForServiceActivity.CATEGORY_STORE, date_type, type);
        });

        return itemView;
    }

}
