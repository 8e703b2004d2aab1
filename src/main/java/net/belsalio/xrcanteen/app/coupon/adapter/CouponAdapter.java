/*
 * Shows a shop's coupons in a RecyclerView and lets the user delete one or open its details.
 * onBindDefaultViewHolder fills each row from a CouponBean and picks one of three layouts by
 * coupon type. It also wires two click listeners that share the static throttle timestamp in
 * forbidClickListener. A confirmed delete sends XRCanteenApi.delCoupon with a DeleteHandler, which
 * shows a progress dialog while the request runs and removes the row locally when the result is
 * OK. The header holder wraps the base class's mHeaderView and is never rebound.
 */
package net.belsalio.xrcanteen.app.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.coupon.activity.CouponDetailActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.CouponBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyDialog;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> implements
        BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * mode goes unchanged to BaseRecyclerAdapter. The adapter registers itself as the header
     * callback so that onCreateHeaderHolder and onBindHeaderHolder below are the ones used.
     */
    public CouponAdapter(Context context, int mode) {
        super(context, mode);

        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_coupon, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CouponBean item, final int position) {
        // The cast holds because onCreateDefaultViewHolder builds an ArticleViewHolder for every
        // viewType.
        final ArticleViewHolder vh = (ArticleViewHolder) holder;
        // Listeners are reattached on every bind so that a recycled holder captures the current
        // item and position, not those of the row it showed before.
        vh.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // ignore repeated clicks within one second
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    // lastTime is static and shared with the row-click listener below, so a delete
                    // click also blocks a detail click for the same interval, and the reverse.
                    forbidClickListener.lastTime = currentTime;
                    // The request is sent only from the dialog's confirm action, and the position
                    // captured at bind time is the one DeleteHandler later removes.
                    DialogHelper.getConfirmDialog(mContext, "是否删除该优惠券?",
                            dialog -> XRCanteenApi.delCoupon(item.getId(), new DeleteHandler(position))).show();
                }
            }
        });
        vh.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = currentTime;
                    // Opens the detail screen for the bound item, throttled by the same shared
                    // timestamp.
                    CouponDetailActivity.show(mContext, item);
                }
            }
        });
        vh.tv_title.setText(item.getName());
        // send_num fills the first slot and createnum the second, so 3 and 10 give 已领3张（10张）.
        vh.tv_category.setText(String.format("已领%s张（%s张）", item.getSend_num(), item.getCreatenum()));
        // Each branch sets all three layouts' visibility because holders are recycled and may
        // still show another type. Type 1 shows ll_daijin with the money, type 2 shows ll_dazhe
        // with the discount, and any other value falls through to ll_free.
        if (item.getType() == 1) {
            vh.ll_daijin.setVisibility(View.VISIBLE);
            vh.ll_dazhe.setVisibility(View.GONE);
            vh.ll_free.setVisibility(View.GONE);
            vh.tv_price.setText(Utils.formatPrice(item.getMoney(), 0));
            vh.iv_coupon.setImageResource(R.mipmap.daijin);
        } else if (item.getType() == 2) {
            vh.ll_daijin.setVisibility(View.GONE);
            vh.ll_dazhe.setVisibility(View.VISIBLE);
            vh.ll_free.setVisibility(View.GONE);
            vh.tv_discount.setText(item.getDiscount());
            vh.iv_coupon.setImageResource(R.mipmap.zhekou2);
        } else {
            vh.ll_daijin.setVisibility(View.GONE);
            vh.ll_dazhe.setVisibility(View.GONE);
            vh.ll_free.setVisibility(View.VISIBLE);
            vh.iv_coupon.setImageResource(R.mipmap.free);
        }


    }

    /**
     * Holds the row views of one inflated item_list_coupon so that binding does not repeat
     * findViewById.
     */
    static private class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_category;
        TextView tv_price;
        TextView tv_delete;
        LinearLayout ll_item;
        TextView tv_discount;
        LinearLayout ll_dazhe;
        LinearLayout ll_free;
        LinearLayout ll_daijin;
        ImageView iv_coupon;

        ArticleViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            ll_daijin = (LinearLayout) view.findViewById(R.id.ll_daijin);
            ll_dazhe = (LinearLayout) view.findViewById(R.id.ll_dazhe);
            ll_free = (LinearLayout) view.findViewById(R.id.ll_free);
            iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // onBindHeaderHolder is empty, so the header shows whatever mHeaderView already contains.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    // 删除优惠券
    private class DeleteHandler extends TextHttpResponseHandler {
        /**
         * DeleteHandler is non-static so it can reach mContext, removeItem and
         * notifyItemRangeChanged of the enclosing adapter. Each confirmed delete gets its own
         * instance, holding the row index and its own progress dialog.
         */
        private int position;
        private MyProgressDialog dialog;

        DeleteHandler(int position) {
            this.position = position;
            // The dialog is only built here; onStart shows it and onFinish dismisses it, so it
            // stays up from the request's start to its finish.
            dialog = DialogHelper.getProgressDialog(mContext, "正在删除……", false);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                // A raw ResultBean is enough because only the login flag, the ok flag and the
                // message are read.
                ResultBean result = AppOperator.createGson().fromJson(responseString, type);
                // A login-required result is checked first and sends the user to sign-in without
                // touching the list.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isOk()) {
                    removeItem(position);
                    // Rows after the removed one were bound with their old positions captured in
                    // their click listeners, and rebinding from position onward refreshes those
                    // captured indices.
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or from the branches above goes through onFailure, so
                // the user sees the same failure toast as for a failed request.
                onFailure(statusCode, headers, responseString, e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            SimplexToast.show(mContext, "删除失败");
        }

        @Override
        public void onStart() {
            super.onStart();
            dialog.show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }
    }
}
