/*
 * Lists the items of an offline order, one editable row per item. Each row shows the item's
 * service, sex, staff, booking flag, price and count. Edits to the price text, the count or the
 * booking checkbox are written straight back into the beans of the list passed to the constructor.
 * After each price or count change, accounting() totals the whole list and sends the result to
 * OnAccountingListener as "total,quantity". Each row's current price watcher and count listener
 * are kept in the views' tags. Every bind detaches the old ones first, so a recycled row never
 * writes into the bean it showed before.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.independent.bean.IndependentItemBean;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 脱机开单商品列表适配器
 */
public class OffineLineItemAdapter extends RecyclerView.Adapter<OffineLineItemAdapter.VH> {

    /**
     * This is the caller's own list reference, so the bean updates made in this adapter are
     * visible to whoever holds the list.
     */
    private List<IndependentItemBean> independentItemBeanList;

    private Context context;

    /**
     * Only CASHIER may edit prices. Every other role gets a read-only price field.
     */
    private final RoleState role;

    private OnAccountingListener onAccountingListener;

    private OnItemLongClickListener onItemLongClickListener;


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnAccountingListener(OnAccountingListener onAccountingListener) {
        this.onAccountingListener = onAccountingListener;
    }

    /**
     * The listeners are not passed in here. They are set afterwards, and until then edits update
     * the beans without reporting totals.
     */
    public OffineLineItemAdapter(Context context, List<IndependentItemBean> independentItemBeanList, RoleState role) {

        this.context = context;

        this.independentItemBeanList = independentItemBeanList;

        this.role = role;

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline, parent, false);

