/*
 * Lists old member records, one row per record. Each row shows the name, the creation date as
 * yy-MM-dd, a card-kind label, and the balance followed by a fixed currency unit. The adapter
 * builds on BaseRecyclerAdapter and registers itself as header callback, so the header row wraps
 * the base's mHeaderView. Binding the header does nothing.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OldUserMoveBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;

public class OldMemberListAdapter extends BaseRecyclerAdapter<OldUserMoveBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {


    /**
     * Registers itself as header callback so the base adapter uses the header methods below.
     */
    public OldMemberListAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_old_member_list, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final OldUserMoveBean item, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv_nick.setText(item.getName());

        // The creation time is printed with a two-digit year, for example a 2024 date becomes
        // 24-MM-dd.
        viewHolder.tv_pubdate.setText(DateUtils.format(item.getCreated_time(), "yy-MM-dd"));

        // An attribute of 1 gives the first label. Every other value, including 0, gives the
        // second.
        viewHolder.tv_card_type.setText((item.getAttribute() == 1 ? "次数卡" : "充值卡"));

        // The balance passes through Utils.formatPrice with the same argument 1 that the other
        // adapters use for prices.
        viewHolder.tv_balance.setText(Utils.formatPrice(item.getBalance(), 1));

        // The unit text is constant, so it is set again on each bind rather than varying per
        // record.
        viewHolder.tv_unit.setText("元");

    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_nick, tv_pubdate, tv_card_type, tv_balance, tv_unit;

        ViewHolder(View itemView) {
            super(itemView);


            tv_nick = itemView.findViewById(R.id.tv_nick);

            tv_pubdate = itemView.findViewById(R.id.tv_pubdate);

            tv_card_type = itemView.findViewById(R.id.tv_card_type);

            tv_balance = itemView.findViewById(R.id.tv_balance);

            tv_unit = itemView.findViewById(R.id.tv_unit);

        }

    }

}
