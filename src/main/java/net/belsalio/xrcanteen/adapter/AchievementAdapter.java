/*
 * List adapter for per-person achievement rows, each showing a portrait, a name, a transaction
 * count with 笔 and an amount with 元. Tapping the portrait or the row opens
 * CashierAchievementActivity for that user, with the date_type last given to upDataList.
 * upDataList replaces the contents and refreshes the view.
 */
package net.belsalio.xrcanteen.adapter;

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
import net.belsalio.xrcanteen.app.datacenter.cashier.CashierAchievementActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.center.AchievementItemBean;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class AchievementAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<AchievementItemBean> mDatas;
    /**
     * Stored and exposed for callers; getView does not read it.
     */
    private int mCurPosition=0;
    /**
     * Period type forwarded to the detail screen. It is set by upDataList and starts at 0.
     */
    private int date_type=0;
    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int curPosition) {
        mCurPosition = curPosition;
    }

    public AchievementAdapter(Context context, List<AchievementItemBean> mDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    //更新数据
    public void upDataList(List<AchievementItemBean> datas,int date_type) {
        this.date_type=date_type;
        if (datas == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (mDatas != datas){
            mDatas.clear();
            mDatas.addAll(datas);
        }

        //告知适配器有数据刷新了，这样才能更新显示视图
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no rows.
        if (null == mDatas) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public AchievementItemBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_achievement_hor_grid, null);
            holder = new ViewHolder();
            holder.ll_main = view.findViewById(R.id.ll_main);
            holder.iv_portrait = view.findViewById(R.id.iv_portrait);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_count = view.findViewById(R.id.tv_count);
            holder.tv_amount = view.findViewById(R.id.tv_amount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows are bound from mDatas by position, so getCount and this lookup rely on the same
        // list.
        final AchievementItemBean entity = mDatas.get(position);

        holder.iv_portrait.setup(0, entity.getName(), entity.getPortrait());
        holder.tv_name.setText(entity.getName());
        holder.tv_count.setText(String.format("%s笔",entity.getCount()));
        // The amount is passed through Utils.formatPrice with 1 before 元 is appended.
        holder.tv_amount.setText(String.format("%s元",Utils.formatPrice(entity.getAmount(),1)));
        // Both listeners are set on every bind, so a recycled row opens the entity it currently
        // shows. The 0 argument is passed unchanged.
        holder.iv_portrait.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                CashierAchievementActivity.show(mContext,entity.getUser_id(),0,date_type);
            }
        });
        holder.ll_main.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                CashierAchievementActivity.show(mContext,entity.getUser_id(),0,date_type);
            }
        });

        return view;
    }

    class ViewHolder {
        LinearLayout ll_main;
        PortraitView iv_portrait;
        TextView tv_name;
        TextView tv_count;
        TextView tv_amount;
    }

}
