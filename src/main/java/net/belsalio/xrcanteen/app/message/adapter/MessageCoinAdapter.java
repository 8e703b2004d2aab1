/*
 * Lists BarberCoinBean coin entries in a RecyclerView, one layout_coin_list row each, showing a
 * signed whole-number count followed by 枚 in bold except for that suffix, and the coin_date time.
 * The backing list comes by reference from setListBean and is extended in place by addAll.
 */
package net.belsalio.xrcanteen.app.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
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

public class MessageCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setListBean; addAll needs it set first.
     */
    private List<BarberCoinBean> list;
    private final Context context;

    public MessageCoinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coin_list, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HeaderHolder holder2 = (HeaderHolder) holder;

        // The coin string is parsed as a double and truncated toward zero: "12.7" gives 12, "-3.9"
        // gives -3. A non-numeric or empty string throws NumberFormatException.
        Double coin = Double.valueOf(list.get(position).getCoin());
        int num = new Double(coin).intValue();
        // The sign is taken from the string's first character, not from num: negative values
        // already print their minus through num, so only others get "+". For "-0.5" num is 0 and
        // the text is "0枚".
        if (list.get(position).getCoin().substring(0, 1).equals("-")) {
            holder2.tvNumCoin.setText(String.format("%s枚", num));
        } else {
            holder2.tvNumCoin.setText(String.format("+%s枚", num));
        }

        SpannableString span = new SpannableString(holder2.tvNumCoin.getText().toString().trim());
        // Bold spans from 0 to length-1, leaving the final 枚 regular: "+12枚" has length 4, so
        // "+12" is bold.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder2.tvNumCoin.setText(span);

        // coin_date is Unix seconds as a string, converted to milliseconds below; a non-numeric
        // value throws NumberFormatException.
        long time = Long.parseLong(list.get(position).getCoin_date());
        Date date = new Date(time * 1000L);
        holder2.tvTimeCoin.setText(String.format("%s", DateUtils.format(date, "yyyy-MM-dd    HH:mm:ss")));

    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is supplied.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num_coin)
        TextView tvNumCoin;
        @BindView(R.id.tv_time_coin)
        TextView tvTimeCoin;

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
        // Start index is the old size: 30 rows plus 10 reports an insert at 30 for 10 items.
        notifyItemRangeInserted(list.size() - listBean.size(), listBean.size());
    }


}
