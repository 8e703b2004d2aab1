/*
 * An ArrayAdapter that draws one line per sold item of a sale. Each line shows the goods name, the
 * name of the parent category, a thumbnail loaded through Fresco, the price after ￥ and the count
 * after ×. Every call inflates a new view and ignores convertView, so no text or visibility
 * carries over from another position. The label view tv_no_text is shown only on the first line.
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
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.goods.GoodsListListBean;

public class GoodsSaleListAdapter extends ArrayAdapter {

    /**
     * Kept because getView inflates this layout itself instead of using ArrayAdapter's own view
     * creation.
     */
    private final int resource;

    public GoodsSaleListAdapter(Context context, int resource, List<GoodsListListBean> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsListListBean listBean = (GoodsListListBean) getItem(position); // 获取当前项

        // Because the view is always new, any setText skipped below leaves the layout's default
        // text rather than text from another item.
        View view = LayoutInflater.from(getContext()).inflate(resource,null);
        TextView tv_no = (TextView)view.findViewById(R.id.tv_no_text);
        TextView tv_category = (TextView) view.findViewById(R.id.tv_category);
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        SimpleDraweeView iv_thumb = (SimpleDraweeView) view.findViewById(R.id.iv_thumb);

        tv_no.setVisibility(View.GONE);
        // For a sale with 3 items, only the line at position 0 shows the label; the other two hide
        // it.
        if (position == 0) {
            tv_no.setVisibility(View.VISIBLE);
        }
        if (listBean != null) {
            if (listBean.getGoods() != null) {
                if (listBean.getGoods().getName() != null) {
                    tv_goods_name.setText(listBean.getGoods().getName());
                }
                // The text shown is the parent of the goods category, so both the category and its
                // parent must be non-null or the field keeps its default.
                if (listBean.getGoods().getGoods_category() != null && listBean.getGoods().getGoods_category().getParent() != null) {
                    tv_category.setText(listBean.getGoods().getGoods_category().getParent().getName());
                }
                if (listBean.getGoods().getImage() != null) {

                    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(listBean.getGoods().getImage().getImage()))
                            .setAutoRotateEnabled(true);
                    // Passing the view's current controller lets Fresco reuse it instead of
                    // building one from nothing.
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(iv_thumb.getController());
                    PipelineDraweeController controller = (PipelineDraweeController) builder
                            .setImageRequest(imageRequestBuilder.build())
                            .build();
                    iv_thumb.setController(controller);
                }
            }
            // Both values go through %s, so a null price shows as "￥null" and a null count as
            // "×null".
            tv_price.setText(String.format("￥%s", listBean.getPrice()));
            tv_count.setText(String.format("×%s", listBean.getCount()));
        }
        return view;
    }
}
