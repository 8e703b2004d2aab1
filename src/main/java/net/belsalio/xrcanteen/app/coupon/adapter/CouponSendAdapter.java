/*
 * Lists the claim or use records of one coupon, one CouponSendUsend per row. The is_used string
 * fixed at construction sets the mode for the whole list. With "0" the rows are labelled as
 * claimed and show created_at; with any other value they are labelled as used and show use_time.
 * Each row shows the member's portrait and name, then a line that joins the user's name, or a
 * shop-promotion label, with the time in yyyy-MM-dd HH:mm:ss.
 */
package net.belsalio.xrcanteen.app.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.CouponSendUsend;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class CouponSendAdapter extends BaseRecyclerAdapter<CouponSendUsend> implements
        BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Set once and compared with "0" on every bind; only that exact string selects claim mode.
     */
    private final String is_used;

    public CouponSendAdapter(Context context, int mode, String is_used) {
        super(context, mode);
        this.is_used = is_used;
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.coupon_send_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CouponSendUsend item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The portrait gets a fixed 1L along with the member's name and face. member is
        // dereferenced without a check, so each record must carry one.
        vh.portrait.setup(1L, item.getMember().getName(), item.getMember().getFace());
        vh.tv_name.setText(item.getMember().getName());
        if (is_used.equals("0")) {
            vh.tv_tyop.setText("已领取");
            // A null user and a user with a null name both produce the 店铺优惠 prefix. Only a named
            // user puts that name before the time.
            if (item.getUser() == null) {
                vh.tv_name_time.setText(String.format("店铺优惠 | 领取时间：%s", DateUtils.format(item.getCreated_at()
                        , "yyyy-MM-dd HH:mm:ss")));
            } else if (item.getUser().getName() == null) {
                vh.tv_name_time.setText(String.format("店铺优惠 | 领取时间：%s", DateUtils.format(item.getCreated_at()
                        , "yyyy-MM-dd HH:mm:ss")));
            } else {
                vh.tv_name_time.setText(String.format("%s | 领取时间：%s", item.getUser().getName(), DateUtils.format(item.getCreated_at()
                        , "yyyy-MM-dd HH:mm:ss")));
            }
        } else {
            // Any is_used other than "0", "1" included, lands here and formats use_time instead of
            // created_at.
            vh.tv_tyop.setText("已使用");
            if (item.getUser() == null) {
                vh.tv_name_time.setText(String.format("店铺优惠 | 使用时间：%s", DateUtils.format(item.getUse_time()
                        , "yyyy-MM-dd HH:mm:ss")));
            } else if (item.getUser().getName() == null) {
                vh.tv_name_time.setText(String.format("店铺优惠 | 使用时间：%s", DateUtils.format(item.getUse_time()
                        , "yyyy-MM-dd HH:mm:ss")));
            } else
                vh.tv_name_time.setText(String.format("%s | 使用时间：%s", item.getUser().getName(), DateUtils.format(item.getUse_time()
                        , "yyyy-MM-dd HH:mm:ss")));

        }

    }

    /**
     * Holds the four row views of one inflated coupon_send_list item.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private PortraitView portrait;
        private TextView tv_name;
        private TextView tv_name_time;
        private TextView tv_tyop;

        public ViewHolder(View itemView) {
            super(itemView);
            portrait = (PortraitView) itemView.findViewById(R.id.portrait);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name_time = (TextView) itemView.findViewById(R.id.tv_name_time);
            tv_tyop = (TextView) itemView.findViewById(R.id.tv_tyop);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // onBindHeaderHolder is empty, so the header shows mHeaderView as it already is.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
