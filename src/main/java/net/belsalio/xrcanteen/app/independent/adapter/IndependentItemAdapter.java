/*
 * Shows one editable row per IndependentItemBean (service, sex, barber and assistant, price,
 * count, appointment flag) and writes each edit straight back into that bean. After a price or
 * count change it sums price × count over the whole list and, if an accounting listener is set,
 * reports the result as "total,count". Recycled holders keep their current TextWatcher and count
 * listener in the view tags, so the previous row's listeners are detached before new values are
 * set. Long-pressing a row hands its bean to the long-click listener.
 */
package net.belsalio.xrcanteen.app.independent.adapter;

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

public class IndependentItemAdapter extends RecyclerView.Adapter<IndependentItemAdapter.VH> {

    /**
     * Fixed at construction, so every row gets the same price treatment: only CASHIER keeps the
     * price field editable.
     */
    private final RoleState role;
    private Context context;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnAccountingListener(OnAccountingListener onAccountingListener) {
        this.onAccountingListener = onAccountingListener;
    }

    private OnAccountingListener onAccountingListener;

    /**
     * Stored as given, not copied; bound rows and accounting() read and modify these same bean
     * objects.
     */
    private List<IndependentItemBean> independentItemBeanList;

    public IndependentItemAdapter(Context context, List<IndependentItemBean> independentItemBeanList, RoleState state) {
        this.context = context;
        this.independentItemBeanList = independentItemBeanList;
        this.role = state;
    }

    private OnItemLongClickListener onItemLongClickListener;

    @NonNull
    @Override
    public IndependentItemAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_independent, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndependentItemAdapter.VH holder, int position) {

        final IndependentItemBean beanCart = independentItemBeanList.get(position);

        // Non-cashier rows get a non-editable price field, a white price background and a hidden
        // price icon. Cashier rows skip this block.
        if (role != RoleState.CASHIER) {
            holder.tv_price.setInputType(InputType.TYPE_NULL);
            holder.llt_price.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.lv_price.setVisibility(View.GONE);
        }

        holder.tv_appoint.setChecked(beanCart.is_appoint() == 1);

        holder.tv_service_name.setText(beanCart.getService_name());
        holder.tv_sex.setText(beanCart.getSex() == 1 ? "男" : "女");
        holder.tv_service_persion.setText(String.format("理发师：%s | 助理：%s",
                TextUtils.isEmpty(beanCart.getBarber_name()) ? "无" : beanCart.getBarber_name(),
                TextUtils.isEmpty(beanCart.getAssistant_name()) ? "无" : beanCart.getAssistant_name()));


        holder.iv_sex.setText(beanCart.getSex() == 1 ? R.string.icon_male : R.string.icon_female);
        holder.iv_sex.setTextColor(beanCart.getSex() == 1 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.red));
        // Writes the checkbox state back into the bean as 1 (checked) or 0, matching the
        // is_appoint() == 1 test above.
        holder.tv_appoint.setOnClickListener((view)-> beanCart.setIs_appoint(((CheckBox) view).isChecked() ? 1 : 0));

        if (holder instanceof VH) {
            // The tag holds the watcher from this holder's previous binding. Removing it before
            // setText stops the new price from being written into the previously bound bean and
            // from triggering an accounting callback.
            if(holder.tv_price.getTag() instanceof TextWatcher){
                holder.tv_price.removeTextChangedListener((TextWatcher) holder.tv_price.getTag());
            }

            // Set while no watcher is attached, so showing the stored price does not count as an
            // edit.
            holder.tv_price.setText(String.format("%s", Utils.formatPrice(beanCart.getPrice(), 1)));

            TextWatcher textWatcher = new TextWatcher() {//用来监听EditText值的变化
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Cleared text is stored as "", which accounting() then treats as a price of
                    // 0.
                    if (TextUtils.isEmpty(s.toString()))//为空则价格置为空字符串，否则使用新值
                    {
                        beanCart.setPrice("");
                    } else {
                        beanCart.setPrice(s.toString());
                    }

                    if (onAccountingListener != null) {
                        String result = accounting();
                        onAccountingListener.onAccounting(result);
                    }
                }
            };
            holder.tv_price.addTextChangedListener(textWatcher);
            // Keeping the watcher in the tag is what lets the next binding find and remove it.
            holder.tv_price.setTag(textWatcher);

            // Detaches the previous row's count listener before setCount, so a notification from
            // setting the count cannot reach the previous bean.
            if(holder.cv_count.getTag() instanceof CountView.OnCountChangeListener){
                holder.cv_count.setOnAmountChangeListener(null);
            }

            holder.cv_count.setCount(beanCart.getCount());
            CountView.OnCountChangeListener onCountChangeListener = (countView, count) -> {
                beanCart.setCount(count);
                if (onAccountingListener != null) {
                    String result = accounting();
                    onAccountingListener.onAccounting(result);
                }
            };
            holder.cv_count.setOnAmountChangeListener(onCountChangeListener);
            holder.cv_count.setTag(onCountChangeListener);

            // Returns true to consume the long press even when no listener is set.
            holder.ll_main.setOnLongClickListener((view) -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(beanCart);
                }
                return true;
            });
        }

    }

    /**
     * Sums price × count over all rows and returns "total,count". An empty or non-numeric price
     * (such as partial input like "." or "-") counts as 0. Example: price "12.5" with count 2 plus
     * price "" with count 1 gives a total of 25.0 before formatPrice and a count of 3. A null or
     * empty list returns "0.0,0".
     */
    private String accounting(){
        if (independentItemBeanList != null && independentItemBeanList.size() >= 1) {
            Float total = 0.0f;
            Integer totalCount = 0;
            for (IndependentItemBean bean : independentItemBeanList) {
                String price = bean.getPrice();
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                Float f = Utils.priceOf(price);
                int num = bean.getCount();
                totalCount += num;
                total += num * f;
            }
            return Utils.formatPrice(String.format("%s", total),1)+","+totalCount;
        }
        return "0.0,0";
    }

    /**
     * Lets the host request totals without an edit, for example after changing the list. Does
     * nothing when no accounting listener is set.
     */
    public void fireAccounting(){
        if (onAccountingListener != null) {
            String result = accounting();
            onAccountingListener.onAccounting(result);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return independentItemBeanList == null ? 0 : independentItemBeanList.size();
    }

    /**
     * Caches the row's views, looked up once per inflated R.layout.item_independent.
     */
    static class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            tv_appoint = itemView.findViewById(R.id.tv_appoint);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_service_persion = itemView.findViewById(R.id.tv_service_persion);
            tv_price = itemView.findViewById(R.id.tv_price);
            cv_count = itemView.findViewById(R.id.cv_count);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            llt_price=itemView.findViewById(R.id.llt_price);
            lv_price=itemView.findViewById(R.id.lv_price);
        }

        IconView iv_sex;

        LinearLayout ll_main;

        TextView tv_service_name;

        CheckBox tv_appoint;

        TextView tv_sex;

        TextView tv_service_persion;

        TextView tv_price;

        CountView cv_count;
        LinearLayout llt_price;
        IconView lv_price;
    }

    /**
     * Receives the bean of the long-pressed row.
     */
    public interface OnItemLongClickListener {
        void onLongClick(IndependentItemBean bean);
    }

    /**
     * Receives accounting()'s "total,count" string, such as "25.0,3" when that is the form
     * formatPrice returns.
     */
    public interface OnAccountingListener {
        void onAccounting(String result);
    }

}
