/*
 * Feeds summary cards showing a name, turnover and profit through the classic BaseAdapter and
 * tag-cached ViewHolder pattern, and keeps only one card selected. Selection lives in each bean's
 * selected flag. A click clears every flag in mDatas, sets the clicked one, redraws all cards and
 * then reports the position and bean to OnItemSelectedListener. upDataList copies new data into
 * the list the adapter was built with instead of swapping the reference.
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
import net.belsalio.xrcanteen.bean.center.AnalysisItemBean;
import net.belsalio.xrcanteen.utils.Utils;

public class AnalysisHeadAdapter extends BaseAdapter {
    protected List<AnalysisItemBean> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Only read and written through the accessors below. Which card is highlighted depends on the
     * beans' selected flags, not on this value.
     */
    private int mCurPosition = 0;
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Called after the selection flags are updated and notifyDataSetChanged has been requested.
     */
    public interface OnItemSelectedListener{

        public void onSelected(int position, AnalysisItemBean bean);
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

    public AnalysisHeadAdapter(Context context, List<AnalysisItemBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }
    /**
     * A null argument leaves the current data untouched. When a different list is passed, mDatas
     * must be non-null and mutable, because it is cleared and refilled in place. Passing the same
     * instance skips the copy, since clearing it first would also empty the source, and the
     * adapter only refreshes.
     */
    public void upDataList(List<AnalysisItemBean> datas) {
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
        // Reports no items when the constructor received a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public AnalysisItemBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;




        // A fresh view is inflated and its children cached in its tag; a recycled view reuses that
        // tag.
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
        final AnalysisItemBean bean = mDatas.get(position);
        viewHolder.tv_name.setText(bean.getName());
        viewHolder.tv_amount.setText(String.format("营业额：%s元", Utils.formatPrice(bean.getAmount(), 1)));
        viewHolder.tv_profit.setText(String.format("利润：%s元", Utils.formatPrice(bean.getProfit(), 1)));
        // Both branches set the background, so a recycled card never keeps the previous card's
        // highlight.
        if (bean.isSelected()) {
            viewHolder.ll_main.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            viewHolder.ll_main.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }

           // The listener is reattached on every getView, so it captures this call's position and
           // bean. Example: with three cards and the card at position 2 clicked, the flags become
           // false, false, true, the grid redraws, and then onSelected(2, bean) runs.
           viewHolder.ll_main.setOnClickListener(view -> {
               for (AnalysisItemBean analysisItemBean : mDatas) {
                   analysisItemBean.setSelected(false);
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
