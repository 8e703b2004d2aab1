/*
 * Feeds a horizontally scrolling row of user cards, each showing a portrait, a nick and a rate, in
 * which one card can be picked. The selection is kept in two places: each bean's selected flag,
 * which drives the card background, and mSelectedPosition, which getSelectedDateBean reads. A tap
 * clears every flag, sets the tapped bean's flag, records its position, asks for a redraw and then
 * tells the registered listener.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.center.PointDataBean;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MyHoriaontalScrollDateAdapter extends BaseAdapter {

    private Context mContext;
    private List<PointDataBean> mDateList;
    /**
     * -1 means nothing is picked. setSelection stores any value without a range check, and
     * getSelectedDateBean checks the range when reading.
     */
    private int mSelectedPosition = -1; //选中的item

    public MyHoriaontalScrollDateAdapter(Context context, List<PointDataBean> dateList) {
        this.mContext = context;
        this.mDateList = dateList;
    }

    /**
     * Replaces the list without resetting mSelectedPosition or calling notifyDataSetChanged, so an
     * old position may now point to a different bean in the new list.
     */
    public void setDateList(List<PointDataBean> dateList) {
        this.mDateList = dateList;
    }

    //item选中回调接口
    public interface OnItemSelectedListener {
        void onSelected(int position, PointDataBean dateBean);
    }

    public OnItemSelectedListener onItemSelectedListener;

    //设置监听
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    //设置选中位置
    public void setSelection(int selectedPosition) {
        // Only records the index and changes no bean's flag; the highlighted card follows the
        // flags, not this value.
        this.mSelectedPosition = selectedPosition;
    }

    public PointDataBean getSelectedDateBean() {
        // Any index outside 0 to count minus 1 gives null, including the initial -1. With a null
        // or empty list the count is 0, so every index gives null.
        if (mSelectedPosition < 0 || mSelectedPosition > getCount() - 1) {
            return null;
        }
        return mDateList.get(mSelectedPosition);
    }

    public int getCount() {
        return mDateList == null ? 0 : mDateList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list gives null; otherwise an out-of-range position still throws from
        // List.get.
        if (mDateList == null || mDateList.size() == 0)
            return null;
        return mDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Holder h = null;
        if (convertView != null) {
            h = (Holder) convertView.getTag();
            view = convertView;
        } else {
            h = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.date_list_item_user, null);
            h.bgLayout = view.findViewById(R.id.bgLayout);

            h.tv_nick = view.findViewById(R.id.tv_nick);
            h.tv_rate = view.findViewById(R.id.tv_rate);
            h.iv_myebuy_header = view.findViewById(R.id.iv_myebuy_header);

            view.setTag(h);
        }

        final PointDataBean item = mDateList.get(position);
        //选中的item设置背景
        if (item.isSelected()) {
            h.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_selected_bg));
        } else {
            h.bgLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_data_center_item_bg));
        }
        h.bgLayout.setOnClickListener(clickedView -> {
            // Clearing every flag before setting the tapped one leaves exactly one card marked
            // after the tap. The listener is called after the redraw is requested.
            for (PointDataBean bean : mDateList) {
                bean.setSelected(false);
            }
            mDateList.get(position).setSelected(true);
            setSelection(position);
            notifyDataSetChanged();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(position, item);
            }
        });

        // An empty image leaves the portrait untouched, so a recycled view can still show the
        // previous user's picture.
        if (!TextUtils.isEmpty(item.getImage())) {
            h.iv_myebuy_header.setup(0, "", item.getImage());
        }

        h.tv_nick.setText(item.getNick());
        h.tv_rate.setText(item.getRate());
        return view;
    }

    private class Holder {
        View bgLayout;
        TextView tv_nick;
        TextView tv_rate;
        PortraitView iv_myebuy_header;
    }
}
