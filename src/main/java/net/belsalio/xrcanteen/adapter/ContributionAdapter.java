/*
 * Draws a numbered contribution ranking that shows either barbers or services, picked by the type
 * set with setType. Each row shows a picture, the rank and name, and the amount with 元 appended. A
 * tap on any row opens the full ranking screen for that category with the current time type, not
 * details of the tapped entry.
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
import net.belsalio.xrcanteen.app.datacenter.boss.DevoteForBarberActivity;
import net.belsalio.xrcanteen.app.datacenter.boss.DevoteForServiceActivity;
import net.belsalio.xrcanteen.bean.center.ContributionItemBean;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * 贡献榜
 */
public class ContributionAdapter extends ArrayAdapter {
    private int contentView = 0;
    private int type = 1;
    private int date_type = 0;

    public ContributionAdapter(Context context, int resource, List<ContributionItemBean> entities) {
        super(context, resource, entities);
        this.contentView = resource;

    }

    /**
     * type is read when rows are drawn, so existing rows keep the old layout until the list
     * redraws; date_type is read at tap time.
     */
    public void setType(int type, int date_type) {
        this.type = type;
        this.date_type = date_type;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ContributionItemBean myBean = (ContributionItemBean) getItem(pos);
        final View view = LayoutInflater.from(getContext()).inflate(this.contentView, null);

        PortraitView tveIcon = (PortraitView) view.findViewById(R.id.iv_tweet_face);
        TextView tveName = (TextView) view.findViewById(R.id.tv_title);
        TextView tveLink = (TextView) view.findViewById(R.id.tv_link);

        // Type 1 is the barber ranking; every other value shows services.
        if (type == 1) {
            tveIcon.setup(0, "", myBean.getPortrait());
            // Ranks count from 1: position 0 with nick A reads "1.A".
            tveName.setText(String.format("%s.%s", (pos + 1), myBean.getNick()));
            tveLink.setText(String.format("%s元", Utils.formatPrice(myBean.getCounts(), 1)));
            view.findViewById(R.id.ll_show).setOnClickListener(v -> {
                DevoteForBarberActivity.show(getContext(), date_type);//理发师贡献
            });

        } else {
            tveIcon.setup(0, "", myBean.getImage());
            tveName.setText(String.format("%s.%s", (pos + 1), myBean.getService_name()));
            tveLink.setText(String.format("%s元", Utils.formatPrice(myBean.getCounts(), 1)));

            view.findViewById(R.id.ll_show).setOnClickListener(v -> {
                DevoteForServiceActivity.show(getContext(), date_type);//服务贡献
            });
        }


        return view;
    }

}
