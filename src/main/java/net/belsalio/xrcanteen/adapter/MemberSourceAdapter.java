/*
 * Draws each customer-source statistic as a horizontal bar with two segments. The key is a label
 * naming the split, and the value holds the two counts plus a unit string. The segments share the
 * row through LinearLayout weights, and each is coloured by a drawable chosen from the key. A
 * count that is too small a share to hold its own label, or that is zero, is written in a separate
 * side label instead. The side labels start invisible and are shown only in those cases. Rows are
 * inflated afresh each time, so nothing carries over between positions.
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
import net.belsalio.xrcanteen.bean.center.MemberSourceItemBean;

public class MemberSourceAdapter extends ArrayAdapter {

    /**
     * Layout resource id passed to the constructor, inflated once for every row.
     */
    private int contentView;

    public MemberSourceAdapter(Context context, int resource, List<MemberSourceItemBean> items) {
        super(context, resource, items);
        this.contentView = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberSourceItemBean item = (MemberSourceItemBean) getItem(position);

        View view = LayoutInflater.from(getContext()).inflate(contentView, null);
        TextView tv_name_singular = view.findViewById(R.id.tv_name_singular);
        TextView tv_left_singular = view.findViewById(R.id.tv_left_singular);
        TextView tv_right_singular = view.findViewById(R.id.tv_right_singular);
        TextView tv_no_left_singular = view.findViewById(R.id.tv_no_left_singular);
        TextView tv_no_right_singular = view.findViewById(R.id.tv_no_right_singular);
        LinearLayout llt_no_left_singular = view.findViewById(R.id.llt_no_left_singular);
        LinearLayout llt_no_right_singular = view.findViewById(R.id.llt_no_right_singular);
        // All four side-label views start hidden, and each branch below reveals only the ones it
        // needs. INVISIBLE rather than GONE keeps their space in the layout, so bars in different
        // rows stay aligned.
        llt_no_left_singular.setVisibility(View.INVISIBLE);
        tv_no_left_singular.setVisibility(View.INVISIBLE);
        llt_no_right_singular.setVisibility(View.INVISIBLE);
        tv_no_right_singular.setVisibility(View.INVISIBLE);

        // The key is shown followed by a full-width colon.
        tv_name_singular.setText(item.getKey() + "：");
        // Each recognised key picks a pair of drawables, the first for the left count and the
        // second for the right. Each drawable goes on both the bar segment and its side label. An
        // unrecognised key keeps whatever backgrounds the layout defines.
        if (item.getKey().equals("预约/非预约")) {
            tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_528);
            tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_528);
            tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3d5);
            tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3d5);
        } else if (item.getKey().equals("散客/会员消费")) {
            tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_46c);
            tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_46c);
            tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_386);
            tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_386);
        } else if (item.getKey().equals("男/女")) {
            tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_569);
            tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_569);
            tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3e5);
            tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_3e5);
        } else if (item.getKey().equals("指定/非指定")) {
            tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_66c);
            tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_66c);
            tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_456);
            tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_2_90_456);
        }

        //两者都不为0
        if (item.getValue().getOne() != 0 && item.getValue().getTwo() != 0) {
            // Both counts are non-zero here. Using the raw counts as weights makes each segment's
            // width proportional to its count; for example, counts of 30 and 10 give the left
            // segment three quarters of the bar.
            int sum = item.getValue().getOne() + item.getValue().getTwo();
            int left = item.getValue().getOne();
            int right = item.getValue().getTwo();

            tv_left_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, left));
            // Integer percentages, truncated: with 30 and 10, leftRate is 75 and rightRate is 25.
            // A share of 20 or less is treated as too narrow for its label.
            int leftRate = left * 100 / sum;
            int rightRate = right * 100 / sum;
            if (leftRate > 20) {
                // The label is the count followed directly by the unit, with no space between
                // them.
                tv_left_singular.setText(item.getValue().getOne() + item.getValue().getUnit());
            } else {
                // The narrow segment keeps its proportional width but shows no text, and its value
                // moves to the side label.
                tv_left_singular.setText("");
                llt_no_left_singular.setVisibility(View.VISIBLE);
                tv_no_left_singular.setVisibility(View.VISIBLE);
                tv_no_left_singular.setText(item.getValue().getOne() + item.getValue().getUnit());
            }

            // The right side is tested against rightRate on its own, using the same 20 percent
            // threshold as the left side.
            tv_right_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, right));
            if (rightRate > 20) {
                tv_right_singular.setText(item.getValue().getTwo() + item.getValue().getUnit());
            } else {
                tv_right_singular.setText("");
                llt_no_right_singular.setVisibility(View.VISIBLE);
                tv_no_right_singular.setVisibility(View.VISIBLE);
                tv_no_right_singular.setText(item.getValue().getTwo() + item.getValue().getUnit());
            }
        }

        //两者相等 包括都是0
        else if (item.getValue().getOne() == item.getValue().getTwo()) {
            // Reached only when at least one count is zero and the two are equal, which means both
            // are zero. Each segment then takes half the bar and shows 0 with the unit.
            tv_left_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
            tv_left_singular.setText(item.getValue().getOne() + item.getValue().getUnit());

            tv_right_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
            tv_right_singular.setText(item.getValue().getTwo() + item.getValue().getUnit());
        } else {
            //左边为0
            if (item.getValue().getOne() == 0) {
                // Exactly one count is zero here. When the left count is zero, its 0 goes to the
                // left side label, the left segment gets weight 0 and the right segment fills the
                // bar with weight 1.
                llt_no_left_singular.setVisibility(View.VISIBLE);
                tv_no_left_singular.setVisibility(View.VISIBLE);
                tv_no_left_singular.setText("0" + item.getValue().getUnit());

                tv_left_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0f));
                // The zero-width segment still gets its text set, but it takes no space, so the
                // text is not seen.
                tv_left_singular.setText(item.getValue().getOne() + item.getValue().getUnit());

                tv_right_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                tv_right_singular.setText(item.getValue().getTwo() + item.getValue().getUnit());

                // The full-width right segment and the left side label switch to the alternate
                // guest_4 and guest2_2 drawables for the key. Both use the same suffix as the
                // right-hand drawable of the pair.
                if (item.getKey().equals("预约/非预约")) {
                    tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_3d5);
                    tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_3d5);
                } else if (item.getKey().equals("散客/会员消费")) {
                    tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_386);
                    tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_386);
                } else if (item.getKey().equals("男/女")) {
                    tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_3e5);
                    tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_3e5);
                } else if (item.getKey().equals("指定/非指定")) {
                    tv_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_456);
                    tv_no_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_456);
                }
            }

            //右边为0
            if (item.getValue().getTwo() == 0) {
                // This mirrors the left-zero case: the 0 goes to the right side label, the left
                // segment fills the bar and the right segment gets weight 0. This block and the
                // left-zero block never both run, because two zero counts are handled by the equal
                // branch above.
                llt_no_right_singular.setVisibility(View.VISIBLE);
                tv_no_right_singular.setVisibility(View.VISIBLE);
                tv_no_right_singular.setText("0" + item.getValue().getUnit());

                tv_left_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                tv_left_singular.setText(item.getValue().getOne() + item.getValue().getUnit());

                tv_right_singular.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0f));
                tv_right_singular.setText(item.getValue().getTwo() + item.getValue().getUnit());

                // The full-width left segment and the right side label take the alternate
                // drawables with the left-hand suffix of the key's pair.
                if (item.getKey().equals("预约/非预约")) {
                    tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_528);
                    tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_528);
                } else if (item.getKey().equals("散客/会员消费")) {
                    tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_46c);
                    tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_46c);
                } else if (item.getKey().equals("男/女")) {
                    tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_569);
                    tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_569);
                } else if (item.getKey().equals("指定/非指定")) {
                    tv_left_singular.setBackgroundResource(R.drawable.ahape_data_center_guest_4_90_66c);
                    tv_no_right_singular.setBackgroundResource(R.drawable.ahape_data_center_guest2_2_90_66c);
                }
            }
        }
        return view;
    }

}
