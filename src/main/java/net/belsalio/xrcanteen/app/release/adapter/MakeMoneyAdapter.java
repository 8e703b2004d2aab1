/*
 * Binds rows of ranking, phone and amount strings from MakeMoneyBean into item_make_money_rank
 * views for a RecyclerView.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.release.bean.MakeMoneyBean;

/**
 * 赚钱排行：名次、手机号、金额
 */
public class MakeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * May be null until it is set. setListBean doesn't notify the adapter, so the caller must
     * refresh it afterwards.
     */
    private List<MakeMoneyBean> list;

    public MakeMoneyAdapter(Context context) {
        this.context = context;
    }

    public void setListBean(List<MakeMoneyBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_make_money_rank, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass. Views are looked up on every
        // bind rather than cached.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The values are Strings, so setText treats them as text, not as resource ids.
        MakeMoneyBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_ranking)).setText(bean.getRanking());
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_phone)).setText(bean.getPhone());
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_price)).setText(bean.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
