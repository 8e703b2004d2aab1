/*
 * Lists appointment records as ArrayAdapter rows showing the member's portrait and name plus the
 * creation time formatted as "MM.dd HH:mm:ss". Rows have no click handling, and a new view is
 * inflated for every position.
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
import net.belsalio.xrcanteen.bean.center.BarberAppointItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class BarberAppointAdapter extends ArrayAdapter {
    private int contentView = 0;
    private int date_type = 0;
    public BarberAppointAdapter(Context context, int source, List<BarberAppointItemBean> data) {
        super(context, source, data);
        this.contentView = source;
    }

    public void setType(int type){
        this.date_type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BarberAppointItemBean myBean = (BarberAppointItemBean) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView pvTweetFace = (PortraitView) view.findViewById(R.id.iv_tweet_face);
        TextView tvTitle    = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTime    = (TextView) view.findViewById(R.id.tv_time);
        // A null record leaves the layout's default texts in place.
        if (myBean != null) {
            // A record without a member is shown as a walk-in: the portrait gets the label "匿名用户"
            // with no image, and the title reads "散客录入".
            if(myBean.getMember()==null){
                pvTweetFace.setup(0,"匿名用户","");
                tvTitle.setText("散客录入");
            }else {
                pvTweetFace.setup(0, myBean.getMember().getName(), myBean.getMember().getFace());
                tvTitle.setText(myBean.getMember().getName());
            }
            tvTime.setText(String.format("时间：%s", DateUtils.format(myBean.getCreated_at(), "MM.dd HH:mm:ss")));
        }

        return view;
    }
}
