/*
 * Shows visit history rows from the caller's layout. Each row has the visiting member's portrait
 * and name, the visited link's name, and the visit time as month.day hour:minute:second.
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
import net.belsalio.xrcanteen.bean.VisitHistoryBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class VisitAdapter extends ArrayAdapter {
    /**
     * Layout resource id from the constructor, inflated for every row.
     */
    private int contentView = 0;

    public VisitAdapter(Context context, int textViewResourceId,
                        List<VisitHistoryBean> objects) {
        super(context, textViewResourceId, objects);
        this.contentView = textViewResourceId;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VisitHistoryBean item = (VisitHistoryBean) getItem(position);

        View itemView = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView mFaceIV = (PortraitView) itemView.findViewById(R.id.iv_tweet_face);
        TextView mNameTV = (TextView) itemView.findViewById(R.id.tv_title);
        TextView mLinkNameTV = (TextView) itemView.findViewById(R.id.tv_link);
        TextView mVisitTimeTV = (TextView) itemView.findViewById(R.id.tv_time);

        // A missing member leaves the portrait and name as the layout defines them, while the link
        // name and time are still set.
        if (item.getMember() != null) {
            mFaceIV.setup(0, "", item.getMember().getFace());
            mNameTV.setText(item.getMember().getName());
        }

        mLinkNameTV.setText(item.getLink_name());
        mVisitTimeTV.setText(DateUtils.format(item.getVisit_time(), "MM.dd HH:mm:ss"));

        return itemView;
    }

}
