/*
 * Lists cart entries on the confirm-order screen, each row with a thumbnail, a name, an editable
 * unit price and a CountView quantity. Editing the price text or changing the count writes
 * straight into that row's Cart bean. It then sums the whole list through accounting and passes
 * the "total,count" string to the OnAccountingListener; fireAccounting runs the same sum on
 * demand. Price watchers and count listeners are kept in view tags, so a recycled row drops its
 * old ones before it is bound to a new bean.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.ui.CountView;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 确认订单的adapter
 */
public class GoodsSureOrderAdapter extends RecyclerView.Adapter<GoodsSureOrderAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<Cart> dataSource;
    private OnAccountingListener onAccountingListener;
    /**
     * Final, so every row gets the same locking. The non-cashier branch in onBindViewHolder is
     * never undone, and that is harmless because all rows share the role.
     */
    private final RoleState role;

    public void setOnAccountingListener(OnAccountingListener onAccountingListener) {
        this.onAccountingListener = onAccountingListener;
    }

    public GoodsSureOrderAdapter(Context mContext, List<Cart> source, RoleState role) {
        this.mContext = mContext;
        this.dataSource = source;
        this.role = role;
    }

    @Override
    public GoodsSureOrderAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_sure_order, parent, false), mContext);
    }

    /**
     * Sums unit price times count over every cart entry. For example, prices "2.5" and "1" with
     * counts 2 and 3 give 8.0 and 5; the 8.0 goes through Utils.formatPrice and ",5" is appended.
     * A null or empty list returns "0.0,0" without formatting.
     */
    private String accounting() {
        if (dataSource == null || dataSource.size() < 1) {
            return "0.0,0";
        }
        Float price = 0.0f;
        int count = 0;
        for (Cart bean : dataSource) {
            String realPrice = bean.getGoods_price();
            // An empty price, as left by clearing the field, counts as 0, so that entry's count
            // still adds to the total count.
            if (TextUtils.isEmpty(realPrice)) {
                realPrice = "0";
            }
            // Price text that is not a number, such as a lone decimal point, counts as 0.
            Float f = Utils.priceOf(realPrice);
            int c = bean.getCount();
            count += c;
            price += f * c;
        }
        return Utils.formatPrice(String.format("%s", price),1)+","+count;
    }

    @Override
    public void onBindViewHolder(final GoodsSureOrderAdapter.RecyclerViewHolder holder, int position) {
        //非收银员的权限
        if (role != RoleState.CASHIER) {
            //不能修改
            holder.tv_price.setInputType(InputType.TYPE_NULL);
            //不能点击
            holder.llt_no_ban.setBackgroundColor(Color.parseColor("#ffffff"));
            //解禁图标不显示
            holder.iv_no_ban.setVisibility(View.GONE);
        }

        final Cart bean = dataSource.get(position);
        holder.tv_goods_name.setText(bean.getGoods_name());

        String imageUrl = bean.getUrl();
        if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            imageUrl = "file://" + imageUrl;
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setAutoRotateEnabled(true);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(holder.iv_thumb.getController());
        PipelineDraweeController controller = (PipelineDraweeController) builder
                .setImageRequest(imageRequestBuilder.build())
                .build();
        holder.iv_thumb.setController(controller);
        holder.cv_count.setCount(bean.getCount());
        //先移除复用前的价格监听，避免设置文本时改动旧数据
        Object tag = holder.tv_price.getTag();
        if (tag instanceof TextWatcher) {
            holder.tv_price.removeTextChangedListener((TextWatcher) tag);
        }
        holder.tv_price.setText(String.format("单价：￥%s", bean.getGoods_price()));
        if (holder instanceof GoodsSureOrderAdapter.RecyclerViewHolder) {
            // The watcher is added only after this setText, so showing the formatted price does
            // not write it back into the bean.
            holder.tv_price.setText(String.format("%s", Utils.formatPrice(bean.getGoods_price(), 1)));
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field stores "", which accounting then counts as a price of 0.
                    if (TextUtils.isEmpty(s.toString())) {
                        bean.setGoods_price("");
                    } else {
                        bean.setGoods_price(s.toString());
                    }
                    if (onAccountingListener != null) {
                        onAccountingListener.onAccounting(accounting());

                    }
                }
            };
            holder.tv_price.addTextChangedListener(textWatcher);
            // The tag holds this watcher so the next bind of this holder can remove it before
            // changing the text.
            holder.tv_price.setTag(textWatcher);


            // The old listener still holds the previous bean, so it is detached before setCount to
            // keep the new count from reaching that bean.
            if (holder.cv_count.getTag() instanceof CountView.OnCountChangeListener) {
                holder.cv_count.setOnAmountChangeListener(null);
            }

            holder.cv_count.setCount(bean.getCount());
            CountView.OnCountChangeListener listener = (view, amount) -> {
                //更新购物车数量
                bean.setCount(amount);
                //更新UI
                if (onAccountingListener != null) {
                    onAccountingListener.onAccounting(accounting());

                }
            };
            holder.cv_count.setOnAmountChangeListener(listener);
            // The tag marks that a listener is attached, and the check above reads it on the next
            // bind.
            holder.cv_count.setTag(listener);
        }


    }


    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor directly, so a null list throws a
        // NullPointerException here.
        return dataSource.size();
    }


    /**
     * The six annotated fields are filled by ButterKnife.bind in the constructor, so they are
     * non-null once the holder exists.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        SimpleDraweeView iv_thumb;
        @BindView(R.id.tv_goods_name)
        TextView tv_goods_name;
        @BindView(R.id.cv_count)
        CountView cv_count;
        @BindView(R.id.tv_price)
        EditText tv_price;
        @BindView(R.id.iv_no_ban)
        IconView iv_no_ban;
        @BindView(R.id.llt_no_ban)
        LinearLayout llt_no_ban;

        private Context mContext;

        public RecyclerViewHolder(View view, Context context) {
            super(view);
            this.mContext = context;
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 需要计算
     */
    public void fireAccounting() {
        // Sends the current totals to the listener without any row edit. Nothing happens when no
        // listener is set.
        if (onAccountingListener != null) {
            onAccountingListener.onAccounting(accounting());
        }
    }

    /**
     * 计算回调
     */
    public interface OnAccountingListener {
        /**
         * The argument is the "total,count" string from accounting.
         */
        void onAccounting(String accountingText);
    }
}
