/*
 * Shows member cards for the user to choose one. A card can be chosen only when its
 * card_type_service_count is exactly 1. Selectable cards get the normal background image. Any
 * other card gets a disabled background and the ll_no_select overlay, and a tap on it does
 * nothing. A tap on a selectable row reports its position and bean to the OnItemSelectListener
 * given to the constructor. The adapter is also its own header callback, wrapping the base's
 * mHeaderView.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;

public class SelectMemberAdapter extends BaseRecyclerAdapter<MemberCardBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * The listener may be null. Taps are then ignored.
     */
    private OnItemSelectListener listener;

    /**
     * The int argument is passed to the base constructor unchanged.
     */
    public SelectMemberAdapter(Context context, int layoutId, OnItemSelectListener listener) {
        super(context, layoutId);
        setOnLoadingHeaderCallBack(this);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_select_member_card, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final MemberCardBean item, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.main.setOnClickListener(v -> {


        });

        viewHolder.tv_nick.setText(item.getName());

        viewHolder.tv_mobile.setText(item.getMobile());

        // An attribute of 1 gives the first label. Every other value gives the second.
        if (item.getAttribute() == 1) {

            viewHolder.tv_car_type.setText("次数卡");

        } else {

            viewHolder.tv_car_type.setText("充值卡");

        }

        // The position and item are captured at bind time. The check on card_type_service_count
        // repeats the visual rule below, so a disabled-looking row can never be chosen.
        viewHolder.main.setOnClickListener(v -> {

            if (listener != null && item.getCard_type_service_count() == 1) {

                listener.onItemSelect(position, item);

            }

        });

        // Both branches set both the image and the overlay visibility. A recycled row therefore
        // never keeps the look of the card it showed before.
        if (item.getCard_type_service_count() == 1) {

            viewHolder.iv_bg.setImageResource(R.mipmap.cardtype);

            viewHolder.ll_no_select.setVisibility(View.GONE);

        } else {

            viewHolder.iv_bg.setImageResource(R.mipmap.cardtype_disable);

            viewHolder.ll_no_select.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the row's views so binding needs no layout lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_nick, tv_mobile, tv_car_type;

        private RelativeLayout main;

        private ImageView iv_bg;

        private LinearLayout ll_no_select;

        ViewHolder(View itemView) {
            super(itemView);

            main = itemView.findViewById(R.id.main);

            tv_nick = itemView.findViewById(R.id.tv_nick);

            tv_mobile = itemView.findViewById(R.id.tv_mobile);

            tv_car_type = itemView.findViewById(R.id.tv_car_type);

            iv_bg = itemView.findViewById(R.id.iv_bg);

            ll_no_select = itemView.findViewById(R.id.ll_no_select);

        }

    }

    /**
     * Receives the adapter position and bean of a selectable card the user tapped.
     */
    public interface OnItemSelectListener {

        void onItemSelect(int position, MemberCardBean item);

    }

}
