/*
 * Draws a selectable list of coupons in three styles keyed by coupon type, and tracks one selected
 * row. upDatePos records the chosen position and redraws, and convert shows the checked box only
 * on that row. Each row also shows the name and the first ten characters of the send start and end
 * times.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.CashCouponModel;

public class CashCoupoAdapter extends BaseQuickAdapter<CashCouponModel.ResultBean, BaseViewHolder> {

    /**
     * Selected row position; -1 means none, so no row matches and all boxes start unchecked.
     */
    private int pos = -1;

    public CashCoupoAdapter(int layoutResId, @Nullable List<CashCouponModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCouponModel.ResultBean item) {
        ImageView box = helper.getView(R.id.box);
        // Comparing against the holder's position means that after upDatePos only one row shows
        // the checked image.
        if (pos == helper.getPosition()) {
            box.setImageResource(R.mipmap.checek_img);
        } else {
            box.setImageResource(R.mipmap.un_checek);
        }
        // Type 1 shows a money amount with a spending threshold, type 2 a discount and type 3 a
        // free item priced 0; any other type leaves the background, tag and texts as a recycled
        // view had them.
        switch (item.getType()) {
            case 1:
                helper.getView(R.id.re_01).setBackgroundResource(R.drawable.re_shape);
                helper.getView(R.id.tag_01).setVisibility(View.VISIBLE);
                helper.setText(R.id.price, item.getMoney());
                // The threshold drops its last three characters, so for example "100.00" becomes
                // "满100元可用".
                helper.setText(R.id.type, "满" + item.getUse_condition().substring(0, item.getUse_condition().length() - 3) + "元可用");
                break;
            case 2:
                helper.getView(R.id.re_01).setBackgroundResource(R.drawable.re_shape_01);
                helper.getView(R.id.tag_01).setVisibility(View.GONE);
                helper.setText(R.id.price, formatDiscount(item.getDiscount()));
                helper.setText(R.id.type, "享受折扣优惠");
                break;
            case 3:
                helper.getView(R.id.re_01).setBackgroundResource(R.drawable.re_shape_02);
                helper.getView(R.id.tag_01).setVisibility(View.VISIBLE);
                helper.setText(R.id.price, "0");
                helper.setText(R.id.type, "享受免费服务");
                break;
        }
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, item.getSend_start_time().substring(0, 10) + " 至 " + item.getSend_end_time().substring(0, 10));
    }

    /**
     * Reads the discount as tenths: 85 gives "8.5折", 80 gives "8折" with no decimal, and 5 gives
     * "0.5折".
     */
    private String formatDiscount(int discount) {
        String price = "";
        if (discount % 10 == 0) {
            price = (discount / 10) + "折";
        } else {
            price = (discount / 10) + "." + (discount % 10) + "折";
        }
        return price;
    }

    public void upDatePos(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }
}
