/*
 * Lists the card types a user can take in a store, showing each card's name, kind, creation date
 * and skin image. Tapping a row opens TakeCardActivity with the card type and the role given to
 * the constructor. Clicks are held back by the shared static forbidClickListener.lastTime
 * timestamp, and the header wraps mHeaderView.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.member.activity.TakeCardActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.skin.SkinManage;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.utils.DateUtils;

/**
 * 显示我的门店下的可领取的会员卡列表
 */
public class MyStoreCardTypeAdapter extends BaseRecyclerAdapter<CardTypeBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Not read by this adapter except to pass on to TakeCardActivity when a row is tapped.
     */
    private RoleState role;

    public MyStoreCardTypeAdapter(Context context, int layoutId, RoleState role) {
        super(context, layoutId);
        setOnLoadingHeaderCallBack(this);
        this.role = role;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyStoreCardTypeAdapter.ViewHolder(mInflater.inflate(R.layout.item_my_store_card_type, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder0, final CardTypeBean item, int position) {
        final MyStoreCardTypeAdapter.ViewHolder vh = (MyStoreCardTypeAdapter.ViewHolder) holder0;

        vh.ll_view_member_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = Calendar.getInstance().getTimeInMillis();
                // A tap is ignored unless more than MIN_CLICK_TIME milliseconds have passed since
                // the last accepted click on any listener that shares
                // forbidClickListener.lastTime.
                if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = time;
                    // The cast needs the adapter to have been built with an Activity context.
                    TakeCardActivity.show((Activity) mContext, item, role);
                }
            }
        });

        vh.tv_name.setText(item.getName());
        // Category 1 is labelled as a count card; any other value is labelled as a recharge card.
        vh.tv_car_type.setText(item.getCategory() == 1 ? "次数卡" : "充值卡");
        // Two-digit year pattern: a date in March 2024 of the 5th would read "24/03/05".
        vh.tv_pubdate.setText(DateUtils.format(item.getCreated_at(), "yy/MM/dd"));
        // SkinManage maps the card's skin value to a drawable resource id for the card image.
        vh.iv_card_type.setImageResource(SkinManage.getVipcardSkin(item.getSkin()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_view_member_card;
        ImageView iv_card_type;
        TextView tv_name;
        TextView tv_car_type;
        TextView tv_pubdate;

        ViewHolder(View view) {
            super(view);
            ll_view_member_card = (LinearLayout) view.findViewById(R.id.ll_view_member_card);
            tv_car_type   = (TextView) view.findViewById(R.id.tv_car_type);
            tv_name       = (TextView) view.findViewById(R.id.tv_name);
            tv_pubdate    = (TextView) view.findViewById(R.id.tv_pubdate);
            iv_card_type  = (ImageView) view.findViewById(R.id.iv_card_type);


        }
    }
}
