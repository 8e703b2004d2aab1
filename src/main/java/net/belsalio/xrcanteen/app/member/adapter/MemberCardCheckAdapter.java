/*
 * Lists member cards with their review status and lets only pending cards be opened in
 * MemberCardPayActivity, passing along the RoleState given to the constructor. Each bind masks
 * 11-character mobiles. It also sets the status label, colour, background and click listener for
 * one of three states.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.member.activity.MemberCardPayActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.common.RoleState;

public class MemberCardCheckAdapter extends BaseRecyclerAdapter<MemberCardBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Role handed to MemberCardPayActivity when a pending card is opened; it is set once in the
     * constructor.
     */
    RoleState role;
    private static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout main;
        TextView tv_name, tv_mobile, tv_status;

        ViewHolder(View view) {
            super(view);
            this.main = (RelativeLayout) view.findViewById(R.id.main);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            this.tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
    }

    public MemberCardCheckAdapter(Activity context, int layoutId, RoleState r) {
        super(context, layoutId);
        this.role = r;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_member_card_check, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MemberCardBean card, int position) {
        ViewHolder h = (ViewHolder) holder;
        h.tv_name.setText(card.getName());
        String mobile = card.getMobile();
        // Only 11-character numbers are masked, to the first three, four stars and the last four;
        // for example 12345678901 becomes 123****8901. Any other length is shown unchanged.
        if (mobile.length() == 11) {
            String mobileStart = mobile.substring(0, 3);
            String mobileEnd = mobile.substring(mobile.length() - 4, mobile.length());
            h.tv_mobile.setText(mobileStart + "****" + mobileEnd);
        } else {
            h.tv_mobile.setText(mobile);
        }
        // Status 2 means not passed, 0 means pending review, and any other value is shown as
        // passed. The non-pending branches clear the background and the click listener because a
        // recycled holder may still carry the pending state's drawable and listener.
        if (card.getStatus() == 2) {
            h.tv_status.setText("未通过");
            h.tv_status.setTextColor(Color.parseColor("#617E87"));
            h.tv_status.setBackgroundResource(0);
            h.main.setOnClickListener(null);
        } else if (card.getStatus() == 0) {
            h.tv_status.setText("待审核");
            h.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            h.tv_status.setBackgroundResource(R.drawable.shape_white_block);
            // Only pending cards open MemberCardPayActivity; the cast to Activity needs mContext
            // to be one.
            h.main.setOnClickListener(view -> {
                MemberCardPayActivity.show((Activity) mContext, card, role);
            });
        } else {
            h.tv_status.setText("已通过");
            h.tv_status.setTextColor(Color.parseColor("#ffffff"));
            h.tv_status.setBackgroundResource(0);
            h.main.setOnClickListener(null);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
