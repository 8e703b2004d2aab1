/*
 * Binds sale records into a RecyclerView through BaseRecyclerAdapter. Each record shows its
 * transaction time, its payment method as text, its commission and its total, with its sold items
 * in a nested MyListView backed by GoodsSaleListAdapter. The adapter registers itself as the
 * header callback, so the base class asks it to wrap mHeaderView in a header holder. Binding the
 * header does nothing.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.goods.GoodsSaleListBean;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.Utils;

public class GoodsSaleAdapter extends BaseRecyclerAdapter<GoodsSaleListBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {


    public GoodsSaleAdapter(Context context, int mode) {
        super(context, mode);
        // The callback is registered in the constructor so it is in place before the base class
        // creates any header holder.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_goods_sale, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsSaleListBean bean, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null bean leaves every view with whatever the recycled holder showed last.
        if (bean != null) {
            if (bean.getItems() != null) {
                // A new item adapter is set only when the record has items. Otherwise the nested
                // list is left untouched.
                GoodsSaleListAdapter adapter = new GoodsSaleListAdapter(mContext, R.layout.listview_item_goods_sale, bean.getItems());
                viewHolder.rly_Goods_sale.setAdapter(adapter);
            }
            viewHolder.tv_created_at.setText(String.format("交易时间：%s", bean.getCreated_at()));
            viewHolder.tv_payment.setText(String.format("支付方式：%s", DataUtils.getPayment(bean.getPayment())));
            // The commission and the total both go through Utils.formatPrice with the same second
            // argument 1, so they are shown in one format.
            viewHolder.tv_royalty.setText(String.format("提成金额：%s元",  Utils.formatPrice(bean.getRoyalty(),1)));
            viewHolder.tv_sum.setText(String.format("共计：%s元",Utils.formatPrice(bean.getReal_price(),1)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Each header holder wraps the single mHeaderView kept by the base class, so no header
        // layout is inflated here.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The view lookups run once per holder, when it is created, not on every bind.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_created_at;
        TextView tv_payment;
        TextView tv_royalty;
        TextView tv_sum;
        MyListView rly_Goods_sale;

        ViewHolder(View itemView) {
            super(itemView);
            tv_created_at = (TextView) itemView.findViewById(R.id.tv_created_at);
            tv_payment = (TextView) itemView.findViewById(R.id.tv_payment);
            tv_sum = (TextView) itemView.findViewById(R.id.tv_sum);
            tv_royalty = (TextView) itemView.findViewById(R.id.tv_royalty);
            rly_Goods_sale = (MyListView) itemView.findViewById(R.id.rly_Goods_sale);
        }
    }
}
