/*
 * Adapts a list of per-staff wage summaries into selectable rows showing a portrait, a nickname
 * and a total. Selection is tracked twice: each bean's selected flag sets its row background, and
 * mSelectedPosition indexes the bean returned by getSelectedWage. Tapping either the portrait or
 * the row background clears every flag, flags the tapped bean, stores its index, redraws the list
 * and then notifies the listener. setSelection and setWageList change only the index or the list
 * reference. They neither touch the flags nor redraw, so callers must keep the two in step and
 * call notifyDataSetChanged themselves.
 */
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

public class StoreWageHorizontalAdapter extends BaseAdapter {

    private Context mContext;
    private List<StoreWageBean> mWageList;
    /**
     * -1 means nothing is selected, and getSelectedWage then returns null.
     */
    private int mSelectedPosition = -1;
    /**
     * Public field that can also be assigned directly. A null value simply skips the callback on
     * selection.
     */
    public OnItemSelectedListener onItemSelectedListener;

    public StoreWageHorizontalAdapter(Context mContext, List<StoreWageBean> mWageList) {
        this.mContext = mContext;
        this.mWageList = mWageList;
    }

    public void setWageList(List<StoreWageBean> mWageList) {
        // Only the reference is replaced and the stored index is kept. getSelectedWage checks that
        // index against the new list's size.
        this.mWageList = mWageList;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelection(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public StoreWageBean getSelectedWage() {
        // With three wages, only indexes 0 to 2 pass, and -1 or 3 returns null. A null or empty
        // list makes getCount 0, so every index fails.
        if (mSelectedPosition >= 0 && mSelectedPosition <= getCount() - 1) {
            return mWageList.get(mSelectedPosition);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of throwing.
        return mWageList == null ? 0 : mWageList.size();
    }

    @Override
    public Object getItem(int i) {
        // A null or empty list yields null. Otherwise i must lie within the list or get throws.
        if (mWageList == null || mWageList.size() == 0) {
            return null;
        }
        return this.mWageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View inflateView, ViewGroup viewGroup) {
        Holder holder = null;
        // A null view is inflated fresh with its children cached in a Holder tag. Otherwise the
        // Holder is read back from the tag.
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

        StoreWageBean bean = mWageList.get(i);

        // The background is set in both branches because rows are recycled, and a row highlighted
        // for one bean would otherwise stay highlighted.
        if (bean.isSelected()) {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            holder.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }
        // Tapping the portrait and tapping the background run the same steps. Each lambda captures
        // this call's position and bean, so the handlers are rebuilt on every getView.
        holder.iv_myebuy_header.setOnClickListener(v -> {
            for (StoreWageBean bean1 : mWageList) {
                bean1.setSelected(false);
            }
            mWageList.get(i).setSelected(true);
            setSelection(i);
            notifyDataSetChanged();
            // The listener runs after the index is stored, so getSelectedWage already returns
            // this bean.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(i, bean);
            }
        });
        holder.bgLayout.setOnClickListener(v -> {
            for (StoreWageBean bean1 : mWageList) {
                bean1.setSelected(false);
            }
            mWageList.get(i).setSelected(true);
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
        // The total string is shown exactly as the bean supplies it, with no unit added.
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
