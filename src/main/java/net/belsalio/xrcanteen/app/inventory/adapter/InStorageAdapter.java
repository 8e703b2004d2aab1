/*
 * Binds goods-in-storage records into list rows showing goods name, unit price formatted by
 * Utils.formatPrice, creation date and count. The thumbnail comes from the image of the linked
 * goods. It is either loaded through a Fresco controller that reuses the row's previous one, or
 * cleared when no usable path is found. Header rows wrap the base adapter's shared header view.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.goods.GoodsInStorageBean;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.Utils;

public class InStorageAdapter extends BaseRecyclerAdapter<GoodsInStorageBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public InStorageAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_goods_in_storage, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsInStorageBean bean, int position) {
        ViewHolder vholder = (ViewHolder) holder;
        vholder.tv_goods_name.setText(bean.getGoods_name());
        vholder.tv_price.setText(String.format("入库单价：%s元", Utils.formatPrice(bean.getPrice(), 1)));
        // Only the date part is shown here, with no time of day.
        vholder.tv_time.setText(String.format("入库时间：%s", DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd")));
        vholder.tv_count.setText(String.format("数量：%s", bean.getCount()));
        String img_url = "-1";
        if (bean.getGoods() != null && bean.getGoods().getImage() != null) {
            img_url = bean.getGoods().getImage().getImage();
        }
        // When the load is skipped, the thumbnail is cleared, so a recycled row does not keep its
        // previous image.
        if (!TextUtils.isEmpty(img_url)) {
            if (!img_url.startsWith("http://") && !img_url.startsWith("https://")) {
                img_url = "file://" + img_url;
            }
            ImageRequestBuilder builder =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(img_url))
                            .setAutoRotateEnabled(true);
            // Reusing the old controller lets Fresco update the existing drawee when the row is
            // recycled rather than allocate a new one.
            PipelineDraweeController newController = (PipelineDraweeController)
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(vholder.iv_thumb.getController())
                            .setImageRequest(builder.build())
                            .build();
            vholder.iv_thumb.setController(newController);
        } else {
            vholder.iv_thumb.setController(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(final ViewGroup parent) {
        // Ignores the parent and returns a holder around the header view the base adapter keeps.
        return new BaseRecyclerAdapter.HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(final RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Caches the row's thumbnail and four labels so each bind avoids repeated view lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_thumb;
        TextView tv_goods_name;
        TextView tv_price;
        TextView tv_time;
        TextView tv_count;
        ViewHolder(View itemView) {
            super(itemView);
            iv_thumb = itemView.findViewById(R.id.iv_thumb);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_count = itemView.findViewById(R.id.tv_count);

        }
    }

}
