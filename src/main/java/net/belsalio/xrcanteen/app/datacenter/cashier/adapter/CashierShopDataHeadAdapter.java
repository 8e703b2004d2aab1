/*
 * Feeds a grid of today's cashier summary tiles, each showing a title and a value with its unit,
 * and allows one tile to be selected. The selected state lives in the beans themselves. A click
 * clears the flag on every bean, sets it on the clicked one, redraws, and then tells the listener
 * which position and bean were chosen. mCurPosition is only read and written through its
 * accessors; clicks never change it.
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
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.center.CashierTodayItemBean;

public class CashierShopDataHeadAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<CashierTodayItemBean> mDatas;
    private int mCurPosition = 0;

    /**
     * Optional; clicks still update selection when it is null.
     */
    private OnItemSelectedIncome onItemSelectedIncome;

    public interface OnItemSelectedIncome {
        void onSelected(int position,CashierTodayItemBean entity);
    }

    public CashierShopDataHeadAdapter(Context context, List<CashierTodayItemBean> mList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = mList;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int mCurPosition) {
        this.mCurPosition = mCurPosition;
    }

    public void setOnItemSelectedIncome(OnItemSelectedIncome onItemSelectedIncome) {
        this.onItemSelectedIncome = onItemSelectedIncome;
    }

    /**
     * A null list is ignored. If the list is new, it is copied into the held list, which may be
     * the caller's list from the constructor or from setData.
     */
    public void upDataList(List<CashierTodayItemBean> list) {
        if (list == null) {
            return;
        }
        if (mDatas == null) {
            // The copy keeps later changes to the caller's list from reaching the grid.
            mDatas = new ArrayList<>(list);
        } else if (mDatas != list) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's reference rather than copying it, so a later upDataList clears and
     * refills that same caller-owned list. A null list makes getCount return 0.
     */
    public void setData(List<CashierTodayItemBean> mList){
        mDatas=mList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public CashierTodayItemBean getItem(int position) {

        // There is no null or range check; the framework only asks for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows get a holder stored in their tag; recycled rows reuse it and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cashier_shop_data_grid, null);
            viewHolder = new ViewHolder();

            viewHolder.ll_main = convertView.findViewById(R.id.ll_main);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_profit = convertView.findViewById(R.id.tv_profit);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CashierTodayItemBean entity = mDatas.get(position);
        viewHolder.tv_name.setText(entity.getTitle());
        // Joined with no separator, so a value of "30" and a unit of "x" show as "30x".
        viewHolder.tv_profit.setText(entity.getValue() + entity.getUnit());
        // Both branches set a background because a recycled row may still carry the other state.
        if (entity.isSelected()) {
            viewHolder.ll_main.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            viewHolder.ll_main.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }
        viewHolder.ll_main.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                // Clearing every bean before setting one keeps at most one tile selected.
                for (CashierTodayItemBean customersEntitie : mDatas) {
                    customersEntitie.setSelected(false);
                }
                mDatas.get(position).setSelected(true);
                notifyDataSetChanged();
                if (onItemSelectedIncome!=null){
                    // entity was captured at bind time, and it is the same bean just flagged at
                    // position.
                    onItemSelectedIncome.onSelected(position,entity);
                }

            }
        });

        return convertView;
    }

    /**
     * Cached in the row's tag, so each row looks up its three views only once.
     */
    class ViewHolder {
        LinearLayout ll_main;
        TextView tv_name;
        TextView tv_profit;
    }
}
