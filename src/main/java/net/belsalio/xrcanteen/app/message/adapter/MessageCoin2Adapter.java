/*
 * Lists BarberCoinBean cash records in a RecyclerView, one layout_coin_list_coin row each, showing
 * the amount with a ￥ prefix, the creation time and a status label. Rows with status 0 show a red
 * label and a reason view whose tap opens a dialog with the record's remark. The caller sets the
 * backing list by reference with setListBean and may append pages with addAll.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.bean.BarberCoinBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;

public class MessageCoin2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setListBean; addAll calls addAll on it, so it requires a list set first.
     */
    private List<BarberCoinBean> list;
    private final Context context;

    public MessageCoin2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coin_list_coin, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder holder2 = (HeaderHolder) holder;
        holder2.tvTypePrice.setText(String.format("￥ %s", list.get(position).getCash()));
        // created_at is Unix seconds in a string; multiplied by 1000L below to get milliseconds
        // without int overflow. A non-numeric value throws NumberFormatException.
        long time = Long.parseLong(list.get(position).getCreated_at());
        Date date = new Date(time * 1000L);
        // The pattern keeps four spaces between the date and the time.
        holder2.tvTypeTimeCoin.setText(String.format("%s", DateUtils.format(date, "yyyy-MM-dd    HH:mm:ss")));
        //1 审核中 2 完成 0 被拒
        holder2.tvTypeWhy.setVisibility(View.GONE);
        // Color and the reason view's visibility are reset before the switch because a recycled
        // holder may still carry the red text and visible reason of a rejected row.
        holder2.tvTypeCoin.setTextColor(Color.parseColor("#1E1D1D"));
        // A status outside 0, 1 and 2 matches no case and leaves tvTypeCoin's text as the layout
        // or a previously bound row left it.
        switch (list.get(position).getStatus()) {
            case 0:
                holder2.tvTypeCoin.setText("被拒");
                holder2.tvTypeCoin.setTextColor(Color.parseColor("#ff0000"));
                holder2.tvTypeWhy.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder2.tvTypeCoin.setText("审核中");
                break;
            case 2:
                holder2.tvTypeCoin.setText("完成");
                break;
        }

        // The listener is set on every row but only reachable when status 0 made tvTypeWhy
        // visible; position is the index from this bind, which stays valid because addAll only
        // appends.
        holder2.tvTypeWhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read at click time from the list, not captured during binding.
                DialogHelper.getMessageDialog(context, list.get(position).getRemark()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_price)
        TextView tvTypePrice;
        @BindView(R.id.tv_type_why)
        TextView tvTypeWhy;
        @BindView(R.id.tv_type_coin)
        TextView tvTypeCoin;
        @BindView(R.id.tv_type_time_coin)
        TextView tvTypeTimeCoin;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListBean(List<BarberCoinBean> list) {
        this.list = list;
    }

    public void addAll(List<BarberCoinBean> listBean) {
        list.addAll(listBean);
        // Notifies only the new tail: 8 rows plus 2 gives start 8, count 2.
        notifyItemRangeInserted(list.size() - listBean.size(), listBean.size());
    }


}
