/*
 * Shows a barber's achievement records in a BaseAdapter that owns its own list: addAll replaces
 * the whole list and refreshes the view. getView binds each record's image, title, completion time
 * and signed amount through a recycled ViewHolder. The amount text starts from the string
 * Utils.formatPrice returns and is patched so that a bare decimal point gets a leading zero and
 * non-negative values get a plus sign.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.sub.BarberAchievementItemBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class BarberAchievementAdapter extends BaseAdapter {
    Context context;
    List<BarberAchievementItemBean> list;

    public BarberAchievementAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces rather than appends: the list is cleared before the new items are copied in, and
     * then observers are notified.
     */
    public void addAll(List<BarberAchievementItemBean> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is recycled; the holder kept in its tag saves the
        // findViewById lookups on later binds.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_barber_achievement, null);

            holder = new ViewHolder();
            holder.iv_tweet_face = (PortraitView) convertView.findViewById(R.id.iv_tweet_face);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_link = (TextView) convertView.findViewById(R.id.tv_link);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BarberAchievementItemBean bean = list.get(position);

        holder.iv_tweet_face.setup(0, "", bean.getImage());
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(String.format("完成时间：%s", DateUtils.format(bean.getCreated_at(), "MM.dd HH:mm:ss")));

        String price = Utils.formatPrice(bean.getAmount(),1);

        // Sign handling on the formatted string: "-.5" becomes "-0.5元", "-3.2" stays "-3.2元", and
        // ".5" becomes "+0.5元". A lone "-" ends as "-0元" because the length check below overrides
        // the text set just before it, and "12" becomes "+12元".
        if(price.substring(0,1).equals("-")){
            if(price.length()>1){
                if(price.substring(1,2).equals(".")){
                    holder.tv_link.setText(String.format("-0%s元", price.substring(1)));
                }else {
                    holder.tv_link.setText(String.format("%s元", price));
                }
            }else {
                holder.tv_link.setText(String.format("%s元", price));
            }
            if (price.length()==1){
                holder.tv_link.setText(String.format("%s0元", price));
            }
        }else {
            if(price.substring(0,1).equals(".")){
                holder.tv_link.setText(String.format("+0%s元", price));
            }else {
                holder.tv_link.setText(String.format("+%s元", price));
            }
        }

        return convertView;
    }

    class ViewHolder {
        PortraitView iv_tweet_face;
        TextView tv_title;
        TextView tv_time;
        TextView tv_link;
    }
}
