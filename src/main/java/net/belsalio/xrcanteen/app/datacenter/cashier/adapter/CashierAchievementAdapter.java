/*
 * Backs a grid of achievement cards, one per AchievementItemBean, each showing a portrait, name,
 * transaction count and formatted amount. upDataList refreshes the held list and redraws. getView
 * binds one card and wires both the portrait and the whole card to post the same
 * CashierAchievementEvent on the default EventBus, carrying the item's user id and the adapter's
 * current date_type. mCurPosition is only stored and returned here.
 */
package net.belsalio.xrcanteen.app.datacenter.cashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.center.AchievementItemBean;
import net.belsalio.xrcanteen.event.CashierAchievementEvent;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

import org.greenrobot.eventbus.EventBus;

public class CashierAchievementAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    /**
     * Held by reference, not copied: the constructor keeps the caller's list, so upDataList and
     * the caller work on the same object.
     */
    protected List<AchievementItemBean> mDatas;
    protected Context mContext;
    private   int               mCurPosition = 0;
    /**
     * Read when a card is clicked, not when it is bound, so a later setType takes effect for cards
     * already on screen without a redraw.
     */
    private   int               date_type    = 0;

    public CashierAchievementAdapter(Context context, List<AchievementItemBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int mCurPosition) {
        this.mCurPosition = mCurPosition;
    }

    public void setType(int type) {
        this.date_type = type;
    }

    /**
     * 全部更新
     */
    public void upDataList(List<AchievementItemBean> datas) {
        // A null list is ignored and leaves the current data in place. When the caller passes the
        // very list already held, clearing first would empty it before addAll copies from it, so
        // that case skips straight to the redraw.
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
        // A null list from the constructor counts as empty, so getView is never asked for a row in
        // that state.
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AchievementItemBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_achievement_hor_grid, null);
            holder = new ViewHolder();
            holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            holder.iv_portrait = (PortraitView) convertView.findViewById(R.id.iv_portrait);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AchievementItemBean entity = mDatas.get(position);
        holder.iv_portrait.setup(0L, entity.getName(), entity.getPortrait());
        holder.tv_name.setText(entity.getName());

        holder.tv_count.setText(String.format("%s笔", entity.getCount()));
        holder.tv_amount.setText(String.format("%s元", Utils.formatPrice(entity.getAmount(), 1)));

        // Both listeners capture this bind's final entity and are replaced on each rebind, so a
        // recycled view always posts the user id of the row it currently shows.
        holder.iv_portrait.setOnClickListener(new forbidClickListener() {
            @Override
            public void forbidClick(View v) {
                EventBus.getDefault().post(new CashierAchievementEvent(entity.getUser_id(), date_type));
            }
        });
        holder.ll_main.setOnClickListener(new forbidClickListener() {
            @Override
            public void forbidClick(View v) {
                EventBus.getDefault().post(new CashierAchievementEvent(entity.getUser_id(), date_type));
            }
        });
        return convertView;
    }


    class ViewHolder {
        PortraitView iv_portrait;
        TextView     tv_name;
        TextView     tv_count;
        TextView     tv_amount;
        LinearLayout ll_main;
    }
}
