/*
 * Shows a ranked list of services, numbering each row from 1 and showing its count either as money
 * or as a number of orders, depending on type. Tapping any row opens RankForServiceActivity for
 * the barber category with the current date_type and type.
 */
package net.belsalio.xrcanteen.adapter;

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

public class BarberServiceRankAdapter extends ArrayAdapter {
    private int contentView = 0;
    /**
     * A value of 1 shows counts as prices in 元, and any other value shows them as a plain count in
     * 笔. setType sets both fields and should be called before rows are bound.
     */
    private int type = 1;
    private int date_type = 0;
    public BarberServiceRankAdapter(Context context, int source, List<ServiceRankItemBean> data) {
        super(context, source, data);
        this.contentView = source;
    }

    public void setType(int type,int date_type){
        this.type = type;
        this.date_type = date_type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceRankItemBean myBean = (ServiceRankItemBean) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView pvTweetFace = (PortraitView) view.findViewById(R.id.iv_tweet_face);
        TextView tvTitle    = (TextView) view.findViewById(R.id.tv_title);
        TextView tvLink    = (TextView) view.findViewById(R.id.tv_link);
        LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
        pvTweetFace.setup(0,"",myBean.getImage());
        // The rank comes from the position, so row 0 reads "1." before the service name; the list
        // must already be in rank order.
        tvTitle.setText(String.format("%s.%s",(position+1),myBean.getService_name()));
        if(type==1) {
            tvLink.setText(String.format("%s元", Utils.formatPrice(myBean.getCounts(), 1)));
        }else {
            tvLink.setText(String.format("%s笔", myBean.getCounts()));
        }
        ll_show.setOnClickListener((v -> RankForServiceActivity.show(getContext(),RankForServiceActivity.CATEGORY_BARBER,date_type,type)));
        return view;
    }
}
