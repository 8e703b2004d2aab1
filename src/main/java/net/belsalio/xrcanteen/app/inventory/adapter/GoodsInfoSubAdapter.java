/*
 * Shows goods usage details as rows with a parent-category label, goods name, thumbnail and a
 * percentage. Each getView call inflates the row from the resource given to the constructor and
 * reads one GoodsUseDetailBean. It then loads the goods image through Fresco into the row's
 * SimpleDraweeView.
 */
package net.belsalio.xrcanteen.app.inventory.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.GoodsUseDetailBean;
import net.belsalio.xrcanteen.bean.goods.GoodsBean;

public class GoodsInfoSubAdapter extends ArrayAdapter {
    /**
     * Layout id passed to the constructor; getView inflates it for every row.
     */
    private int contentView = 0;

    public GoodsInfoSubAdapter(Context context, int resource, List<GoodsUseDetailBean> objects) {
        super(context, resource, objects);
        this.contentView = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsUseDetailBean detail = (GoodsUseDetailBean) getItem(position);
        // A new view is inflated on every call and convertView is not used, so the findViewById
        // lookups below run for each row.
        View v = LayoutInflater.from(getContext()).inflate(contentView, null);

        TextView tv_brand = v.findViewById(R.id.tv_brand);
        TextView tv_goods_name = v.findViewById(R.id.tv_goods_name);
        TextView tv_count = v.findViewById(R.id.tv_count);
        SimpleDraweeView iv_thumb = v.findViewById(R.id.iv_thumb);
        if (detail != null) {
            if (detail.getGoods() != null) {
                GoodsBean goodsBean = detail.getGoods();
                // The label is the name of the category's parent. A missing category or missing
                // parent shows "-".
                if (goodsBean.getGoods_category() != null && goodsBean.getGoods_category().getParent() != null) {
                    tv_brand.setText(String.format("%s", goodsBean.getGoods_category().getParent().getName()));
                } else {
                    tv_brand.setText("-");
                }
                tv_goods_name.setText(detail.getGoods().getName());

                String imageUrl = goodsBean.getImage() != null ? goodsBean.getImage().getImage() : "-1";
                imageUrl = imageUrl.startsWith("http://") || imageUrl.startsWith("https://") ? imageUrl : "file://" + imageUrl;
                Uri imageUri = Uri.parse(imageUrl);
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                        .newBuilderWithSource(imageUri)
                        .setAutoRotateEnabled(true);
                // Passing the view's current controller lets Fresco reuse it for the new request.
                PipelineDraweeController controller = (PipelineDraweeController)
                        Fresco.newDraweeControllerBuilder()
                                .setOldController(iv_thumb.getController())
                                .setImageRequest(imageRequestBuilder.build())
                                .build();
                iv_thumb.setController(controller);
            }

            // Example: a percent of 25 shows as 数量：25%. A null detail leaves every field as
            // inflated.
            tv_count.setText(String.format("数量：%s", detail.getPercent()) + "%");
        }
        return v;
    }
}
