/*
 * Renders each MemberSourceItemBean as a labelled row holding a two-part horizontal bar. The left
 * and right TextViews share the row by layout weight, in proportion to the item's value counts one
 * and two. addAll replaces the whole list and triggers a redraw. getView inflates the
 * caller-supplied layout only when no view is recycled, caches the lookups in a ViewHolder and
 * then rebuilds every visible state. Each bind first hides the outside percentage labels, then
 * picks background drawables from the item's key, then takes one of three branches: both counts
 * nonzero, both zero, or exactly one zero.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.MemberSourceItemBean;

public class AchievementMemberSourceAdapter extends BaseAdapter {
    /**
     * Backing list owned by the adapter; addAll copies into it, so later changes to the caller's
     * list are not seen until addAll is called again.
     */
    private final ArrayList<MemberSourceItemBean> list;
    private final Context                         context;
    /**
     * Layout resource id inflated for every new row; it must contain all seven view ids looked up
     * in getView, otherwise findViewById leaves the holder fields null.
     */
    private       int                             contentView;

    /**
     * Replaces the contents rather than appending: it clears, copies every element of the given
     * list, then notifies so the ListView re-queries getCount and getView. A null argument throws
     * from ArrayList.addAll.
     */
    public void addAll(List<MemberSourceItemBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public AchievementMemberSourceAdapter(Context context, int contentView) {
        this.context = context;
        this.contentView = contentView;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id names a slot rather than a particular
        // item across addAll calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout width and height attributes from
            // the XML are not applied against the list.
            convertView = LayoutInflater.from(context).inflate(contentView, null);
            holder = new ViewHolder();
            holder.tv_name_singular = (TextView) convertView.findViewById(R.id.tv_name_singular);
            holder.tv_left_singular = (TextView) convertView.findViewById(R.id.tv_left_singular);
            holder.tv_right_singular = (TextView) convertView.findViewById(R.id.tv_right_singular);
            holder.tv_no_left_singular = (TextView) convertView.findViewById(R.id.tv_no_left_singular);
            holder.tv_no_right_singular = (TextView) convertView.findViewById(R.id.tv_no_right_singular);
            holder.llt_no_left_singular = (LinearLayout) convertView.findViewById(R.id.llt_no_left_singular);
            holder.llt_no_right_singular = (LinearLayout) convertView.findViewById(R.id.llt_no_right_singular);
            // The holder rides on the view's tag so that a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberSourceItemBean entity = list.get(position);
        // Reset the outside labels on every bind, because a recycled view may still show them from
        // a row that had a small or zero share.
        holder.llt_no_left_singular.setVisibility(View.INVISIBLE);
        holder.tv_no_left_singular.setVisibility(View.INVISIBLE);
        holder.llt_no_right_singular.setVisibility(View.INVISIBLE);
        holder.tv_no_right_singular.setVisibility(View.INVISIBLE);

        holder.tv_name_singular.setText(entity.getKey() + "：");
        // Each of the four recognised keys gets its own pair of backgrounds, with the same
        // drawable on a bar and on its outside label; any other key leaves whatever backgrounds
        // the reused view already had.
        if (entity.getKey().equals("预约/非预约")) {
            holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_528);
            holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_528);
            holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3d5);
            holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3d5);
        } else if (entity.getKey().equals("散客/会员消费")) {
            holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_46c);
            holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_46c);
            holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_386);
            holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_386);
        } else if (entity.getKey().equals("男/女")) {
            holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_569);
            holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_569);
            holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3e5);
            holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3e5);
        } else if (entity.getKey().equals("指定/非指定")) {
            holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_66c);
            holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_66c);
            holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_456);
            holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_456);
        }
        //两个都不为 0，按比例显示
        if (entity.getValue().getOne() != 0 && entity.getValue().getTwo() != 0) {
            int total = entity.getValue().getOne() + entity.getValue().getTwo();
            int one = entity.getValue().getOne();
            int two = entity.getValue().getTwo();

            // Width 0 with weight equal to the raw count, and height MATCH_PARENT. The two
            // bars split the row in proportion to the counts.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) one);
            holder.tv_left_singular.setLayoutParams(params);
            // Integer percentages truncate and can sum below 100, so the larger side is kept and
            // the smaller is recomputed as its complement. Example: one=1, two=2 gives total=3,
            // left=33, right=66; left is not greater, so left becomes 100-66=34.
            int left = (one * 100) / total;
            int right = (two * 100) / total;
            if (left > right) {
                right = 100 - left;
            } else {
                left = 100 - right;
            }
            // Shares of 10% or less get no inline text: the bar is blanked and the value moves to
            // the outside label. Example: one=1, two=19 gives left=5, so the left bar is empty and
            // its outside label reads 5%.
            if (left > 10) {
                holder.tv_left_singular.setText(left + "%");
            } else {
                holder.tv_left_singular.setText("");
                holder.llt_no_left_singular.setVisibility(View.VISIBLE);
                holder.tv_no_left_singular.setVisibility(View.VISIBLE);
                holder.tv_no_left_singular.setText(left + "%");
            }

            // The right weight is the raw count two widened to float, matching the left weight
            // one, so the widths keep the same ratio as the counts.
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, two);
            holder.tv_right_singular.setLayoutParams(params);
            if (right > 10) {
                holder.tv_right_singular.setText(right + "%");
            } else {
                holder.tv_right_singular.setText("");
                holder.llt_no_right_singular.setVisibility(View.VISIBLE);
                holder.tv_no_right_singular.setVisibility(View.VISIBLE);
                holder.tv_no_right_singular.setText(right + "%");
            }
            //两个都为 0，各占一半
        } else if (entity.getValue().getOne() == entity.getValue().getTwo()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5);
            holder.tv_left_singular.setLayoutParams(params);
            holder.tv_left_singular.setText(0 + "%");

            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.5);
            holder.tv_right_singular.setLayoutParams(params);
            holder.tv_right_singular.setText(0 + "%");
            //只有一个为 0
        } else {
            // Exactly one count is zero in this branch. The zero side gets weight 0 and shows its
            // share only in the outside label. The other side fills the row with 100% and, for the
            // known keys, switches to a different background drawable.
            if (entity.getValue().getOne() == 0) {
                holder.llt_no_left_singular.setVisibility(View.VISIBLE);
                holder.tv_no_left_singular.setVisibility(View.VISIBLE);
                holder.tv_no_left_singular.setText(0 + "%");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
                holder.tv_left_singular.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                holder.tv_right_singular.setLayoutParams(params);
                holder.tv_right_singular.setText(100 + "%");
                if (entity.getKey().equals("预约/非预约")) {
                    holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_3d5);
                    holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_3d5);
                } else if (entity.getKey().equals("散客/会员消费")) {
                    holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_386);
                    holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_386);
                } else if (entity.getKey().equals("男/女")) {
                    holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_3e5);
                    holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_3e5);
                } else if (entity.getKey().equals("指定/非指定")) {
                    holder.tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_456);
                    holder.tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_456);
                }
            }
            // Mirror of the left-zero case with the sides swapped; the two ifs never both run,
            // since both-zero went to the previous branch.
            if (entity.getValue().getTwo() == 0) {
                holder.llt_no_right_singular.setVisibility(View.VISIBLE);
                holder.tv_no_right_singular.setVisibility(View.VISIBLE);
                holder.tv_no_right_singular.setText(0 + "%");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                holder.tv_left_singular.setLayoutParams(params);
                holder.tv_left_singular.setText(100 + "%");
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
                holder.tv_right_singular.setLayoutParams(params);
                if (entity.getKey().equals("预约/非预约")) {
                    holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_528);
                    holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_528);
                } else if (entity.getKey().equals("散客/会员消费")) {
                    holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_46c);
                    holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_46c);
                } else if (entity.getKey().equals("男/女")) {
                    holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_569);
                    holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_569);
                } else if (entity.getKey().equals("指定/非指定")) {
                    holder.tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_66c);
                    holder.tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_66c);
                }
            }
        }
        return convertView;
    }
    /**
     * Caches the seven child views, looked up once per inflated row.
     */
    class ViewHolder {
        LinearLayout llt_no_left_singular;
        TextView     tv_left_singular;
        TextView     tv_right_singular;
        TextView     tv_name_singular;
        TextView     tv_no_left_singular;
        TextView     tv_no_right_singular;
        LinearLayout llt_no_right_singular;
    }
}
