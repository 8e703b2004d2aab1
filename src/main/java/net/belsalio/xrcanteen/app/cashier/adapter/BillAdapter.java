/*
 * Shows cashier bill records in a list where each row's layout follows the Bill's category, with
 * an optional header row supplied by the base adapter. getItemViewType turns each normal row into
 * its category number. onCreateDefaultViewHolder picks the matching view holder for that number,
 * and onBindDefaultViewHolder passes the Bill to the holder's bindData. The RoleState given at
 * construction is handed to every row holder.
 */
package net.belsalio.xrcanteen.app.cashier.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.viewholder.BaseViewHolder;
import net.belsalio.xrcanteen.app.cashier.viewholder.GoodsViewHolder;
import net.belsalio.xrcanteen.app.cashier.viewholder.MemberCardViewHolder;
import net.belsalio.xrcanteen.app.cashier.viewholder.ServiceViewHolder;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.common.RoleState;

/**
 * Function: 收银流水
 */

public class BillAdapter extends BaseRecyclerAdapter<Bill> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private RoleState role;

    public BillAdapter(Context context, int mode, RoleState role) {
        super(context, mode);

        this.role = role;

        // Registers this adapter as the header callback, so header rows come from
        // onCreateHeaderHolder and onBindHeaderHolder below.
        this.setOnLoadingHeaderCallBack(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Any nonzero type from the base class passes through unchanged, so only type 0 is
        // replaced by the category.
        int base = super.getItemViewType(position);
        // 0 is a normal item; its view type is the bill category
        if (base == 0) {
            return mItems.get(position).getCategory();
        } else {
            return base;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Category 1 and any unknown category use the service layout, 2 uses the member card
        // layout and 3 uses the goods layout.
        switch (viewType) {
            case 1:
                return new ServiceViewHolder(mContext, role, mInflater.inflate(R.layout.item_list_bill, parent, false));
            case 2:
                return new MemberCardViewHolder(mContext, role, mInflater.inflate(R.layout.item_list_bill_member_card, parent, false));
            case 3:
                return new GoodsViewHolder(mContext, role, mInflater.inflate(R.layout.item_list_bill_goods, parent, false));
            default:
                return new ServiceViewHolder(mContext, role, mInflater.inflate(R.layout.item_list_bill, parent, false));
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Bill item, int position) {
        ((BaseViewHolder) holder).bindData(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header row wraps the mHeaderView held by the base adapter, and binding it sets
        // nothing.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

}
