/*
 * Lists AppointItemBean rows with a portrait, the nick as title and the rate, and sends any tap on
 * a row to AppointActivity together with date_type.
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
import net.belsalio.xrcanteen.app.datacenter.boss.AppointActivity;
import net.belsalio.xrcanteen.bean.center.AppointItemBean;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AppointAdapter extends ArrayAdapter {
    private int contentView = 0;
    /**
     * Value forwarded to AppointActivity.show on tap; it is 0 until setType is called and is read
     * when the tap happens, so a later setType also affects rows already shown.
     */
    private int date_type = 0;
    public AppointAdapter(Context context, int source, List<AppointItemBean> data) {
        super(context, source, data);
        this.contentView = source;
    }

    public void setType(int type){
        this.date_type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppointItemBean myBean = (AppointItemBean) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        PortraitView pvTweetFace = (PortraitView) view.findViewById(R.id.iv_tweet_face);
        TextView tvTitle    = (TextView) view.findViewById(R.id.tv_title);
        TextView tvLink    = (TextView) view.findViewById(R.id.tv_link);
        if (myBean != null) {
            // With no image the portrait gets the label "匿名用户" and an empty image instead of the
            // nick; the title still shows the nick.
            if(TextUtils.isEmpty(myBean.getImage())){
                pvTweetFace.setup(0,"匿名用户","");
            }else{
                pvTweetFace.setup(0, myBean.getNick(), myBean.getImage());
            }
            tvTitle.setText(myBean.getNick());
            tvLink.setText(myBean.getRate());
        }
        // The listener is attached even for a null row, and it passes no item data, so every row
        // opens the same screen.
        view.findViewById(R.id.ll_show).setOnClickListener((v -> AppointActivity.show(getContext(),date_type)));

        return view;
    }
}
