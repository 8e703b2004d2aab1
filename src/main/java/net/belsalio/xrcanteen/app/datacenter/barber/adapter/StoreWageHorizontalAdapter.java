package net.belsalio.xrcanteen.app.datacenter.barber.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.sub.StoreWageBean;
import net.belsalio.xrcanteen.widget.PortraitView;

/**
 * Horizontal list of staff wage totals. A tap clears every selected flag, marks only the tapped
 * bean and records its position in mSelectedPosition.
 */
public class StoreWageHorizontalAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreWageBean> mDateList;
    /**
     * -1 means nothing is selected, and getSelectedDateBean then returns null.
     */
    private int mSelectedPosition = -1;
    public OnItemSelectedListener onItemSelectedListener;

    public StoreWageHorizontalAdapter(Context mContext, List<StoreWageBean> mDateList) {
        this.mContext = mContext;
        this.mDateList = mDateList;
    }

    /**
     * Replaces the list without a redraw, so the caller must call notifyDataSetChanged.
     */
    public void setDateList(List<StoreWageBean> mDateList) {
        this.mDateList = mDateList;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Only moves the index; the beans' selected flags and the display stay unchanged.
     */
    public void setSelection(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public StoreWageBean getSelectedDateBean() {
        // An index outside the list, for example after a shorter list is set, gives null instead
        // of throwing.
        if (mSelectedPosition >= 0 && mSelectedPosition <= getCount() - 1) {
            return mDateList.get(mSelectedPosition);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDateList == null ? 0 : mDateList.size();
    }

    @Override
    public Object getItem(int i) {
        // Null or empty lists give null, but other out-of-range indexes still throw.
        if (mDateList == null || mDateList.size() == 0) {
            return null;
        }
        return this.mDateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View inflateView, ViewGroup viewGroup) {
        Holder holder = null;
        if (inflateView == null) {
            holder = new Holder();
            inflateView = LayoutInflater.from(mContext).inflate(R.layout.date_list_item_user, null);
            holder.bgLayout = inflateView.findViewById(R.id.bgLayout);
            holder.tv_nick = inflateView.findViewById(R.id.tv_nick);
            holder.tv_rate = inflateView.findViewById(R.id.tv_rate);
            holder.iv_myebuy_header = inflateView.findViewById(R.id.iv_myebuy_header);
            inflateView.setTag(holder);
        } else {
            holder = (Holder) inflateView.getTag();
        }

        StoreWageBean bean = mDateList.get(i);

        if (bean.isSelected()) {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }
        // Tapping the portrait selects the item just like tapping the row, so both handlers must
        // stay identical.
        holder.iv_myebuy_header.setOnClickListener(v -> {
            for (StoreWageBean bean1 : mDateList) {
                bean1.setSelected(false);
            }
            mDateList.get(i).setSelected(true);
            setSelection(i);
            notifyDataSetChanged();
            // The listener runs after the index is stored, so getSelectedDateBean already returns
            // this bean.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(i, bean);
            }
        });
        holder.bgLayout.setOnClickListener(v -> {
            for (StoreWageBean bean1 : mDateList) {
                bean1.setSelected(false);
            }
            mDateList.get(i).setSelected(true);
            setSelection(i);
            notifyDataSetChanged();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(i, bean);
            }
        });

        // With an empty portrait, setup is given an empty address so a recycled view drops the
        // previous person's picture.
        if (!TextUtils.isEmpty(bean.getPortrait())) {
            holder.iv_myebuy_header.setup(0, "", bean.getPortrait());
        } else {
            holder.iv_myebuy_header.setup(0, "", "");
        }
        holder.tv_nick.setText(bean.getNick());
        holder.tv_rate.setText(bean.getTotal());

        return inflateView;
    }

    private class Holder {
        View bgLayout;
        TextView tv_nick;
        TextView tv_rate;
        PortraitView iv_myebuy_header;
    }

    public interface OnItemSelectedListener {
        void onSelected(int pos, StoreWageBean bean);
    }
}
