/*
 * Shows payment summary cards with a name, transaction count and collected amount through a
 * BaseAdapter with a tag-cached ViewHolder, and keeps one card selected at a time. Selection is
 * each bean's own flag. A click clears all flags, sets the clicked bean's flag, redraws and then
 * notifies OnItemSelectedListener. It reuses the analysis card layout, writing the count into the
 * amount view and the collected sum into the profit view.
 */
package net.belsalio.xrcanteen.app.datacenter.boss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.CheckPaymentItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class CheckPaymentHeadAdapter extends BaseAdapter {
    protected List<CheckPaymentItemBean> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Only changed and read through the accessors. The highlight comes from each bean's selected
     * flag, so clicks leave this value as it was.
     */
    private int mCurPosition = 0;
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Notified after the clicked bean is flagged and a redraw is requested.
     */
    public interface OnItemSelectedListener{

        public void onSelected(int position, CheckPaymentItemBean bean);
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int mCurPosition) {
        this.mCurPosition = mCurPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public CheckPaymentHeadAdapter(Context context, List<CheckPaymentItemBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }
    /**
     * Null input is ignored. A different list is copied into mDatas, which therefore must be
     * non-null and mutable. The same instance is not cleared, because clearing it would wipe the
     * data before addAll could copy it back.
     */
    public void upDataList(List<CheckPaymentItemBean> datas) {
        if (datas == null) {
            return;
        }
        if (mDatas != datas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list from the constructor counts as zero cards.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CheckPaymentItemBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;




        // Only a null convertView is inflated and tagged with a new holder; otherwise the tagged
        // holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analysis_hor_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_main = convertView.findViewById(R.id.ll_main);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_profit = convertView.findViewById(R.id.tv_profit);
            viewHolder.tv_amount = convertView.findViewById(R.id.tv_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CheckPaymentItemBean bean = mDatas.get(position);
        viewHolder.tv_name.setText(bean.getName());
        // The count is inserted as it is, while the collected amount goes through formatPrice with
        // a second argument of 0, unlike the 1 passed in the analysis head adapter.
        viewHolder.tv_amount.setText(String.format("笔数：%s", bean.getCount()));
        viewHolder.tv_profit.setText(String.format("收款：%s元", Utils.formatPrice(bean.getAmount(), 0)));
        // Setting the background in both branches stops a recycled view from showing a stale
        // highlight.
        if (bean.isSelected()) {
            viewHolder.ll_main.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            viewHolder.ll_main.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }

           // The click handler is rebuilt per bind so it captures the current position. Example:
           // with two cards and the card at position 0 clicked, the flags become true, false, the
           // grid redraws, and then onSelected(0, bean) fires.
           viewHolder.ll_main.setOnClickListener(view -> {
               for (CheckPaymentItemBean checkPaymentItemBean : mDatas) {
                   checkPaymentItemBean.setSelected(false);
               }
               mDatas.get(position).setSelected(true);
               notifyDataSetChanged();
               if (onItemSelectedListener != null) {
                   onItemSelectedListener.onSelected(position, bean);
               }
           });



        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_profit;
        TextView tv_amount;
        LinearLayout  ll_main;
    }


}
