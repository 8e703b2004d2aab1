/*
 * Shows the service lines of a bill with an appointment flag, customer sex, barber and assistant
 * names, an editable price and a count control. Row edits write directly into the row's BillItem.
 * Price and count edits then call accounting, which totals the whole list and sends a
 * "total,count" string to the OnAccountingListener. The list comes by reference from
 * setDataSoource and is shared with the caller. The Context supplies the colors for the sex icon.
 */
package net.belsalio.xrcanteen.app.cashier.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.BillItem;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.Utils;

public class ServiceItemAdapter extends RecyclerView.Adapter<ServiceItemAdapter.VH> {

    /**
     * getItemCount and accounting both treat null as an empty list, giving no rows and a "0.0,0"
     * total.
     */
    private List<BillItem> billItems;
    private OnAccountingListener onAccountingListener;
    private Context context;

    public void setOnAccountingListener(OnAccountingListener onAccountingListener) {
        this.onAccountingListener = onAccountingListener;
    }

    /**
     * The string passed on holds the formatted total and the summed count joined by a comma, and
     * the receiver has to split it.
     */
    public interface OnAccountingListener {
        void onAccounting(String accountingText);
    }

    public ServiceItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores only the reference. The adapter neither notifies itself nor fires accounting here, so
     * the caller must call notifyDataSetChanged and, if needed, fireAccounting.
     */
    public void setDataSoource(List<BillItem> billItems) {
        this.billItems = billItems;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_cashier, parent, false);
        return new VH(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final BillItem bean = billItems.get(position);
        // The box is set before its click listener is attached. A click listener, unlike a
        // checked-change listener, is not called by setChecked, so binding never writes to the
        // bean.
        holder.tv_appoint.setChecked(bean.getIs_appoint() == 1);
        holder.tv_service_name.setText(bean.getName());
        // Sex value 1 shows as male, and any other value, including 0, shows as female. The icon
        // and its color below follow the same rule.
        holder.tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
        if (bean.getMain_recommend() != null) {
            holder.tv_barber.setText(String.format("理发师：%s", bean.getMain_recommend().getNick()));
        } else {
            holder.tv_barber.setText("");
        }
        if (bean.getAssist_recommend() != null) {
            holder.tv_assist.setText(String.format(" | 助理：%s", bean.getAssist_recommend().getNick()));
        } else {
            holder.tv_assist.setText("");
        }
        holder.iv_sex.setText(bean.getSex() == 1 ? R.string.icon_male : R.string.icon_female);
        holder.iv_sex.setTextColor(bean.getSex() == 1 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.red));
        // A tap stores 1 when the box ends up checked and 0 otherwise. The appointment flag does
        // not take part in accounting, so no total is sent.
        holder.tv_appoint.setOnClickListener((v) -> bean.setIs_appoint(((CheckBox) v).isChecked() ? 1 : 0));
        if (holder instanceof VH) {
            // Recycled holders still carry the watcher from their last item in the tag. Removing
            // it first keeps the setText below from writing this item's price into that earlier
            // bean.
            if (holder.tv_price.getTag() instanceof TextWatcher) {
                holder.tv_price.removeTextChangedListener((TextWatcher) holder.tv_price.getTag());
            }
            // The new watcher is attached only after this setText, so showing the stored price is
            // not treated as a user edit.
            holder.tv_price.setText(String.format("%s", Utils.formatPrice(bean.getPrice(),1)));
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field stores an empty price, and accounting then counts that
                    // item at price 0.
                    if (TextUtils.isEmpty(s.toString())) {
                        bean.setPrice("");
                    } else {
                        bean.setPrice(s.toString());
                    }

                    if (onAccountingListener != null) {
                        onAccountingListener.onAccounting(accounting());
                    }
                }
            };
            holder.tv_price.addTextChangedListener(textWatcher);
            holder.tv_price.setTag(textWatcher);
            //计算
            if (holder.cv_count.getTag() instanceof CountView.OnCountChangeListener) {
                // Detaching the earlier listener before setCount keeps this item's count from
                // being written into another row's bean.
                holder.cv_count.setOnAmountChangeListener(null);
            }
            holder.cv_count.setCount(bean.getCount());
            // A count change stores the new amount in this row's bean, then totals every row and
            // notifies the listener.
            CountView.OnCountChangeListener onCountChangeListener = (view, amount) -> {
                bean.setCount(amount);
                if (onAccountingListener != null) {
                    onAccountingListener.onAccounting(accounting());
                }
            };
            holder.cv_count.setOnAmountChangeListener(onCountChangeListener);
            // The stored listener is what the next bind detects and clears before reusing this
            // holder.
            holder.cv_count.setTag(onCountChangeListener);
        }
    }

    /**
     * Sums price times count over all items into "total,count", and a null or empty list gives
     * "0.0,0". For example, "20" with count 1 and "15.5" with count 2 give total 51.0 and count 3,
     * returned as formatPrice("51.0", 1) + ",3". A price that is not a number, such as a lone
     * decimal point, counts as price 0.
     */
    private String accounting() {
        float total = 0;
        int count = 0;
        String accountingText = "";
        if (billItems == null || billItems.size() < 1) {
            accountingText = "0.0" + "," + "0";
        } else {
            for (BillItem item : billItems) {
                String tempPrice = item.getPrice();
                if (TextUtils.isEmpty(tempPrice)) {
                    tempPrice = "0";
                }
                Float price = Utils.priceOf(tempPrice);
                int tempCount = item.getCount();
                count += tempCount;

                // Each item adds its count even with an empty price. For example, "20" with count
                // 1 and "" with count 2 give total 20.0 but count 3.
                total += tempCount * price;
            }
            // The float total is first turned into text with %s, such as "51.0", and that text is
            // then passed to formatPrice.
            accountingText = Utils.formatPrice(String.format("%s", total),1) + "," + count;
        }

        return accountingText;

    }


    /**
     * Lets the caller send the current totals without waiting for an edit, for example after
     * loading a new list.
     */
    public void fireAccounting() {
        if (onAccountingListener != null) {
            onAccountingListener.onAccounting(accounting());
        }
    }

    @Override
    public int getItemCount() {
        return billItems == null ? 0 : billItems.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tv_service_name;
        CheckBox tv_appoint;
        TextView tv_sex;
        TextView tv_barber;
        TextView tv_assist;
        TextView tv_price;
        CountView cv_count;
        IconView iv_sex;

        public VH(View itemView) {
            super(itemView);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            tv_appoint = itemView.findViewById(R.id.tv_appoint);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_barber = itemView.findViewById(R.id.tv_barber);
            tv_assist = itemView.findViewById(R.id.tv_assist);
            tv_price = itemView.findViewById(R.id.tv_price);
            cv_count = itemView.findViewById(R.id.cv_count);
            iv_sex = itemView.findViewById(R.id.iv_sex);

        }
    }
}