        return new VH(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {

        final IndependentItemBean independentItemBean = independentItemBeanList.get(position);

        // Setting the input type to TYPE_NULL stops the keyboard from editing the price. The white
        // background and the hidden icon make the field look read-only.
        if (role != RoleState.CASHIER) {

            holder.tv_price.setInputType(InputType.TYPE_NULL);

            holder.llt_price.setBackgroundColor(Color.parseColor("#ffffff"));

            holder.iv_price.setVisibility(View.GONE);

        }

        // Only the value 1 counts as booked. Any other value leaves the box unchecked.
        holder.tv_appoint.setChecked(independentItemBean.is_appoint() == 1);

        holder.tv_service_name.setText(independentItemBean.getService_name());

        // A sex of 1 selects the male text, and every other value, including 0, selects the female
        // text. The icon and its colour on the next lines follow the same rule.
        holder.tv_sex.setText(independentItemBean.getSex() == 1 ? "男" : "女");

        // An empty or null barber or assistant name is shown as the placeholder "无".
        holder.tv_service_persion.setText(String.format("理发师：%s | 助理：%s",

                TextUtils.isEmpty(independentItemBean.getBarber_name()) ? "无" : independentItemBean.getBarber_name(),

                TextUtils.isEmpty(independentItemBean.getAssistant_name()) ? "无" : independentItemBean.getAssistant_name()));

        holder.iv_sex.setText(independentItemBean.getSex() == 1 ? R.string.icon_male : R.string.icon_female);

        holder.iv_sex.setTextColor(independentItemBean.getSex() == 1 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.red));

        // A click writes the checkbox state back as 1 or 0. It does not recompute totals, because
        // booking does not enter accounting().
        holder.tv_appoint.setOnClickListener(v -> {

            final boolean isChecked = ((CheckBox) v).isChecked();

            independentItemBean.setIs_appoint(isChecked ? 1 : 0);


        });

        if (holder instanceof VH) {

            // The tag holds the watcher added by the previous bind of this view. Removing it keeps
            // typing from also changing the bean that the recycled row used to show.
            if (holder.tv_price.getTag() instanceof TextWatcher) {

                holder.tv_price.removeTextChangedListener((TextWatcher) holder.tv_price.getTag());

            }

            // The text is set before the new watcher is attached, so binding alone never reports
            // totals. A price that is not a number is shown as typed.
            String price;
            try {
                price = Utils.formatPrice(independentItemBean.getPrice(), 1);
            } catch (NumberFormatException e) {
                price = independentItemBean.getPrice();
            }
            holder.tv_price.setText(String.format("%s", price));

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {

                    // Each edit stores the field text into the bean, so an empty field leaves an
                    // empty price. accounting() counts that as 0.
                    if (TextUtils.isEmpty(s.toString())) {

                        independentItemBean.setPrice("");

                    } else {

                        independentItemBean.setPrice(s.toString());

                    }

                    //统计一次
                    if (onAccountingListener != null) {

                        String accountingText = accounting();

                        onAccountingListener.onAccounting(accountingText);

                    }
                }
            };

            holder.tv_price.addTextChangedListener(textWatcher);

            // Storing the watcher in the tag is what lets the next bind find it and remove it.
            holder.tv_price.setTag(textWatcher);

            // The old listener is detached before setCount. If setCount notifies its listener, the
            // count of this item is then not written into the previously bound bean.
            if (holder.cv_count.getTag() instanceof CountView.OnCountChangeListener) {
                holder.cv_count.setOnAmountChangeListener(null);
            }

            holder.cv_count.setCount(independentItemBean.getCount());

            CountView.OnCountChangeListener onCountChangeListener = (view, amount) -> {

                independentItemBean.setCount(amount);

                if (onAccountingListener != null) {

                    String accountingText = accounting();

                    onAccountingListener.onAccounting(accountingText);

                }

            };

            holder.cv_count.setOnAmountChangeListener(onCountChangeListener);

            // Kept in the tag so the next bind of this view knows a listener is attached.
            holder.cv_count.setTag(onCountChangeListener);

            holder.ll_main.setOnLongClickListener(v -> {

                if (onItemLongClickListener != null) {

                    onItemLongClickListener.onLongClick(independentItemBean);

                }

                // Returning true consumes the long press even when no listener is set.
                return true;

            });

        }

    }

    /**
     * Sums price times count over every item and returns the formatted total, a comma, and the
     * total count. For example, items ("12.5", count 2) and ("", count 1) give a float total of
     * 25.0 and a quantity of 3. That total is formatted from "25.0" and followed by ",3". A null
     * or empty list returns "0.0,0" without calling formatPrice.
     */
    private String accounting() {

        if (independentItemBeanList == null || independentItemBeanList.size() < 1) {

            return "0.0,0";

        }

        float price = 0f;

        int quantity = 0;

        for (IndependentItemBean item : independentItemBeanList) {

            String p = item.getPrice();

            // A null or empty price, or text that is not a number, counts as 0.
            Float _price = Utils.priceOf(p);

            int amount = item.getCount();

            quantity += amount;

            // Float arithmetic, so totals with many decimal places can carry rounding error before
            // formatting.
            float lineTotal = amount * _price;

            price += lineTotal;

        }

        //格式化价格
        String _price = Utils.formatPrice(String.format("%s", price), 1);

        return _price + "," + quantity;

    }

    /**
     * 统计商品
     */
    public void fireAccounting() {

        if (onAccountingListener != null) {

            String accountingText = accounting();

            onAccountingListener.onAccounting(accountingText);

        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return independentItemBeanList == null ? 0 : independentItemBeanList.size();
    }

    /**
     * Caches every view of a row. The tags on tv_price and cv_count carry the listeners between
     * binds.
     */
    static class VH extends RecyclerView.ViewHolder {

        TextView tv_service_name, tv_sex, tv_service_persion, tv_price;

        LinearLayout ll_main, llt_price;

        CheckBox tv_appoint;

        CountView cv_count;

        IconView iv_sex, iv_price;

        public VH(@NonNull View itemView) {
            super(itemView);

            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            tv_appoint = itemView.findViewById(R.id.tv_appoint);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_service_persion = itemView.findViewById(R.id.tv_service_persion);
            tv_price = itemView.findViewById(R.id.tv_price);
            cv_count = itemView.findViewById(R.id.cv_count);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            ll_main = itemView.findViewById(R.id.ll_main);
            llt_price = itemView.findViewById(R.id.llt_price);
            iv_price = itemView.findViewById(R.id.iv_price);

        }

    }

    public interface OnAccountingListener {

        /**
         * 统计数量
         *
         * @param accountingText 3553.0,5
         * */
        void onAccounting(String accountingText);

    }

    public interface OnItemLongClickListener {
        void onLongClick(IndependentItemBean bean);
    }


}
