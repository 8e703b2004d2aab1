/*
 * Shows a list of member cards, one row per card, with the holder's name, the mobile number in
 * parentheses, and the card type's name and royalty. Each row is built from the
 * item_my_take_card_list layout. The constructor registers the adapter as its own header callback,
 * so the base adapter builds its header row here from mHeaderView. Binding the header does
 * nothing.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;

public class MyTakeCardListAdapter extends BaseRecyclerAdapter<MemberCardBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {


    /**
     * The mode is passed to BaseRecyclerAdapter unchanged. The adapter then registers itself as
     * the header callback, so onCreateHeaderHolder below is the one the base calls.
     */
    public MyTakeCardListAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_my_take_card_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final MemberCardBean item, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.main.setOnClickListener(v -> {


        });

        viewHolder.tv_nick.setText(item.getName());

        // The value is wrapped in parentheses by String.format. A null mobile shows as "(null)",
        // because %s prints null as that word.
        viewHolder.tv_mobile.setText(String.format("(%s)", item.getMobile()));

        // A card with no card type clears the service and price views.
        if (item.getCard_type() != null) {

            viewHolder.tv_service.setText(item.getCard_type().getName());

            viewHolder.tv_price.setText(item.getCard_type().getRoyalty());

        } else {
            viewHolder.tv_service.setText("");
            viewHolder.tv_price.setText("");
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header reuses the single mHeaderView held by the base adapter rather than inflating
        // a new view.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Caches the row's views once per inflated row, so binding does not search the layout again.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_nick, tv_mobile, tv_service, tv_price;

        private RelativeLayout main;

        ViewHolder(View itemView) {
            super(itemView);

            main = itemView.findViewById(R.id.main);

            tv_nick = itemView.findViewById(R.id.tv_nick);

            tv_mobile = itemView.findViewById(R.id.tv_mobile);

            tv_service = itemView.findViewById(R.id.tv_service);

            tv_price = itemView.findViewById(R.id.tv_price);

        }

    }

}
