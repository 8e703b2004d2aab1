/*
 * Binds each gift row to its gift name, money amount and round image.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.GiftModel;

public class GiftAdapter extends BaseQuickAdapter<GiftModel.ResultBean, BaseViewHolder> {
    public GiftAdapter(int layoutResId, @Nullable List<GiftModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel.ResultBean item) {
        // The name and image are both read through getGift(), so each item must carry a gift
        // object.
        helper.setText(R.id.name, item.getGift().getName());
        helper.setText(R.id.price, item.getMoney());
        CircleImageView img = helper.getView(R.id.img);
        // When the image is null or empty, no load is started and the view is cleared.
        if (item.getGift().getImage() != null && !item.getGift().getImage().equals("")) {
            Glide.with(mContext).load(item.getGift().getImage()).into(img);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // image cannot arrive into it; setting null removes the image it already shows.
            Glide.with(mContext).clear(img);
            img.setImageDrawable(null);
        }
    }
}
