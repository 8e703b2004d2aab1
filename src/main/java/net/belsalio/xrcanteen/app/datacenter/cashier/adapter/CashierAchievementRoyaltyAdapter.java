/*
 * Lists AchievementRoyaltyBean rows, each with a name, an amount and a royalty, formatting each
 * figure from its string form. addAll swaps in a copy of the new rows and redraws. getView
 * inflates the fixed row layout once per recycled view and picks a unit for each figure from the
 * length of its string.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.AchievementRoyaltyBean;
import net.belsalio.xrcanteen.utils.Utils;

public class CashierAchievementRoyaltyAdapter extends BaseAdapter {

    Context                    context;
    /**
     * List owned by the adapter that addAll refills; it starts empty, so getCount returns 0 until
     * addAll runs.
     */
    List<AchievementRoyaltyBean> list;

    public CashierAchievementRoyaltyAdapter(Context context) {
        this.context = context;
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
        return position;
    }

    /**
     * Clears and copies rather than appending; a null argument throws from ArrayList.addAll.
     */
    public void addAll(List<AchievementRoyaltyBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_center_achievement_royalysis, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
            holder.tv_nums_unit = (TextView) convertView.findViewById(R.id.tv_nums_unit);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_amount_unit = (TextView) convertView.findViewById(R.id.tv_amount_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AchievementRoyaltyBean entity = list.get(position);
        holder.tv_name.setText(entity.getKey());
        // Strings longer than five characters are shown in units of ten thousand with one decimal;
        // shorter ones go through Utils.formatPrice with the 元 unit. The length counts every
        // character, including a decimal point: 123456 becomes 12.3456 and prints 12.3, while
        // 1234.5 also has six characters and prints 0.1. Both strings must be non-null, and long
        // ones must parse as a double.
        if((entity.getAmount().length())>5){
            double amount= Double.parseDouble(entity.getAmount());
            amount=amount / 10000;
            // The 0.0 tail keeps exactly one fraction digit, so 100000 prints 10.0; rounding
            // follows DecimalFormat's default half-even mode.
            DecimalFormat df = new DecimalFormat("######0.0");
            String doubleToString = df.format(amount);
            holder.tv_nums.setText(doubleToString);
            holder.tv_nums_unit.setText("万");
        }else{
            holder.tv_nums.setText(Utils.formatPrice(entity.getAmount(), 1));
            holder.tv_nums_unit.setText("元");
        }
        // Same length rule for the royalty, which is written into tv_amount and its unit label,
        // while the amount went into tv_nums.
        if((entity.getRoyalty().length())>5){
            double royalty= Double.parseDouble(entity.getRoyalty());
            royalty = royalty / 10000;
            DecimalFormat df = new DecimalFormat("######0.0");
            String doubleToString = df.format(royalty);
            holder.tv_amount.setText(doubleToString);
            holder.tv_amount_unit.setText("万");
        }else{
            holder.tv_amount.setText(Utils.formatPrice(entity.getRoyalty(), 1));
            holder.tv_amount_unit.setText("元");
        }


        return convertView;
    }

    class ViewHolder {
        TextView     tv_name;
        TextView     tv_nums;
        TextView     tv_amount;
        TextView     tv_nums_unit;
        TextView     tv_amount_unit;
    }
}
