/*
 * Fills one list row for each member-card record, showing the member's portrait, the card name,
 * the card type name and the time the card was issued. Each row is inflated afresh from the layout
 * resource given to the constructor, and convertView is not reused.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.MemberCardItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MemberCardAdapter extends ArrayAdapter {

    /**
     * Layout resource id from the constructor, inflated once for every row.
     */
    private int contentView = 0;

    public MemberCardAdapter(Context context, int resource, List<MemberCardItemBean> items) {
        super(context, resource, items);
        this.contentView = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberCardItemBean item = (MemberCardItemBean) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView iv_tweet_face = view.findViewById(R.id.iv_tweet_face);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_link = view.findViewById(R.id.tv_link);
        TextView tv_time = view.findViewById(R.id.tv_time);
        if (item != null) {
            if (item.getMember() != null) {
                // A member without a face image is shown with a fixed anonymous-user name and an
                // empty image instead of their own name. If there is no member at all, the
                // portrait is left as inflated.
                if (TextUtils.isEmpty(item.getMember().getFace())) {
                    iv_tweet_face.setup(0, "匿名用户", "");
                } else {
                    iv_tweet_face.setup(0, item.getMember().getName(), item.getMember().getFace());
                }
            }
            // The issue time uses the pattern month.day hour:minute:second, two digits each, after
            // a fixed label.
            tv_time.setText(String.format("办理时间：%s", DateUtils.format(item.getCreated_at(), "MM.dd HH:mm:ss")));
            if (item.getCard() != null) {
                tv_title.setText(item.getCard().getName());
                // Card name and card type are set separately, so a card without a type leaves
                // tv_link as inflated.
                if (item.getCard().getCard_type() != null) {
                    tv_link.setText(item.getCard().getCard_type().getName());
                }
            }
        }
        return view;
    }
}
