/*
 * Lists services with their rates as rows from the caller's layout. Each row is numbered by
 * position and shows the service image, the name and the rate as a percentage. The layout id is
 * kept so getView can inflate it and fill the views by their ids.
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
import net.belsalio.xrcanteen.bean.center.sub.ServiceRateBean;
import net.belsalio.xrcanteen.widget.PortraitView;

public class ServiceRateAdapter extends ArrayAdapter {
    /**
     * Layout resource id from the constructor, inflated for every row.
     */
    private int contentView = 0;
    private int type = 1;
    private int date_type = 0;

    public ServiceRateAdapter(Context context, int textViewResourceId,
                              List<ServiceRateBean> objects) {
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
        ServiceRateBean item = (ServiceRateBean) getItem(position);

        View itemView = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView mFaceIV = (PortraitView) itemView.findViewById(R.id.iv_tweet_face);
        TextView mTitleTV = (TextView) itemView.findViewById(R.id.tv_title);
        TextView mLinkTV = (TextView) itemView.findViewById(R.id.tv_link);
        LinearLayout showLL = (LinearLayout) itemView.findViewById(R.id.ll_show);

        mFaceIV.setup(0, "", item.getImage());
        // Numbering starts at 1, so position 0 is shown as 1.<name>.
        mTitleTV.setText(String.format("%s.%s", position + 1, item.getName()));

        // The doubled percent sign prints a literal %, so a rate of 12 reads 12%.
        mLinkTV.setText(String.format("%s%%", item.getRate()));

        return itemView;
    }

}
